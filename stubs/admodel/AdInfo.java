// Stand-in: a full-screen (interstitial or reward) ad of the maker's ad SDK (not served). The
// stand-in SDK never loads an ad, so an AdInfo only carries its load status and is never ready.
package admodel;

public class AdInfo {
    private AdStatus status;

    public AdInfo(AdStatus status) {
        this.status = status;
    }

    public AdStatus getStatus() {
        return status;
    }

    public void setStatus(AdStatus status) {
        this.status = status;
    }

    public boolean isReady() {
        return false;
    }
}
