/*
 * Wraps a bottom navigation bar that has already been inflated elsewhere, given as a
 * ConstraintLayout, and exposes its four icons and six plain views as fields. Only bind exists, so
 * the caller must supply the view. bind casts the view before any lookup, then requires ten
 * children in order, and throws with the name of the first one it cannot find. layout and root are
 * filled with the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.context.ViewLookup;

public final class BottomNavBinding implements ViewBinding {
    /**
     * What getRoot returns; bind passes the same reference here and to root, so the two fields are
     * interchangeable.
     */
    public final ConstraintLayout layout;

    /**
     * Identical to layout for every instance made by bind.
     */
    public final ConstraintLayout root;

    public final ImageView accountIcon;
    public final ImageView homeIcon;
    public final ImageView infoIcon;
    public final ImageView settingsIcon;

    /**
     * Typed as plain View, so no cast is applied and any view class carrying these ids is
     * accepted.
     */
    public final View accountView;
    public final View accountBadge;
    public final View borderView;
    public final View homeView;
    public final View infoView;
    public final View settingsView;

    /**
     * Keeps references exactly as given; a direct caller may pass different objects for layout and
     * root, and getRoot then reports layout.
     */
    public BottomNavBinding(
            @NonNull ConstraintLayout layout,
            @NonNull ConstraintLayout root,
            @NonNull ImageView accountIcon,
            @NonNull ImageView homeIcon,
            @NonNull ImageView infoIcon,
            @NonNull ImageView settingsIcon,
            @NonNull View accountView,
            @NonNull View accountBadge,
            @NonNull View borderView,
            @NonNull View homeView,
            @NonNull View infoView,
            @NonNull View settingsView) {
        this.layout = layout;
        this.root = root;
        this.accountIcon = accountIcon;
        this.homeIcon = homeIcon;
        this.infoIcon = infoIcon;
        this.settingsIcon = settingsIcon;
        this.accountView = accountView;
        this.accountBadge = accountBadge;
        this.borderView = borderView;
        this.homeView = homeView;
        this.infoView = infoView;
        this.settingsView = settingsView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return layout;
    }

    @NonNull
    public static BottomNavBinding bind(@NonNull View view) {
        // Running the cast before the lookups means a wrong root type never reaches the
        // missing-view message.
        ConstraintLayout root = (ConstraintLayout) view;
        int id = app.res.ViewIds.ivAccount;
        ImageView accountIcon = (ImageView) ViewLookup.findChild(view, id);
        if (accountIcon != null) {
            id = app.res.ViewIds.ivHome;
            ImageView homeIcon = (ImageView) ViewLookup.findChild(view, id);
            if (homeIcon != null) {
                id = app.res.ViewIds.ivInfo;
                ImageView infoIcon = (ImageView) ViewLookup.findChild(view, id);
                if (infoIcon != null) {
                    id = app.res.ViewIds.ivSettings;
                    ImageView settingsIcon = (ImageView) ViewLookup.findChild(view, id);
                    if (settingsIcon != null) {
                        id = app.res.ViewIds.vAccount;
                        // From here on the lookups skip the cast, because these fields accept any
                        // View.
                        View accountView = ViewLookup.findChild(view, id);
                        if (accountView != null) {
                            id = app.res.ViewIds.vAccountBadge;
                            View accountBadge = ViewLookup.findChild(view, id);
                            if (accountBadge != null) {
                                id = app.res.ViewIds.vBorder;
                                View borderView = ViewLookup.findChild(view, id);
                                if (borderView != null) {
                                    id = app.res.ViewIds.vHome;
                                    View homeView = ViewLookup.findChild(view, id);
                                    if (homeView != null) {
                                        id = app.res.ViewIds.vInfo;
                                        View infoView = ViewLookup.findChild(view, id);
                                        if (infoView != null) {
                                            id = app.res.ViewIds.vSettings;
                                            View settingsView = ViewLookup.findChild(view, id);
                                            if (settingsView != null) {
                                                // The single root is passed twice, once for layout
                                                // and once for root.
                                                return new BottomNavBinding(
                                                        root,
                                                        root,
                                                        accountIcon,
                                                        homeIcon,
                                                        infoIcon,
                                                        settingsIcon,
                                                        accountView,
                                                        accountBadge,
                                                        borderView,
                                                        homeView,
                                                        infoView,
                                                        settingsView
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the four icons, vAccount and vAccountBadge are present but vBorder is
        // missing, id is vBorder when the chain exits, and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
