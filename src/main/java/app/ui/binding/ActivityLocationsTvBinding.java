/*
 * Binds the views of the activity_locations_tv layout to typed final fields. It uses Leanback tab
 * and pager widgets and an AppCompatEditText where ActivityLocationsBinding uses TabLayout,
 * ViewPager2 and a SearchView. Both inflate methods inflate the layout and hand the root to bind.
 * bind checks nine required children in a fixed order and either builds the instance or throws,
 * naming the first missing ID. The fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.tab.LeanbackTabLayout;
import androidx.leanback.tab.LeanbackViewPager;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityLocationsTvBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etLocations;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivEmailClose;

  @NonNull
  public final ImageView ivOfflineModeWarning;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Leanback tab layout. The view stored under ViewIds.tlLocations must be of this type for the
   * typed assignment in bind to hold.
   */
  @NonNull
  public final LeanbackTabLayout tlLocations;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final LeanbackViewPager vpLocations;

  public ActivityLocationsTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etLocations, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivEmailClose,
      @NonNull ImageView ivOfflineModeWarning, @NonNull ProgressBar progressBar,
      @NonNull LeanbackTabLayout tlLocations, @NonNull TextView tvLocationTitle,
      @NonNull LeanbackViewPager vpLocations) {
    this.rootView = rootView;
    this.etLocations = etLocations;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivEmailClose = ivEmailClose;
    this.ivOfflineModeWarning = ivOfflineModeWarning;
    this.progressBar = progressBar;
    this.tlLocations = tlLocations;
    this.tvLocationTitle = tvLocationTitle;
    this.vpLocations = vpLocations;
  }

  /**
   * Returns the root as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationsTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root. A given parent still
    // provides layout params for it.
    View root = inflater.inflate(LayoutIds.activity_locations_tv, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationsTvBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. A null lookup breaks out with id still holding that view's ID. Because the
    // nine checks run in order, a layout missing both ivBack and tvLocationTitle reports only
    // ivBack, as the first break ends the checks.
    missingId: {
      id = ViewIds.etLocations;
      AppCompatEditText etLocations = a_2.a(rootView, id);
      if (etLocations == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = a_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = a_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivEmailClose;
      ImageView ivEmailClose = a_2.a(rootView, id);
      if (ivEmailClose == null) {
        break missingId;
      }

      id = ViewIds.ivOfflineModeWarning;
      ImageView ivOfflineModeWarning = a_2.a(rootView, id);
      if (ivOfflineModeWarning == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = a_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tlLocations;
      LeanbackTabLayout tlLocations = a_2.a(rootView, id);
      if (tlLocations == null) {
        break missingId;
      }

      id = ViewIds.tvLocationTitle;
      TextView tvLocationTitle = a_2.a(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = ViewIds.vpLocations;
      LeanbackViewPager vpLocations = a_2.a(rootView, id);
      if (vpLocations == null) {
        break missingId;
      }

      // Every required view has been found. The constructor only stores the references.
      return new ActivityLocationsTvBinding((ConstraintLayout) rootView, etLocations, ivBack,
          ivBackground, ivEmailClose, ivOfflineModeWarning, progressBar, tlLocations,
          tvLocationTitle, vpLocations);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
