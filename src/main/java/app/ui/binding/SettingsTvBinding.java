/*
 * Binds the fragment_settings_tv layout to forty typed child views plus its ConstraintLayout root.
 * inflate creates the tree and hands the root to bind. bind looks up every child by ID in a fixed
 * order and builds the binding through the constructor only when all forty are present. On the
 * first missing view it resolves that view's resource name and throws, so callers either get a
 * complete binding or an exception naming the absent view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Unlike the other bindings here, this class has only the three-argument inflate. Callers must
 * always pass a parent (null is allowed only when attachToParent is false) and an explicit attach
 * flag.
 */
public final class SettingsTvBinding implements ViewBinding {
  /**
   * getRoot returns this same object, and bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The eight ConstraintLayout fields that follow are each found by a separate ID lookup in bind.
   * Any instance built by bind holds a non-null view in each of them.
   */
  @NonNull
  public final ConstraintLayout clAutoConnect;

  @NonNull
  public final ConstraintLayout clExcludeHomeCountry;

  @NonNull
  public final ConstraintLayout clInnerContainer;

  @NonNull
  public final ConstraintLayout clObfuscationAmnezia;

  @NonNull
  public final ConstraintLayout clObfuscationShadow;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clSaveLastServer;

  @NonNull
  public final ConstraintLayout clBririRa;

  /**
   * Two ImageView fields, ivAmneziaBanner and ivArrowRight, are found and checked in that order.
   */
  @NonNull
  public final ImageView ivAmneziaBanner;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Seven MaterialDivider fields follow. If a view with one of these IDs exists but has a
   * different class, the lookup result fails its cast instead of taking the missing-ID path.
   */
  @NonNull
  public final MaterialDivider mdConnection;

  @NonNull
  public final MaterialDivider mdExcludeCountry;

  @NonNull
  public final MaterialDivider mdObfuscationAmnezia;

  @NonNull
  public final MaterialDivider mdObfuscationShadow;

  @NonNull
  public final MaterialDivider mdPreferences;

  @NonNull
  public final MaterialDivider mdSaveLastServer;

  @NonNull
  public final MaterialDivider mdAlreTia;

  /**
   * Five MaterialSwitch fields follow. This binding only holds references; it neither reads nor
   * sets their checked state.
   */
  @NonNull
  public final MaterialSwitch msExcludeHomeCountry;

  @NonNull
  public final MaterialSwitch msObfuscationAmnezia;

  @NonNull
  public final MaterialSwitch msObfuscationShadow;

  @NonNull
  public final MaterialSwitch msSaveLastServer;

  @NonNull
  public final MaterialSwitch msSettingsAutoConnect;

  @NonNull
  public final NestedScrollView nswContainer;

  /**
   * Sixteen TextView fields follow, the largest group, looked up from tvConnectionTitle to
   * tvStartTitle in this declaration order.
   */
  @NonNull
  public final TextView tvConnectionTitle;

  @NonNull
  public final TextView tvExcludeCountryDescription;

  @NonNull
  public final TextView tvExcludeCountryTitle;

  @NonNull
  public final TextView tvObfuscationAmneziaDescription;

  @NonNull
  public final TextView tvObfuscationAmneziaTitle;

  @NonNull
  public final TextView tvObfuscationShadowDescription;

  @NonNull
  public final TextView tvObfuscationShadowTitle;

  @NonNull
  public final TextView tvPreferences;

  @NonNull
  public final TextView tvProtocolName;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvSaveLastServerDescription;

  @NonNull
  public final TextView tvSaveLastServerTitle;

  @NonNull
  public final TextView tvSettingsAutoConnectTitle;

  @NonNull
  public final TextView tvSpDescription;

  @NonNull
  public final TextView tvSpTitle;

  @NonNull
  public final TextView tvStartTitle;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the lookup without a
   * type mismatch.
   */
  @NonNull
  public final View vNavBarSettings;

  /**
   * Takes the root and then the forty children in the order bind passes them. Many parameters
   * share a type (eight ConstraintLayouts, sixteen TextViews), so a swapped argument compiles
   * silently and binds the wrong view.
   */
  public SettingsTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoConnect, @NonNull ConstraintLayout clExcludeHomeCountry,
      @NonNull ConstraintLayout clInnerContainer, @NonNull ConstraintLayout clObfuscationAmnezia,
      @NonNull ConstraintLayout clObfuscationShadow, @NonNull ConstraintLayout clProtocol,
      @NonNull ConstraintLayout clSaveLastServer, @NonNull ConstraintLayout clBririRa,
      @NonNull ImageView ivAmneziaBanner, @NonNull ImageView ivArrowRight,
      @NonNull MaterialDivider mdConnection, @NonNull MaterialDivider mdExcludeCountry,
      @NonNull MaterialDivider mdObfuscationAmnezia, @NonNull MaterialDivider mdObfuscationShadow,
      @NonNull MaterialDivider mdPreferences, @NonNull MaterialDivider mdSaveLastServer,
      @NonNull MaterialDivider mdAlreTia, @NonNull MaterialSwitch msExcludeHomeCountry,
      @NonNull MaterialSwitch msObfuscationAmnezia, @NonNull MaterialSwitch msObfuscationShadow,
      @NonNull MaterialSwitch msSaveLastServer, @NonNull MaterialSwitch msSettingsAutoConnect,
      @NonNull NestedScrollView nswContainer, @NonNull TextView tvConnectionTitle,
      @NonNull TextView tvExcludeCountryDescription, @NonNull TextView tvExcludeCountryTitle,
      @NonNull TextView tvObfuscationAmneziaDescription, @NonNull TextView tvObfuscationAmneziaTitle,
      @NonNull TextView tvObfuscationShadowDescription, @NonNull TextView tvObfuscationShadowTitle,
      @NonNull TextView tvPreferences, @NonNull TextView tvProtocolName,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvSaveLastServerDescription,
      @NonNull TextView tvSaveLastServerTitle, @NonNull TextView tvSettingsAutoConnectTitle,
      @NonNull TextView tvSpDescription, @NonNull TextView tvSpTitle, @NonNull TextView tvStartTitle,
      @NonNull View vNavBarSettings) {
    this.rootView = rootView;
    this.clAutoConnect = clAutoConnect;
    this.clExcludeHomeCountry = clExcludeHomeCountry;
    this.clInnerContainer = clInnerContainer;
    this.clObfuscationAmnezia = clObfuscationAmnezia;
    this.clObfuscationShadow = clObfuscationShadow;
    this.clProtocol = clProtocol;
    this.clSaveLastServer = clSaveLastServer;
    this.clBririRa = clBririRa;
    this.ivAmneziaBanner = ivAmneziaBanner;
    this.ivArrowRight = ivArrowRight;
    this.mdConnection = mdConnection;
    this.mdExcludeCountry = mdExcludeCountry;
    this.mdObfuscationAmnezia = mdObfuscationAmnezia;
    this.mdObfuscationShadow = mdObfuscationShadow;
    this.mdPreferences = mdPreferences;
    this.mdSaveLastServer = mdSaveLastServer;
    this.mdAlreTia = mdAlreTia;
    this.msExcludeHomeCountry = msExcludeHomeCountry;
    this.msObfuscationAmnezia = msObfuscationAmnezia;
    this.msObfuscationShadow = msObfuscationShadow;
    this.msSaveLastServer = msSaveLastServer;
    this.msSettingsAutoConnect = msSettingsAutoConnect;
    this.nswContainer = nswContainer;
    this.tvConnectionTitle = tvConnectionTitle;
    this.tvExcludeCountryDescription = tvExcludeCountryDescription;
    this.tvExcludeCountryTitle = tvExcludeCountryTitle;
    this.tvObfuscationAmneziaDescription = tvObfuscationAmneziaDescription;
    this.tvObfuscationAmneziaTitle = tvObfuscationAmneziaTitle;
    this.tvObfuscationShadowDescription = tvObfuscationShadowDescription;
    this.tvObfuscationShadowTitle = tvObfuscationShadowTitle;
    this.tvPreferences = tvPreferences;
    this.tvProtocolName = tvProtocolName;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvSaveLastServerDescription = tvSaveLastServerDescription;
    this.tvSaveLastServerTitle = tvSaveLastServerTitle;
    this.tvSettingsAutoConnectTitle = tvSettingsAutoConnectTitle;
    this.tvSpDescription = tvSpDescription;
    this.tvSpTitle = tvSpTitle;
    this.tvStartTitle = tvStartTitle;
    this.vNavBarSettings = vNavBarSettings;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's concrete
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only supplies layout params for the root, and
    // attaching happens through the explicit addView below.
    View root = inflater.inflate(LayoutIds.fragment_settings_tv, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTvBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the view that was not found,
    // and the code after the labeled block reads it.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The only
    // other way out of the block is the return that builds the binding.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. Here,
      // clAutoConnect is checked first, so if it and tvStartTitle are both absent, only
      // clAutoConnect is named.
      id = ViewIds.clAutoConnect;
      ConstraintLayout clAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (clAutoConnect == null) {
        break missingId;
      }

      id = ViewIds.clExcludeHomeCountry;
      ConstraintLayout clExcludeHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (clExcludeHomeCountry == null) {
        break missingId;
      }

      id = ViewIds.clInnerContainer;
      ConstraintLayout clInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInnerContainer == null) {
        break missingId;
      }

      id = ViewIds.clObfuscationAmnezia;
      ConstraintLayout clObfuscationAmnezia = ViewBindings.findChildViewById(rootView, id);
      if (clObfuscationAmnezia == null) {
        break missingId;
      }

      id = ViewIds.clObfuscationShadow;
      ConstraintLayout clObfuscationShadow = ViewBindings.findChildViewById(rootView, id);
      if (clObfuscationShadow == null) {
        break missingId;
      }

      id = ViewIds.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = ViewIds.clSaveLastServer;
      ConstraintLayout clSaveLastServer = ViewBindings.findChildViewById(rootView, id);
      if (clSaveLastServer == null) {
        break missingId;
      }

      // clBririRa is checked last of the eight containers, after clSaveLastServer, although the
      // constructor places it the same way. Moving it here changes only which missing ID gets
      // reported.
      id = ViewIds.clBririRa;
      ConstraintLayout clBririRa = ViewBindings.findChildViewById(rootView, id);
      if (clBririRa == null) {
        break missingId;
      }

      id = ViewIds.ivAmneziaBanner;
      ImageView ivAmneziaBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAmneziaBanner == null) {
        break missingId;
      }

      id = ViewIds.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = ViewIds.mdConnection;
      MaterialDivider mdConnection = ViewBindings.findChildViewById(rootView, id);
      if (mdConnection == null) {
        break missingId;
      }

      id = ViewIds.mdExcludeCountry;
      MaterialDivider mdExcludeCountry = ViewBindings.findChildViewById(rootView, id);
      if (mdExcludeCountry == null) {
        break missingId;
      }

      id = ViewIds.mdObfuscationAmnezia;
      MaterialDivider mdObfuscationAmnezia = ViewBindings.findChildViewById(rootView, id);
      if (mdObfuscationAmnezia == null) {
        break missingId;
      }

      id = ViewIds.mdObfuscationShadow;
      MaterialDivider mdObfuscationShadow = ViewBindings.findChildViewById(rootView, id);
      if (mdObfuscationShadow == null) {
        break missingId;
      }

      id = ViewIds.mdPreferences;
      MaterialDivider mdPreferences = ViewBindings.findChildViewById(rootView, id);
      if (mdPreferences == null) {
        break missingId;
      }

      id = ViewIds.mdSaveLastServer;
      MaterialDivider mdSaveLastServer = ViewBindings.findChildViewById(rootView, id);
      if (mdSaveLastServer == null) {
        break missingId;
      }

      // mdAlreTia is the seventh and last divider lookup. A failure here means the twenty views
      // before it were all found.
      id = ViewIds.mdAlreTia;
      MaterialDivider mdAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (mdAlreTia == null) {
        break missingId;
      }

      id = ViewIds.msExcludeHomeCountry;
      MaterialSwitch msExcludeHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (msExcludeHomeCountry == null) {
        break missingId;
      }

      id = ViewIds.msObfuscationAmnezia;
      MaterialSwitch msObfuscationAmnezia = ViewBindings.findChildViewById(rootView, id);
      if (msObfuscationAmnezia == null) {
        break missingId;
      }

      id = ViewIds.msObfuscationShadow;
      MaterialSwitch msObfuscationShadow = ViewBindings.findChildViewById(rootView, id);
      if (msObfuscationShadow == null) {
        break missingId;
      }

      id = ViewIds.msSaveLastServer;
      MaterialSwitch msSaveLastServer = ViewBindings.findChildViewById(rootView, id);
      if (msSaveLastServer == null) {
        break missingId;
      }

      id = ViewIds.msSettingsAutoConnect;
      MaterialSwitch msSettingsAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (msSettingsAutoConnect == null) {
        break missingId;
      }

      // The scroll container is looked up like any other child. It is not used as the root, which
      // stays the view passed into bind.
      id = ViewIds.nswContainer;
      NestedScrollView nswContainer = ViewBindings.findChildViewById(rootView, id);
      if (nswContainer == null) {
        break missingId;
      }

      id = ViewIds.tvConnectionTitle;
      TextView tvConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvExcludeCountryDescription;
      TextView tvExcludeCountryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeCountryDescription == null) {
        break missingId;
      }

      id = ViewIds.tvExcludeCountryTitle;
      TextView tvExcludeCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeCountryTitle == null) {
        break missingId;
      }

      id = ViewIds.tvObfuscationAmneziaDescription;
      TextView tvObfuscationAmneziaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvObfuscationAmneziaDescription == null) {
        break missingId;
      }

      id = ViewIds.tvObfuscationAmneziaTitle;
      TextView tvObfuscationAmneziaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObfuscationAmneziaTitle == null) {
        break missingId;
      }

      id = ViewIds.tvObfuscationShadowDescription;
      TextView tvObfuscationShadowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvObfuscationShadowDescription == null) {
        break missingId;
      }

      id = ViewIds.tvObfuscationShadowTitle;
      TextView tvObfuscationShadowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObfuscationShadowTitle == null) {
        break missingId;
      }

      id = ViewIds.tvPreferences;
      TextView tvPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferences == null) {
        break missingId;
      }

      id = ViewIds.tvProtocolName;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      id = ViewIds.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSaveLastServerDescription;
      TextView tvSaveLastServerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLastServerDescription == null) {
        break missingId;
      }

      id = ViewIds.tvSaveLastServerTitle;
      TextView tvSaveLastServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLastServerTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSettingsAutoConnectTitle;
      TextView tvSettingsAutoConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAutoConnectTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSpDescription;
      TextView tvSpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSpDescription == null) {
        break missingId;
      }

      id = ViewIds.tvSpTitle;
      TextView tvSpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTitle == null) {
        break missingId;
      }

      id = ViewIds.tvStartTitle;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      // The final check, the fortieth lookup. Passing it means every child is present.
      id = ViewIds.vNavBarSettings;
      View vNavBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarSettings == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeed. The root is cast to ConstraintLayout here, so
      // a root of another type throws ClassCastException even when every child was found.
      return new SettingsTvBinding((ConstraintLayout) rootView, clAutoConnect, clExcludeHomeCountry, clInnerContainer, clObfuscationAmnezia, clObfuscationShadow, clProtocol, clSaveLastServer, clBririRa, ivAmneziaBanner, ivArrowRight, mdConnection, mdExcludeCountry, mdObfuscationAmnezia, mdObfuscationShadow, mdPreferences, mdSaveLastServer, mdAlreTia, msExcludeHomeCountry, msObfuscationAmnezia, msObfuscationShadow, msSaveLastServer, msSettingsAutoConnect, nswContainer, tvConnectionTitle, tvExcludeCountryDescription, tvExcludeCountryTitle, tvObfuscationAmneziaDescription, tvObfuscationAmneziaTitle, tvObfuscationShadowDescription, tvObfuscationShadowTitle, tvPreferences, tvProtocolName, tvProtocolTitle, tvSaveLastServerDescription, tvSaveLastServerTitle, tvSettingsAutoConnectTitle, tvSpDescription, tvSpTitle, tvStartTitle, vNavBarSettings);
    }
    // Resolves the numeric ID left in id to its resource name, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
