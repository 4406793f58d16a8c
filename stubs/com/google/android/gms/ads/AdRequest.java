// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the targeting and extras of one load.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    public static final int MAX_CONTENT_URL_LENGTH = 512;

    private final Builder builder;

    private AdRequest(Builder builder) { this.builder = builder; }

    public String getAdString() { return builder.adString; }

    public List<String> getKeywords() { return builder.keywords; }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) { return builder.extras.get(adapter.getName()); }

    public static class Builder {
        private String adString;
        private String requestAgent;
        private String contentUrl;
        private int httpTimeoutMillis = 60000;
        private final List<String> keywords = new ArrayList<>();
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder setAdString(String adString) { this.adString = adString; return this; }

        public Builder setRequestAgent(String requestAgent) { this.requestAgent = requestAgent; return this; }

        /**
         * Keywords go in a list, so a repeated keyword is kept twice; the SDK holds them as a set.
         */
        public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }

        /**
         * Any value is stored unchecked, where the SDK rejects a null, empty or over-512-character
         * URL.
         */
        public Builder setContentUrl(String contentUrl) { this.contentUrl = contentUrl; return this; }

        public Builder setHttpTimeoutMillis(int millis) { this.httpTimeoutMillis = millis; return this; }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.put(adapter.getName(), bundle);
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}
