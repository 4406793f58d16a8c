/*
 * Gives typed access to the views of the account screen layout. The static inflate method builds
 * that layout from LayoutIds.fragment_account_tv and passes its root to bind, which looks up every
 * required child by its ViewIds constant and then calls the constructor with the results. Once
 * built, a binding never changes: each public final field keeps the reference it was given, and
 * getRoot returns the layout root. If any lookup finds nothing, bind stops there and throws, so no
 * binding object is ever created from a partial view tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds one reference per required child view of the inflated account layout, plus the root.
 * Callers read the public fields directly, so one lookup in bind replaces repeated findViewById
 * calls.
 */
public final class AccountFragmentBinding implements ViewBinding {
    /**
     * The top view of the layout, also returned by getRoot. bind fills it by casting the View it
     * was handed, so the layout's root element has to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnSetCredentials;

    @NonNull
    public final ConstraintLayout clFreePlan;

    @NonNull
    public final ConstraintLayout clSetCredentials;

    @NonNull
    public final LinearLayoutCompat clSupport;

    @NonNull
    public final ConstraintLayout clUpdatePremium;

    @NonNull
    public final ConstraintLayout clUserId;

    /**
     * Typed as a plain View, so only View methods can be called on it without a cast. bind looks
     * it up under ViewIds.vAccountBadge, not under an id named accountBadge.
     */
    @NonNull
    public final View accountBadge;

    @NonNull
    public final LinearLayoutCompat currentPlanBlock;

    @NonNull
    public final LinearLayoutCompat daysExpirationBlock;

    @NonNull
    public final TextView expiredDateTextView;

    @NonNull
    public final TextView expiredDaysTextView;

    @NonNull
    public final LinearLayoutCompat expiryDateBlock;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivHeadPhones;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final MaterialDivider mdDeleteAccount;

    @NonNull
    public final MaterialDivider mdRestore;

    @NonNull
    public final MaterialDivider mdSetCredentials;

    @NonNull
    public final MaterialDivider mdUsage;

    @NonNull
    public final MaterialDivider mdUser;

    @NonNull
    public final TextView nameCurrentPlanTextView;

    /**
     * Like accountBadge, this is a plain View. bind finds it under ViewIds.vNavBarAccount, so
     * renaming that id in the layout means changing bind, not this field.
     */
    @NonNull
    public final View navBarAccount;

    /**
     * Material circular indicator found by ViewIds.progressIndicator; as with every other field,
     * bind only fills it when the view exists in the layout.
     */
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView tvCurrentPlanTitle;

    @NonNull
    public final TextView tvDaysExpirationTitle;

    @NonNull
    public final TextView tvDeleteAccount;

    @NonNull
    public final TextView tvExpiryDateTitle;

    @NonNull
    public final TextView tvHelpTitle;

    @NonNull
    public final TextView tvRestorePurchase;

    @NonNull
    public final TextView tvSetCredentialsDesc;

    @NonNull
    public final TextView tvSetCredentialsTitle;

    @NonNull
    public final TextView tvUpdatePremium;

    @NonNull
    public final TextView tvUpdatePremiumDescription;

    @NonNull
    public final TextView tvUsedPerMonth;

    @NonNull
    public final TextView tvUserid;

    @NonNull
    public final TextView usedDescriptionTextView;

    @NonNull
    public final TextView usedPercentTextView;

    @NonNull
    public final TextView usedTextView;

    @NonNull
    public final TextView userIdTextView;

    public AccountFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSetCredentials, @NonNull ConstraintLayout clFreePlan,
            @NonNull ConstraintLayout clSetCredentials, @NonNull LinearLayoutCompat clSupport,
            @NonNull ConstraintLayout clUpdatePremium, @NonNull ConstraintLayout clUserId,
            @NonNull LinearLayoutCompat currentPlanBlock,
            @NonNull LinearLayoutCompat daysExpirationBlock, @NonNull TextView expiredDateTextView,
            @NonNull TextView expiredDaysTextView, @NonNull LinearLayoutCompat expiryDateBlock,
            @NonNull ImageView ivCopy, @NonNull ImageView ivHeadPhones,
            @NonNull ImageView ivPremium, @NonNull MaterialDivider mdDeleteAccount,
            @NonNull MaterialDivider mdRestore, @NonNull MaterialDivider mdSetCredentials,
            @NonNull MaterialDivider mdUsage, @NonNull MaterialDivider mdUser,
            @NonNull TextView nameCurrentPlanTextView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView tvCurrentPlanTitle, @NonNull TextView tvDaysExpirationTitle,
            @NonNull TextView tvDeleteAccount, @NonNull TextView tvExpiryDateTitle,
            @NonNull TextView tvHelpTitle, @NonNull TextView tvRestorePurchase,
            @NonNull TextView tvSetCredentialsDesc, @NonNull TextView tvSetCredentialsTitle,
            @NonNull TextView tvUpdatePremium, @NonNull TextView tvUpdatePremiumDescription,
            @NonNull TextView tvUsedPerMonth, @NonNull TextView tvUserid,
            @NonNull TextView usedDescriptionTextView, @NonNull TextView usedPercentTextView,
            @NonNull TextView usedTextView, @NonNull TextView userIdTextView,
            @NonNull View accountBadge, @NonNull View navBarAccount) {
        // Each assignment copies the reference only, with no check and no copy of the view, so the
        // binding and the layout share the same view objects.
        this.rootView = rootView;
        this.btnSetCredentials = btnSetCredentials;
        this.clFreePlan = clFreePlan;
        this.clSetCredentials = clSetCredentials;
        this.clSupport = clSupport;
        this.clUpdatePremium = clUpdatePremium;
        this.clUserId = clUserId;
        this.accountBadge = accountBadge;
        this.currentPlanBlock = currentPlanBlock;
        this.daysExpirationBlock = daysExpirationBlock;
        this.expiredDateTextView = expiredDateTextView;
        this.expiredDaysTextView = expiredDaysTextView;
        this.expiryDateBlock = expiryDateBlock;
        this.ivCopy = ivCopy;
        this.ivHeadPhones = ivHeadPhones;
        this.ivPremium = ivPremium;
        this.mdDeleteAccount = mdDeleteAccount;
        this.mdRestore = mdRestore;
        this.mdSetCredentials = mdSetCredentials;
        this.mdUsage = mdUsage;
        this.mdUser = mdUser;
        this.nameCurrentPlanTextView = nameCurrentPlanTextView;
        this.navBarAccount = navBarAccount;
        this.progressIndicator = progressIndicator;
        this.tvCurrentPlanTitle = tvCurrentPlanTitle;
        this.tvDaysExpirationTitle = tvDaysExpirationTitle;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvExpiryDateTitle = tvExpiryDateTitle;
        this.tvHelpTitle = tvHelpTitle;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSetCredentialsDesc = tvSetCredentialsDesc;
        this.tvSetCredentialsTitle = tvSetCredentialsTitle;
        this.tvUpdatePremium = tvUpdatePremium;
        this.tvUpdatePremiumDescription = tvUpdatePremiumDescription;
        this.tvUsedPerMonth = tvUsedPerMonth;
        this.tvUserid = tvUserid;
        this.usedDescriptionTextView = usedDescriptionTextView;
        this.usedPercentTextView = usedPercentTextView;
        this.usedTextView = usedTextView;
        this.userIdTextView = userIdTextView;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
     * the layout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a new view tree from the account layout and returns a binding for it. If
     * attachToParent is true, parent must not be null, because parent.addView is then called on
     * it. Any missing child makes the bind call throw, after the view tree has already been
     * created (and added to parent, if attachToParent was true).
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create layout params that fit it, but passes false so
        // the inflater does not add the view itself. Adding happens on the next lines, only when
        // the caller asked for it.
        View root = inflater.inflate(LayoutIds.fragment_account_tv, parent, false);
        // With attachToParent true and parent null, this line throws a NullPointerException before
        // bind runs. With it false, the new root stays detached and the caller must add it
        // somewhere to show it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the new root to bind, so inflate and bind share one rule for required views.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView in a fixed order and returns a binding holding them
     * all. Callers can also use this on a view tree they inflated themselves, for example with a
     * different inflater. rootView must itself be a ConstraintLayout; that cast happens only after
     * every lookup has succeeded.
     */
    @NonNull
    public static AccountFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup can still be read
        // after a break leaves that block.
        int id;
        // Every failed lookup breaks out of this block, which skips the return inside it and falls
        // through to the throw below. Only a full run through the block creates a binding.
        missingId: {
            // id is set before each lookup, so at any break it holds the id that was just searched
            // for. ViewBindings.findChildViewById searches the views under rootView and returns
            // null when the id is not there.
            id = ViewIds.btnSetCredentials;
            Button btnSetCredentials = ViewBindings.findChildViewById(rootView, id);
            if (btnSetCredentials == null) {
                break missingId;
            }

            id = ViewIds.clFreePlan;
            ConstraintLayout clFreePlan = ViewBindings.findChildViewById(rootView, id);
            if (clFreePlan == null) {
                break missingId;
            }

            id = ViewIds.clSetCredentials;
            ConstraintLayout clSetCredentials = ViewBindings.findChildViewById(rootView, id);
            if (clSetCredentials == null) {
                break missingId;
            }

            id = ViewIds.clSupport;
            LinearLayoutCompat clSupport = ViewBindings.findChildViewById(rootView, id);
            if (clSupport == null) {
                break missingId;
            }

            // Worked example: if the layout lacks clUpdatePremium, the five lookups before it
            // succeed. id then becomes ViewIds.clUpdatePremium, this lookup returns null, and the
            // break skips the remaining lookups. The message then names clUpdatePremium, not a
            // later id that may also be missing.
            id = ViewIds.clUpdatePremium;
            ConstraintLayout clUpdatePremium = ViewBindings.findChildViewById(rootView, id);
            if (clUpdatePremium == null) {
                break missingId;
            }

            id = ViewIds.clUserId;
            ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
            if (clUserId == null) {
                break missingId;
            }

            id = ViewIds.currentPlanBlock;
            LinearLayoutCompat currentPlanBlock = ViewBindings.findChildViewById(rootView, id);
            if (currentPlanBlock == null) {
                break missingId;
            }

            id = ViewIds.daysExpirationBlock;
            LinearLayoutCompat daysExpirationBlock = ViewBindings.findChildViewById(rootView, id);
            if (daysExpirationBlock == null) {
                break missingId;
            }

            id = ViewIds.expiredDateTextView;
            TextView expiredDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (expiredDateTextView == null) {
                break missingId;
            }

            id = ViewIds.expiredDaysTextView;
            TextView expiredDaysTextView = ViewBindings.findChildViewById(rootView, id);
            if (expiredDaysTextView == null) {
                break missingId;
            }

            id = ViewIds.expiryDateBlock;
            LinearLayoutCompat expiryDateBlock = ViewBindings.findChildViewById(rootView, id);
            if (expiryDateBlock == null) {
                break missingId;
            }

            id = ViewIds.ivCopy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = ViewIds.ivHeadPhones;
            ImageView ivHeadPhones = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadPhones == null) {
                break missingId;
            }

            id = ViewIds.ivPremium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = ViewIds.mdDeleteAccount;
            MaterialDivider mdDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (mdDeleteAccount == null) {
                break missingId;
            }

            id = ViewIds.mdRestore;
            MaterialDivider mdRestore = ViewBindings.findChildViewById(rootView, id);
            if (mdRestore == null) {
                break missingId;
            }

            id = ViewIds.mdSetCredentials;
            MaterialDivider mdSetCredentials = ViewBindings.findChildViewById(rootView, id);
            if (mdSetCredentials == null) {
                break missingId;
            }

            id = ViewIds.mdUsage;
            MaterialDivider mdUsage = ViewBindings.findChildViewById(rootView, id);
            if (mdUsage == null) {
                break missingId;
            }

            id = ViewIds.mdUser;
            MaterialDivider mdUser = ViewBindings.findChildViewById(rootView, id);
            if (mdUser == null) {
                break missingId;
            }

            id = ViewIds.nameCurrentPlanTextView;
            TextView nameCurrentPlanTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameCurrentPlanTextView == null) {
                break missingId;
            }

            // The generic lookup gives back whatever type the variable expects. If a view with
            // this id exists but is of another class, the assignment fails with a
            // ClassCastException, not with the missing-view error.
            id = ViewIds.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ViewIds.tvCurrentPlanTitle;
            TextView tvCurrentPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPlanTitle == null) {
                break missingId;
            }

            id = ViewIds.tvDaysExpirationTitle;
            TextView tvDaysExpirationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysExpirationTitle == null) {
                break missingId;
            }

            id = ViewIds.tvDeleteAccount;
            TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccount == null) {
                break missingId;
            }

            id = ViewIds.tvExpiryDateTitle;
            TextView tvExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiryDateTitle == null) {
                break missingId;
            }

            id = ViewIds.tvHelpTitle;
            TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpTitle == null) {
                break missingId;
            }

            id = ViewIds.tvRestorePurchase;
            TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvRestorePurchase == null) {
                break missingId;
            }

            id = ViewIds.tvSetCredentialsDesc;
            TextView tvSetCredentialsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSetCredentialsDesc == null) {
                break missingId;
            }

            id = ViewIds.tvSetCredentialsTitle;
            TextView tvSetCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSetCredentialsTitle == null) {
                break missingId;
            }

            id = ViewIds.tvUpdatePremium;
            TextView tvUpdatePremium = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatePremium == null) {
                break missingId;
            }

            id = ViewIds.tvUpdatePremiumDescription;
            TextView tvUpdatePremiumDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatePremiumDescription == null) {
                break missingId;
            }

            id = ViewIds.tvUsedPerMonth;
            TextView tvUsedPerMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedPerMonth == null) {
                break missingId;
            }

            id = ViewIds.tvUserid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            id = ViewIds.usedDescriptionTextView;
            TextView usedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedDescriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.usedPercentTextView;
            TextView usedPercentTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedPercentTextView == null) {
                break missingId;
            }

            id = ViewIds.usedTextView;
            TextView usedTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedTextView == null) {
                break missingId;
            }

            id = ViewIds.userIdTextView;
            TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (userIdTextView == null) {
                break missingId;
            }

            // The layout id and the field name differ here: the id is vAccountBadge, while the
            // local variable and field are accountBadge. The same holds for vNavBarAccount and
            // navBarAccount below.
            id = ViewIds.vAccountBadge;
            View accountBadge = ViewBindings.findChildViewById(rootView, id);
            if (accountBadge == null) {
                break missingId;
            }

            id = ViewIds.vNavBarAccount;
            View navBarAccount = ViewBindings.findChildViewById(rootView, id);
            if (navBarAccount == null) {
                break missingId;
            }

            // Reached only when all lookups above returned non-null. The cast throws a
            // ClassCastException if the root is not a ConstraintLayout. Arguments follow the
            // constructor's parameter order, so accountBadge and navBarAccount go last.
            return new AccountFragmentBinding((ConstraintLayout) rootView, btnSetCredentials,
                    clFreePlan, clSetCredentials, clSupport, clUpdatePremium, clUserId,
                    currentPlanBlock, daysExpirationBlock, expiredDateTextView,
                    expiredDaysTextView, expiryDateBlock, ivCopy, ivHeadPhones, ivPremium,
                    mdDeleteAccount, mdRestore, mdSetCredentials, mdUsage, mdUser,
                    nameCurrentPlanTextView, progressIndicator, tvCurrentPlanTitle,
                    tvDaysExpirationTitle, tvDeleteAccount, tvExpiryDateTitle, tvHelpTitle,
                    tvRestorePurchase, tvSetCredentialsDesc, tvSetCredentialsTitle,
                    tvUpdatePremium, tvUpdatePremiumDescription, tvUsedPerMonth, tvUserid,
                    usedDescriptionTextView, usedPercentTextView, usedTextView, userIdTextView,
                    accountBadge, navBarAccount);
        }
        // Turns the numeric id left by the last failed lookup into its resource name, in Android's
        // package:type/entry form, so the error says which view is missing rather than giving a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null. Callers of bind or inflate
        // therefore never get a binding with an empty field and need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
