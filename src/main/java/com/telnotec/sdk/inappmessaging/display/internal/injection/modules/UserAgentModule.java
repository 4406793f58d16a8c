package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import android.content.Context;
import android.webkit.WebSettings;

import com.telnotec.sdk.UserAgentProvider;

/**
 * The user agent of the message web view: the system web view's own.
 */
public class UserAgentModule {
  private final Context context;

  public UserAgentModule(Context context) {
    this.context = context;
  }

  public UserAgentProvider providesUserAgentProvider() {
    return () -> WebSettings.getDefaultUserAgent(context);
  }
}
