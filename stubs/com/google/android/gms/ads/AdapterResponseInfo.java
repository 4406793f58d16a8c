// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): what the adapter that served an ad was given.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final Bundle credentials;

    public AdapterResponseInfo(String adapterClassName, Bundle credentials) {
        this.adapterClassName = adapterClassName;
        this.credentials = credentials;
    }

    public String getAdapterClassName() { return adapterClassName; }

    public Bundle getCredentials() { return credentials; }
}
