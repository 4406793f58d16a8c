/*
 * Binds the welcome_activity layout to typed fields. A ConstraintLayout root holds a nested
 * constraintLayout, two Buttons, an ImageButton, three ImageViews, three TextViews and six
 * Guidelines. The inflate methods inflate the layout, optionally add it to a parent, and pass the
 * root to bind; bind can also be called on a root that is already inflated. bind checks the
 * sixteen views in field order and creates the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class WelcomeActivityBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot; it is separate from the constraintLayout field, which
   * bind looks up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A ConstraintLayout guideline, used as an anchor for constraints; bind requires it like any
   * other view.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline handGuideline;

  @NonNull
  public final ImageView handImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final ImageButton preferencesAccessory;

  @NonNull
  public final Guideline preferencesGuideline;

  @NonNull
  public final TextView preferencesLabel;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView welcomePrompt;

  private WelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline endGuideline,
      @NonNull Guideline handGuideline, @NonNull ImageView handImageView,
      @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull Button loginButton,
      @NonNull Guideline logoGuideline, @NonNull ImageButton preferencesAccessory,
      @NonNull Guideline preferencesGuideline, @NonNull TextView preferencesLabel,
      @NonNull Button signUpButton, @NonNull Guideline startGuideline,
      @NonNull Guideline titleGuideline, @NonNull TextView welcomeMessage,
      @NonNull TextView welcomePrompt) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.endGuideline = endGuideline;
    this.handGuideline = handGuideline;
    this.handImageView = handImageView;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.loginButton = loginButton;
    this.logoGuideline = logoGuideline;
    this.preferencesAccessory = preferencesAccessory;
    this.preferencesGuideline = preferencesGuideline;
    this.preferencesLabel = preferencesLabel;
    this.signUpButton = signUpButton;
    this.startGuideline = startGuideline;
    this.titleGuideline = titleGuideline;
    this.welcomeMessage = welcomeMessage;
    this.welcomePrompt = welcomePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root rather than
    // parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    // A true flag with a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so whichever step breaks, id names that step's view.
    // For example, if loginButton is missing, the six lookups before it succeed, id becomes
    // R.id.loginButton, and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.handGuideline;
      Guideline handGuideline = ViewBindings.findChildViewById(rootView, id);
      if (handGuideline == null) {
        break missingId;
      }

      id = R.id.handImageView;
      ImageView handImageView = ViewBindings.findChildViewById(rootView, id);
      if (handImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoGuideline;
      Guideline logoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.preferencesAccessory;
      ImageButton preferencesAccessory = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAccessory == null) {
        break missingId;
      }

      id = R.id.preferencesGuideline;
      Guideline preferencesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (preferencesGuideline == null) {
        break missingId;
      }

      id = R.id.preferencesLabel;
      TextView preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleGuideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcomePrompt;
      TextView welcomePrompt = ViewBindings.findChildViewById(rootView, id);
      if (welcomePrompt == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new WelcomeActivityBinding((ConstraintLayout) rootView, constraintLayout, endGuideline,
          handGuideline, handImageView, imageView, imageView3, loginButton, logoGuideline,
          preferencesAccessory, preferencesGuideline, preferencesLabel, signUpButton,
          startGuideline, titleGuideline, welcomeMessage, welcomePrompt);
    }
    // getResourceName returns the "package:id/name" form, e.g.
    // "com.jalvonia.android:id/welcomePrompt", so the message shows the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here, without any null being dereferenced, so a broken layout fails at bind time with
    // the missing view's name rather than later, at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
