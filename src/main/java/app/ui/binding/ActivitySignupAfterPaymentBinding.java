/*
 * Gives typed access to the fourteen required child views of the post-payment signup form: three
 * paired email and password fields with their Material wrappers, body and title texts, and two
 * buttons. The inflate overloads inflate the layout and delegate to bind. bind searches below the
 * root for each id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Only a complete set of views produces an instance. All references are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivitySignupAfterPaymentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to ConstraintLayout in bind and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    /**
     * Found under ViewIds.add_later_button; the snake_case resource ids map to these camelCase
     * field names throughout bind.
     */
    public final Button addLaterButton;

    /**
     * A ConstraintLayout separate from rootView. findChildViewById searches only the views below
     * the root, so a view with this id must be a descendant; the root's own id would not match.
     */
    public final ConstraintLayout main;

    public final TextView signupBody1;

    public final TextView signupBody2;

    public final TextView signupBody3;

    /**
     * Submit button from the loading-button library, looked up under ViewIds.signup_button.
     */
    public final CircularProgressButton signupButton;

    /**
     * Holds the typed email text; its TextInputLayout wrapper is kept in signupEmailLayout, which
     * is where Material shows hints and error messages for the field.
     */
    public final TextInputEditText signupEmail;

    public final TextInputLayout signupEmailLayout;

    /**
     * Password text field; signupPasswordLayout is its wrapper.
     */
    public final TextInputEditText signupPassword;

    /**
     * Second password entry; its wrapper is signupPasswordConfirmLayout. Any comparison with
     * signupPassword is left to the caller.
     */
    public final TextInputEditText signupPasswordConfirm;

    public final TextInputLayout signupPasswordConfirmLayout;

    public final TextInputLayout signupPasswordLayout;

    /**
     * Title texts are kept as separate fields, numbered 1 and 2 like the body texts.
     */
    public final TextView signupTitle1;

    public final TextView signupTitle2;

    /**
     * Assigns all fifteen references unchanged and checks none of them; the null checks live in
     * bind.
     */
    public ActivitySignupAfterPaymentBinding(ConstraintLayout rootView, Button addLaterButton,
                                             ConstraintLayout main, TextView signupBody1,
                                             TextView signupBody2, TextView signupBody3,
                                             CircularProgressButton signupButton,
                                             TextInputEditText signupEmail,
                                             TextInputLayout signupEmailLayout,
                                             TextInputEditText signupPassword,
                                             TextInputEditText signupPasswordConfirm,
                                             TextInputLayout signupPasswordConfirmLayout,
                                             TextInputLayout signupPasswordLayout,
                                             TextView signupTitle1, TextView signupTitle2) {
        this.rootView = rootView;
        this.addLaterButton = addLaterButton;
        this.main = main;
        this.signupBody1 = signupBody1;
        this.signupBody2 = signupBody2;
        this.signupBody3 = signupBody3;
        this.signupButton = signupButton;
        this.signupEmail = signupEmail;
        this.signupEmailLayout = signupEmailLayout;
        this.signupPassword = signupPassword;
        this.signupPasswordConfirm = signupPasswordConfirm;
        this.signupPasswordConfirmLayout = signupPasswordConfirmLayout;
        this.signupPasswordLayout = signupPasswordLayout;
        this.signupTitle1 = signupTitle1;
        this.signupTitle2 = signupTitle2;
    }

    /**
     * Narrows ViewBinding.getRoot to ConstraintLayout so callers can use layout-specific methods
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static ActivitySignupAfterPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupAfterPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view equal to the layout's own
        // root, which bind needs. The parent, if any, is still used for layout params.
        View root = inflater.inflate(LayoutIds.activity_signup_after_payment, parent, false);
        // A true flag with a null parent fails at addView, so a parent is required whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignupAfterPaymentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view whose lookup just
        // returned null.
        int id;
        // Each failed check breaks out of this block to the throw; the successful path returns
        // before the block ends.
        missingId: {
            // Order is alphabetical by field name. If both signup_email and signup_password are
            // missing, the message names signup_email, because that lookup fails first and nothing
            // after it runs.
            id = ViewIds.add_later_button;
            Button addLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (addLaterButton != null) {
                id = ViewIds.main;
                ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
                if (main != null) {
                    id = ViewIds.signup_body1;
                    TextView signupBody1 = ViewBindings.findChildViewById(rootView, id);
                    if (signupBody1 != null) {
                        id = ViewIds.signup_body2;
                        TextView signupBody2 = ViewBindings.findChildViewById(rootView, id);
                        if (signupBody2 != null) {
                            id = ViewIds.signup_body3;
                            TextView signupBody3 = ViewBindings.findChildViewById(rootView, id);
                            if (signupBody3 != null) {
                                id = ViewIds.signup_button;
                                // The lookup's generic return is cast to CircularProgressButton at
                                // this assignment. A view of another class under this id therefore
                                // throws ClassCastException here instead of yielding null.
                                CircularProgressButton signupButton = ViewBindings.findChildViewById(rootView, id);
                                if (signupButton != null) {
                                    id = ViewIds.signup_email;
                                    TextInputEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
                                    if (signupEmail != null) {
                                        id = ViewIds.signup_email_layout;
                                        TextInputLayout signupEmailLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (signupEmailLayout != null) {
                                            id = ViewIds.signup_password;
                                            TextInputEditText signupPassword = ViewBindings.findChildViewById(rootView, id);
                                            if (signupPassword != null) {
                                                id = ViewIds.signup_password_confirm;
                                                TextInputEditText signupPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
                                                if (signupPasswordConfirm != null) {
                                                    id = ViewIds.signup_password_confirm_layout;
                                                    TextInputLayout signupPasswordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (signupPasswordConfirmLayout != null) {
                                                        id = ViewIds.signup_password_layout;
                                                        TextInputLayout signupPasswordLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (signupPasswordLayout != null) {
                                                            id = ViewIds.signup_title1;
                                                            TextView signupTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (signupTitle1 != null) {
                                                                id = ViewIds.signup_title2;
                                                                TextView signupTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (signupTitle2 != null) {
                                                                    // Reached only once all fourteen children are
                                                                    // non-null; the root cast can still throw if the
                                                                    // root is not a ConstraintLayout.
                                                                    return new ActivitySignupAfterPaymentBinding((ConstraintLayout) rootView, addLaterButton, main, signupBody1, signupBody2, signupBody3, signupButton, signupEmail, signupEmailLayout, signupPassword, signupPasswordConfirm, signupPasswordConfirmLayout, signupPasswordLayout, signupTitle1, signupTitle2);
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
        // Also reached when rootView is not a ViewGroup: every lookup then returns null, and the
        // message names add_later_button.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
