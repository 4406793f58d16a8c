/*
 * Binds the views of one inflated TV server-list row, from list_item_server_list_row_tv, into
 * typed final fields. Both inflate overloads create the tree and delegate to bind. bind checks
 * every required child by ID in a fixed order and throws on the first missing one. The root
 * ConstraintLayout fills both rootView and serverListLayout, so code that edits either one changes
 * the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * ViewBinding for the TV server-list row
 * ({@code res/layout/list_item_server_list_row_tv.xml}). Identical view-ID
 * surface as {@link ListItemServerListRowBinding}.
 */
public final class ListItemServerListRowTvBinding implements ViewBinding {
    /**
     * Identical object to serverListLayout once bind has run.
     */
    @NonNull
    private final ConstraintLayout rootView;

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

    @NonNull
    public final ConstraintLayout serverListLayout;

    /**
     * A TextView, while the other two server-type indicators are ImageViews.
     */
    @NonNull
    public final TextView serverTypeP2p;

    @NonNull
    public final ImageView serverTypeStealth;

    @NonNull
    public final ImageView serverTypeStreaming;

    /**
     * Reachable only through bind, which guarantees that no argument is null.
     */
    private ListItemServerListRowTvBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout8,
            @NonNull RadioButton locationRadio,
            @NonNull TextView serverListItemCountryNameTextView,
            @NonNull ImageView serverListItemFlagImageView,
            @NonNull Button serverListItemUpgradeButton,
            @NonNull ConstraintLayout serverListLayout,
            @NonNull TextView serverTypeP2p,
            @NonNull ImageView serverTypeStealth,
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
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the row detached and without parent layout params; the caller must attach it.
     */
    @NonNull
    public static ListItemServerListRowTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemServerListRowTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; with true it would return the parent,
        // not this row's root. The parent argument still gives the root correct layout params.
        View root = inflater.inflate(R.layout.list_item_server_list_row_tv, parent, false);
        // A null parent combined with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first missing view, so that view's ID is the only
     * one named in the error. A root that is not a ConstraintLayout throws ClassCastException at
     * the cast, after the first five lookups succeed.
     */
    @NonNull
    public static ListItemServerListRowTvBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup scans the root's descendants only, never the root itself. The generic result
        // is cast to the local's type, so a mismatched widget class throws ClassCastException.
        id = R.id.linearLayout8;
        LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout8 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.location_radio;
        RadioButton locationRadio = ViewBindings.findChildViewById(rootView, id);
        if (locationRadio == null) {
            throw missingId(rootView, id);
        }

        id = R.id.server_list_item_country_name_text_view;
        TextView countryName = ViewBindings.findChildViewById(rootView, id);
        if (countryName == null) {
            throw missingId(rootView, id);
        }

        id = R.id.server_list_item_flag_image_view;
        ImageView flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
            throw missingId(rootView, id);
        }

        id = R.id.server_list_item_upgrade_button;
        Button upgrade = ViewBindings.findChildViewById(rootView, id);
        if (upgrade == null) {
            throw missingId(rootView, id);
        }

        // The row's root view is itself the server list layout.
        ConstraintLayout serverListLayout = (ConstraintLayout) rootView;

        id = R.id.server_type_p2p;
        TextView p2p = ViewBindings.findChildViewById(rootView, id);
        if (p2p == null) {
            throw missingId(rootView, id);
        }

        id = R.id.server_type_stealth;
        ImageView stealth = ViewBindings.findChildViewById(rootView, id);
        if (stealth == null) {
            throw missingId(rootView, id);
        }

        id = R.id.server_type_streaming;
        ImageView streaming = ViewBindings.findChildViewById(rootView, id);
        if (streaming == null) {
            throw missingId(rootView, id);
        }

        // serverListLayout is passed as the root too, so the binding has no separate root view of
        // its own.
        return new ListItemServerListRowTvBinding(
                serverListLayout,
                linearLayout8, locationRadio, countryName, flag, upgrade, serverListLayout, p2p, stealth, streaming);
    }

    /**
     * Builds a message from the resource name of the ID instead of the raw integer.
     * getResourceName throws Resources.NotFoundException if the ID is not defined.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
