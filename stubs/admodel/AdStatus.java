// Stand-in: the load status of an ad of the maker's ad SDK (not served).
package admodel;

public enum AdStatus {
    AD_LOADING,
    AD_LOAD_FAIL
}
