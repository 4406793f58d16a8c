// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): what ad format a bidder token is asked for.
package com.yandex.mobile.ads.common;

import com.yandex.mobile.ads.banner.BannerAdSize;

public abstract class BidderTokenRequestConfiguration {
    private final AdapterIdentity identity;

    BidderTokenRequestConfiguration(AdapterIdentity identity) {
        this.identity = identity;
    }

    public AdapterIdentity getIdentity() {
        return identity;
    }

    public static final class Banner extends BidderTokenRequestConfiguration {
        private final BannerAdSize size;

        public Banner(AdapterIdentity identity, BannerAdSize size) {
            super(identity);
            this.size = size;
        }

        public BannerAdSize getSize() {
            return size;
        }
    }

    public static final class Native extends BidderTokenRequestConfiguration {
        public Native(AdapterIdentity identity) {
            super(identity);
        }
    }

    public static final class AppOpenAd extends BidderTokenRequestConfiguration {
        public AppOpenAd(AdapterIdentity identity) {
            super(identity);
        }
    }

    public static final class Interstitial extends BidderTokenRequestConfiguration {
        public Interstitial(AdapterIdentity identity) {
            super(identity);
        }
    }

    public static final class Rewarded extends BidderTokenRequestConfiguration {
        public Rewarded(AdapterIdentity identity) {
            super(identity);
        }
    }
}
