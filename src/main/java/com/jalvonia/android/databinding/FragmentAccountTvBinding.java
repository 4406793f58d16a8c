/*
 * Binds the views of the R.layout.fragment_account_tv layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each of the thirty-six required child ids in turn. It then either
 * builds the instance through the private constructor or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout and each found child must match its field's declared
 * type, since bind casts both.
 */
package com.jalvonia.android.databinding;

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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalvonia.android.R;

public final class FragmentAccountTvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor. It keeps pointing at the view
   * found at bind time, and later changes to the tree do not update it.
   */
  @NonNull
  public final ConstraintLayout clFreePlan;

  @NonNull
  public final ConstraintLayout clSetCredentials;

  @NonNull
  public final ConstraintLayout clSupport;

  @NonNull
  public final ConstraintLayout clUpdatePremium;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final TextView expiredDateTextView;

  @NonNull
  public final TextView expiredDaysTextView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivHeadPhones;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivUser;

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
   * The only field typed as CircularProgressIndicator, so the layout's view with this id must be
   * that class or a subclass.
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

  /**
   * Typed as plain View, so any view class carrying this id satisfies it.
   */
  @NonNull
  public final View vNavBarAccount;

  /**
   * Last field and last lookup in bind, so it is reported as missing only when every other
   * required view was found.
   */
  @NonNull
  public final Button setCredentialsButton;

  /**
   * Called only from bind after all lookups succeeded, and it does no null checks of its own. Many
   * parameters share the type TextView or MaterialDivider, so swapping two arguments at the call
   * in bind would still compile yet bind the wrong views.
   */
  private FragmentAccountTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFreePlan, @NonNull ConstraintLayout clSetCredentials,
      @NonNull ConstraintLayout clSupport, @NonNull ConstraintLayout clUpdatePremium,
      @NonNull ConstraintLayout clUserId, @NonNull TextView expiredDateTextView,
      @NonNull TextView expiredDaysTextView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivHeadPhones, @NonNull ImageView ivPremium, @NonNull ImageView ivUser,
      @NonNull MaterialDivider mdDeleteAccount, @NonNull MaterialDivider mdRestore,
      @NonNull MaterialDivider mdSetCredentials, @NonNull MaterialDivider mdUsage,
      @NonNull MaterialDivider mdUser, @NonNull TextView nameCurrentPlanTextView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView tvCurrentPlanTitle,
      @NonNull TextView tvDaysExpirationTitle, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvExpiryDateTitle, @NonNull TextView tvHelpTitle,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvSetCredentialsDesc,
      @NonNull TextView tvSetCredentialsTitle, @NonNull TextView tvUpdatePremium,
      @NonNull TextView tvUpdatePremiumDescription, @NonNull TextView tvUsedPerMonth,
      @NonNull TextView tvUserid, @NonNull TextView usedDescriptionTextView,
      @NonNull TextView usedPercentTextView, @NonNull TextView usedTextView,
      @NonNull TextView userIdTextView, @NonNull View vNavBarAccount,
      @NonNull Button setCredentialsButton) {
    this.rootView = rootView;
    this.clFreePlan = clFreePlan;
    this.clSetCredentials = clSetCredentials;
    this.clSupport = clSupport;
    this.clUpdatePremium = clUpdatePremium;
    this.clUserId = clUserId;
    this.expiredDateTextView = expiredDateTextView;
    this.expiredDaysTextView = expiredDaysTextView;
    this.ivCopy = ivCopy;
    this.ivHeadPhones = ivHeadPhones;
    this.ivPremium = ivPremium;
    this.ivUser = ivUser;
    this.mdDeleteAccount = mdDeleteAccount;
    this.mdRestore = mdRestore;
    this.mdSetCredentials = mdSetCredentials;
    this.mdUsage = mdUsage;
    this.mdUser = mdUser;
    this.nameCurrentPlanTextView = nameCurrentPlanTextView;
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
    this.vNavBarAccount = vNavBarAccount;
    this.setCredentialsButton = setCredentialsButton;
  }

  /**
   * Returns the same ConstraintLayout on every call, which is the view inflate created or the one
   * handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root gets no LayoutParams from
   * a container. The caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentAccountTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static FragmentAccountTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_account_tv, parent, false);
    if (attachToParent) {
      // Attaching by hand here keeps the value handed to bind the layout root, which is what its
      // cast expects.
      parent.addView(root);
    }
    // If bind throws because an id is missing, the root has already been added to parent in the
    // attaching case.
    return bind(root);
  }

  /**
   * Works on any existing view tree, not only one from inflate, so it can bind views already on
   * screen. The ids are checked in the same order as the fields.
   */
  @NonNull
  public static FragmentAccountTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it. The only
    // way to leave the block without a break is the return at its end.
    missingId: {
      // Setting id before each lookup is what makes the error name correct. For example, if
      // clFreePlan is found but clSetCredentials is not, id equals R.id.clSetCredentials at the
      // break, and that name goes into the message.
      id = R.id.clFreePlan;
      ConstraintLayout clFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (clFreePlan == null) {
        break missingId;
      }

      id = R.id.clSetCredentials;
      ConstraintLayout clSetCredentials = ViewBindings.findChildViewById(rootView, id);
      if (clSetCredentials == null) {
        break missingId;
      }

      id = R.id.clSupport;
      ConstraintLayout clSupport = ViewBindings.findChildViewById(rootView, id);
      if (clSupport == null) {
        break missingId;
      }

      id = R.id.clUpdatePremium;
      ConstraintLayout clUpdatePremium = ViewBindings.findChildViewById(rootView, id);
      if (clUpdatePremium == null) {
        break missingId;
      }

      id = R.id.clUserId;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.expiredDateTextView;
      TextView expiredDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateTextView == null) {
        break missingId;
      }

      id = R.id.expiredDaysTextView;
      TextView expiredDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredDaysTextView == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivHeadPhones;
      ImageView ivHeadPhones = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhones == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.mdDeleteAccount;
      MaterialDivider mdDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (mdDeleteAccount == null) {
        break missingId;
      }

      id = R.id.mdRestore;
      MaterialDivider mdRestore = ViewBindings.findChildViewById(rootView, id);
      if (mdRestore == null) {
        break missingId;
      }

      id = R.id.mdSetCredentials;
      MaterialDivider mdSetCredentials = ViewBindings.findChildViewById(rootView, id);
      if (mdSetCredentials == null) {
        break missingId;
      }

      id = R.id.mdUsage;
      MaterialDivider mdUsage = ViewBindings.findChildViewById(rootView, id);
      if (mdUsage == null) {
        break missingId;
      }

      id = R.id.mdUser;
      MaterialDivider mdUser = ViewBindings.findChildViewById(rootView, id);
      if (mdUser == null) {
        break missingId;
      }

      id = R.id.nameCurrentPlanTextView;
      TextView nameCurrentPlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameCurrentPlanTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Assigning the generic result to this typed local is where the type check happens: a view
      // of another class with this id fails with ClassCastException, not with the missing-view
      // message.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlanTitle;
      TextView tvCurrentPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvDaysExpirationTitle;
      TextView tvDaysExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateTitle;
      TextView tvExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.tvHelpTitle;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvSetCredentialsDesc;
      TextView tvSetCredentialsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCredentialsDesc == null) {
        break missingId;
      }

      id = R.id.tvSetCredentialsTitle;
      TextView tvSetCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCredentialsTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdatePremium;
      TextView tvUpdatePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePremium == null) {
        break missingId;
      }

      id = R.id.tvUpdatePremiumDescription;
      TextView tvUpdatePremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePremiumDescription == null) {
        break missingId;
      }

      id = R.id.tvUsedPerMonth;
      TextView tvUsedPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPerMonth == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.usedDescriptionTextView;
      TextView usedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (usedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.usedPercentTextView;
      TextView usedPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (usedPercentTextView == null) {
        break missingId;
      }

      id = R.id.usedTextView;
      TextView usedTextView = ViewBindings.findChildViewById(rootView, id);
      if (usedTextView == null) {
        break missingId;
      }

      id = R.id.userIdTextView;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.vNavBarAccount;
      // Any View subclass fits here, so this lookup fails only when the id is absent, never
      // because of its type.
      View vNavBarAccount = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarAccount == null) {
        break missingId;
      }

      id = R.id.setCredentialsButton;
      Button setCredentialsButton = ViewBindings.findChildViewById(rootView, id);
      if (setCredentialsButton == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup has passed. A root of another
      // class therefore fails with ClassCastException instead of the missing-view message.
      return new FragmentAccountTvBinding((ConstraintLayout) rootView, clFreePlan, clSetCredentials,
          clSupport, clUpdatePremium, clUserId, expiredDateTextView, expiredDaysTextView, ivCopy,
          ivHeadPhones, ivPremium, ivUser, mdDeleteAccount, mdRestore, mdSetCredentials, mdUsage,
          mdUser, nameCurrentPlanTextView, progressIndicator, tvCurrentPlanTitle,
          tvDaysExpirationTitle, tvDeleteAccount, tvExpiryDateTitle, tvHelpTitle, tvRestorePurchase,
          tvSetCredentialsDesc, tvSetCredentialsTitle, tvUpdatePremium, tvUpdatePremiumDescription,
          tvUsedPerMonth, tvUserid, usedDescriptionTextView, usedPercentTextView, usedTextView,
          userIdTextView, vNavBarAccount, setCredentialsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no throws clause. A layout lacking any required view
    // fails once at bind time, rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
