/*
 * Binds one row of a server list from either of two layouts. inflate and inflateTv differ only in
 * the layout they inflate, and both finish in the same bind, which casts the root and finds four
 * children by id. Because bind is shared, both layouts must give those ids the same view classes,
 * or binding one form throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.ViewFinder;

/**
 * Holds the views of the item_auto_server_streaming layout and of its TV form,
 * item_auto_server_streaming_tv. When built by bind, rootLayout, container, autoLocationItemLayout
 * and rootView always refer to the same ConstraintLayout, and countryName and serverCountryName to
 * the same TextView.
 */
public final class AutoServerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RadioButton autoLocationCheck;

    @NonNull
    public final View autoBackground;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final ImageView serverFlag;

    /** The row's root; the same view as rootLayout and container. */
    @NonNull
    public final ConstraintLayout autoLocationItemLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /** The same view as countryName. */
    @NonNull
    public final TextView serverCountryName;

    /**
     * autoLocationItemLayout copies container and rootView copies rootLayout. A direct caller
     * passing two different views therefore gets two different pairs, while bind passes one view
     * for both.
     */
    public AutoServerItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout container,
        @NonNull ImageView serverFlag,
        @NonNull RadioButton autoLocationCheck,
        @NonNull TextView countryName,
        @NonNull View autoBackground) {
        this.rootLayout = rootLayout;
        this.autoLocationCheck = autoLocationCheck;
        this.autoBackground = autoBackground;
        this.container = container;
        this.countryName = countryName;
        this.serverFlag = serverFlag;
        this.autoLocationItemLayout = container;
        this.rootView = rootLayout;
        this.serverCountryName = countryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AutoServerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so bind always gets the row's own
        // root. A true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(LayoutIds.item_auto_server_streaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoServerItemBinding inflateTv(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Same steps as inflate but with the TV layout, so the result carries the same fields
        // whichever form was inflated.
        View root = inflater.inflate(LayoutIds.item_auto_server_streaming_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoServerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout fails here with
            // ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.ivServerFlag;
            ImageView serverFlag = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (serverFlag == null) {
                break missingId;
            }

            id = ViewIds.rbAutoLocationCheck;
            RadioButton autoLocationCheck = (RadioButton) ViewFinder.findChildViewById(rootView, id);
            if (autoLocationCheck == null) {
                break missingId;
            }

            id = ViewIds.tvServerCountryName;
            TextView countryName = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = ViewIds.vAutoBackground;
            // Not cast, so a view of any class with this id is accepted.
            View autoBackground = ViewFinder.findChildViewById(rootView, id);
            if (autoBackground == null) {
                break missingId;
            }

            // Passing container for both of the first two parameters is what makes the four root
            // fields refer to one object.
            return new AutoServerItemBinding(container, container, serverFlag, autoLocationCheck,
                countryName, autoBackground);
        }
        // Reached only by break missingId. id still holds the last id tried, which is the one
        // whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
