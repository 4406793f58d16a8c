/*
 * Binds the activity_kill_switch layout, whose root is a ConstraintLayout holding ten required
 * children, among them a tab strip, a ViewPager2, a guideline and a Material button. Both inflate
 * methods end in bind, which looks the children up by ID in declaration order, builds the object
 * only when all are present, and otherwise throws a NullPointerException with the resource name of
 * the first missing ID. The object keeps only final references, so it carries no state beyond the
 * views it was built with.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jalvonia.android.R;

public final class ActivityKillSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenSettings;

  /**
   * A Guideline is a View, so it is found by ID like any other child even though it draws nothing.
   */
  @NonNull
  public final Guideline glPagerBottom;

  @NonNull
  public final ImageView ivSwipeBack;

  @NonNull
  public final ImageView ivSwipeForward;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TabLayout tlSettings;

  @NonNull
  public final TextView tvSettingsDescription;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final ViewPager2 vpSettings;

  /**
   * Parameters must stay in the same order as the call at the end of bind; the three ImageView and
   * two TextView parameters could be swapped without a compile error.
   */
  private ActivityKillSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenSettings, @NonNull Guideline glPagerBottom,
      @NonNull ImageView ivSwipeBack, @NonNull ImageView ivSwipeForward,
      @NonNull ImageView ivWarning, @NonNull MaterialToolbar materialToolbar,
      @NonNull TabLayout tlSettings, @NonNull TextView tvSettingsDescription,
      @NonNull TextView tvSettingsTitle, @NonNull ViewPager2 vpSettings) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.glPagerBottom = glPagerBottom;
    this.ivSwipeBack = ivSwipeBack;
    this.ivSwipeForward = ivSwipeForward;
    this.ivWarning = ivWarning;
    this.materialToolbar = materialToolbar;
    this.tlSettings = tlSettings;
    this.tvSettingsDescription = tvSettingsDescription;
    this.tvSettingsTitle = tvSettingsTitle;
    this.vpSettings = vpSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKillSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent is non-null whenever attachToParent is true, as addView is called on it.
   */
  @NonNull
  public static ActivityKillSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching, when asked for, happens by addView and
    // the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_kill_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKillSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block on the first null, leaving id on that view's ID; for
    // example, a layout without tlSettings stops after materialToolbar and reports tlSettings.
    missingId: {
      id = R.id.btnOpenSettings;
      MaterialButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.glPagerBottom;
      Guideline glPagerBottom = ViewBindings.findChildViewById(rootView, id);
      if (glPagerBottom == null) {
        break missingId;
      }

      id = R.id.ivSwipeBack;
      ImageView ivSwipeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeBack == null) {
        break missingId;
      }

      id = R.id.ivSwipeForward;
      ImageView ivSwipeForward = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeForward == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // R.id.materialToolbar is also used by the help support layout; the search is limited to
      // rootView's descendants, so only this layout's toolbar matches.
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.tlSettings;
      TabLayout tlSettings = ViewBindings.findChildViewById(rootView, id);
      if (tlSettings == null) {
        break missingId;
      }

      id = R.id.tvSettingsDescription;
      TextView tvSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDescription == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.vpSettings;
      ViewPager2 vpSettings = ViewBindings.findChildViewById(rootView, id);
      if (vpSettings == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null; the root is cast to ConstraintLayout
      // here.
      return new ActivityKillSwitchBinding((ConstraintLayout) rootView, btnOpenSettings,
          glPagerBottom, ivSwipeBack, ivSwipeForward, ivWarning, materialToolbar, tlSettings,
          tvSettingsDescription, tvSettingsTitle, vpSettings);
    }
    // Turns the stored ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
