/*
 * Enumerates the two display orders, SAME_TIME and ALTERNATE, that an ad setting can take.
 */
package app.ads.model

enum class AdDisplayOrder {
    SAME_TIME,
    ALTERNATE,
}
