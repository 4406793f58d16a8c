/*
 * Turns an item_info_menu layout into an immutable holder of typed references. The layout's root
 * is a LinearLayout holding a title TextView and a View. Both inflate overloads end in bind, which
 * can also take a root inflated elsewhere. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent.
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

public final class ItemInfoMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind casts the root once and passes it for both arguments.
     */
    @NonNull
    public final LinearLayout llItemInfo;

    @NonNull
    public final TextView tvInfoMenuTitle;

    @NonNull
    public final View vInfoMenu;

    private ItemInfoMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llItemInfo, @NonNull TextView tvInfoMenuTitle,
            @NonNull View vInfoMenu) {
        this.rootView = rootView;
        this.llItemInfo = llItemInfo;
        this.tvInfoMenuTitle = tvInfoMenuTitle;
        this.vInfoMenu = vInfoMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so a given parent only supplies layout parameters.
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_info_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            LinearLayout llItemInfo = (LinearLayout) rootView;

            id = R.id.tvInfoMenuTitle;
            TextView tvInfoMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoMenuTitle == null) {
                break missingId;
            }

            id = R.id.vInfoMenu;
            View vInfoMenu = ViewBindings.findChildViewById(rootView, id);
            if (vInfoMenu == null) {
                break missingId;
            }

            return new ItemInfoMenuBinding((LinearLayout) rootView, llItemInfo, tvInfoMenuTitle,
                    vInfoMenu);
        }
        // With the title found but vInfoMenu absent, id still holds R.id.vInfoMenu, so the message
        // names that resource, for example com.jalvonia.android:id/vInfoMenu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
