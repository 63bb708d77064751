// Stand-in: a loaded full-screen ad of the maker's ad SDK (not served). The stand-in SDK never
// loads one, so no instance of it exists here.
package admodel;

public abstract class AdContent {
    /** Whether the loaded full-screen ad is an interstitial or a native full-screen ad. */
    public abstract AdType getAdType();

    /** A loaded ad is ready to show until it is shown. */
    public boolean isReady() {
        return true;
    }
}
