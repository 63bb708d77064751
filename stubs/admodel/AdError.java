// Stand-in: the error type of the maker's ad SDK (com.ads.control, not served). Every load and
// show of the stand-in SDK reports one of these.
package admodel;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public AdError(com.google.android.gms.ads.AdError error) {
        this(error.getMessage());
    }

    public String getMessage() {
        return message;
    }
}
