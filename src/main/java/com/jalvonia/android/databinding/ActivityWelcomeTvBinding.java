/*
 * Binds the activity_welcome_tv layout to nine typed child views plus its ConstraintLayout root.
 * The inflate overloads inflate the layout, add it to a parent when asked, and pass the root to
 * bind. bind checks each id in turn, stops at the first missing one and throws naming it, or else
 * builds the binding through the private constructor. The root is cast only once all nine lookups
 * have succeeded.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ActivityWelcomeTvBinding implements ViewBinding {
  /**
   * Private root, the same view bind received; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All nine public fields are non-null on any constructed binding, since bind refuses to
   * construct one otherwise.
   */
  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTv;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBorder;

  /**
   * Only bind calls this; it stores the ten references without checks, so its parameter order must
   * match the call in bind.
   */
  private ActivityWelcomeTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartTrial, @NonNull ImageView ivBackground, @NonNull ImageView ivLogo,
      @NonNull ImageView ivShadow, @NonNull ImageView ivTv, @NonNull TextView tvHaveAccount,
      @NonNull TextView tvLogin, @NonNull TextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.ivShadow = ivShadow;
    this.ivTv = ivTv;
    this.tvHaveAccount = tvHaveAccount;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view returned is the
    // layout's own root; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_welcome_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Blocks run in a fixed order; when several views are missing, only the earliest id in this
    // sequence is reported.
    missingId: {
      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivTv;
      ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.tvHaveAccount;
      TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The ConstraintLayout cast can still throw ClassCastException if bind is given a root of
      // another type.
      return new ActivityWelcomeTvBinding((ConstraintLayout) rootView, btnStartTrial, ivBackground,
          ivLogo, ivShadow, ivTv, tvHaveAccount, tvLogin, tvTitle, vBorder);
    }
    // Reached only after a break, with id holding the missing view's id; its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
