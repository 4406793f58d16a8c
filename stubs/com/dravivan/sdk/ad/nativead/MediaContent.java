// Stand-in for the Dravivan ad SDK (not served): the image or video of a native ad.
package com.dravivan.sdk.ad.nativead;

public interface MediaContent {
    String getContentUrl();
}
