// Stand-in for the Meta Audience Network SDK (com.facebook.android:audience-network-sdk, not served): what every ad offers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void setExtraHints(ExtraHints extraHints);

    boolean isAdInvalidated();

    void destroy();

    /** What a load asks for: who hears the result and the bid to load. */
    interface LoadAdConfig {
    }

    interface LoadConfigBuilder {
        LoadConfigBuilder withAdListener(AdListener listener);

        LoadConfigBuilder withBid(String bidPayload);

        LoadAdConfig build();
    }
}
