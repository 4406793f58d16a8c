/*
 * Holds typed references to the ten required children of the layout at
 * LayoutIds.activity_kill_switch, drawn from the platform, ConstraintLayout, ViewPager2 and
 * Material Components. Inflation goes through one of two inflate overloads into bind. bind calls
 * c2.a_2.a for each child id in field order, abandons at the first null and throws with that id's
 * resource name; only then does it cast the root to ConstraintLayout and build the binding. The
 * fields are final, so one binding stays tied to one inflated tree.
 */
package app.ui.binding;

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
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class KillSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenSettings;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing, yet
   * bind still requires it to be present.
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
   * The argument order must match the call in bind. Several parameters share a type, so a swapped
   * ImageView or TextView would compile but store the wrong view.
   */
  public KillSwitchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnOpenSettings, @NonNull final Guideline glPagerBottom,
      @NonNull final ImageView ivSwipeBack, @NonNull final ImageView ivSwipeForward,
      @NonNull final ImageView ivWarning, @NonNull final MaterialToolbar materialToolbar,
      @NonNull final TabLayout tlSettings, @NonNull final TextView tvSettingsDescription,
      @NonNull final TextView tvSettingsTitle, @NonNull final ViewPager2 vpSettings) {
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
  public static KillSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so layout parameters written on the XML
    // root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KillSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is given for layout parameters, but attachToRoot stays false. Attaching here
    // would make inflate return the parent, and bind would then receive the parent instead of the
    // layout root.
    final View root = inflater.inflate(LayoutIds.activity_kill_switch, parent, false);
    // Attaching requires a non-null parent; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KillSwitchBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // This is the label target for every failed lookup below; breaking out leaves id set to the
    // failing identifier for the message after the block.
    missingId: {
      id = ViewIds.btnOpenSettings;
      final MaterialButton btnOpenSettings = (MaterialButton) c2.a_2.a(rootView2, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = ViewIds.glPagerBottom;
      final Guideline glPagerBottom = (Guideline) c2.a_2.a(rootView2, id);
      if (glPagerBottom == null) {
        break missingId;
      }

      id = ViewIds.ivSwipeBack;
      final ImageView ivSwipeBack = (ImageView) c2.a_2.a(rootView2, id);
      if (ivSwipeBack == null) {
        break missingId;
      }

      id = ViewIds.ivSwipeForward;
      final ImageView ivSwipeForward = (ImageView) c2.a_2.a(rootView2, id);
      if (ivSwipeForward == null) {
        break missingId;
      }

      id = ViewIds.ivWarning;
      final ImageView ivWarning = (ImageView) c2.a_2.a(rootView2, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      final MaterialToolbar materialToolbar = (MaterialToolbar) c2.a_2.a(rootView2, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.tlSettings;
      final TabLayout tlSettings = (TabLayout) c2.a_2.a(rootView2, id);
      if (tlSettings == null) {
        break missingId;
      }

      id = ViewIds.tvSettingsDescription;
      final TextView tvSettingsDescription = (TextView) c2.a_2.a(rootView2, id);
      if (tvSettingsDescription == null) {
        break missingId;
      }

      id = ViewIds.tvSettingsTitle;
      final TextView tvSettingsTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = ViewIds.vpSettings;
      final ViewPager2 vpSettings = (ViewPager2) c2.a_2.a(rootView2, id);
      if (vpSettings == null) {
        break missingId;
      }

      return new KillSwitchBinding((ConstraintLayout) rootView2, btnOpenSettings, glPagerBottom,
          ivSwipeBack, ivSwipeForward, ivWarning, materialToolbar, tlSettings,
          tvSettingsDescription, tvSettingsTitle, vpSettings);
    }
    // Throwing here means callers never get a partially filled binding; the message carries the
    // resource name of the id that gave null.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
