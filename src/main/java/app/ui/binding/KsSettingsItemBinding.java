/*
 * Binds the item_ks_settings row layout, whose root is a ConstraintLayout holding an icon and a
 * title. inflate inflates the row against an optional parent, attaches it by hand if asked, and
 * passes it to bind. bind resolves the two children and throws with the name of the first id whose
 * lookup returned null.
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
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class KsSettingsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same object as root: bind passes the cast rootView for both, so there is no
     * separate container lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final TextView titleText;

    public KsSettingsItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView settingsIcon,
            @NonNull TextView titleText)
    {
        this.root = root;
        this.container = container;
        this.settingsIcon = settingsIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KsSettingsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false, so the inflater returns the row itself for bind. The parent only
        // supplies layout parameters; attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_ks_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KsSettingsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup and before id is first assigned. A root that is not
            // a ConstraintLayout throws ClassCastException here, and no break can happen until id
            // is set below.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.ivSettings;
            ImageView settingsIcon = (ImageView) a_2.a(rootView, id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView titleText = (TextView) a_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new KsSettingsItemBinding((ConstraintLayout) rootView, container, settingsIcon,
                    titleText);
        }
        // id is ViewIds.ivSettings or ViewIds.tvTitle, whichever lookup returned null first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
