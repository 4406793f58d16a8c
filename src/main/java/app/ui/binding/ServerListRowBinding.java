/*
 * Binds one server list row, inflated from LayoutIds.list_item_server_list_row_tv, to eleven
 * required child views, including a nested ConstraintLayout and a LinearLayout. inflate takes the
 * parent and attach flag from the caller, then calls bind. bind checks each id through c2.a_2.a,
 * throws with the resource name of the first one that gives null, and otherwise builds the
 * binding. All fields are final and set once, so a binding stays tied to the row tree it was built
 * from.
 */
package app.ui.binding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ServerListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPing;

  @NonNull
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
   * Unlike rootView, this is a separate child that bind requires under its own id,
   * ViewIds.server_list_layout, rather than the root cast again.
   */
  @NonNull
  public final ConstraintLayout serverListLayout;

  @NonNull
  public final TextView serverTypeP2p;

  @NonNull
  public final ImageView serverTypeStreaming;

  @NonNull
  public final TextView tvPing;

  /**
   * The constructor takes twelve references in field order. bind must pass them in the same order,
   * because several share the ImageView or TextView type and a swap would still compile.
   */
  public ServerListRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivFavorite, @NonNull final ImageView ivPing,
      @NonNull final LinearLayout linearLayout8, @NonNull final RadioButton locationRadio,
      @NonNull final TextView serverListItemCountryNameTextView,
      @NonNull final ImageView serverListItemFlagImageView,
      @NonNull final Button serverListItemUpgradeButton,
      @NonNull final ConstraintLayout serverListLayout, @NonNull final TextView serverTypeP2p,
      @NonNull final ImageView serverTypeStreaming, @NonNull final TextView tvPing) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivPing = ivPing;
    this.linearLayout8 = linearLayout8;
    this.locationRadio = locationRadio;
    this.serverListItemCountryNameTextView = serverListItemCountryNameTextView;
    this.serverListItemFlagImageView = serverListItemFlagImageView;
    this.serverListItemUpgradeButton = serverListItemUpgradeButton;
    this.serverListLayout = serverListLayout;
    this.serverTypeP2p = serverTypeP2p;
    this.serverTypeStreaming = serverTypeStreaming;
    this.tvPing = tvPing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build the row's layout parameters from the
    // parent without adding it. Attaching happens below only when attachToParent is true, and then
    // parent must not be null.
    final View root = inflater.inflate(LayoutIds.list_item_server_list_row_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListRowBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.ivFavorite;
      final ImageView ivFavorite = (ImageView) c2.a_2.a(rootView2, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = ViewIds.ivPing;
      final ImageView ivPing = (ImageView) c2.a_2.a(rootView2, id);
      if (ivPing == null) {
        break missingId;
      }

      id = ViewIds.linearLayout8;
      final LinearLayout linearLayout8 = (LinearLayout) c2.a_2.a(rootView2, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // From here on the ids use snake_case names in ViewIds while the fields use camelCase; the
      // id constant, not the field name, decides which child is required.
      id = ViewIds.location_radio;
      final RadioButton locationRadio = (RadioButton) c2.a_2.a(rootView2, id);
      if (locationRadio == null) {
        break missingId;
      }

      id = ViewIds.server_list_item_country_name_text_view;
      final TextView serverListItemCountryNameTextView = (TextView) c2.a_2.a(rootView2, id);
      if (serverListItemCountryNameTextView == null) {
        break missingId;
      }

      id = ViewIds.server_list_item_flag_image_view;
      final ImageView serverListItemFlagImageView = (ImageView) c2.a_2.a(rootView2, id);
      if (serverListItemFlagImageView == null) {
        break missingId;
      }

      id = ViewIds.server_list_item_upgrade_button;
      final Button serverListItemUpgradeButton = (Button) c2.a_2.a(rootView2, id);
      if (serverListItemUpgradeButton == null) {
        break missingId;
      }

      id = ViewIds.server_list_layout;
      // This cast is checked separately from the root's; a view of another class carrying this id
      // throws ClassCastException.
      final ConstraintLayout serverListLayout = (ConstraintLayout) c2.a_2.a(rootView2, id);
      if (serverListLayout == null) {
        break missingId;
      }

      id = ViewIds.server_type_p2p;
      final TextView serverTypeP2p = (TextView) c2.a_2.a(rootView2, id);
      if (serverTypeP2p == null) {
        break missingId;
      }

      id = ViewIds.server_type_streaming;
      final ImageView serverTypeStreaming = (ImageView) c2.a_2.a(rootView2, id);
      if (serverTypeStreaming == null) {
        break missingId;
      }

      id = ViewIds.tvPing;
      final TextView tvPing = (TextView) c2.a_2.a(rootView2, id);
      if (tvPing == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only here, after all eleven ids yielded views, so
      // a root of another class fails at this point with ClassCastException.
      return new ServerListRowBinding((ConstraintLayout) rootView2, ivFavorite, ivPing, linearLayout8,
          locationRadio, serverListItemCountryNameTextView, serverListItemFlagImageView, serverListItemUpgradeButton, serverListLayout, serverTypeP2p, serverTypeStreaming, tvPing);
    }
    // For example, if every lookup up to server_type_p2p yields a view but server_type_streaming
    // gives null, id holds that identifier and the message carries its resource name.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
