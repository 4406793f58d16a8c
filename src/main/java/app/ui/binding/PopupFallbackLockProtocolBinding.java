/*
 * Binds the lock-protocol popup, whose CoordinatorLayout root wraps a ConstraintLayout named main.
 * It holds three numbered rows, each an image paired with a text, plus two buttons, two
 * Guidelines, a conditions text and a generic view for other plans. The inflate overloads inflate
 * the layout and hand the root to bind. bind looks up all fourteen children in alphabetical order
 * of field name and stops at the first id it cannot find, throwing a NullPointerException that
 * names it. Only a fully resolved set of views yields an instance.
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

public final class PopupFallbackLockProtocolBinding implements ViewBinding {
    /**
     * The popup's CoordinatorLayout root, returned by getRoot; it is distinct from main.
     */
    public final CoordinatorLayout rootView;

    /**
     * Found under ViewIds.closeButton; as the first lookup it is the id reported when the root has
     * no children.
     */
    public final Button closeButton;

    public final Guideline endBodyGuideline;

    /**
     * First row's image; firstTextView is the text beside it, and the second and third rows follow
     * the same image/text pairing.
     */
    public final ImageView firstImageView;

    public final TextView firstTextView;

    public final Button goButton;

    /**
     * Name used as it stands; looked up under ViewIds.imageView15.
     */
    public final ImageView imageView15;

    /**
     * Inner ConstraintLayout found among the root's descendants; the root's own id would not match
     * this lookup.
     */
    public final ConstraintLayout main;

    public final ImageView secondImageView;

    public final TextView secondTextView;

    /**
     * With endBodyGuideline, one of two Guidelines stored so their positions can be read or
     * changed at run time.
     */
    public final Guideline startBodyGuideline;

    public final ImageView thirdImageView;

    public final TextView thirdTextView;

    /**
     * Conditions text, looked up under ViewIds.tvConditions.
     */
    public final TextView tvConditions;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    public final View viewOtherPlansButton;

    /**
     * Assigns the fifteen references with no null checks; bind is what ensures none is missing.
     */
    public PopupFallbackLockProtocolBinding(CoordinatorLayout rootView, Button closeButton,
                                            Guideline endBodyGuideline, ImageView firstImageView,
                                            TextView firstTextView, Button goButton,
                                            ImageView imageView15, ConstraintLayout main,
                                            ImageView secondImageView, TextView secondTextView,
                                            Guideline startBodyGuideline, ImageView thirdImageView,
                                            TextView thirdTextView, TextView tvConditions,
                                            View viewOtherPlansButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.endBodyGuideline = endBodyGuideline;
        this.firstImageView = firstImageView;
        this.firstTextView = firstTextView;
        this.goButton = goButton;
        this.imageView15 = imageView15;
        this.main = main;
        this.secondImageView = secondImageView;
        this.secondTextView = secondTextView;
        this.startBodyGuideline = startBodyGuideline;
        this.thirdImageView = thirdImageView;
        this.thirdTextView = thirdTextView;
        this.tvConditions = tvConditions;
        this.viewOtherPlansButton = viewOtherPlansButton;
    }

    /**
     * Covariant override giving callers the CoordinatorLayout type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment; the returned root is not yet in any
     * hierarchy.
     */
    @NonNull
    public static PopupFallbackLockProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFallbackLockProtocolBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing false keeps the returned view equal to the popup root that bind expects; the
        // parent only shapes the layout params.
        View root = inflater.inflate(LayoutIds.popup_fallback_lock_protocol, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFallbackLockProtocolBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names exactly the id whose lookup returned null.
        int id;
        // Failed checks break to the throw after this block; success returns from the innermost
        // branch.
        missingId: {
            // Alphabetical order means a missing secondTextView is reported ahead of a missing
            // thirdTextView, and lookups after the first failure never run.
            id = ViewIds.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ViewIds.endBodyGuideline;
                Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
                if (endBodyGuideline != null) {
                    id = ViewIds.firstImageView;
                    ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
                    if (firstImageView != null) {
                        id = ViewIds.firstTextView;
                        TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                        if (firstTextView != null) {
                            id = ViewIds.goButton;
                            Button goButton = ViewBindings.findChildViewById(rootView, id);
                            if (goButton != null) {
                                id = ViewIds.imageView15;
                                ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView15 != null) {
                                    id = ViewIds.main;
                                    // Cast to ConstraintLayout at this assignment, so a view of
                                    // another class under ViewIds.main throws ClassCastException
                                    // rather than being reported as missing.
                                    ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
                                    if (main != null) {
                                        id = ViewIds.secondImageView;
                                        ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                                        if (secondImageView != null) {
                                            id = ViewIds.secondTextView;
                                            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (secondTextView != null) {
                                                id = ViewIds.startBodyGuideline;
                                                Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
                                                if (startBodyGuideline != null) {
                                                    id = ViewIds.thirdImageView;
                                                    ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdImageView != null) {
                                                        id = ViewIds.thirdTextView;
                                                        TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdTextView != null) {
                                                            id = ViewIds.tvConditions;
                                                            TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvConditions != null) {
                                                                id = ViewIds.viewOtherPlansButton;
                                                                View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewOtherPlansButton != null) {
                                                                    // The root cast runs only after every child is found
                                                                    // and throws ClassCastException if the root is not a
                                                                    // CoordinatorLayout.
                                                                    return new PopupFallbackLockProtocolBinding((CoordinatorLayout) rootView, closeButton, endBodyGuideline, firstImageView, firstTextView, goButton, imageView15, main, secondImageView, secondTextView, startBodyGuideline, thirdImageView, thirdTextView, tvConditions, viewOtherPlansButton);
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
        // Example: if firstImageView is absent, id is ViewIds.firstImageView here, and
        // getResourceName supplies its package:type/entry name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
