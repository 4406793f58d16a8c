// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): a loaded native ad's assets. None loads here;
// the type is what the adapter reads.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public class Campaign {
    private String appName;
    private String appDesc;
    private String adCall;
    private double rating;
    private String numberRating;
    private String iconUrl;
    private String imageUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public double getRating() {
        return rating;
    }

    public String getNumberRating() {
        return numberRating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The icon once downloaded; none is downloaded here. */
    public Drawable getIconDrawable() {
        return null;
    }

    public Drawable getBigDrawable() {
        return null;
    }

    /** Downloads the main image; no image can be had here, so the listener hears an error. */
    public void loadImageUrlAsyncWithBlock(OnImageLoadListener listener) {
        listener.loadError("Image is not available");
    }
}
