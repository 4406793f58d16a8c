/*
 * Holds typed references to the sign-in TV screen's ten required child views, found once from an
 * inflated tree so callers need no repeated lookups. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up each child by id and builds an instance only when
 * every lookup succeeds. The first id not found stops the search and is named in a
 * NullPointerException, so bind never returns a partly filled binding. The fields are final and
 * set only by the constructor, and getRoot hands the root to whatever places it on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fraggjkee.smsconfirmationview.SmsConfirmationView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivitySigninTvBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    public final ConstraintLayout rootView;

    public final Button btnSignInOptionally;

    public final Button btnSignin;

    /**
     * Code-entry widget from the SmsConfirmationView library; like every field here it is non-null
     * when the instance comes from bind.
     */
    public final SmsConfirmationView etValidationCode;

    public final ImageView ivBack;

    public final ImageView ivBackground;

    public final ImageView ivQrCode;

    public final TextView tvExplanation;

    public final TextView tvOr;

    public final TextView tvTitle;

    /**
     * Declared as plain View, so bind accepts any view class under this id without a type
     * mismatch.
     */
    public final View vDivider;

    /**
     * Stores each argument exactly as given, with no null checks; only bind guarantees that every
     * reference is present.
     */
    public ActivitySigninTvBinding(ConstraintLayout rootView, Button btnSignInOptionally,
                                   Button btnSignin, SmsConfirmationView etValidationCode,
                                   ImageView ivBack, ImageView ivBackground, ImageView ivQrCode,
                                   TextView tvExplanation, TextView tvOr, TextView tvTitle,
                                   View vDivider) {
        this.rootView = rootView;
        this.btnSignInOptionally = btnSignInOptionally;
        this.btnSignin = btnSignin;
        this.etValidationCode = etValidationCode;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivQrCode = ivQrCode;
        this.tvExplanation = tvExplanation;
        this.tvOr = tvOr;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns ConstraintLayout, so callers get the
     * layout type without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must put getRoot into a hierarchy
     * itself.
     */
    @NonNull
    public static ActivitySigninTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySigninTvBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed with attachToParent false so the inflater can build layout params
        // from it without adding the view. Attaching separately afterwards means bind receives the
        // layout's own root, not the parent the inflater returns when it attaches.
        View root = inflater.inflate(LayoutIds.activity_signin_tv, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySigninTvBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw below names exactly the view that
        // failed. Example: if btnSignin is absent, id equals ViewIds.btnSignin at the break, and
        // the message is "Missing required view with ID: " followed by that id's resource name.
        int id;
        // Labeled block: each failed null check breaks out to the throw, and full success returns
        // from inside, so control reaches the throw only when a view is missing.
        missingId: {
            // Lookups run in alphabetical order of field name ("btnSignInOptionally" sorts before
            // "btnSignin" because 'I' precedes 'i'). When several views are missing, only the
            // first in this order is reported; later ones are never searched.
            id = ViewIds.btnSignInOptionally;
            Button btnSignInOptionally = ViewBindings.findChildViewById(rootView, id);
            if (btnSignInOptionally != null) {
                id = ViewIds.btnSignin;
                Button btnSignin = ViewBindings.findChildViewById(rootView, id);
                if (btnSignin != null) {
                    id = ViewIds.etValidationCode;
                    SmsConfirmationView etValidationCode = ViewBindings.findChildViewById(rootView, id);
                    if (etValidationCode != null) {
                        id = ViewIds.ivBack;
                        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                        if (ivBack != null) {
                            id = ViewIds.ivBackground;
                            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
                            if (ivBackground != null) {
                                id = ViewIds.ivQrCode;
                                ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
                                if (ivQrCode != null) {
                                    id = ViewIds.tvExplanation;
                                    TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
                                    if (tvExplanation != null) {
                                        id = ViewIds.tvOr;
                                        TextView tvOr = ViewBindings.findChildViewById(rootView, id);
                                        if (tvOr != null) {
                                            id = ViewIds.tvTitle;
                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                id = ViewIds.vDivider;
                                                View vDivider = ViewBindings.findChildViewById(rootView, id);
                                                if (vDivider != null) {
                                                    // The root is cast only after all ten lookups
                                                    // succeed, so a root of the wrong type fails here
                                                    // with ClassCastException rather than with the
                                                    // missing-view message.
                                                    return new ActivitySigninTvBinding((ConstraintLayout) rootView, btnSignInOptionally, btnSignin, etValidationCode, ivBack, ivBackground, ivQrCode, tvExplanation, tvOr, tvTitle, vDivider);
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
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
