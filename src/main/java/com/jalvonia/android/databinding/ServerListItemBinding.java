/*
 * Binds the server_list_item layout. Its root is kept as a plain View with no cast, so any root
 * type is accepted. bind looks up seven required views in order and stops at the first missing one
 * with a NullPointerException naming its id. linearLayout8 is looked up without a check and may be
 * null. The root itself is also stored as serverListLayout, so callers must null-check only
 * linearLayout8.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ServerListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with this id; bind does not treat that as an error.
   */
  @Nullable
  public final LinearLayout linearLayout8;

  @NonNull
  public final RadioButton locationRadio;

  @NonNull
  public final TextView serverListItemCountryNameTextView;

  @NonNull
  public final ImageView serverListItemFlagImageView;

  @NonNull
  public final Button serverListItemUpgradeButton;

  /**
   * Same object as rootView: bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final View serverListLayout;

  @NonNull
  public final TextView serverTypeP2p;

  @NonNull
  public final ImageView serverTypeStealth;

  @NonNull
  public final ImageView serverTypeStreaming;

  private ServerListItemBinding(@NonNull View rootView, @Nullable LinearLayout linearLayout8,
      @NonNull RadioButton locationRadio,
      @NonNull TextView serverListItemCountryNameTextView,
      @NonNull ImageView serverListItemFlagImageView,
      @NonNull Button serverListItemUpgradeButton, @NonNull View serverListLayout,
      @NonNull TextView serverTypeP2p, @NonNull ImageView serverTypeStealth,
      @NonNull ImageView serverTypeStreaming) {
    this.rootView = rootView;
    this.linearLayout8 = linearLayout8;
    this.locationRadio = locationRadio;
    this.serverListItemCountryNameTextView = serverListItemCountryNameTextView;
    this.serverListItemFlagImageView = serverListItemFlagImageView;
    this.serverListItemUpgradeButton = serverListItemUpgradeButton;
    this.serverListLayout = serverListLayout;
    this.serverTypeP2p = serverTypeP2p;
    this.serverTypeStealth = serverTypeStealth;
    this.serverTypeStreaming = serverTypeStreaming;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's root is returned and bound; attaching, when asked, is
    // done by the addView below.
    View root = inflater.inflate(R.layout.server_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The linearLayout8 lookup does not set id, because it never breaks. id is first set by the
    // location_radio lookup, so it is always assigned before any break can happen.
    missingId: {
      // Optional: not present in every layout variant
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, R.id.linearLayout8);

      id = R.id.location_radio;
      RadioButton locationRadio = ViewBindings.findChildViewById(rootView, id);
      if (locationRadio == null) {
        break missingId;
      }

      id = R.id.server_list_item_country_name_text_view;
      TextView serverListItemCountryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (serverListItemCountryNameTextView == null) {
        break missingId;
      }

      id = R.id.server_list_item_flag_image_view;
      ImageView serverListItemFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (serverListItemFlagImageView == null) {
        break missingId;
      }

      id = R.id.server_list_item_upgrade_button;
      Button serverListItemUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (serverListItemUpgradeButton == null) {
        break missingId;
      }

      // No lookup or null check is needed, since this is the root view itself, so it can never
      // cause the missing-view exception. id keeps R.id.server_list_item_upgrade_button until the
      // next step.
      View serverListLayout = rootView;

      id = R.id.server_type_p2p;
      TextView serverTypeP2p = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeP2p == null) {
        break missingId;
      }

      id = R.id.server_type_stealth;
      ImageView serverTypeStealth = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeStealth == null) {
        break missingId;
      }

      id = R.id.server_type_streaming;
      ImageView serverTypeStreaming = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeStreaming == null) {
        break missingId;
      }

      // No cast is needed because the constructor and getRoot both use a plain View.
      return new ServerListItemBinding(rootView, linearLayout8, locationRadio,
          serverListItemCountryNameTextView, serverListItemFlagImageView,
          serverListItemUpgradeButton, serverListLayout, serverTypeP2p, serverTypeStealth,
          serverTypeStreaming);
    }
    // Only the seven checked lookups can lead here; a missing linearLayout8 never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
