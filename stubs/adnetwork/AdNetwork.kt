// Stand-in: the ad networks of the maker's ad SDK (not served) that a native request can set its
// own layout for.
package adnetwork

enum class AdNetwork { ADMOB, FACEBOOK }
