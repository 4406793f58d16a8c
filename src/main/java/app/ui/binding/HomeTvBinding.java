/*
 * Holds typed references to the 27 required child views of one layout so code can update them
 * without its own id lookups. The single inflate overload builds the tree from a fixed layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind looks up every
 * child id in field order and returns a binding only when all are present; otherwise it throws
 * with the resource name of the first absent id. Fields are final and set once, so a new tree
 * needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.util.views.ConnectionButtonView;

public final class HomeTvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a ConstraintLayout
   * and searched beneath it for the other fields.
   */
  public final ConstraintLayout rootView;

  /**
   * Assigned from a generic lookup, so if the view with this id is of another class, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  public final ConnectionButtonView cbLoading;

  /**
   * clLocation and clProtocol are nested ConstraintLayouts inside the root, separate from
   * rootView, which bind never looks up by id.
   */
  public final ConstraintLayout clLocation;

  public final ConstraintLayout clProtocol;

  /**
   * The only Guideline here; it is required like the content views, so bind throws if the layout
   * drops it.
   */
  public final Guideline glBottomContent;

  public final ImageView ivBackgroundOff;

  public final ImageView ivBackgroundOn;

  public final ImageView ivBackgroundAlreTia;

  public final ImageView ivBottom;

  public final ImageView ivBtnFocusIndicator;

  public final ImageView ivCountryFlag;

  public final ImageView ivLogo;

  public final ImageView ivPing;

  public final ImageView ivAlreTia;

  /**
   * Typed as plain View, so only View methods are available to callers without a cast.
   */
  public final View navBar;

  public final ProgressBar pbLoading;

  public final TextView tvConnectionStatus;

  public final TextView tvIpAddress;

  public final TextView tvIpAddressTitle;

  public final TextView tvLoading;

  public final TextView tvLocationCity;

  public final TextView tvLocationCountry;

  public final TextView tvPing;

  public final TextView tvProtocolName;

  public final TextView tvProtocolTitle;

  public final TextView tvTimer;

  public final TextView tvUpdatePremium;

  public final TextView tvVersion;

  /**
   * Arguments map to fields by position, and many neighbours share a type, so swapping two
   * TextView or ImageView arguments compiles and binds the wrong views. They are stored without
   * null checks, relying on bind for that.
   */
  public HomeTvBinding(ConstraintLayout rootView, ConnectionButtonView cbLoading,
      ConstraintLayout clLocation, ConstraintLayout clProtocol, Guideline glBottomContent,
      ImageView ivBackgroundOff, ImageView ivBackgroundOn, ImageView ivBackgroundAlreTia,
      ImageView ivBottom, ImageView ivBtnFocusIndicator, ImageView ivCountryFlag, ImageView ivLogo,
      ImageView ivPing, ImageView ivAlreTia, View navBar, ProgressBar pbLoading,
      TextView tvConnectionStatus, TextView tvIpAddress, TextView tvIpAddressTitle,
      TextView tvLoading, TextView tvLocationCity, TextView tvLocationCountry, TextView tvPing,
      TextView tvProtocolName, TextView tvProtocolTitle, TextView tvTimer,
      TextView tvUpdatePremium, TextView tvVersion) {
    this.rootView = rootView;
    this.cbLoading = cbLoading;
    this.clLocation = clLocation;
    this.clProtocol = clProtocol;
    this.glBottomContent = glBottomContent;
    this.ivBackgroundOff = ivBackgroundOff;
    this.ivBackgroundOn = ivBackgroundOn;
    this.ivBackgroundAlreTia = ivBackgroundAlreTia;
    this.ivBottom = ivBottom;
    this.ivBtnFocusIndicator = ivBtnFocusIndicator;
    this.ivCountryFlag = ivCountryFlag;
    this.ivLogo = ivLogo;
    this.ivPing = ivPing;
    this.ivAlreTia = ivAlreTia;
    this.navBar = navBar;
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
    this.tvVersion = tvVersion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, and it needs a parent argument; passing null with
   * false gives an unattached root without parent layout params, while true with a null parent
   * fails at addView.
   */
  public static HomeTvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false in this call, so the return value is the inflated root; attaching, when
    // asked for, happens on the next line instead.
    View root = inflater.inflate(app.res.LayoutIds.fragment_home_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so a missing view throws with the root already added to the parent.
    return bind(root);
  }

  /**
   * Resolves the 27 child ids in field order; the first null ends the search, and later ids are
   * not checked.
   */
  public static HomeTvBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break leaves this labeled block and skips the return, with id still set to the lookup that
    // failed; if both tvPing and tvTimer were absent, tvPing is reported because it is checked
    // earlier.
    missingId: {
      id = app.res.ViewIds.cbLoading;
      ConnectionButtonView cbLoading = ViewBindings.findChildViewById(rootView, id);
      if (cbLoading == null) {
        break missingId;
      }

      id = app.res.ViewIds.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = app.res.ViewIds.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = app.res.ViewIds.glBottomContent;
      Guideline glBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (glBottomContent == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBackgroundOff;
      ImageView ivBackgroundOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOff == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBackgroundOn;
      ImageView ivBackgroundOn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOn == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBackgroundAlreTia;
      ImageView ivBackgroundAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundAlreTia == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBtnFocusIndicator;
      ImageView ivBtnFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFocusIndicator == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivPing;
      ImageView ivPing = ViewBindings.findChildViewById(rootView, id);
      if (ivPing == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivAlreTia;
      ImageView ivAlreTia = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreTia == null) {
        break missingId;
      }

      id = app.res.ViewIds.navBar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvIpAddressTitle;
      TextView tvIpAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressTitle == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLocationCity;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLocationCountry;
      TextView tvLocationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCountry == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvProtocolName;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvUpdatePremium;
      TextView tvUpdatePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePremium == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the passed view is not a ConstraintLayout,
      // for example a root from a different layout.
      return new HomeTvBinding((ConstraintLayout) rootView, cbLoading, clLocation, clProtocol,
          glBottomContent, ivBackgroundOff, ivBackgroundOn, ivBackgroundAlreTia, ivBottom,
          ivBtnFocusIndicator, ivCountryFlag, ivLogo, ivPing, ivAlreTia, navBar, pbLoading,
          tvConnectionStatus, tvIpAddress, tvIpAddressTitle, tvLoading, tvLocationCity,
          tvLocationCountry, tvPing, tvProtocolName, tvProtocolTitle, tvTimer, tvUpdatePremium,
          tvVersion);
    }
    // getResourceName gives the package:type/entry form of the id so the message names the view;
    // the exception thrown is a NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
