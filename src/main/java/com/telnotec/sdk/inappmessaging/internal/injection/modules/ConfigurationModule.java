package com.telnotec.sdk.inappmessaging.internal.injection.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.message.model.Action;
import app.message.model.InstanceFactory;
import app.message.model.LabeledAction;
import app.message.model.MessageModel;

import com.telnotec.sdk.TelnoTec;
import com.telnotec.sdk.inappmessaging.InAppMessaging;
import com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers.WebViewBindingWrapper;
import com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers.WebViewBindingWrapper_Factory;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.InflaterConfigModule;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.InflaterModule;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.InflaterModule_ProvidesDisplayBoundsFactory;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.UserAgentModule;
import com.telnotec.sdk.inappmessaging.display.internal.injection.modules.UserAgentModule_ProvidesUserAgentProviderFactory;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

/**
 * The display delegate of in-app messaging: builds the message view through the display modules and
 * puts it over the activity; the action button opens the action's link and reports the click.
 */
public class ConfigurationModule {
  public static final String EVENT_MESSAGE_CLICK = "in_app_message_click";
  public static final String EVENT_MESSAGE_IMPRESSION = "in_app_message_impression";

  /**
   * Every delegate made by get shares this holder, which records the wrapper on screen and drives
   * isShowing and dismissMessage.
   */
  private final MessageModel shown = InstanceFactory.getInstance().get();

  public InAppMessaging.InAppMessagingDelegate get() {
    return new InAppMessaging.InAppMessagingDelegate() {
      @Override
      public void displayMessage(Activity activity, InAppMessage message) {
        // Removing any shown message first keeps at most one message from this holder over the
        // activity.
        dismissMessage(activity);
        InflaterConfigModule configModule = new InflaterConfigModule();
        // Only landscape uses the landscape config; portrait and undefined orientations both get
        // the portrait one.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The factories take providers, so each fixed value is wrapped in a lambda that returns
        // it.
        WebViewBindingWrapper wrapper = WebViewBindingWrapper_Factory.create(
            InflaterModule_ProvidesDisplayBoundsFactory.create(new InflaterModule(activity)),
            landscape
                ? InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory.create(configModule)
                : InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory.create(configModule),
            () -> LayoutInflater.from(activity),
            () -> message).get();
        // Reads the system web view's default user agent on every display.
        String userAgent = UserAgentModule_ProvidesUserAgentProviderFactory.create(new UserAgentModule(activity)).get().getUserAgent();
        // The view is added over the decor view at full size, so it covers the whole window.
        View view = wrapper.inflate(v -> onAction(activity, message), v -> dismissMessage(activity), userAgent);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The wrapper is recorded only after the view is added, so isShowing turns true once the
        // message is on screen.
        shown.show(wrapper);
        TelnoTec.trackEvent(EVENT_MESSAGE_IMPRESSION);
      }

      @Override
      public void dismissMessage(Activity activity) {
        WebViewBindingWrapper wrapper = shown.getWrapper();
        // A wrapper that was never inflated, or whose view is already off its parent, is simply
        // cleared.
        if (wrapper != null && wrapper.getRootView() != null && wrapper.getRootView().getParent() != null) {
          ((ViewGroup) wrapper.getRootView().getParent()).removeView(wrapper.getRootView());
        }
        shown.clear();
      }

      @Override
      public boolean isShowing() {
        // True from display until dismiss, including a dismiss caused by the action button.
        return shown.getWrapper() != null;
      }

      private void onAction(Activity activity, InAppMessage message) {
        LabeledAction labeled = message.getPrimaryAction();
        Action action = labeled == null ? null : labeled.getAction();
        // The message is dismissed and the click tracked before the link opens. A missing or empty
        // URL still dismisses and tracks.
        dismissMessage(activity);
        TelnoTec.trackEvent(EVENT_MESSAGE_CLICK);
        if (action != null && action.getActionUrl() != null && !action.getActionUrl().isEmpty()) {
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getActionUrl())));
        }
      }
    };
  }
}
