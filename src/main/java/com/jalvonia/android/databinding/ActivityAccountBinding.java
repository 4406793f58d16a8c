/*
 * Declares the data-binding contract for the account screen: one non-null field per view with an
 * id, plus two bindable variables, an Authentication and an Account. Their setters are abstract,
 * so pushing values into the views is left to a subclass. Every static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_account
 * layout, which leaves construction of the concrete binding to the library. The overloads without
 * a component argument pass the default component from DataBindingUtil; the deprecated ones accept
 * a component explicitly.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalvonia.android.R;
import com.jalvonia.android.model.Account;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.util.DownBanner;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSetCredentials;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final DownBanner downBanner;

  @NonNull
  public final TextView expiredDateTextView;

  @NonNull
  public final TextView expiredDaysTextView;

  @NonNull
  public final MaterialCardView freePlanCardView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivHeadPhones;

  @NonNull
  public final MaterialCardView loginCardView;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final LinearLayout mainLinearlayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView nameCurrentPlanTextView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button restorePurchaseButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialCardView setCredentialsCardView;

  @NonNull
  public final TextView setCredentialsTextView;

  @NonNull
  public final MaterialCardView supportCardView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView usedDescriptionTextView;

  @NonNull
  public final TextView usedPercentTextView;

  @NonNull
  public final TextView usedTextView;

  @NonNull
  public final MaterialCardView userIdCardView;

  @NonNull
  public final TextView userIdTextView;

  @Bindable
  protected Authentication mAuthentication;

  /**
   * Backing value for getAccount, written by the subclass setter and null until one is set.
   */
  @Bindable
  protected Account mAccount;

  /**
   * _localFieldCount tells the base class how many observable variables it may track for change
   * callbacks. The view arguments are views that were already found, passed in alphabetical field
   * order and stored as given.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnLogin, Button btnSetCredentials,
      CollapsingToolbarLayout collapsingToolbarLayout, Button deleteAccountButton,
      DownBanner downBanner, TextView expiredDateTextView, TextView expiredDaysTextView,
      MaterialCardView freePlanCardView, Guideline guideline3, ImageView ivHeadPhones,
      MaterialCardView loginCardView, TextView loginTextView, LinearLayout mainLinearlayout,
      MaterialToolbar materialToolbar, TextView nameCurrentPlanTextView,
      CircularProgressIndicator progressIndicator, Button restorePurchaseButton,
      NestedScrollView scrollView, MaterialCardView setCredentialsCardView,
      TextView setCredentialsTextView, MaterialCardView supportCardView, TextView textView10,
      TextView usedDescriptionTextView, TextView usedPercentTextView, TextView usedTextView,
      MaterialCardView userIdCardView, TextView userIdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.btnSetCredentials = btnSetCredentials;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.downBanner = downBanner;
    this.expiredDateTextView = expiredDateTextView;
    this.expiredDaysTextView = expiredDaysTextView;
    this.freePlanCardView = freePlanCardView;
    this.guideline3 = guideline3;
    this.ivHeadPhones = ivHeadPhones;
    this.loginCardView = loginCardView;
    this.loginTextView = loginTextView;
    this.mainLinearlayout = mainLinearlayout;
    this.materialToolbar = materialToolbar;
    this.nameCurrentPlanTextView = nameCurrentPlanTextView;
    this.progressIndicator = progressIndicator;
    this.restorePurchaseButton = restorePurchaseButton;
    this.scrollView = scrollView;
    this.setCredentialsCardView = setCredentialsCardView;
    this.setCredentialsTextView = setCredentialsTextView;
    this.supportCardView = supportCardView;
    this.textView10 = textView10;
    this.usedDescriptionTextView = usedDescriptionTextView;
    this.usedPercentTextView = usedPercentTextView;
    this.usedTextView = usedTextView;
    this.userIdCardView = userIdCardView;
    this.userIdTextView = userIdTextView;
  }

  /**
   * getAuthentication returns whatever the implementing setter last stored in mAuthentication, so
   * an implementation has to write that field for the getter to see the new value.
   */
  public abstract void setAuthentication(@Nullable Authentication authentication);

  @Nullable
  public Authentication getAuthentication() {
    return mAuthentication;
  }

  /**
   * Same contract as setAuthentication: getAccount reads back mAccount as the implementation
   * stored it.
   */
  public abstract void setAccount(@Nullable Account account);

  @Nullable
  public Account getAccount() {
    return mAccount;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil. When attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_account and returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated without layout params from any
    // container.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by activity_account yielding a binding of this type.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
