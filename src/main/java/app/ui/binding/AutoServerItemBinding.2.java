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

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for a list row whose root view is itself the item layout.
 */
public final class AutoServerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout autoLocationItemLayout;

    @NonNull
    public final RadioButton autoLocationCheck;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView serverFlag;

    @NonNull
    public final TextView serverCountryName;

    public AutoServerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout autoLocationItemLayout,
            @NonNull ImageView serverFlag,
            @NonNull RadioButton autoLocationCheck,
            @NonNull TextView serverCountryName)
    {
        this.rootView = rootView;
        this.autoLocationItemLayout = autoLocationItemLayout;
        this.serverFlag = serverFlag;
        this.autoLocationCheck = autoLocationCheck;
        this.serverCountryName = serverCountryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoServerItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Passing parent with attachToRoot false lets the parent supply matching LayoutParams,
        // while bind still receives the inflated row rather than parent. If attachToParent is
        // true, parent must not be null, or addView throws.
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
            // The item layout is the root itself, not a child, so there is no lookup or null
            // check, and autoLocationItemLayout and rootView are the same object. A root that is
            // not a ConstraintLayout throws ClassCastException before any ID is checked.
            ConstraintLayout autoLocationItemLayout = (ConstraintLayout) rootView;

            id = ViewIds.ivServerFlag;
            ImageView serverFlag = (ImageView) a_2.a(rootView, id);
            if (serverFlag == null) {
                break missingId;
            }

            id = ViewIds.rbAutoLocationCheck;
            RadioButton autoLocationCheck = (RadioButton) a_2.a(rootView, id);
            if (autoLocationCheck == null) {
                break missingId;
            }

            id = ViewIds.tvServerCountryName;
            TextView serverCountryName = (TextView) a_2.a(rootView, id);
            if (serverCountryName == null) {
                break missingId;
            }

            return new AutoServerItemBinding((ConstraintLayout) rootView, autoLocationItemLayout,
                    serverFlag, autoLocationCheck, serverCountryName);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
