/*
 * Binds the popup layout LayoutIds.popup_connection_4 to typed fields for its guidelines, buttons,
 * image, texts and inner container. inflate creates the view tree, optionally adds it to a parent,
 * and hands the root to bind. bind finds each required child by id, in a fixed order, and creates
 * the binding only if all of them are present; the first missing id stops it with an exception.
 * The root is expected to be a CoordinatorLayout, and the binding's references never change after
 * construction.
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

public final class PopupConnectionBinding implements ViewBinding {
    /**
     * The top of the popup's view tree, returned by getRoot. bind gets it by casting the view it
     * receives, so the layout's root has to be a CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The Guideline fields keep references to the layout's guideline views, found like any other
     * child. bind fails if one of them is removed from the layout.
     */
    @NonNull
    public final Guideline bodyBottomGuideline;

    @NonNull
    public final Guideline bodyTopGuideline;

    @NonNull
    public final Guideline bottomTitleGuideline;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Guideline endBodyGuideline;

    @NonNull
    public final Button goButton;

    /**
     * The field name and the id differ: bind fills this field from ViewIds.imageView15, not from
     * an id named image.
     */
    @NonNull
    public final ImageView image;

    /**
     * A ConstraintLayout nested under the root, found by ViewIds.main; it is separate from
     * rootView, which is the CoordinatorLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final Guideline startBodyGuideline;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final Guideline topTitleGuideline;

    public PopupConnectionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
            @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
            @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
            @NonNull ImageView image, @NonNull ConstraintLayout main,
            @NonNull TextView priceTextView, @NonNull Button skipButton,
            @NonNull Guideline startBodyGuideline, @NonNull TextView textView15,
            @NonNull TextView textView16, @NonNull Guideline topTitleGuideline) {
        this.rootView = rootView;
        this.bodyBottomGuideline = bodyBottomGuideline;
        this.bodyTopGuideline = bodyTopGuideline;
        this.bottomTitleGuideline = bottomTitleGuideline;
        this.closeButton = closeButton;
        this.endBodyGuideline = endBodyGuideline;
        this.goButton = goButton;
        this.image = image;
        this.main = main;
        this.priceTextView = priceTextView;
        this.skipButton = skipButton;
        this.startBodyGuideline = startBodyGuideline;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.topTitleGuideline = topTitleGuideline;
    }

    /**
     * Returns the root typed as CoordinatorLayout, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, by calling the three-argument overload. The
     * caller must add getRoot() to a container for the popup to appear.
     */
    @NonNull
    public static PopupConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupConnectionBinding inflate(@NonNull LayoutInflater inflater,
                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can match it; false keeps the inflater from
        // adding the view, which is done below when attachToParent is true.
        View root = inflater.inflate(LayoutIds.popup_connection_4, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may throw after the view tree was already created and, if requested, added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static PopupConnectionBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the id of a failed lookup survives the break and is
        // available for the error message.
        int id;
        missingId: {
            // Each step sets id, looks up the child and breaks out if it is absent. For example,
            // if goButton is missing, the first five lookups succeed, then the break at goButton
            // skips the rest, and the error names goButton.
            id = ViewIds.bodyBottomGuideline;
            Guideline bodyBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bodyBottomGuideline == null) {
                break missingId;
            }

            id = ViewIds.bodyTopGuideline;
            Guideline bodyTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bodyTopGuideline == null) {
                break missingId;
            }

            id = ViewIds.bottomTitleGuideline;
            Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitleGuideline == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.endBodyGuideline;
            Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endBodyGuideline == null) {
                break missingId;
            }

            id = ViewIds.goButton;
            Button goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            // This lookup uses ViewIds.imageView15 but stores the result in the image variable and
            // field.
            id = ViewIds.imageView15;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.main;
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = ViewIds.priceTextView;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = ViewIds.skipButton;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = ViewIds.startBodyGuideline;
            Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startBodyGuideline == null) {
                break missingId;
            }

            id = ViewIds.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = ViewIds.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = ViewIds.topTitleGuideline;
            Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topTitleGuideline == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned a view. A root that is not a
            // CoordinatorLayout makes this cast throw a ClassCastException.
            return new PopupConnectionBinding((CoordinatorLayout) rootView, bodyBottomGuideline,
                    bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline,
                    goButton, image, main, priceTextView, skipButton, startBodyGuideline,
                    textView15, textView16, topTitleGuideline);
        }
        // Converts the failed id to its resource name for the message and throws a
        // NullPointerException, so bind either returns a complete binding or none at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
