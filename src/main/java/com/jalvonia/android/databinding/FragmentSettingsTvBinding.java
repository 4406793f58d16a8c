/*
 * Binds the TV settings layout. Its ConstraintLayout root holds four ConstraintLayout rows, an
 * arrow image, four dividers, two switches, ten text labels and one plain view. bind checks all
 * twenty-two child ids in a fixed order and throws at the first absent one, naming it, so a
 * binding exists only when every view is present. Both inflate overloads build the tree and then
 * call bind. The root is kept private behind getRoot, and the children are exposed as final public
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalvonia.android.R;

public final class FragmentSettingsTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of four row containers. Each row is a separate required lookup, so dropping any of them
   * from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clAutoConnect;

  @NonNull
  public final ConstraintLayout clExcludeHomeCountry;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clBririRa;

  /**
   * Typed as ImageView, so the view with this id must be an ImageView or a subclass. Otherwise the
   * typed lookup fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView ivArrowRight;

  /**
   * First of four MaterialDivider fields. Each is checked on its own, in declaration order,
   * between the arrow image and the switches.
   */
  @NonNull
  public final MaterialDivider mdConnection;

  @NonNull
  public final MaterialDivider mdExcludeCountry;

  @NonNull
  public final MaterialDivider mdPreferences;

  @NonNull
  public final MaterialDivider mdAlreTia;

  /**
   * Typed as MaterialSwitch, so callers can read and change its checked state without a cast.
   */
  @NonNull
  public final MaterialSwitch msExcludeHomeCountry;

  @NonNull
  public final MaterialSwitch msSettingsAutoConnect;

  /**
   * First of ten TextView fields. bind looks them up consecutively in this declaration order.
   */
  @NonNull
  public final TextView tvConnectionTitle;

  @NonNull
  public final TextView tvExcludeCountryDescription;

  @NonNull
  public final TextView tvExcludeCountryTitle;

  @NonNull
  public final TextView tvPreferences;

  @NonNull
  public final TextView tvProtocolName;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvSettingsAutoConnectTitle;

  @NonNull
  public final TextView tvSpDescription;

  @NonNull
  public final TextView tvSpTitle;

  @NonNull
  public final TextView tvStartTitle;

  /**
   * Typed as plain View, so any view type carrying this id satisfies its lookup.
   */
  @NonNull
  public final View vNavBarSettings;

  /**
   * The parameter order must match the argument list at the end of bind. Many parameters share a
   * type, so swapping two of the same type would still compile and bind the wrong view to a field.
   */
  private FragmentSettingsTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoConnect, @NonNull ConstraintLayout clExcludeHomeCountry,
      @NonNull ConstraintLayout clProtocol, @NonNull ConstraintLayout clBririRa,
      @NonNull ImageView ivArrowRight, @NonNull MaterialDivider mdConnection,
      @NonNull MaterialDivider mdExcludeCountry, @NonNull MaterialDivider mdPreferences,
      @NonNull MaterialDivider mdAlreTia, @NonNull MaterialSwitch msExcludeHomeCountry,
      @NonNull MaterialSwitch msSettingsAutoConnect, @NonNull TextView tvConnectionTitle,
      @NonNull TextView tvExcludeCountryDescription, @NonNull TextView tvExcludeCountryTitle,
      @NonNull TextView tvPreferences, @NonNull TextView tvProtocolName,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvSettingsAutoConnectTitle,
      @NonNull TextView tvSpDescription, @NonNull TextView tvSpTitle,
      @NonNull TextView tvStartTitle, @NonNull View vNavBarSettings) {
    this.rootView = rootView;
    this.clAutoConnect = clAutoConnect;
    this.clExcludeHomeCountry = clExcludeHomeCountry;
    this.clProtocol = clProtocol;
    this.clBririRa = clBririRa;
    this.ivArrowRight = ivArrowRight;
    this.mdConnection = mdConnection;
    this.mdExcludeCountry = mdExcludeCountry;
    this.mdPreferences = mdPreferences;
    this.mdAlreTia = mdAlreTia;
    this.msExcludeHomeCountry = msExcludeHomeCountry;
    this.msSettingsAutoConnect = msSettingsAutoConnect;
    this.tvConnectionTitle = tvConnectionTitle;
    this.tvExcludeCountryDescription = tvExcludeCountryDescription;
    this.tvExcludeCountryTitle = tvExcludeCountryTitle;
    this.tvPreferences = tvPreferences;
    this.tvProtocolName = tvProtocolName;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvSettingsAutoConnectTitle = tvSettingsAutoConnectTitle;
    this.tvSpDescription = tvSpDescription;
    this.tvSpTitle = tvSpTitle;
    this.tvStartTitle = tvStartTitle;
    this.vNavBarSettings = vNavBarSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root; bind builds it from the view it was given, so it is the top of the
    // bound tree.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attachment happens solely through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sits inside this labeled block. A break skips the constructor call and lands on
    // the error path, so no id after the first missing one is checked.
    missingId: {
      // The lookups follow the field order, so the reported id is the earliest missing one in this
      // sequence. For example, a layout lacking both clProtocol and tvSpTitle reports clProtocol.
      id = R.id.clAutoConnect;
      ConstraintLayout clAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (clAutoConnect == null) {
        break missingId;
      }

      id = R.id.clExcludeHomeCountry;
      ConstraintLayout clExcludeHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (clExcludeHomeCountry == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.clBririRa;
      ConstraintLayout clBririRa = ViewBindings.findChildViewById(rootView, id);
      if (clBririRa == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.mdConnection;
      MaterialDivider mdConnection = ViewBindings.findChildViewById(rootView, id);
      if (mdConnection == null) {
        break missingId;
      }

      id = R.id.mdExcludeCountry;
      MaterialDivider mdExcludeCountry = ViewBindings.findChildViewById(rootView, id);
      if (mdExcludeCountry == null) {
        break missingId;
      }

      id = R.id.mdPreferences;
      MaterialDivider mdPreferences = ViewBindings.findChildViewById(rootView, id);
      if (mdPreferences == null) {
        break missingId;
      }

      id = R.id.mdAlreTia;
      MaterialDivider mdAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (mdAlreTia == null) {
        break missingId;
      }

      id = R.id.msExcludeHomeCountry;
      // The two switches are checked back to back, exclude-home-country first, so if both are
      // absent that one is named.
      MaterialSwitch msExcludeHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (msExcludeHomeCountry == null) {
        break missingId;
      }

      id = R.id.msSettingsAutoConnect;
      MaterialSwitch msSettingsAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (msSettingsAutoConnect == null) {
        break missingId;
      }

      id = R.id.tvConnectionTitle;
      // Start of the ten text label checks, which run in declaration order ending with
      // tvStartTitle.
      TextView tvConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTitle == null) {
        break missingId;
      }

      id = R.id.tvExcludeCountryDescription;
      TextView tvExcludeCountryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeCountryDescription == null) {
        break missingId;
      }

      id = R.id.tvExcludeCountryTitle;
      TextView tvExcludeCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvPreferences;
      TextView tvPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferences == null) {
        break missingId;
      }

      id = R.id.tvProtocolName;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      id = R.id.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingsAutoConnectTitle;
      TextView tvSettingsAutoConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAutoConnectTitle == null) {
        break missingId;
      }

      id = R.id.tvSpDescription;
      TextView tvSpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSpDescription == null) {
        break missingId;
      }

      id = R.id.tvSpTitle;
      TextView tvSpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.vNavBarSettings;
      // The last check. Because its type is View, it fails only when the id is absent.
      View vNavBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarSettings == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-two lookups succeed. A top view that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentSettingsTvBinding((ConstraintLayout) rootView, clAutoConnect,
          clExcludeHomeCountry, clProtocol, clBririRa, ivArrowRight, mdConnection,
          mdExcludeCountry, mdPreferences, mdAlreTia, msExcludeHomeCountry,
          msSettingsAutoConnect, tvConnectionTitle, tvExcludeCountryDescription,
          tvExcludeCountryTitle, tvPreferences, tvProtocolName, tvProtocolTitle,
          tvSettingsAutoConnectTitle, tvSpDescription, tvSpTitle, tvStartTitle, vNavBarSettings);
    }
    // Turns the int id into its resource name, of the form package:id/entry, so the message names
    // the view. For example, it ends in ":id/tvStartTitle" if that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
