/*
 * Turns an item_settings_menu layout into an immutable holder of typed references. The layout's
 * root is a LinearLayout holding a title TextView and a View. The inflate overloads create the
 * view tree and end in bind, which can also wrap a root inflated elsewhere. bind resolves the two
 * children in a fixed order and throws at the first one absent.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemSettingsMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind casts the root once and passes it for both
     * arguments.
     */
    @NonNull
    public final LinearLayout llItemSettings;

    @NonNull
    public final TextView tvSettingsMenuTitle;

    @NonNull
    public final View vSettingMenu;

    private ItemSettingsMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llItemSettings, @NonNull TextView tvSettingsMenuTitle,
            @NonNull View vSettingMenu) {
        this.rootView = rootView;
        this.llItemSettings = llItemSettings;
        this.tvSettingsMenuTitle = tvSettingsMenuTitle;
        this.vSettingMenu = vSettingMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a given parent only supplies layout parameters.
        // addView attaches afterwards and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_settings_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with a ClassCastException, before any
            // child lookup.
            LinearLayout llItemSettings = (LinearLayout) rootView;

            id = R.id.tvSettingsMenuTitle;
            TextView tvSettingsMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsMenuTitle == null) {
                break missingId;
            }

            id = R.id.vSettingMenu;
            View vSettingMenu = ViewBindings.findChildViewById(rootView, id);
            if (vSettingMenu == null) {
                break missingId;
            }

            return new ItemSettingsMenuBinding((LinearLayout) rootView, llItemSettings,
                    tvSettingsMenuTitle, vSettingMenu);
        }
        // With tvSettingsMenuTitle absent, id holds R.id.tvSettingsMenuTitle, and the message
        // names it as com.jalvonia.android:id/tvSettingsMenuTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
