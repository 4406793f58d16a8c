/*
 * Builds a WebViewBindingWrapper on demand from four injected providers for display bounds, layout
 * config, layout inflater and the message. Each get call asks every provider for a value and
 * passes the results straight to the wrapper's constructor. Any scoping or reuse of those values
 * comes from the providers, not from this class.
 */
package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Rect;
import android.view.LayoutInflater;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewBindingWrapper_Factory implements Factory<WebViewBindingWrapper> {
  private final Provider<Rect> displayBoundsProvider;

  private final Provider<InAppMessageLayoutConfig> configProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<InAppMessage> messageProvider;

  public WebViewBindingWrapper_Factory(
      Provider<Rect> displayBoundsProvider,
      Provider<InAppMessageLayoutConfig> configProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<InAppMessage> messageProvider) {
    this.displayBoundsProvider = displayBoundsProvider;
    this.configProvider = configProvider;
    this.inflaterProvider = inflaterProvider;
    this.messageProvider = messageProvider;
  }

  @Override
  public WebViewBindingWrapper get() {
    // The four provider calls run left to right, matching the constructor's argument order. No
    // null check is made here, so whatever a provider returns is passed on as it is.
    return new WebViewBindingWrapper(
        displayBoundsProvider.get(),
        configProvider.get(),
        inflaterProvider.get(),
        messageProvider.get());
  }

  /**
   * Static counterpart of the constructor. It only stores the providers, so nothing is resolved
   * until get is called.
   */
  public static WebViewBindingWrapper_Factory create(
      Provider<Rect> displayBoundsProvider,
      Provider<InAppMessageLayoutConfig> configProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<InAppMessage> messageProvider) {
    return new WebViewBindingWrapper_Factory(
        displayBoundsProvider, configProvider, inflaterProvider, messageProvider);
  }
}
