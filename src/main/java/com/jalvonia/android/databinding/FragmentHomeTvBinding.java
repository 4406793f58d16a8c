/*
 * Holds typed references to the views of the fragment_home_tv layout, so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * passes it to bind. bind looks up each required child by id in a fixed order and, only when every
 * one is present, hands them to the private constructor. Because bind is the only route to the
 * constructor, every public field of a returned instance refers to a view that was found. A
 * missing child stops binding with a NullPointerException that names the first absent id, and the
 * root itself must be a ConstraintLayout.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;
import com.jalvonia.android.util.views.ConnectionButtonView;

public final class FragmentHomeTvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generic type, so if the view with this id is some other class, the
   * assignment in bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConnectionButtonView cbLoading;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final Guideline glBottomContent;

  @NonNull
  public final ImageView ivBackgroundOff;

  @NonNull
  public final ImageView ivBackgroundOn;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBtnFocusIndicator;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivAlreTia;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpAddressTitle;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvLocationCountry;

  @NonNull
  public final TextView tvProtocolName;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUpdatePremium;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind; it stores each argument without checks and relies
   * on bind having already rejected nulls.
   */
  private FragmentHomeTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionButtonView cbLoading, @NonNull ConstraintLayout clLocation,
      @NonNull ConstraintLayout clProtocol, @NonNull Guideline glBottomContent,
      @NonNull ImageView ivBackgroundOff, @NonNull ImageView ivBackgroundOn,
      @NonNull ImageView ivBottom, @NonNull ImageView ivBtnFocusIndicator,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivLogo, @NonNull ImageView ivAlreTia,
      @NonNull View navBar, @NonNull TextView tvConnectionStatus, @NonNull TextView tvIpAddress,
      @NonNull TextView tvIpAddressTitle, @NonNull TextView tvLocationCity,
      @NonNull TextView tvLocationCountry, @NonNull TextView tvProtocolName,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvTimer, @NonNull TextView tvUpdatePremium,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbLoading = cbLoading;
    this.clLocation = clLocation;
    this.clProtocol = clProtocol;
    this.glBottomContent = glBottomContent;
    this.ivBackgroundOff = ivBackgroundOff;
    this.ivBackgroundOn = ivBackgroundOn;
    this.ivBottom = ivBottom;
    this.ivBtnFocusIndicator = ivBtnFocusIndicator;
    this.ivCountryFlag = ivCountryFlag;
    this.ivLogo = ivLogo;
    this.ivAlreTia = ivAlreTia;
    this.navBar = navBar;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressTitle = tvIpAddressTitle;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationCountry = tvLocationCountry;
    this.tvProtocolName = tvProtocolName;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvTimer = tvTimer;
    this.tvUpdatePremium = tvUpdatePremium;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from for the root, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it create LayoutParams
    // for the root that match the parent's type, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_home_tv, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at any break it names the view that was not found,
    // and the order of checks decides which id is reported when several are missing. Example: if
    // cbLoading is found but clLocation is not, id holds R.id.clLocation when the block is left.
    missingId: {
      id = R.id.cbLoading;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when none has this id.
      ConnectionButtonView cbLoading = ViewBindings.findChildViewById(rootView, id);
      if (cbLoading == null) {
        break missingId;
      }

      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.glBottomContent;
      Guideline glBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (glBottomContent == null) {
        break missingId;
      }

      id = R.id.ivBackgroundOff;
      ImageView ivBackgroundOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOff == null) {
        break missingId;
      }

      id = R.id.ivBackgroundOn;
      ImageView ivBackgroundOn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOn == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivBtnFocusIndicator;
      ImageView ivBtnFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFocusIndicator == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivAlreTia;
      ImageView ivAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreTia == null) {
        break missingId;
      }

      id = R.id.navBar;
      // Any view class with this id passes, because the expected type is plain View.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvIpAddressTitle;
      TextView tvIpAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationCity;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.tvLocationCountry;
      TextView tvLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCountry == null) {
        break missingId;
      }

      id = R.id.tvProtocolName;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      id = R.id.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvUpdatePremium;
      TextView tvUpdatePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePremium == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView comes after the checks, so a
      // root that is not a ConstraintLayout but has every child fails here with
      // ClassCastException.
      return new FragmentHomeTvBinding((ConstraintLayout) rootView, cbLoading, clLocation,
          clProtocol, glBottomContent, ivBackgroundOff, ivBackgroundOn, ivBottom,
          ivBtnFocusIndicator, ivCountryFlag, ivLogo, ivAlreTia, navBar, tvConnectionStatus,
          tvIpAddress, tvIpAddressTitle, tvLocationCity, tvLocationCountry, tvProtocolName,
          tvProtocolTitle, tvTimer, tvUpdatePremium, tvVersion);
    }
    // Reached only through a break, because the block ends in a return. getResourceName turns the
    // numeric id into a package:type/entry name, for example one ending in id/clLocation, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only thing that tells which view was absent, since the exception type is
    // the same for every missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
