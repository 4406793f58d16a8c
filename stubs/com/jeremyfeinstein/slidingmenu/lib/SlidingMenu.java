// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (the SlidingMenu library, not served
// here): the left menu of the legacy TV main screen. attachToActivity moves the activity's content into
// this layout; setMenu inflates the menu beside it; toggle shows or hides the menu. No drag or fade
// animation: only the members MainActivityTV2 calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout content;
    private final FrameLayout behind;
    private int mode = LEFT;
    private int behindOffset;
    private boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        behind = new FrameLayout(context);
        behind.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyMenuWidth();
    }

    /** The part of the content that stays visible beside the open menu. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        applyMenuWidth();
    }

    public void setFadeDegree(float degree) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setTouchModeBehind(int mode) {
    }

    /** Puts this layout between the activity's content frame and the views it held. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        if (slideStyle == SLIDING_WINDOW) {
            frame = (ViewGroup) activity.getWindow().getDecorView();
        }
        while (frame.getChildCount() > 0) {
            View child = frame.getChildAt(0);
            frame.removeViewAt(0);
            content.addView(child);
        }
        frame.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
        applyMenuWidth();
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (slidingEnabled) behind.setVisibility(VISIBLE);
    }

    public void showContent() {
        behind.setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) showContent(); else showMenu();
    }

    private void applyMenuWidth() {
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        LayoutParams params = new LayoutParams(
                behindOffset > 0 && width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                mode == RIGHT ? android.view.Gravity.END : android.view.Gravity.START);
        behind.setLayoutParams(params);
    }
}
