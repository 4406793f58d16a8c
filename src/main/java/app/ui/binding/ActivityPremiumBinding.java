/*
 * Gives typed access to the views of the premium layout and to the binding of its included content
 * view. Both inflate methods end in bind. Bind passes each required child ID, with the root, to
 * a_2.a, treats a null result as missing, and builds the instance only when every result is
 * present; otherwise it throws naming the first missing ID. The root must be a CoordinatorLayout,
 * since rootView and mainContent are that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityPremiumBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * This is a binding object, not a view. It is built from the included view by
     * VpnServersBinding.bind while this class is bound.
     */
    @NonNull
    public final VpnServersBinding includeContentPremium;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final Button startPurchaseButton;

    public ActivityPremiumBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull VpnServersBinding includeContentPremium, @NonNull MaterialToolbar materialToolbar, @NonNull CoordinatorLayout mainContent, @NonNull Button startPurchaseButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.includeContentPremium = includeContentPremium;
        this.materialToolbar = materialToolbar;
        this.mainContent = mainContent;
        this.startPurchaseButton = startPurchaseButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is this layout's root
        // rather than the parent, and that root is what gets bound; the parent only supplies
        // layout parameters. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // Holds the ID of the check in progress, so when a result is null and the nested ifs fall
        // through, the message names that ID; if the app bar is present but the include is not,
        // the error carries the include's resource name.
        int id;
        id = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) a_2.a(rootView, id);
        if (appBarLayout != null) {
            id = ViewIds.include_content_premium;
            View includeContentPremium = a_2.a(rootView, id);
            if (includeContentPremium != null) {
                VpnServersBinding includeContentPremiumBinding = VpnServersBinding.bind(includeContentPremium);
                id = ViewIds.materialToolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) a_2.a(rootView, id);
                if (materialToolbar != null) {
                    // No call here: mainContent is the root itself, so a root of another type
                    // fails with ClassCastException instead of the missing-view error.
                    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
                    id = ViewIds.startPurchaseButton;
                    Button startPurchaseButton = (Button) a_2.a(rootView, id);
                    if (startPurchaseButton != null) {
                        return new ActivityPremiumBinding((CoordinatorLayout) rootView, appBarLayout, includeContentPremiumBinding, materialToolbar, mainContent, startPurchaseButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
