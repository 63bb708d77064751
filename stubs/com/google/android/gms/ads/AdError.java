// Stand-in: Google Mobile Ads' AdError (play-services-ads-api is not served; ads-lite holds no classes).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
