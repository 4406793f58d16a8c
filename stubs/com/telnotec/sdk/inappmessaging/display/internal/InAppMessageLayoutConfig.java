// Stand-in for the TelnoTec messaging SDK core (no registry serves it): the size limits of an
// in-app message window, as fractions of the display bounds.
package com.telnotec.sdk.inappmessaging.display.internal;

public final class InAppMessageLayoutConfig {
    private final float maxWidthPct;
    private final float maxHeightPct;
    private final boolean landscape;

    public InAppMessageLayoutConfig(float maxWidthPct, float maxHeightPct, boolean landscape) {
        this.maxWidthPct = maxWidthPct;
        this.maxHeightPct = maxHeightPct;
        this.landscape = landscape;
    }

    public float getMaxWidthPct() {
        return maxWidthPct;
    }

    public float getMaxHeightPct() {
        return maxHeightPct;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public int maxWidth(android.graphics.Rect bounds) {
        return (int) (bounds.width() * maxWidthPct);
    }

    public int maxHeight(android.graphics.Rect bounds) {
        return (int) (bounds.height() * maxHeightPct);
    }
}
