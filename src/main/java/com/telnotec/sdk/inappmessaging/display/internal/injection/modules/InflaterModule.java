/*
 * Turns the activity's display metrics into a pixel rectangle at the origin. The web-view wrapper
 * sizes its message window against it.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Display bounds of the activity a message is shown over.
 */
public class InflaterModule {
  private final Activity activity;

  public InflaterModule(Activity activity) {
    this.activity = activity;
  }

  public Rect providesDisplayBounds() {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
  }
}
