// Stand-in: Google Mobile Ads' AdRequest (play-services-ads-api is not served). No ad server reads
// a request here, so its builder only takes what the app sets.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
