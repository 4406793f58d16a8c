/*
 * Keeps the account screen in step with an Authentication and an Account. Changes to those
 * variables are recorded as bits in mDirtyFlags, and the next binding pass recomputes only the
 * view values that those bits cover. The setters and the Authentication property callback each set
 * a bit and request a rebind. executeBindings then takes and clears the bits under the object's
 * lock, derives the plan name, the expiry texts, the user id text and label, and the visibility of
 * the login and set-credentials cards, and writes them to the views.
 */
package com.jalvonia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvonia.android.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that are referenced only by id to slots 8 through 29 of the bindings array.
     * Slots 0 through 7 go to the root and the seven views whose attributes use expressions, which
     * are found through the tags the layout gives them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 9);
        sViewsWithIds.put(R.id.materialToolbar, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.mainLinearlayout, 12);
        sViewsWithIds.put(R.id.freePlanCardView, 13);
        sViewsWithIds.put(R.id.usedPercentTextView, 14);
        sViewsWithIds.put(R.id.progressIndicator, 15);
        sViewsWithIds.put(R.id.textView10, 16);
        sViewsWithIds.put(R.id.usedTextView, 17);
        sViewsWithIds.put(R.id.usedDescriptionTextView, 18);
        sViewsWithIds.put(R.id.downBanner, 19);
        sViewsWithIds.put(R.id.userIdCardView, 20);
        sViewsWithIds.put(R.id.btnSetCredentials, 21);
        sViewsWithIds.put(R.id.setCredentialsTextView, 22);
        sViewsWithIds.put(R.id.btnLogin, 23);
        sViewsWithIds.put(R.id.loginTextView, 24);
        sViewsWithIds.put(R.id.supportCardView, 25);
        sViewsWithIds.put(R.id.guideline3, 26);
        sViewsWithIds.put(R.id.ivHeadPhones, 27);
        sViewsWithIds.put(R.id.restorePurchaseButton, 28);
        sViewsWithIds.put(R.id.deleteAccountButton, 29);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, one per mapped view, indexed 0 through 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, and only Authentication is registered,
        // in slot 0. Each cast takes the slot assigned to its view; for example appBarLayout comes
        // from id slot 8 and userIdTextView from tagged slot 2.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[21]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.Button) bindings[29]
            , (com.jalvonia.android.util.DownBanner) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[15]
            , (android.widget.Button) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that were used to find these views releases them. setRootTag stores
        // this binding on the root, so a later bind of the same view can find it.
        this.expiredDateTextView.setTag(null);
        this.expiredDaysTextView.setTag(null);
        this.loginCardView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameCurrentPlanTextView.setTag(null);
        this.setCredentialsCardView.setTag(null);
        this.userIdTextView.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view gets its initial value even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8 alone matches every mask in
                // executeBindings (0xf, 0xd, 0xa and 0x9), which makes the other bits redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a change has been recorded but executeBindings has not yet taken the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the two known ids. Any other id returns false, so a generic caller
        // can tell that this layout has no such variable.
        boolean variableSet = true;
        // 2: authentication, 1: account
        if (2 == variableId) {
            setAuthentication((com.jalvonia.android.model.Authentication) variable);
        }
        else if (1 == variableId) {
            setAccount((com.jalvonia.android.model.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthentication(@Nullable com.jalvonia.android.model.Authentication Authentication) {
        // Registers change listening on the new Authentication as observed field 0, replacing any
        // earlier registration, so that its property changes reach onFieldChange.
        updateRegistration(0, Authentication);
        this.mAuthentication = Authentication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable uses for authentication.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable com.jalvonia.android.model.Account Account) {
        // There is no updateRegistration here, so changes inside the Account object raise no
        // callback. The account views update only when this setter runs again.
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthentication((com.jalvonia.android.model.Authentication) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthentication(com.jalvonia.android.model.Authentication Authentication, int fieldId) {
        // 0: any property, 4: isPro
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means that a setter running during this pass
            // sets fresh bits and gets its own pass, rather than having its bits cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works on the same objects
        // even if a setter replaces them in the meantime.
        com.jalvonia.android.model.Authentication authentication = mAuthentication;
        com.jalvonia.android.model.Account account = mAccount;
        boolean isPro;
        java.lang.String authenticationGetLocalisePlanName;

        if ((dirtyFlags & 0xfL) != 0) {
            if (authentication != null) {
                // read Authentication.isPro
                isPro = authentication.isPro();
            }
            else {
                // A missing Authentication counts as not pro, which later shows infinity for both
                // expiry texts.
                isPro = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // Records which expiry branch applies. Pro sets 0x800 and 0x20000, so the date and
                // the day count are read from Authentication below; otherwise 0x400 and 0x10000
                // mark the infinity branch.
                dirtyFlags |= isPro ? 0x20800L : 0x10400L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (isPro) {
                        // 0x2000 marks that the account's anonymity must be known for the
                        // credentials card, even when the account itself is not dirty.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read Authentication.getLocalisePlanName(context)
            authenticationGetLocalisePlanName = (dirtyFlags & 0x9L) != 0 && authentication != null
                    ? authentication.getLocalisePlanName(getRoot().getContext()) : null;
        }
        else {
            authenticationGetLocalisePlanName = null;
            isPro = false;
        }

        long accountDirtyFlags = dirtyFlags & 0xaL;
        boolean accountIsAnonymous;
        java.lang.String userIdLabel;
        int loginCardVisibility;
        // Values derived from the account are computed only when the account was replaced or
        // everything was invalidated (mask 0xa, which is 0x2 plus 0x8).
        if (accountDirtyFlags != 0) {
            if (account != null) {
                // read Account.isAnonymous
                accountIsAnonymous = account.isAnonymous();
            }
            else {
                // A null Account is treated as not anonymous. The label is then user_id, the login
                // card is gone, and the email read below yields null.
                accountIsAnonymous = false;
            }
            if (accountDirtyFlags != 0) {
                if (accountIsAnonymous) {
                        // Anonymous sets 0x8000 so that the login is read below; otherwise 0x4000
                        // selects the email.
                        dirtyFlags |= 0x80a0L;
                }
                else {
                        dirtyFlags |= 0x4050L;
                }
            }
            // Anonymous accounts get the description label and a visible login card. Other
            // accounts get the plain user id label, and the card is removed from the layout with
            // GONE.
            userIdLabel = mboundView1.getResources().getString(accountIsAnonymous ? R.string.label_user_id_description : R.string.user_id);
            loginCardVisibility = accountIsAnonymous ? View.VISIBLE : View.GONE;
        }
        else {
            userIdLabel = null;
            loginCardVisibility = 0;
            // When the account is not dirty, this false is only a placeholder, and the block
            // guarded by 0x2000 reloads the value when the credentials card needs it.
            accountIsAnonymous = false;
        }

        // read Authentication.getExpiryDateFormatString()
        java.lang.String expiryDateText = (dirtyFlags & 0x800L) != 0 && authentication != null
                ? authentication.getExpiryDateFormatString() : null;
        // read String.valueOf(Authentication.getExpiryDateInDays())
        java.lang.String expiryDaysText = (dirtyFlags & 0x20000L) != 0
                ? java.lang.String.valueOf(ViewDataBinding.safeUnbox(authentication != null ? authentication.getExpiryDateInDays() : null)) : null;

        // Example: only isPro flipped to true (0x4) while the account stayed the same, so the
        // account block above left accountIsAnonymous false. Because 0x2000 was set, the value is
        // re-read here, and an anonymous pro account still shows the set-credentials card.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (account != null) {
                accountIsAnonymous = account.isAnonymous();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (accountIsAnonymous) {
                        dirtyFlags |= 0x80a0L;
                }
                else {
                        dirtyFlags |= 0x4050L;
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // free plans never expire
            if (!isPro) {
                // For non-pro users both expiry views show the infinity string, overriding
                // anything read above. For pro users the day count is String.valueOf of the
                // unboxed value, and safeUnbox turns null into 0, which gives "0".
                expiryDateText = expiredDateTextView.getResources().getString(R.string.infinity);
            }
            if (!isPro) {
                expiryDaysText = expiredDaysTextView.getResources().getString(R.string.infinity);
            }
        }
        else {
            // Neither expiry view is written when 0xd is clear, so nothing reads these values.
            expiryDaysText = null;
            expiryDateText = null;
        }

        long credentialsDirtyFlags = dirtyFlags & 0xfL;
        int setCredentialsVisibility;
        if (credentialsDirtyFlags != 0) {
            // read Authentication.isPro ? Account.isAnonymous : false
            boolean showSetCredentials = isPro ? accountIsAnonymous : false;
            if (credentialsDirtyFlags != 0) {
                dirtyFlags |= showSetCredentials ? 0x200L : 0x100L;
            }
            // The card is therefore visible only for a pro account that is anonymous. A free user
            // or a registered account hides it.
            setCredentialsVisibility = showSetCredentials ? View.VISIBLE : View.GONE;
        }
        else {
            setCredentialsVisibility = 0;
        }

        // Login and email are read only for the branch that the anonymity bits picked, so a pass
        // never calls both getters.
        java.lang.String accountLogin = (dirtyFlags & 0x8000L) != 0 && account != null ? account.getLogin() : null;
        java.lang.String accountEmail = (dirtyFlags & 0x4000L) != 0 && account != null ? account.getEmail() : null;
        long userIdDirtyFlags = dirtyFlags & 0xaL;
        // read Account.isAnonymous ? Account.login : Account.email
        java.lang.String userIdText = userIdDirtyFlags != 0 ? (accountIsAnonymous ? accountLogin : accountEmail) : null;

        // Views are written only for the masks whose inputs changed. For example, an isPro-only
        // change (0x4) rewrites the expiry texts and the credentials card but leaves the user id
        // views and the plan name as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiredDateTextView, expiryDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiredDaysTextView, expiryDaysText);
        }
        if (userIdDirtyFlags != 0) {
            this.loginCardView.setVisibility(loginCardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userIdLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdTextView, userIdText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The plan name depends on Authentication as a whole but not on an isPro-only change,
            // which is why the mask is 0x9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameCurrentPlanTextView, authenticationGetLocalisePlanName);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.setCredentialsCardView.setVisibility(setCredentialsVisibility);
        }
    }
    /**
     * Bit meanings: 0x1 means authentication was replaced or any of its properties changed, 0x2
     * means account was replaced, 0x4 means isPro changed, and 0x8 means everything was
     * invalidated. executeBindings adds higher bits only to its local copy. This initializer runs
     * before the constructor body, so invalidateAll then leaves just 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
