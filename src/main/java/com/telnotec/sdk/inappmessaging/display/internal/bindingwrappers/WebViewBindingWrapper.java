/*
 * Each inflate builds a fresh view tree and keeps its root, so the caller can later remove it
 * through getRootView, which is null until then. The caller supplies the action and dismiss
 * listeners and an optional user agent. The wrapper only builds views and does not attach them.
 */
package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.message.model.LabeledAction;
import app.resources.id;
import app.resources.layout;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

/**
 * Builds the view of one web-view message from the modal layout: its title, the message's HTML in a
 * web view sized to the layout config over the display bounds, and its action button.
 */
public class WebViewBindingWrapper {
  private final Rect displayBounds;
  private final InAppMessageLayoutConfig config;
  private final LayoutInflater inflater;
  private final InAppMessage message;
  private ViewGroup root;

  public WebViewBindingWrapper(
      Rect displayBounds, InAppMessageLayoutConfig config, LayoutInflater inflater, InAppMessage message) {
    this.displayBounds = displayBounds;
    this.config = config;
    this.inflater = inflater;
    this.message = message;
  }

  public ViewGroup inflate(View.OnClickListener actionListener, View.OnClickListener dismissListener, String userAgent) {
    // Inflated without a parent, so the caller has to add it to a view group and give it its
    // layout params.
    root = (ViewGroup) inflater.inflate(layout.modal, null);

    TextView title = root.findViewById(id.message_title);
    if (message.getTitle() != null) {
      title.setText(message.getTitle().getText());
      // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
      title.setTextColor(Color.parseColor(message.getTitle().getColor()));
    } else {
      title.setVisibility(View.GONE);
    }

    // The body is the message's HTML, shown in a web view in the content root.
    root.findViewById(id.message_body).setVisibility(View.GONE);
    WebView body = new WebView(inflater.getContext());
    // With no user agent given, the web view keeps its default one.
    if (userAgent != null) {
      body.getSettings().setUserAgentString(userAgent);
    }
    body.loadDataWithBaseURL(null, message.getHtmlBody(), "text/html", "UTF-8", null);
    ViewGroup content = root.findViewById(id.modal_content_root);
    // The web view is sized by the config's maxWidth and maxHeight for these display bounds, so
    // portrait and landscape configs give different sizes.
    content.addView(body, new ViewGroup.LayoutParams(config.maxWidth(displayBounds), config.maxHeight(displayBounds)));

    Button button = root.findViewById(id.button);
    LabeledAction action = message.getPrimaryAction();
    // A message without a primary action hides the button, so the action listener can never fire.
    if (action != null) {
      button.setText(action.getLabel());
      button.setOnClickListener(actionListener);
    } else {
      button.setVisibility(View.GONE);
    }

    // The collapse button dismisses whether or not there is an action.
    root.findViewById(id.collapse_button).setOnClickListener(dismissListener);
    return root;
  }

  public ViewGroup getRootView() {
    return root;
  }

  public InAppMessage getMessage() {
    return message;
  }
}
