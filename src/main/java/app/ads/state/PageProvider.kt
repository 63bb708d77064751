/*
 * Declares a read-only page index that implementers expose as an Int.
 */
package app.ads.state

interface PageProvider {
    val pageIndex: Int

}
