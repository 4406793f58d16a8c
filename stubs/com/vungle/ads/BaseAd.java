// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads, not served): what every Vungle ad reports.
package com.vungle.ads;

public interface BaseAd {
    String getCreativeId();
}
