// Stand-in: the maker's ad SDK (not served) names its ad manager ads.AdsManager here and
// adsdk.AdManager elsewhere; both are the one stand-in, adsdk.AdManager.
package ads

typealias AdsManager = adsdk.AdManager
