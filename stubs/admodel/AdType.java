// Stand-in: the kinds of full-screen ad of the maker's ad SDK (not served).
package admodel;

public enum AdType {
    INTERSTITIAL,
    NATIVE
}
