/*
 * Binds the navigation header layout, where only the user-name text view is required. The image
 * view, login button and up/down button are looked up but never checked, so their fields may be
 * null. The root is kept as a plain View and never cast, so bind accepts a root of any class.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * ViewBinding for {@code R.layout.nav_header_main}. Only the user name view
 * is required; the other views may be absent in some layout variants.
 */
public final class NavHeaderMainBinding implements ViewBinding {
    /**
     * Never cast, unlike the roots of the other bindings.
     */
    @NonNull
    private final View rootView;

    @Nullable
    public final ImageView imageView2;

    @Nullable
    public final Button loginButton;

    @Nullable
    public final ImageButton navigationUpDown;

    /**
     * The only child that bind checks for null.
     */
    @NonNull
    public final TextView navigationUserName;

    private NavHeaderMainBinding(
            @NonNull View rootView,
            @Nullable ImageView imageView2,
            @Nullable Button loginButton,
            @Nullable ImageButton navigationUpDown,
            @NonNull TextView navigationUserName) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.loginButton = loginButton;
        this.navigationUpDown = navigationUpDown;
        this.navigationUserName = navigationUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without parent layout params.
     */
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so the inflated root, not the parent, is returned;
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // These three lookups accept a null result, so callers must null-check the fields before
        // use. If rootView is not a ViewGroup, every lookup returns null, and bind then throws for
        // the user name.
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
        Button loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
        ImageButton navigationUpDown = ViewBindings.findChildViewById(rootView, R.id.navigation_up_down);
        int id = R.id.navigation_user_name;
        TextView navigationUserName = ViewBindings.findChildViewById(rootView, id);
        if (navigationUserName == null) {
            throw missingId(rootView, id);
        }
        return new NavHeaderMainBinding(
                rootView, imageView2, loginButton, navigationUpDown, navigationUserName);
    }

    /**
     * getResourceName gives the error a readable ID name and throws Resources.NotFoundException
     * for an undefined ID.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
