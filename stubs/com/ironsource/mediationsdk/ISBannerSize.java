// Stand-in for the ironSource SDK (part of com.unity3d.ads-mediation:mediation-sdk, not served): a demand-only banner size.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER", 320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE", 320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize("RECTANGLE", 300, 250);

    private final String description;
    private final int width;
    private final int height;

    public ISBannerSize(String description, int width, int height) {
        this.description = description;
        this.width = width;
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
