/*
 * Binds the fragment_home layout: a ConstraintLayout root holding an AdView banner, two
 * ConstraintLayout sections, guidelines, images, two LottieAnimationView instances and a set of
 * TextViews. Callers inflate through either overload or pass an existing root to bind. bind looks
 * up every child once and returns a binding whose final fields reference those views. Twenty-one
 * views are required and checked in field order. glEnd and glStart are the only nullable fields,
 * so code using them must null-check them, while every other field can be used directly.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.jalvonia.android.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView avBanner;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final Guideline glBottomBackground;

  @NonNull
  public final Guideline glBottomContent;

  /**
   * May be null when the inflated layout has no view with this id; bind stores whatever the lookup
   * returned, without a check.
   */
  @Nullable
  public final Guideline glEnd;

  @Nullable
  public final Guideline glStart;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivAlreTia;

  @NonNull
  public final LottieAnimationView laBackground;

  @NonNull
  public final LottieAnimationView laLoading;

  /**
   * Distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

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

  /**
   * Parameter order matches both the field order and the argument order in bind. Many neighbouring
   * parameters share a type, so a swapped argument would still compile and bind the wrong view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AdView avBanner,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clProtocol,
      @NonNull Guideline glBottomBackground, @NonNull Guideline glBottomContent,
      @Nullable Guideline glEnd, @Nullable Guideline glStart, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivBottom, @NonNull ImageView ivCountryFlag,
      @NonNull ImageView ivAlreTia, @NonNull LottieAnimationView laBackground,
      @NonNull LottieAnimationView laLoading, @NonNull ConstraintLayout main,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvIpAddress,
      @NonNull TextView tvIpAddressTitle, @NonNull TextView tvLocationCity,
      @NonNull TextView tvLocationCountry, @NonNull TextView tvProtocolName,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvTimer,
      @NonNull TextView tvUpdatePremium) {
    this.rootView = rootView;
    this.avBanner = avBanner;
    this.clLocation = clLocation;
    this.clProtocol = clProtocol;
    this.glBottomBackground = glBottomBackground;
    this.glBottomContent = glBottomContent;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivArrowRight = ivArrowRight;
    this.ivBottom = ivBottom;
    this.ivCountryFlag = ivCountryFlag;
    this.ivAlreTia = ivAlreTia;
    this.laBackground = laBackground;
    this.laLoading = laLoading;
    this.main = main;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressTitle = tvIpAddressTitle;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationCountry = tvLocationCountry;
    this.tvProtocolName = tvProtocolName;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvTimer = tvTimer;
    this.tvUpdatePremium = tvUpdatePremium;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. Attaching is done just below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // If the layout lacks avBanner, the block is left here, the exception names avBanner, and no
      // later view is searched.
      id = R.id.avBanner;
      AdView avBanner = ViewBindings.findChildViewById(rootView, id);
      if (avBanner == null) {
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

      id = R.id.glBottomBackground;
      // Guidelines are looked up like ordinary child views. glBottomBackground and glBottomContent
      // are required, unlike the two guidelines handled below.
      Guideline glBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (glBottomBackground == null) {
        break missingId;
      }

      id = R.id.glBottomContent;
      Guideline glBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (glBottomContent == null) {
        break missingId;
      }

      // These guidelines are optional and may be absent in some layout variants.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, R.id.glEnd);

      // Neither optional lookup touches id, so a missing guideline never reaches the exception
      // path. id keeps glBottomContent's value until the ivArrowRight step overwrites it.
      Guideline glStart = ViewBindings.findChildViewById(rootView, R.id.glStart);

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivAlreTia;
      ImageView ivAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreTia == null) {
        break missingId;
      }

      id = R.id.laBackground;
      LottieAnimationView laBackground = ViewBindings.findChildViewById(rootView, id);
      if (laBackground == null) {
        break missingId;
      }

      id = R.id.laLoading;
      LottieAnimationView laLoading = ViewBindings.findChildViewById(rootView, id);
      if (laLoading == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and does not match rootView itself, so the main
      // id must sit on a descendant, not on the root.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all 21 required views were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, avBanner, clLocation, clProtocol,
          glBottomBackground, glBottomContent, glEnd, glStart, ivArrowRight, ivBottom,
          ivCountryFlag, ivAlreTia, laBackground, laLoading, main, tvConnectionStatus,
          tvIpAddress, tvIpAddressTitle, tvLocationCity, tvLocationCountry, tvProtocolName,
          tvProtocolTitle, tvTimer, tvUpdatePremium);
    }
    // Worked case: with tvTimer absent and every earlier view present, id equals R.id.tvTimer and
    // getResourceName yields a name ending in id/tvTimer. The message then reads "Missing required
    // view with ID:" followed by that name, and tvUpdatePremium is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
