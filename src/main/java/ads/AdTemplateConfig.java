package ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of an ad view in dp: a standard size, or an adaptive (full width, height from the
 * width) or inline (given maximum height) size.
 */
public final class AdTemplateConfig {
    private static final int STANDARD = 0;
    private static final int ADAPTIVE = 1;
    private static final int INLINE = 2;
    private static final int SMART = 3;

    public static final AdTemplateConfig BANNER = new AdTemplateConfig(320, 50, STANDARD);
    public static final AdTemplateConfig LEADERBOARD = new AdTemplateConfig(728, 90, STANDARD);
    public static final AdTemplateConfig MEDIUM_RECTANGLE = new AdTemplateConfig(300, 250, STANDARD);
    public static final AdTemplateConfig SMART_BANNER = new AdTemplateConfig(320, 50, SMART);

    private final int width;
    private final int height;
    private final int type;

    private AdTemplateConfig(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public static AdTemplateConfig of(int width, int height) {
        return new AdTemplateConfig(width, height, STANDARD);
    }

    /** Full [width]; the height grows with it (50 dp at 320, 90 dp from 728). */
    public static AdTemplateConfig adaptive(Context context, int width) {
        int height = width >= 728 ? 90 : Math.max(50, Math.round(width * 50f / 320f));
        if (height > 90) height = 90;
        return new AdTemplateConfig(width, height, ADAPTIVE);
    }

    /** Adaptive across the screen's width. */
    public static AdTemplateConfig adaptiveBanner(Context context) {
        return adaptive(context, screenWidthDp(context));
    }

    public static AdTemplateConfig inlineAdaptive(int width, int maxHeight) {
        return new AdTemplateConfig(width, maxHeight, INLINE);
    }

    /** Inline across the screen's width, up to the screen's height. */
    public static AdTemplateConfig inlineAdaptive(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return inlineAdaptive(screenWidthDp(context), Math.round(dm.heightPixels / dm.density));
    }

    private static int screenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.round(dm.widthPixels / dm.density);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int getWidth(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeight(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** The size in pixels on [context]'s screen. */
    public android.graphics.Point getSize(Context context) {
        return new android.graphics.Point(getWidth(context), getHeight(context));
    }

    public boolean isAdaptive() {
        return type == ADAPTIVE || type == SMART;
    }

    public boolean isInline() {
        return type == INLINE;
    }

    /** Lower than a standard banner. */
    public boolean isCompact() {
        return height < 50;
    }

    /** As wide as a leaderboard. */
    public boolean isWide() {
        return width >= 728;
    }

    /** The standard size this one stands for. */
    public AdTemplateConfig baseConfig() {
        if (width >= 300 && height >= 250) return MEDIUM_RECTANGLE;
        if (width >= 728 && height >= 90) return LEADERBOARD;
        return BANNER;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AdTemplateConfig)) return false;
        AdTemplateConfig o = (AdTemplateConfig) other;
        return o.width == width && o.height == height && o.type == type;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + type;
    }

    @Override
    public String toString() {
        return "(" + width + "x" + height + ")";
    }
}
