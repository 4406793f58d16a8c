package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.message.model.LabeledAction;
import app.resources.id;
import app.resources.layout;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

/**
 * Builds the view of one web-view message: the modal layout holding the title, the message's HTML
 * in a web view and its action button, sized to the layout config over the display bounds.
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
    root = (ViewGroup) inflater.inflate(layout.modal, null);
    root.setId(id.modal_root);
    root.setOnClickListener(dismissListener);

    LinearLayout content = new LinearLayout(inflater.getContext());
    content.setId(id.modal_content_root);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setBackgroundColor(Color.WHITE);

    if (message.getTitle() != null) {
      TextView title = new TextView(inflater.getContext());
      title.setId(id.message_title);
      title.setText(message.getTitle().getText());
      title.setTextColor(Color.parseColor(message.getTitle().getColor()));
      content.addView(title);
    }

    WebView body = new WebView(inflater.getContext());
    body.setId(id.message_body);
    if (userAgent != null) {
      body.getSettings().setUserAgentString(userAgent);
    }
    body.loadDataWithBaseURL(null, message.getHtmlBody(), "text/html", "UTF-8", null);
    content.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

    LabeledAction action = message.getPrimaryAction();
    if (action != null) {
      Button button = new Button(inflater.getContext());
      button.setId(id.primary_button);
      button.setText(action.getLabel());
      button.setOnClickListener(actionListener);
      content.addView(button);
    }

    Button close = new Button(inflater.getContext());
    close.setId(id.collapse_button);
    close.setText("\u00d7");
    close.setOnClickListener(dismissListener);
    content.addView(close);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        config.maxWidth(displayBounds), config.maxHeight(displayBounds), android.view.Gravity.CENTER);
    root.addView(content, params);
    return root;
  }

  public ViewGroup getRootView() {
    return root;
  }

  public InAppMessage getMessage() {
    return message;
  }
}
