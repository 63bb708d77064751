// Stand-in: a native request's layout for one mediation network of the maker's ad SDK (not served).
package mediation

class AdNetworkParams(val network: AdNetwork, val layoutId: Int)
