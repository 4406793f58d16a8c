/*
 * Gives typed access to the views of one server-list row. inflate turns list_item_server_list_row
 * into a view tree and hands its root to bind. bind looks up each required child in a fixed
 * sequence and throws with the first absent id's resource name. This class offers inflate only in
 * the form that takes a parent and an attach flag, and the root fills both root and contentLayout.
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
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemServerListRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView favorite;

    /**
     * ping is an ImageView read from ViewIds.ivPing, while the row's ping text is a separate
     * TextView, pingText, read from ViewIds.tvPing.
     */
    @NonNull
    public final ImageView ping;

    /**
     * Filled from ViewIds.linearLayout8, so the id shares no name with this field.
     */
    @NonNull
    public final LinearLayout serverItemContainer;

    @NonNull
    public final RadioButton locationRadio;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final Button upgradeButton;

    /**
     * Always the same object as root. bind takes it from rootView instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Read from ViewIds.server_type_p2p, and streamingType from ViewIds.server_type_streaming.
     * Both are required in every row, so a layout variant without them fails bind.
     */
    @NonNull
    public final TextView p2pType;

    @NonNull
    public final ImageView streamingType;

    @NonNull
    public final TextView pingText;

    @NonNull
    public final View background;

    public ListItemServerListRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView favorite,
            @NonNull ImageView ping,
            @NonNull LinearLayout serverItemContainer,
            @NonNull RadioButton locationRadio,
            @NonNull TextView countryName,
            @NonNull ImageView flagImage,
            @NonNull Button upgradeButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView p2pType,
            @NonNull ImageView streamingType,
            @NonNull TextView pingText,
            @NonNull View background) {
        this.root = root;
        this.favorite = favorite;
        this.ping = ping;
        this.serverItemContainer = serverItemContainer;
        this.locationRadio = locationRadio;
        this.countryName = countryName;
        this.flagImage = flagImage;
        this.upgradeButton = upgradeButton;
        this.contentLayout = contentLayout;
        this.p2pType = p2pType;
        this.streamingType = streamingType;
        this.pingText = pingText;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing the list's parent with attachToParent false gives the row layout params from that
     * container while leaving it unattached. attachToParent true requires a non-null parent,
     * because the row is added to it before bind runs.
     */
    @NonNull
    public static ListItemServerListRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.list_item_server_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child beneath rootView in order, stopping at the first absent one.
     * The block assigns id before every search, so the error path below reports the exact view
     * that was not found. rootView must be a ConstraintLayout for the casts to succeed.
     */
    @NonNull
    public static ListItemServerListRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = ViewIds.ivPing;
            ImageView ping = ViewBindings.findChildViewById(rootView, id);
            if (ping == null) {
                break missingId;
            }

            id = ViewIds.linearLayout8;
            LinearLayout serverItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverItemContainer == null) {
                break missingId;
            }

            id = ViewIds.location_radio;
            RadioButton locationRadio = ViewBindings.findChildViewById(rootView, id);
            if (locationRadio == null) {
                break missingId;
            }

            id = ViewIds.server_list_item_country_name_text_view;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = ViewIds.server_list_item_flag_image_view;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = ViewIds.server_list_item_upgrade_button;
            Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }

            // The root is cast here, after the first seven lookups. A root of the wrong type
            // therefore throws ClassCastException only when favorite through the upgrade button
            // are all present; an earlier gap is reported as a missing view instead.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.server_type_p2p;
            TextView p2pType = ViewBindings.findChildViewById(rootView, id);
            if (p2pType == null) {
                break missingId;
            }

            id = ViewIds.server_type_streaming;
            ImageView streamingType = ViewBindings.findChildViewById(rootView, id);
            if (streamingType == null) {
                break missingId;
            }

            id = ViewIds.tvPing;
            TextView pingText = ViewBindings.findChildViewById(rootView, id);
            if (pingText == null) {
                break missingId;
            }

            // background is the last lookup. Once it succeeds, every argument passed to the
            // constructor below is non-null.
            id = ViewIds.vBackground;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // rootView is passed again, cast, as root. Together with contentLayout, this makes the
            // two fields the same object.
            return new ListItemServerListRowBinding(
                    (ConstraintLayout) rootView,
                    favorite,
                    ping,
                    serverItemContainer,
                    locationRadio,
                    countryName,
                    flagImage,
                    upgradeButton,
                    contentLayout,
                    p2pType,
                    streamingType,
                    pingText,
                    background);
        }
        // id still holds the failed lookup. Its resource name, in package:type/entry form,
        // completes the message of the NullPointerException thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
