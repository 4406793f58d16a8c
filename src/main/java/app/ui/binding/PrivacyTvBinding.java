/*
 * Binds the four child views of the activity_privacy_tv layout, including a WebView, to typed
 * final fields under a ConstraintLayout root. inflate builds and optionally attaches the tree,
 * then calls bind. bind checks the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first id that came back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PrivacyTvBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvPrivacyTitle;

  /**
   * Holds the view found under ViewIds.wContent, which must be a WebView or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final WebView contentWebView;

  public PrivacyTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull TextView tvPrivacyTitle,
      @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyTvBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters only. addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_privacy_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyTvBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null stops the chain. If both ivBackground and wContent are absent, only
      // ivBackground is reported.
      id = ViewIds.ivBack;
      ImageView ivBack = (ImageView) a_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) a_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacyTitle;
      TextView tvPrivacyTitle = (TextView) a_2.a(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = ViewIds.wContent;
      WebView contentWebView = (WebView) a_2.a(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      // This is reached only when all four lookups were non-null.
      return new PrivacyTvBinding((ConstraintLayout) rootView, ivBack, ivBackground, tvPrivacyTitle,
          contentWebView);
    }
    // getResourceName maps the failing id to its resource name and throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
