/*
 * Binds a popup layout whose root is a CoordinatorLayout wrapping an inner ConstraintLayout named
 * main. It holds five Guidelines, two buttons, an image, three texts and a generic view used for
 * the other-plans action. The inflate overloads inflate the layout and pass the root to bind. bind
 * requires all fourteen children, checks them in alphabetical order of field name, and throws a
 * NullPointerException with the first missing id's resource name. The root's type differs from the
 * other screens, so getRoot and the final cast use CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupFallbackLimitOffBinding implements ViewBinding {
    /**
     * CoordinatorLayout root, not a ConstraintLayout; the inner ConstraintLayout is the separate
     * field main.
     */
    public final CoordinatorLayout rootView;

    /**
     * Guidelines are stored so code can read or move them at run time; all five must exist even
     * though they draw nothing.
     */
    public final Guideline bodyBottomGuideline;

    public final Guideline bodyTopGuideline;

    public final Guideline bottomTitleGuideline;

    public final Button closeButton;

    public final Guideline endBodyGuideline;

    public final Button goButton;

    /**
     * Name used as it stands; found under ViewIds.imageView15.
     */
    public final ImageView imageView15;

    /**
     * Child ConstraintLayout found below the CoordinatorLayout root; findChildViewById does not
     * match the root itself, so this must be a descendant.
     */
    public final ConstraintLayout main;

    /**
     * Price text, found under ViewIds.priceTextView.
     */
    public final TextView priceTextView;

    public final Guideline startBodyGuideline;

    public final TextView textView15;

    public final Guideline topTitleGuideline;

    public final TextView tvConditions;

    /**
     * Declared as plain View, so any view class placed under this id is accepted by bind.
     */
    public final View viewOtherPlansButton;

    /**
     * Keeps every argument unchanged; callers bypassing bind get no null checks.
     */
    public PopupFallbackLimitOffBinding(CoordinatorLayout rootView,
                                        Guideline bodyBottomGuideline, Guideline bodyTopGuideline,
                                        Guideline bottomTitleGuideline, Button closeButton,
                                        Guideline endBodyGuideline, Button goButton,
                                        ImageView imageView15, ConstraintLayout main,
                                        TextView priceTextView, Guideline startBodyGuideline,
                                        TextView textView15, Guideline topTitleGuideline,
                                        TextView tvConditions, View viewOtherPlansButton) {
        this.rootView = rootView;
        this.bodyBottomGuideline = bodyBottomGuideline;
        this.bodyTopGuideline = bodyTopGuideline;
        this.bottomTitleGuideline = bottomTitleGuideline;
        this.closeButton = closeButton;
        this.endBodyGuideline = endBodyGuideline;
        this.goButton = goButton;
        this.imageView15 = imageView15;
        this.main = main;
        this.priceTextView = priceTextView;
        this.startBodyGuideline = startBodyGuideline;
        this.textView15 = textView15;
        this.topTitleGuideline = topTitleGuideline;
        this.tvConditions = tvConditions;
        this.viewOtherPlansButton = viewOtherPlansButton;
    }

    /**
     * Returns the CoordinatorLayout root; this covariant type lets callers use its methods without
     * casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the caller must place the returned root itself.
     */
    @NonNull
    public static PopupFallbackLimitOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFallbackLimitOffBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with false returns the popup's own root for bind; the parent, if given, only
        // contributes layout params.
        View root = inflater.inflate(LayoutIds.popup_fallback_limit_off, parent, false);
        // A null parent with attachToParent true fails at addView, so attachment requires a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFallbackLimitOffBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw names the view that was not found.
        int id;
        // Every failed check breaks to the throw below; the only return is inside the innermost
        // check.
        missingId: {
            // Order is alphabetical: bodyBottomGuideline first, viewOtherPlansButton last. If
            // closeButton and goButton are both missing, only closeButton is reported.
            id = ViewIds.bodyBottomGuideline;
            Guideline bodyBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bodyBottomGuideline != null) {
                id = ViewIds.bodyTopGuideline;
                Guideline bodyTopGuideline = ViewBindings.findChildViewById(rootView, id);
                if (bodyTopGuideline != null) {
                    id = ViewIds.bottomTitleGuideline;
                    Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
                    if (bottomTitleGuideline != null) {
                        id = ViewIds.closeButton;
                        Button closeButton = ViewBindings.findChildViewById(rootView, id);
                        if (closeButton != null) {
                            id = ViewIds.endBodyGuideline;
                            Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
                            if (endBodyGuideline != null) {
                                id = ViewIds.goButton;
                                Button goButton = ViewBindings.findChildViewById(rootView, id);
                                if (goButton != null) {
                                    id = ViewIds.imageView15;
                                    ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView15 != null) {
                                        id = ViewIds.main;
                                        // The generic lookup is cast to ConstraintLayout at this
                                        // assignment, so a view of another type under ViewIds.main
                                        // throws ClassCastException instead of returning null.
                                        ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
                                        if (main != null) {
                                            id = ViewIds.priceTextView;
                                            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (priceTextView != null) {
                                                id = ViewIds.startBodyGuideline;
                                                Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
                                                if (startBodyGuideline != null) {
                                                    id = ViewIds.textView15;
                                                    TextView textView15 = ViewBindings.findChildViewById(rootView, id);
                                                    if (textView15 != null) {
                                                        id = ViewIds.topTitleGuideline;
                                                        Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
                                                        if (topTitleGuideline != null) {
                                                            id = ViewIds.tvConditions;
                                                            TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvConditions != null) {
                                                                id = ViewIds.viewOtherPlansButton;
                                                                View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewOtherPlansButton != null) {
                                                                    // Runs only after all fourteen lookups succeed; the
                                                                    // CoordinatorLayout cast throws ClassCastException
                                                                    // if the root is another type.
                                                                    return new PopupFallbackLimitOffBinding((CoordinatorLayout) rootView, bodyBottomGuideline, bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView15, main, priceTextView, startBodyGuideline, textView15, topTitleGuideline, tvConditions, viewOtherPlansButton);
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break. If rootView is not a ViewGroup, the first lookup returns
        // null and the message names bodyBottomGuideline.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
