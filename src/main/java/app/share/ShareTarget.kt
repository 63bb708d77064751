/*
 * Destinations that ShareLauncher can route a share to.
 */
package app.share

enum class ShareTarget {
    Default,
    X,
    Facebook,
    Messenger,
    Instagram,
}
