/*
 * Lists the destinations that a ShareContent can be aimed at.
 */
package app.share3

enum class ShareTarget {
    Default,
    Twitter,
    Facebook,
    Messenger,
    Instagram
}
