/*
 * Binds the content_settings layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each child by ID. Fifteen views are required; if any is missing,
 * bind throws and names the first one absent in lookup order. The remaining views are looked up
 * without a check and stored as null when absent, so callers must null-check every @Nullable field
 * before use. The root must be a LinearLayout, since bind casts it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.jalvonia.android.R;

/**
 * One instance holds the views found in a single inflated tree; its fields are final and are never
 * re-resolved after bind.
 */
public final class ContentSettingsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final ConstraintLayout autoConnectLayout;

  @Nullable
  public final RelativeLayout autoLayout;

  @Nullable
  public final TextView autoProtocol;

  @Nullable
  public final RadioButton autoRadio;

  @Nullable
  public final ConstraintLayout clAppUpdate;

  @Nullable
  public final ConstraintLayout clKillSwitch;

  @NonNull
  public final LinearLayout accountRow;

  @NonNull
  public final ConstraintLayout clBririRa;

  @Nullable
  public final RelativeLayout deleteAccountRow;

  @Nullable
  public final Guideline glDescription;

  @Nullable
  public final ImageView imageView4;

  @Nullable
  public final ImageView imageView51;

  @NonNull
  public final LinearLayout copyRow;

  @NonNull
  public final LinearLayout helpRow;

  @NonNull
  public final ImageView ivArrowRight;

  @Nullable
  public final ImageView ivKsArrowRight;

  @Nullable
  public final ImageView ivNotification;

  @Nullable
  public final MaterialDivider materialDivider7;

  @Nullable
  public final MaterialDivider materialDivider8;

  @Nullable
  public final MaterialDivider materialDivider9;

  @Nullable
  public final ConstraintLayout preferencesLayout;

  @NonNull
  public final LinearLayout llStayWithUs;

  @NonNull
  public final LinearLayout networkRow;

  @NonNull
  public final LinearLayout preferencesRow;

  /**
   * Typed only as View, so code that needs switch behaviour must cast it to the concrete widget
   * used in the layout.
   */
  @NonNull
  public final View settingsAutoConnectSwitch;

  @NonNull
  public final TextView settingsAutoConnectText;

  @Nullable
  public final TextView settingsProtocolText;

  /**
   * Also a plain View and required, so it must be cast before switch-specific calls, just like
   * settingsAutoConnectSwitch.
   */
  @NonNull
  public final View settingsJalvoniaShadowingSwitch;

  /**
   * Two distinct IDs map here: this field reads R.id.shadowing_layout as a RelativeLayout, while
   * shadowingLayout1 reads R.id.shadowingLayout as a ConstraintLayout. They are separate views and
   * must not be swapped.
   */
  @Nullable
  public final RelativeLayout shadowingLayout;

  @Nullable
  public final ConstraintLayout shadowingLayout1;

  @Nullable
  public final RelativeLayout shadowsocksLayout;

  @Nullable
  public final RadioButton shadowsocksRadio;

  @Nullable
  public final RelativeLayout startLayout;

  @Nullable
  public final RelativeLayout tcpLayout;

  @Nullable
  public final TextView tcpProtocol;

  @Nullable
  public final RadioButton tcpRadio;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView tvDescription;

  @Nullable
  public final TextView tvKsDescription;

  @Nullable
  public final TextView tvKsTitle;

  @NonNull
  public final LinearLayout shareRow;

  @NonNull
  public final TextView tvSpDescription;

  @NonNull
  public final TextView tvSpTitle;

  @NonNull
  public final View vAccountBadge;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final TextView tvUpdate;

  @Nullable
  public final RelativeLayout udpLayout;

  @Nullable
  public final TextView udpProtocol;

  @Nullable
  public final RadioButton udpRadio;

  @Nullable
  public final Button upgradeButton;

  @Nullable
  public final Button upgradeButtonSs;

  @Nullable
  public final RelativeLayout wireguardLayout;

  @Nullable
  public final TextView wireguardProtocol;

  @Nullable
  public final RadioButton wireguardRadio;

  /**
   * Parameters are positional and many share a type, such as the long run of TextView and
   * RadioButton arguments. A reordered argument in bind would therefore compile and silently store
   * the wrong view in a field. The parameter order follows the resource IDs rather than the field
   * declarations.
   */
  private ContentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountRow,
      @Nullable ConstraintLayout autoConnectLayout, @Nullable RelativeLayout autoLayout,
      @Nullable TextView autoProtocol, @Nullable RadioButton autoRadio,
      @Nullable ConstraintLayout clAppUpdate, @NonNull ConstraintLayout clBririRa,
      @Nullable ConstraintLayout clKillSwitch, @NonNull LinearLayout copyRow,
      @Nullable RelativeLayout deleteAccountRow, @Nullable Guideline glDescription,
      @NonNull LinearLayout helpRow, @Nullable ImageView imageView4,
      @Nullable ImageView imageView51, @NonNull ImageView ivArrowRight,
      @Nullable ImageView ivKsArrowRight, @Nullable ImageView ivNotification,
      @NonNull LinearLayout llStayWithUs, @Nullable MaterialDivider materialDivider7,
      @Nullable MaterialDivider materialDivider8, @Nullable MaterialDivider materialDivider9,
      @NonNull LinearLayout networkRow, @Nullable ConstraintLayout preferencesLayout,
      @NonNull LinearLayout preferencesRow, @NonNull View settingsAutoConnectSwitch,
      @NonNull TextView settingsAutoConnectText, @NonNull View settingsJalvoniaShadowingSwitch,
      @Nullable TextView settingsProtocolText, @Nullable RelativeLayout shadowingLayout,
      @Nullable ConstraintLayout shadowingLayout1, @Nullable RelativeLayout shadowsocksLayout,
      @Nullable RadioButton shadowsocksRadio, @NonNull LinearLayout shareRow,
      @Nullable RelativeLayout startLayout, @Nullable RelativeLayout tcpLayout,
      @Nullable TextView tcpProtocol, @Nullable RadioButton tcpRadio, @Nullable TextView textView2,
      @Nullable TextView tvDescription, @Nullable TextView tvKsDescription,
      @Nullable TextView tvKsTitle, @NonNull TextView tvSpDescription, @NonNull TextView tvSpTitle,
      @Nullable TextView tvTitle, @Nullable TextView tvUpdate, @Nullable RelativeLayout udpLayout,
      @Nullable TextView udpProtocol, @Nullable RadioButton udpRadio,
      @Nullable Button upgradeButton, @Nullable Button upgradeButtonSs, @NonNull View vAccountBadge,
      @Nullable RelativeLayout wireguardLayout, @Nullable TextView wireguardProtocol,
      @Nullable RadioButton wireguardRadio) {
    this.rootView = rootView;
    this.accountRow = accountRow;
    this.autoConnectLayout = autoConnectLayout;
    this.autoLayout = autoLayout;
    this.autoProtocol = autoProtocol;
    this.autoRadio = autoRadio;
    this.clAppUpdate = clAppUpdate;
    this.clKillSwitch = clKillSwitch;
    this.clBririRa = clBririRa;
    this.copyRow = copyRow;
    this.deleteAccountRow = deleteAccountRow;
    this.glDescription = glDescription;
    this.helpRow = helpRow;
    this.imageView4 = imageView4;
    this.imageView51 = imageView51;
    this.ivArrowRight = ivArrowRight;
    this.ivKsArrowRight = ivKsArrowRight;
    this.ivNotification = ivNotification;
    this.llStayWithUs = llStayWithUs;
    this.materialDivider7 = materialDivider7;
    this.materialDivider8 = materialDivider8;
    this.materialDivider9 = materialDivider9;
    this.networkRow = networkRow;
    this.preferencesLayout = preferencesLayout;
    this.preferencesRow = preferencesRow;
    this.settingsAutoConnectSwitch = settingsAutoConnectSwitch;
    this.settingsAutoConnectText = settingsAutoConnectText;
    this.settingsProtocolText = settingsProtocolText;
    this.settingsJalvoniaShadowingSwitch = settingsJalvoniaShadowingSwitch;
    this.shadowingLayout = shadowingLayout;
    this.shadowingLayout1 = shadowingLayout1;
    this.shadowsocksLayout = shadowsocksLayout;
    this.shadowsocksRadio = shadowsocksRadio;
    this.shareRow = shareRow;
    this.startLayout = startLayout;
    this.tcpLayout = tcpLayout;
    this.tcpProtocol = tcpProtocol;
    this.tcpRadio = tcpRadio;
    this.textView2 = textView2;
    this.tvDescription = tvDescription;
    this.tvKsDescription = tvKsDescription;
    this.tvKsTitle = tvKsTitle;
    this.tvSpDescription = tvSpDescription;
    this.tvSpTitle = tvSpTitle;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.udpLayout = udpLayout;
    this.udpProtocol = udpProtocol;
    this.udpRadio = udpRadio;
    this.upgradeButton = upgradeButton;
    this.upgradeButtonSs = upgradeButtonSs;
    this.vAccountBadge = vAccountBadge;
    this.wireguardLayout = wireguardLayout;
    this.wireguardProtocol = wireguardProtocol;
    this.wireguardRadio = wireguardRadio;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored; nothing else holds the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; passing true would
    // return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree under rootView for about fifty IDs. The result holds references into that
   * tree, so it stays valid only as long as those views do.
   */
  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set only just before a required lookup. Optional lookups pass their ID inline, so when
    // a break jumps out, id always names a required view.
    missingId: {
      // An optional lookup: a null result is kept as is and passed to the constructor, with no
      // break.
      ConstraintLayout autoConnectLayout = ViewBindings.findChildViewById(rootView, R.id.autoConnectLayout);

      RelativeLayout autoLayout = ViewBindings.findChildViewById(rootView, R.id.auto_layout);

      TextView autoProtocol = ViewBindings.findChildViewById(rootView, R.id.auto_protocol);

      RadioButton autoRadio = ViewBindings.findChildViewById(rootView, R.id.auto_radio);

      ConstraintLayout clAppUpdate = ViewBindings.findChildViewById(rootView, R.id.clAppUpdate);

      ConstraintLayout clKillSwitch = ViewBindings.findChildViewById(rootView, R.id.clKillSwitch);

      // The first assignment to id comes before the first possible break, so id is always set when
      // the code after the block reads it.
      id = R.id.accountRow;
      LinearLayout accountRow = ViewBindings.findChildViewById(rootView, id);
      if (accountRow == null) {
        break missingId;
      }

      id = R.id.clBririRa;
      ConstraintLayout clBririRa = ViewBindings.findChildViewById(rootView, id);
      if (clBririRa == null) {
        break missingId;
      }

      // The resource name delete_account_row differs in style from the field name
      // deleteAccountRow. The field name is derived from the ID, so renaming the ID in the layout
      // changes which field holds the view.
      RelativeLayout deleteAccountRow = ViewBindings.findChildViewById(rootView, R.id.delete_account_row);

      Guideline glDescription = ViewBindings.findChildViewById(rootView, R.id.glDescription);

      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);

      ImageView imageView51 = ViewBindings.findChildViewById(rootView, R.id.imageView51);

      id = R.id.copyRow;
      LinearLayout copyRow = ViewBindings.findChildViewById(rootView, id);
      if (copyRow == null) {
        break missingId;
      }

      id = R.id.helpRow;
      LinearLayout helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      ImageView ivKsArrowRight = ViewBindings.findChildViewById(rootView, R.id.ivKsArrowRight);

      ImageView ivNotification = ViewBindings.findChildViewById(rootView, R.id.ivNotification);

      MaterialDivider materialDivider7 = ViewBindings.findChildViewById(rootView, R.id.materialDivider7);

      MaterialDivider materialDivider8 = ViewBindings.findChildViewById(rootView, R.id.materialDivider8);

      MaterialDivider materialDivider9 = ViewBindings.findChildViewById(rootView, R.id.materialDivider9);

      ConstraintLayout preferencesLayout = ViewBindings.findChildViewById(rootView, R.id.preferencesLayout);

      id = R.id.llStayWithUs;
      LinearLayout llStayWithUs = ViewBindings.findChildViewById(rootView, id);
      if (llStayWithUs == null) {
        break missingId;
      }

      id = R.id.networkRow;
      LinearLayout networkRow = ViewBindings.findChildViewById(rootView, id);
      if (networkRow == null) {
        break missingId;
      }

      id = R.id.preferencesRow;
      LinearLayout preferencesRow = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type carrying this ID satisfies the check.
      id = R.id.settings_auto_connect_switch;
      View settingsAutoConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectSwitch == null) {
        break missingId;
      }

      id = R.id.settings_auto_connect_text;
      TextView settingsAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectText == null) {
        break missingId;
      }

      TextView settingsProtocolText = ViewBindings.findChildViewById(rootView, R.id.settings_protocol_text);

      // Like settingsAutoConnectSwitch, this required lookup accepts any View type. Only a missing
      // ID, not a wrong widget type, makes bind throw.
      id = R.id.settings_jalvonia_shadowing_switch;
      View settingsJalvoniaShadowingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsJalvoniaShadowingSwitch == null) {
        break missingId;
      }

      // Both this line and the next look up shadowing IDs. One uses snake_case and the other
      // camelCase, and each resolves to a different view and type.
      RelativeLayout shadowingLayout = ViewBindings.findChildViewById(rootView, R.id.shadowing_layout);

      ConstraintLayout shadowingLayout1 = ViewBindings.findChildViewById(rootView, R.id.shadowingLayout);

      RelativeLayout shadowsocksLayout = ViewBindings.findChildViewById(rootView, R.id.shadowsocks_layout);

      RadioButton shadowsocksRadio = ViewBindings.findChildViewById(rootView, R.id.shadowsocks_radio);

      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, R.id.start_layout);

      RelativeLayout tcpLayout = ViewBindings.findChildViewById(rootView, R.id.tcp_layout);

      TextView tcpProtocol = ViewBindings.findChildViewById(rootView, R.id.tcp_protocol);

      RadioButton tcpRadio = ViewBindings.findChildViewById(rootView, R.id.tcp_radio);

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);

      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);

      TextView tvKsDescription = ViewBindings.findChildViewById(rootView, R.id.tvKsDescription);

      TextView tvKsTitle = ViewBindings.findChildViewById(rootView, R.id.tvKsTitle);

      id = R.id.shareRow;
      LinearLayout shareRow = ViewBindings.findChildViewById(rootView, id);
      if (shareRow == null) {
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

      // The last required lookup. If every required view is present, the block runs to the
      // constructor call regardless of which optional views were found.
      id = R.id.vAccountBadge;
      View vAccountBadge = ViewBindings.findChildViewById(rootView, id);
      if (vAccountBadge == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      TextView tvUpdate = ViewBindings.findChildViewById(rootView, R.id.tvUpdate);

      RelativeLayout udpLayout = ViewBindings.findChildViewById(rootView, R.id.udp_layout);

      TextView udpProtocol = ViewBindings.findChildViewById(rootView, R.id.udp_protocol);

      RadioButton udpRadio = ViewBindings.findChildViewById(rootView, R.id.udp_radio);

      Button upgradeButton = ViewBindings.findChildViewById(rootView, R.id.upgrade_button);

      Button upgradeButtonSs = ViewBindings.findChildViewById(rootView, R.id.upgrade_button_ss);

      RelativeLayout wireguardLayout = ViewBindings.findChildViewById(rootView, R.id.wireguard_layout);

      TextView wireguardProtocol = ViewBindings.findChildViewById(rootView, R.id.wireguard_protocol);

      RadioButton wireguardRadio = ViewBindings.findChildViewById(rootView, R.id.wireguard_radio);

      // The argument order must match the constructor's parameter order exactly; several
      // neighbouring arguments share a type, so the compiler cannot catch a swap.
      return new ContentSettingsBinding((LinearLayout) rootView, accountRow, autoConnectLayout,
          autoLayout, autoProtocol, autoRadio, clAppUpdate, clBririRa, clKillSwitch, copyRow,
          deleteAccountRow, glDescription, helpRow, imageView4, imageView51, ivArrowRight,
          ivKsArrowRight, ivNotification, llStayWithUs, materialDivider7, materialDivider8,
          materialDivider9, networkRow, preferencesLayout, preferencesRow,
          settingsAutoConnectSwitch, settingsAutoConnectText, settingsJalvoniaShadowingSwitch,
          settingsProtocolText, shadowingLayout, shadowingLayout1, shadowsocksLayout,
          shadowsocksRadio, shareRow, startLayout, tcpLayout, tcpProtocol, tcpRadio, textView2,
          tvDescription, tvKsDescription, tvKsTitle, tvSpDescription, tvSpTitle, tvTitle, tvUpdate,
          udpLayout, udpProtocol, udpRadio, upgradeButton, upgradeButtonSs, vAccountBadge,
          wireguardLayout, wireguardProtocol, wireguardRadio);
    }
    // getResourceName renders the stored ID as package:type/name. For example, a missing helpRow
    // is reported ending in id/helpRow.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view in lookup order is reported. For example, if both
    // copyRow and shareRow are absent, the message names copyRow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
