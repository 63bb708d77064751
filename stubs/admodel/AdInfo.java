// Stand-in: a full-screen (interstitial or reward) ad of the maker's ad SDK (not served). The
// stand-in SDK never loads an ad, so an AdInfo only carries a status and is never ready to show.
package admodel;

public class AdInfo {
    private final AdStatus status;

    public AdInfo(AdStatus status) {
        this.status = status;
    }

    public AdStatus getStatus() {
        return status;
    }

    public boolean isReady() {
        return false;
    }
}
