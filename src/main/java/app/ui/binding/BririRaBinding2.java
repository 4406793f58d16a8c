/*
 * Binds the root of a layout holding back and background images, a loading bar, an installed-apps
 * list and a title, so an owner can reach them as fields. The one-argument inflate forwards with
 * no parent and no attach, and the three-argument form inflates and calls bind. bind checks five
 * children in a fixed order before building the instance. A missing child aborts with a
 * NullPointerException naming that child's resource id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class BririRaBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView installedAppsList;

  @NonNull
  public final TextView titleText;

  public BririRaBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView backgroundImage, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView installedAppsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backgroundImage = backgroundImage;
    this.loadingBar = loadingBar;
    this.installedAppsList = installedAppsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BririRaBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's own
    // layout_ attributes are dropped, and a container adding it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BririRaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.res.LayoutIds.activity_split_tunneling_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BririRaBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No child here is the root itself: every field besides rootView comes from a lookup, and
      // the root is cast only when constructing the result.
      id = app.res.ViewIds.ivBack;
      ImageView backImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivBackground;
      ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = app.res.ViewIds.pbLoading;
      ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.rvInstalledApps;
      RecyclerView installedAppsList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (installedAppsList == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvTitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException even after all five lookups have passed.
      return new BririRaBinding2((ConstraintLayout) rootView, backImage, backgroundImage,
          loadingBar, installedAppsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
