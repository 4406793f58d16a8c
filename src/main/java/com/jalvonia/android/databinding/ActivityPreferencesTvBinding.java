/*
 * Gives typed access to the views of the activity_preferences_tv layout, so callers use fields
 * instead of looking views up by id. Either inflate method builds the view tree from that layout
 * and passes its root to bind. bind finds each required child by id, casts the root to
 * ConstraintLayout and hands everything to the private constructor. Since only bind calls that
 * constructor, and only after every lookup returned a view, a returned instance always has every
 * view field set. A layout that lacks any of the ids makes bind throw instead of returning. The
 * object holds no state beyond these stored references.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalvonia.android.R;

public final class ActivityPreferencesTvBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout. getRoot returns it, and
   * inflate attaches this object to a parent, so it is the handle for showing the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is found by id anywhere below the root, not only among
   * its direct children. It is never null once an instance exists, because bind refuses to
   * construct one if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clDebugMode;

  @NonNull
  public final ConstraintLayout clDebugModeSend;

  @NonNull
  public final ConstraintLayout clIpContainer;

  @NonNull
  public final ConstraintLayout clIpResolution;

  @NonNull
  public final ConstraintLayout clLanguageContainer;

  @NonNull
  public final ConstraintLayout clRegionContainer;

  @NonNull
  public final ConstraintLayout clStableConnection;

  @NonNull
  public final TextView debugTitleTextView;

  /**
   * The lookup in bind assigns the found view to this type. A view with this id of an unrelated
   * class therefore fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final AppCompatEditText etDns;

  @NonNull
  public final ImageView ivAddressClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MaterialDivider mDConnection;

  @NonNull
  public final MaterialDivider mDLang;

  @NonNull
  public final MaterialDivider mDLangBottom;

  @NonNull
  public final MaterialDivider mDRegion;

  /**
   * A LinearLayout found by id below the root. It is a separate view from rootView, which is the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialDivider mdBottom;

  @NonNull
  public final MaterialDivider mdDebug;

  /**
   * The switch fields are plain references. Nothing here reads or sets their checked state;
   * callers do that through these fields.
   */
  @NonNull
  public final MaterialSwitch msDebugMode;

  @NonNull
  public final MaterialSwitch msManualResolution;

  @NonNull
  public final MaterialSwitch msStableConnection;

  @NonNull
  public final TextView tvApiResolutionTitle;

  @NonNull
  public final TextView tvCollectLogs;

  @NonNull
  public final TextView tvCollectLogsTitle;

  @NonNull
  public final TextView tvConnectionDescription;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionServers;

  @NonNull
  public final TextView tvResolutionExplanation;

  @NonNull
  public final TextView tvSelectedLanguage;

  @NonNull
  public final TextView tvSelectedRegion;

  @NonNull
  public final TextView tvSettingsAutoConnectTitle;

  @NonNull
  public final TextView tvStableConnection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create an instance. This guarantees every argument was
   * checked for null before it is stored; the constructor only assigns and performs no checks of
   * its own.
   */
  private ActivityPreferencesTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDebugMode, @NonNull ConstraintLayout clDebugModeSend,
      @NonNull ConstraintLayout clIpContainer, @NonNull ConstraintLayout clIpResolution,
      @NonNull ConstraintLayout clLanguageContainer, @NonNull ConstraintLayout clRegionContainer,
      @NonNull ConstraintLayout clStableConnection, @NonNull TextView debugTitleTextView,
      @NonNull AppCompatEditText etDns, @NonNull ImageView ivAddressClear,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull MaterialDivider mDConnection, @NonNull MaterialDivider mDLang,
      @NonNull MaterialDivider mDLangBottom, @NonNull MaterialDivider mDRegion,
      @NonNull LinearLayout main, @NonNull MaterialDivider mdBottom, @NonNull MaterialDivider mdDebug,
      @NonNull MaterialSwitch msDebugMode, @NonNull MaterialSwitch msManualResolution,
      @NonNull MaterialSwitch msStableConnection, @NonNull TextView tvApiResolutionTitle,
      @NonNull TextView tvCollectLogs, @NonNull TextView tvCollectLogsTitle,
      @NonNull TextView tvConnectionDescription, @NonNull TextView tvLanguage,
      @NonNull TextView tvRegion, @NonNull TextView tvRegionServers,
      @NonNull TextView tvResolutionExplanation, @NonNull TextView tvSelectedLanguage,
      @NonNull TextView tvSelectedRegion, @NonNull TextView tvSettingsAutoConnectTitle,
      @NonNull TextView tvStableConnection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDebugMode = clDebugMode;
    this.clDebugModeSend = clDebugModeSend;
    this.clIpContainer = clIpContainer;
    this.clIpResolution = clIpResolution;
    this.clLanguageContainer = clLanguageContainer;
    this.clRegionContainer = clRegionContainer;
    this.clStableConnection = clStableConnection;
    this.debugTitleTextView = debugTitleTextView;
    this.etDns = etDns;
    this.ivAddressClear = ivAddressClear;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.mDConnection = mDConnection;
    this.mDLang = mDLang;
    this.mDLangBottom = mDLangBottom;
    this.mDRegion = mDRegion;
    this.main = main;
    this.mdBottom = mdBottom;
    this.mdDebug = mdDebug;
    this.msDebugMode = msDebugMode;
    this.msManualResolution = msManualResolution;
    this.msStableConnection = msStableConnection;
    this.tvApiResolutionTitle = tvApiResolutionTitle;
    this.tvCollectLogs = tvCollectLogs;
    this.tvCollectLogsTitle = tvCollectLogsTitle;
    this.tvConnectionDescription = tvConnectionDescription;
    this.tvLanguage = tvLanguage;
    this.tvRegion = tvRegion;
    this.tvRegionServers = tvRegionServers;
    this.tvResolutionExplanation = tvResolutionExplanation;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvSelectedRegion = tvSelectedRegion;
    this.tvSettingsAutoConnectTitle = tvSettingsAutoConnectTitle;
    this.tvStableConnection = tvStableConnection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object given to bind. Adding it to a window or parent therefore shows
    // every view held in this binding's fields.
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attaching. The XML root's layout attributes are then not
    // resolved against any parent, so the caller supplies layout params when adding the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent is only used to
    // build the root's layout params. Had the inflater attached the view itself, it would return
    // the parent rather than the inflated root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_preferences_tv, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, because addView is called on
      // it directly. The root is attached before binding, so if bind then throws, the root stays
      // in the parent.
      parent.addView(root);
    }
    // Can throw NullPointerException when the inflated layout lacks one of the required ids.
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesTvBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // The order of the lookups decides which id is reported. For example, if both etDns and
    // tvTitle are absent, the exception names etDns because its lookup comes first. Reordering
    // changes the message but not whether bind fails.
    missingId: {
      id = R.id.clDebugMode;
      // findChildViewById returns null when rootView is not a ViewGroup or when no descendant
      // carries the id. Each null leaves the block at once, so later views are not looked up at
      // all.
      ConstraintLayout clDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (clDebugMode == null) {
        break missingId;
      }

      id = R.id.clDebugModeSend;
      ConstraintLayout clDebugModeSend = ViewBindings.findChildViewById(rootView, id);
      if (clDebugModeSend == null) {
        break missingId;
      }

      id = R.id.clIpContainer;
      ConstraintLayout clIpContainer = ViewBindings.findChildViewById(rootView, id);
      if (clIpContainer == null) {
        break missingId;
      }

      id = R.id.clIpResolution;
      ConstraintLayout clIpResolution = ViewBindings.findChildViewById(rootView, id);
      if (clIpResolution == null) {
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

      id = R.id.debugTitleTextView;
      TextView debugTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTitleTextView == null) {
        break missingId;
      }

      id = R.id.etDns;
      // The generic lookup casts the result to AppCompatEditText at this assignment. Any other
      // view type under this id throws ClassCastException here.
      AppCompatEditText etDns = ViewBindings.findChildViewById(rootView, id);
      if (etDns == null) {
        break missingId;
      }

      id = R.id.ivAddressClear;
      ImageView ivAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClear == null) {
        break missingId;
      }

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

      id = R.id.mdBottom;
      MaterialDivider mdBottom = ViewBindings.findChildViewById(rootView, id);
      if (mdBottom == null) {
        break missingId;
      }

      id = R.id.mdDebug;
      MaterialDivider mdDebug = ViewBindings.findChildViewById(rootView, id);
      if (mdDebug == null) {
        break missingId;
      }

      id = R.id.msDebugMode;
      MaterialSwitch msDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (msDebugMode == null) {
        break missingId;
      }

      id = R.id.msManualResolution;
      MaterialSwitch msManualResolution = ViewBindings.findChildViewById(rootView, id);
      if (msManualResolution == null) {
        break missingId;
      }

      id = R.id.msStableConnection;
      MaterialSwitch msStableConnection = ViewBindings.findChildViewById(rootView, id);
      if (msStableConnection == null) {
        break missingId;
      }

      id = R.id.tvApiResolutionTitle;
      TextView tvApiResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApiResolutionTitle == null) {
        break missingId;
      }

      id = R.id.tvCollectLogs;
      TextView tvCollectLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectLogs == null) {
        break missingId;
      }

      id = R.id.tvCollectLogsTitle;
      TextView tvCollectLogsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectLogsTitle == null) {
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

      id = R.id.tvResolutionExplanation;
      TextView tvResolutionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionExplanation == null) {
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

      id = R.id.tvSettingsAutoConnectTitle;
      TextView tvSettingsAutoConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAutoConnectTitle == null) {
        break missingId;
      }

      id = R.id.tvStableConnection;
      TextView tvStableConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvStableConnection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout, so the layout's root element and the
      // rootView field's type must stay in step.
      return new ActivityPreferencesTvBinding((ConstraintLayout) rootView, clDebugMode,
          clDebugModeSend, clIpContainer, clIpResolution, clLanguageContainer, clRegionContainer,
          clStableConnection, debugTitleTextView, etDns, ivAddressClear, ivBack, ivBackground,
          mDConnection, mDLang, mDLangBottom, mDRegion, main, mdBottom, mdDebug, msDebugMode,
          msManualResolution, msStableConnection, tvApiResolutionTitle, tvCollectLogs,
          tvCollectLogsTitle, tvConnectionDescription, tvLanguage, tvRegion, tvRegionServers,
          tvResolutionExplanation, tvSelectedLanguage, tvSelectedRegion, tvSettingsAutoConnectTitle,
          tvStableConnection, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup failed. getResourceName
    // turns it into a package:type/entry string, for example one ending in id/tvTitle when only
    // tvTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it. The
    // message gives the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
