// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): what a load asks for.
package com.yandex.mobile.ads.common;

import android.location.Location;
import java.util.List;
import java.util.Map;

public final class AdRequest {
    private final Builder builder;

    private AdRequest(Builder builder) {
        this.builder = builder;
    }

    public String getAdUnitId() {
        return builder.adUnitId;
    }

    public String getBiddingData() {
        return builder.biddingData;
    }

    public Map<String, String> getParameters() {
        return builder.parameters;
    }

    public static final class Builder {
        private final String adUnitId;
        private Map<String, String> parameters;
        private String biddingData;
        private AdTheme preferredTheme;
        /**
         * Age, gender, location and context tags are stored on the builder, but no getter in this
         * stub returns them, while the SDK's AdRequest offers getters for each of these.
         */
        private String age;
        private String gender;
        private Location location;
        private List<String> contextTags;

        public Builder() {
            this.adUnitId = null;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder setBiddingData(String biddingData) {
            this.biddingData = biddingData;
            return this;
        }

        public Builder setPreferredTheme(AdTheme preferredTheme) {
            this.preferredTheme = preferredTheme;
            return this;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
