package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;

/**
 * Size limits of the web-view message window, as fractions of the display.
 */
public class InflaterConfigModule {
  public InAppMessageLayoutConfig providesPortraitWebViewLayoutConfig() {
    return new InAppMessageLayoutConfig(0.9f, 0.8f, false);
  }

  public InAppMessageLayoutConfig providesLandscapeWebViewLayoutConfig() {
    return new InAppMessageLayoutConfig(0.7f, 0.9f, true);
  }
}
