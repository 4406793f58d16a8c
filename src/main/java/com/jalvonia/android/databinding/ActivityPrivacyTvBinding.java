/*
 * Binds the privacy screen layout. `inflate` builds `R.layout.activity_privacy_tv` and passes its
 * root to `bind`, which requires four children by id (two images, a title `TextView` and a
 * `WebView`) and throws if any is absent. A returned instance therefore has every field set.
 */
package com.jalvonia.android.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ActivityPrivacyTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvPrivacyTitle;

  /**
   * The `WebView` is looked up like any other child; nothing in this class configures it or loads
   * content into it.
   */
  @NonNull
  public final WebView wContent;

  private ActivityPrivacyTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull TextView tvPrivacyTitle,
      @NonNull WebView wContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.wContent = wContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent-based layout parameters apply, then attaches explicitly
    // only when asked.
    View root = inflater.inflate(R.layout.activity_privacy_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyTvBinding bind(@NonNull View rootView) {
    int id;
    // As in the pricing binding, `id` is set before each lookup, so a break leaves it naming the
    // first missing view, checked in the order `ivBack`, `ivBackground`, `tvPrivacyTitle`,
    // `wContent`.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.wContent;
      WebView wContent = ViewBindings.findChildViewById(rootView, id);
      if (wContent == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the root is not a `ConstraintLayout`.
      return new ActivityPrivacyTvBinding((ConstraintLayout) rootView, ivBack, ivBackground,
          tvPrivacyTitle, wContent);
    }
    // Builds the error message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
