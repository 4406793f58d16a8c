/*
 * Holds typed references to the views of the activity_preferences layout, so callers can use them
 * without their own findViewById calls. Both inflate overloads build the hierarchy from
 * R.layout.activity_preferences and hand its root to bind. bind looks up every required child by
 * id and passes them all to the private constructor. The constructor only stores its arguments, so
 * every public field is set once and stays non-null for the life of the object. bind fails fast
 * with a NullPointerException naming the first id it cannot find, and it expects the root itself
 * to be a CoordinatorLayout.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvonia.android.R;

/**
 * Instances come only from inflate or bind, since the constructor is private. Because every field
 * is final, a binding keeps the views it found and does not follow later changes to the hierarchy.
 */
public final class ActivityPreferencesBinding implements ViewBinding {
  /**
   * The layout root, stored as the CoordinatorLayout that bind casts it to; it is private, so the
   * typed getRoot override is the one way to read it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below receives the view bind finds under the matching R.id, e.g.
   * apiResolutionText2 from R.id.api_resolution_text2. The declared type must match the real view
   * class, or bind fails with a ClassCastException at that lookup.
   */
  @NonNull
  public final TextView apiResolutionText2;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clLanguageContainer;

  @NonNull
  public final ConstraintLayout clRegionContainer;

  @NonNull
  public final ConstraintLayout clStableConnection;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout debugModeSendRow;

  @NonNull
  public final MaterialSwitch debugModeSwitch;

  @NonNull
  public final ConstraintLayout debugModeSwitchRow;

  @NonNull
  public final TextView debugTitleTextView;

  @NonNull
  public final TextInputLayout dnsLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialDivider mDConnection;

  @NonNull
  public final MaterialDivider mDLang;

  @NonNull
  public final MaterialDivider mDLangBottom;

  @NonNull
  public final MaterialDivider mDRegion;

  /**
   * A LinearLayout found under R.id.main, distinct from the root returned by getRoot; the lookup
   * searches only below the root, so this id can never resolve to the root itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialSwitch manualSwitch;

  @NonNull
  public final MaterialDivider materialDivider3;

  @NonNull
  public final MaterialDivider materialDivider7;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final MaterialSwitch msStableConnection;

  @NonNull
  public final TextView settingsAutoConnectText;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvConnectionDescription;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionServers;

  @NonNull
  public final TextView tvSelectedLanguage;

  @NonNull
  public final TextView tvSelectedRegion;

  @NonNull
  public final TextView tvStableConnection;

  /**
   * Parameters are positional and several share a type, so a swapped argument still compiles.
   * Adding a view means adding it to the fields, this list, the assignments and bind, all in
   * matching positions.
   */
  private ActivityPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView apiResolutionText2, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clLanguageContainer, @NonNull ConstraintLayout clRegionContainer,
      @NonNull ConstraintLayout clStableConnection,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout debugModeSendRow, @NonNull MaterialSwitch debugModeSwitch,
      @NonNull ConstraintLayout debugModeSwitchRow, @NonNull TextView debugTitleTextView,
      @NonNull TextInputLayout dnsLayout, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout, @NonNull MaterialDivider mDConnection,
      @NonNull MaterialDivider mDLang, @NonNull MaterialDivider mDLangBottom,
      @NonNull MaterialDivider mDRegion, @NonNull LinearLayout main,
      @NonNull MaterialSwitch manualSwitch, @NonNull MaterialDivider materialDivider3,
      @NonNull MaterialDivider materialDivider7, @NonNull MaterialToolbar materialToolbar,
      @NonNull MaterialSwitch msStableConnection, @NonNull TextView settingsAutoConnectText,
      @NonNull TextView textView6, @NonNull TextView tvConnectionDescription,
      @NonNull TextView tvLanguage, @NonNull TextView tvRegion, @NonNull TextView tvRegionServers,
      @NonNull TextView tvSelectedLanguage, @NonNull TextView tvSelectedRegion,
      @NonNull TextView tvStableConnection) {
    this.rootView = rootView;
    this.apiResolutionText2 = apiResolutionText2;
    this.appBarLayout = appBarLayout;
    this.clLanguageContainer = clLanguageContainer;
    this.clRegionContainer = clRegionContainer;
    this.clStableConnection = clStableConnection;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.debugModeSendRow = debugModeSendRow;
    this.debugModeSwitch = debugModeSwitch;
    this.debugModeSwitchRow = debugModeSwitchRow;
    this.debugTitleTextView = debugTitleTextView;
    this.dnsLayout = dnsLayout;
    this.imageView5 = imageView5;
    this.linearLayout = linearLayout;
    this.mDConnection = mDConnection;
    this.mDLang = mDLang;
    this.mDLangBottom = mDLangBottom;
    this.mDRegion = mDRegion;
    this.main = main;
    this.manualSwitch = manualSwitch;
    this.materialDivider3 = materialDivider3;
    this.materialDivider7 = materialDivider7;
    this.materialToolbar = materialToolbar;
    this.msStableConnection = msStableConnection;
    this.settingsAutoConnectText = settingsAutoConnectText;
    this.textView6 = textView6;
    this.tvConnectionDescription = tvConnectionDescription;
    this.tvLanguage = tvLanguage;
    this.tvRegion = tvRegion;
    this.tvRegionServers = tvRegionServers;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvSelectedRegion = tvSelectedRegion;
    this.tvStableConnection = tvStableConnection;
  }

  /**
   * Returns the stored root with the narrower CoordinatorLayout type, which the ViewBinding
   * interface allows as a covariant override.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root's layout parameters from the XML until
   * some later call attaches the root to a container.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so LayoutInflater can build layout parameters for the root. attachToRoot is
   * always false, so the call returns the inflated root rather than parent. When attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    // Attaching here instead of through inflate keeps root, not parent, as the view handed to
    // bind, which needs the layout's own CoordinatorLayout root for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It looks up each required child in a
   * fixed order and keeps the current id in id so the failure path can name it. None of the
   * lookups is optional, so a layout lacking any of these ids cannot be bound.
   */
  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before its lookup. A null result jumps past the block with id still
    // holding that step's value. For example, if tvRegion is absent, the views already found are
    // dropped and the message names tvRegion's resource.
    missingId: {
      id = R.id.api_resolution_text2;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result is cast to TextView here, so another
      // view class under this id throws ClassCastException instead of breaking out.
      TextView apiResolutionText2 = ViewBindings.findChildViewById(rootView, id);
      if (apiResolutionText2 == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clLanguageContainer;
      ConstraintLayout clLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageContainer == null) {
        break missingId;
      }

      id = R.id.clRegionContainer;
      ConstraintLayout clRegionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRegionContainer == null) {
        break missingId;
      }

      id = R.id.clStableConnection;
      ConstraintLayout clStableConnection = ViewBindings.findChildViewById(rootView, id);
      if (clStableConnection == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.debug_mode_send_row;
      ConstraintLayout debugModeSendRow = ViewBindings.findChildViewById(rootView, id);
      if (debugModeSendRow == null) {
        break missingId;
      }

      id = R.id.debug_mode_switch;
      MaterialSwitch debugModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugModeSwitch == null) {
        break missingId;
      }

      id = R.id.debugModeSwitchRow;
      ConstraintLayout debugModeSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (debugModeSwitchRow == null) {
        break missingId;
      }

      id = R.id.debugTitleTextView;
      TextView debugTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTitleTextView == null) {
        break missingId;
      }

      id = R.id.dns_layout;
      TextInputLayout dnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mDConnection;
      MaterialDivider mDConnection = ViewBindings.findChildViewById(rootView, id);
      if (mDConnection == null) {
        break missingId;
      }

      id = R.id.mDLang;
      MaterialDivider mDLang = ViewBindings.findChildViewById(rootView, id);
      if (mDLang == null) {
        break missingId;
      }

      id = R.id.mDLangBottom;
      MaterialDivider mDLangBottom = ViewBindings.findChildViewById(rootView, id);
      if (mDLangBottom == null) {
        break missingId;
      }

      id = R.id.mDRegion;
      MaterialDivider mDRegion = ViewBindings.findChildViewById(rootView, id);
      if (mDRegion == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.manual_switch;
      MaterialSwitch manualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manualSwitch == null) {
        break missingId;
      }

      id = R.id.materialDivider3;
      MaterialDivider materialDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider3 == null) {
        break missingId;
      }

      id = R.id.materialDivider7;
      MaterialDivider materialDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider7 == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.msStableConnection;
      MaterialSwitch msStableConnection = ViewBindings.findChildViewById(rootView, id);
      if (msStableConnection == null) {
        break missingId;
      }

      id = R.id.settings_auto_connect_text;
      TextView settingsAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvConnectionDescription;
      TextView tvConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionDescription == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionServers;
      TextView tvRegionServers = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionServers == null) {
        break missingId;
      }

      id = R.id.tvSelectedLanguage;
      TextView tvSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.tvSelectedRegion;
      TextView tvSelectedRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRegion == null) {
        break missingId;
      }

      // Last lookup. When several ids are absent, the position in this sequence decides which one
      // is reported, but the outcome is a failure either way.
      id = R.id.tvStableConnection;
      TextView tvStableConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvStableConnection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivityPreferencesBinding((CoordinatorLayout) rootView, apiResolutionText2,
          appBarLayout, clLanguageContainer, clRegionContainer, clStableConnection,
          collapsingToolbarLayout, debugModeSendRow, debugModeSwitch, debugModeSwitchRow,
          debugTitleTextView, dnsLayout, imageView5, linearLayout, mDConnection, mDLang,
          mDLangBottom, mDRegion, main, manualSwitch, materialDivider3, materialDivider7,
          materialToolbar, msStableConnection, settingsAutoConnectText, textView6,
          tvConnectionDescription, tvLanguage, tvRegion, tvRegionServers, tvSelectedLanguage,
          tvSelectedRegion, tvStableConnection);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, so the message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers get either a fully populated binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
