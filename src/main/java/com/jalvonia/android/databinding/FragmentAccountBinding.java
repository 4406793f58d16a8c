/*
 * Holds typed references to the views of the account screen layout, whose root is a ScrollView, so
 * callers reach views through fields instead of repeated lookups. Instances come only from bind,
 * which either inflate overload reaches after inflating R.layout.fragment_account. bind resolves
 * each required id in a fixed sequence and calls the private constructor only once all are found.
 * If any lookup returns null, bind throws a NullPointerException naming the first missing id, so a
 * binding never holds a null field. All fields are final and set once, so the binding reflects the
 * view tree as it was at bind time.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalvonia.android.R;
import com.jalvonia.android.util.DownBanner;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as the public
   * scrollView field, since bind passes the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageButton btnNavigate;

  @NonNull
  public final Button btnSetCredentials;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final ConstraintLayout clCurrentPlan;

  @NonNull
  public final ConstraintLayout clDaysExpiration;

  @NonNull
  public final ConstraintLayout clExpiryDate;

  @NonNull
  public final ConstraintLayout clFreePlan;

  @NonNull
  public final ConstraintLayout clLogOut;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clSetCredentials;

  @NonNull
  public final ConstraintLayout clSupport;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final DownBanner downBanner;

  @NonNull
  public final TextView expiredDateTextView;

  @NonNull
  public final TextView expiredDaysTextView;

  /**
   * A Guideline is a ConstraintLayout helper, but it is still a View found by id, so it takes part
   * in the required check like every other field.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivHeadPhones;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView nameCurrentPlanTextView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button restorePurchaseButton;

  /**
   * Refers to the root itself rather than a child; bind assigns it by casting rootView, so
   * scrollView and getRoot() return the same object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView setCredentialsTextView;

  @NonNull
  public final TextView tvCurrentPlanTitle;

  @NonNull
  public final TextView tvDaysExpirationTitle;

  @NonNull
  public final TextView tvExpiryDateTitle;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvSetCredentialsTitle;

  @NonNull
  public final TextView tvToolbar;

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
   * Private so that bind is the only way to build a binding. Argument order must match the call at
   * the end of bind exactly: many parameters share a type, so a swap would still compile yet wire
   * the wrong view to a field.
   */
  private FragmentAccountBinding(@NonNull ScrollView rootView, @NonNull Button btnCopy,
      @NonNull Button btnLogin, @NonNull Button btnLogout, @NonNull ImageButton btnNavigate,
      @NonNull Button btnSetCredentials, @NonNull Button btnSignUp, @NonNull Button btnUpgrade,
      @NonNull ImageView checkmarkImageView, @NonNull ConstraintLayout clCurrentPlan,
      @NonNull ConstraintLayout clDaysExpiration, @NonNull ConstraintLayout clExpiryDate,
      @NonNull ConstraintLayout clFreePlan, @NonNull ConstraintLayout clLogOut,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clSetCredentials, @NonNull ConstraintLayout clSupport,
      @NonNull ConstraintLayout clUserId, @NonNull Button deleteAccountButton,
      @NonNull DownBanner downBanner, @NonNull TextView expiredDateTextView,
      @NonNull TextView expiredDaysTextView, @NonNull Guideline guideline3,
      @NonNull ImageView ivHeadPhones, @NonNull TextView loginTextView,
      @NonNull TextView nameCurrentPlanTextView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button restorePurchaseButton,
      @NonNull ScrollView scrollView, @NonNull TextView setCredentialsTextView,
      @NonNull TextView tvCurrentPlanTitle, @NonNull TextView tvDaysExpirationTitle,
      @NonNull TextView tvExpiryDateTitle, @NonNull TextView tvHelpTitle,
      @NonNull TextView tvLogOut, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvSetCredentialsTitle, @NonNull TextView tvToolbar,
      @NonNull TextView tvUsedPerMonth, @NonNull TextView tvUserid,
      @NonNull TextView usedDescriptionTextView, @NonNull TextView usedPercentTextView,
      @NonNull TextView usedTextView, @NonNull TextView userIdTextView) {
    // Plain assignments with no checks, because bind has rejected every null before it calls this
    // constructor.
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnNavigate = btnNavigate;
    this.btnSetCredentials = btnSetCredentials;
    this.btnSignUp = btnSignUp;
    this.btnUpgrade = btnUpgrade;
    this.checkmarkImageView = checkmarkImageView;
    this.clCurrentPlan = clCurrentPlan;
    this.clDaysExpiration = clDaysExpiration;
    this.clExpiryDate = clExpiryDate;
    this.clFreePlan = clFreePlan;
    this.clLogOut = clLogOut;
    this.clLogin = clLogin;
    this.clMain = clMain;
    this.clSetCredentials = clSetCredentials;
    this.clSupport = clSupport;
    this.clUserId = clUserId;
    this.deleteAccountButton = deleteAccountButton;
    this.downBanner = downBanner;
    this.expiredDateTextView = expiredDateTextView;
    this.expiredDaysTextView = expiredDaysTextView;
    this.guideline3 = guideline3;
    this.ivHeadPhones = ivHeadPhones;
    this.loginTextView = loginTextView;
    this.nameCurrentPlanTextView = nameCurrentPlanTextView;
    this.progressIndicator = progressIndicator;
    this.restorePurchaseButton = restorePurchaseButton;
    this.scrollView = scrollView;
    this.setCredentialsTextView = setCredentialsTextView;
    this.tvCurrentPlanTitle = tvCurrentPlanTitle;
    this.tvDaysExpirationTitle = tvDaysExpirationTitle;
    this.tvExpiryDateTitle = tvExpiryDateTitle;
    this.tvHelpTitle = tvHelpTitle;
    this.tvLogOut = tvLogOut;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSetCredentialsTitle = tvSetCredentialsTitle;
    this.tvToolbar = tvToolbar;
    this.tvUsedPerMonth = tvUsedPerMonth;
    this.tvUserid = tvUserid;
    this.usedDescriptionTextView = usedDescriptionTextView;
    this.usedPercentTextView = usedPercentTextView;
    this.usedTextView = usedTextView;
    this.userIdTextView = userIdTextView;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers that need the scroll container
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For use when no parent is available: it delegates with a null parent and attachToParent false,
   * so the root is inflated without parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the layout params for the root during inflation. When attachToParent is true
   * the caller must pass a non-null parent, because the method calls parent.addView on it.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false makes inflate return the layout root itself rather than
    // the parent, which is the view bind needs; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root while still
    // honouring the caller's request. This happens before bind, so if a required view is missing,
    // the root is already in the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the tree, so any missing view surfaces as an exception from this call.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. rootView must be a ScrollView and must
   * contain every required id among its descendants, or this method throws.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // The labeled block gives failure a single exit: each null check breaks out to the error path
    // after the block, while success returns from inside it. Code after the block therefore runs
    // only when a lookup failed.
    missingId: {
      // Setting id before each lookup is what keeps the error message accurate. For example, if
      // btnCopy and btnLogin are present but btnLogout is absent, id equals R.id.btnLogout when
      // the break fires, and the message names that id. Lookups run in this fixed order, so only
      // the first missing id is reported.
      id = R.id.btnCopy;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its generic return type is inferred from the variable, so a view of the wrong
      // class under this id fails here with a ClassCastException rather than a null.
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        // The break skips every remaining lookup, so no partial binding is ever built.
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      ImageButton btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnSetCredentials;
      Button btnSetCredentials = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCredentials == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.checkmarkImageView;
      ImageView checkmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImageView == null) {
        break missingId;
      }

      id = R.id.clCurrentPlan;
      ConstraintLayout clCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentPlan == null) {
        break missingId;
      }

      id = R.id.clDaysExpiration;
      ConstraintLayout clDaysExpiration = ViewBindings.findChildViewById(rootView, id);
      if (clDaysExpiration == null) {
        break missingId;
      }

      id = R.id.clExpiryDate;
      ConstraintLayout clExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (clExpiryDate == null) {
        break missingId;
      }

      id = R.id.clFreePlan;
      ConstraintLayout clFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (clFreePlan == null) {
        break missingId;
      }

      id = R.id.clLogOut;
      ConstraintLayout clLogOut = ViewBindings.findChildViewById(rootView, id);
      if (clLogOut == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      id = R.id.clUserId;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.downBanner;
      // DownBanner is a view class from the project's util package; it is located and null-checked
      // the same way as the platform widgets.
      DownBanner downBanner = ViewBindings.findChildViewById(rootView, id);
      if (downBanner == null) {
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

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivHeadPhones;
      ImageView ivHeadPhones = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhones == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.nameCurrentPlanTextView;
      TextView nameCurrentPlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameCurrentPlanTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // CircularProgressIndicator comes from the Material Components library. It is required like
      // everything else, so a layout resource lacking it makes bind throw.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.restorePurchaseButton;
      Button restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly because findChildViewById
      // looks only below the root. If rootView is not a ScrollView, this throws a
      // ClassCastException, after the lookups above have already succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups resume after the root cast, and a missing id from here on is still reported
      // through the same break.
      id = R.id.setCredentialsTextView;
      TextView setCredentialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (setCredentialsTextView == null) {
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

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvSetCredentialsTitle;
      TextView tvSetCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCredentialsTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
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

      // Reached only when every lookup above found its view. This second cast of rootView cannot
      // fail, since the same cast already succeeded above. The argument order mirrors the
      // constructor's parameter list.
      return new FragmentAccountBinding((ScrollView) rootView, btnCopy, btnLogin, btnLogout,
          btnNavigate, btnSetCredentials, btnSignUp, btnUpgrade, checkmarkImageView, clCurrentPlan,
          clDaysExpiration, clExpiryDate, clFreePlan, clLogOut, clLogin, clMain, clSetCredentials,
          clSupport, clUserId, deleteAccountButton, downBanner, expiredDateTextView,
          expiredDaysTextView, guideline3, ivHeadPhones, loginTextView, nameCurrentPlanTextView,
          progressIndicator, restorePurchaseButton, scrollView, setCredentialsTextView,
          tvCurrentPlanTitle, tvDaysExpirationTitle, tvExpiryDateTitle, tvHelpTitle, tvLogOut,
          tvLoginTitle, tvSetCredentialsTitle, tvToolbar, tvUsedPerMonth, tvUserid,
          usedDescriptionTextView, usedPercentTextView, usedTextView, userIdTextView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // resource name, so the message reads as an id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers get no binding-specific
    // exception type. A root created by inflate is then dropped, or stays in the parent if
    // attachToParent was true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
