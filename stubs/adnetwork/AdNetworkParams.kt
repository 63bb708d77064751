// Stand-in: the ad SDK's per-network native layout (not served).
package adnetwork

class AdNetworkParams(val network: AdNetwork, val layoutResId: Int)
