// Stand-in for the Yandex mobile ads SDK (com.yandex.android:mobileads, not served): which mediation adapter asks.
package com.yandex.mobile.ads.common;

public final class AdapterIdentity {
    private final String adapterNetworkName;
    private final String adapterVersion;

    public AdapterIdentity(String adapterNetworkName, String adapterVersion) {
        this.adapterNetworkName = adapterNetworkName;
        this.adapterVersion = adapterVersion;
    }

    public String getAdapterNetworkName() {
        return adapterNetworkName;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }
}
