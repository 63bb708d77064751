// Stand-in: the mediation networks of the maker's ad SDK (not served), as a native request names them.
package mediation

enum class AdNetwork {
    FACEBOOK
}
