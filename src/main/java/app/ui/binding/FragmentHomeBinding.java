/*
 * Wraps the view tree inflated from LayoutIds.fragment_home in an object whose final fields hold
 * typed references to its child views. inflate builds the tree and hands its root to bind, which
 * looks up each view by its ViewIds constant. bind either stops at the first required view it
 * cannot find and throws, or passes every reference to the constructor. The two nullable
 * guidelines are the only lookups bind does not check, so they may be null in a built binding. A
 * binding keeps no other state, and getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cleversolutions.ads.android.CASBannerView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which bind casts to ConstraintLayout; getRoot returns it so
   * callers can install the whole tree.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CASBannerView casBanner;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final Guideline glBottomBackground;

  @NonNull
  public final Guideline glBottomContent;

  /**
   * Nullable because bind never checks this lookup: it is null whenever the inflated tree has no
   * view with ViewIds.glEnd, so read it only after a null check.
   */
  @Nullable
  public final Guideline glEnd;

  /**
   * Same rule as glEnd: filled by an unchecked lookup of ViewIds.glStart, so it is null when that
   * view is absent.
   */
  @Nullable
  public final Guideline glStart;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivPing;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final LottieAnimationView laBackground;

  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpAddressTitle;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvLocationCountry;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvProtocolName;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUpdatePremium;

  /**
   * Stores each reference as given, and the nullness annotations are not enforced at run time.
   * bind is the path that guarantees every required view is non-null, so a binding built by hand
   * carries only whatever the caller supplied.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CASBannerView casBanner,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clProtocol,
      @NonNull Guideline glBottomBackground, @NonNull Guideline glBottomContent,
      @Nullable Guideline glEnd, @Nullable Guideline glStart, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivBottom, @NonNull ImageView ivCountryFlag, @NonNull ImageView ivPing,
      @NonNull ImageView ivAiIcon, @NonNull LottieAnimationView laBackground,
      @NonNull LottieAnimationView laLoading, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvIpAddress, @NonNull TextView tvIpAddressTitle,
      @NonNull TextView tvLoading, @NonNull TextView tvLocationCity,
      @NonNull TextView tvLocationCountry, @NonNull TextView tvPing,
      @NonNull TextView tvProtocolName, @NonNull TextView tvProtocolTitle,
      @NonNull TextView tvTimer, @NonNull TextView tvUpdatePremium) {
    this.rootLayout = rootView;
    this.casBanner = casBanner;
    this.clLocation = clLocation;
    this.clProtocol = clProtocol;
    this.glBottomBackground = glBottomBackground;
    this.glBottomContent = glBottomContent;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivArrowRight = ivArrowRight;
    this.ivBottom = ivBottom;
    this.ivCountryFlag = ivCountryFlag;
    this.ivPing = ivPing;
    this.ivAiIcon = ivAiIcon;
    this.laBackground = laBackground;
    this.laLoading = laLoading;
    this.mainLayout = mainLayout;
    this.pbLoading = pbLoading;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressTitle = tvIpAddressTitle;
    this.tvLoading = tvLoading;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationCountry = tvLocationCountry;
    this.tvPing = tvPing;
    this.tvProtocolName = tvProtocolName;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvTimer = tvTimer;
    this.tvUpdatePremium = tvUpdatePremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout parameters from it. Attaching is
    // still left false because inflate with attach true returns parent rather than the layout's
    // root, and bind needs the layout's own root. With a null parent, no parent layout parameters
    // are applied.
    View root = inflater.inflate(LayoutIds.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so if a required view is missing, the
    // exception is thrown after the tree is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found. Example: if casBanner is found but
   * clLocation is not, control leaves the block with id equal to ViewIds.clLocation. The exception
   * then names only that resource, even if views checked later are also missing.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each required lookup first stores its ID in id. At any break, id therefore identifies
    // exactly the view that was just found missing.
    missingId: {
      id = ViewIds.casBanner;
      CASBannerView casBanner = ViewBindings.findChildViewById(rootView, id);
      if (casBanner == null) {
        break missingId;
      }

      id = ViewIds.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = ViewIds.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = ViewIds.glBottomBackground;
      Guideline glBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (glBottomBackground == null) {
        break missingId;
      }

      id = ViewIds.glBottomContent;
      Guideline glBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (glBottomContent == null) {
        break missingId;
      }

      // Both guidelines are looked up with the constant directly and never tested, so they leave
      // id unchanged and a missing one does not stop binding. The constructor then receives null
      // for it.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, ViewIds.glEnd);

      Guideline glStart = ViewBindings.findChildViewById(rootView, ViewIds.glStart);

      id = ViewIds.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = ViewIds.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = ViewIds.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = ViewIds.ivPing;
      ImageView ivPing = ViewBindings.findChildViewById(rootView, id);
      if (ivPing == null) {
        break missingId;
      }

      // The lookup uses ViewIds.ivZoogAi, while the field it fills is named ivAiIcon, so the ID
      // and the field name differ.
      id = ViewIds.ivZoogAi;
      ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = ViewIds.laBackground;
      LottieAnimationView laBackground = ViewBindings.findChildViewById(rootView, id);
      if (laBackground == null) {
        break missingId;
      }

      id = ViewIds.laLoading;
      LottieAnimationView laLoading = ViewBindings.findChildViewById(rootView, id);
      if (laLoading == null) {
        break missingId;
      }

      // The view found under ViewIds.main below the root becomes mainLayout. It is kept separately
      // from rootLayout, which is the root view itself.
      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = ViewIds.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = ViewIds.tvIpAddressTitle;
      TextView tvIpAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressTitle == null) {
        break missingId;
      }

      id = ViewIds.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = ViewIds.tvLocationCity;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = ViewIds.tvLocationCountry;
      TextView tvLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCountry == null) {
        break missingId;
      }

      id = ViewIds.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = ViewIds.tvProtocolName;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      id = ViewIds.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = ViewIds.tvUpdatePremium;
      TextView tvUpdatePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePremium == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, casBanner, clLocation, clProtocol,
          glBottomBackground, glBottomContent, glEnd, glStart, ivArrowRight, ivBottom, ivCountryFlag,
          ivPing, ivAiIcon, laBackground, laLoading, mainLayout, pbLoading, tvConnectionStatus,
          tvIpAddress, tvIpAddressTitle, tvLoading, tvLocationCity, tvLocationCountry, tvPing,
          tvProtocolName, tvProtocolTitle, tvTimer, tvUpdatePremium);
    }
    // Reached only through a break. getResourceName renders id as a package:type/entry string for
    // the message, and throws Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind see a layout that lacks a required
    // view as a runtime failure rather than a declared error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
