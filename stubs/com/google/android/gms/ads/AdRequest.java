// Stand-in: Google Mobile Ads' AdRequest; its builder keeps what the app sets on a request.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    private final Set<String> keywords;
    private final Map<String, String> customTargeting;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        keywords = builder.keywords;
        customTargeting = builder.customTargeting;
        networkExtras = builder.networkExtras;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        private final Set<String> keywords = new LinkedHashSet<>();
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
