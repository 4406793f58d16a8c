/*
 * Holds typed references to the logo image and title text of the first ads row layout. inflate
 * creates the tree and delegates to bind, which resolves each child by id. bind returns a binding
 * when all are present and otherwise throws with the resource name of the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class AdsFirstItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  public AdsFirstItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.res.LayoutIds.item_ads_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsFirstItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root cast, not a child lookup, so it refers to the same view as
      // rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = app.res.ViewIds.ivLogo;
      ImageView logoImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        // Breaking out of the labeled block skips the return, and id still holds ivLogo, which the
        // throw below turns into its resource name.
        break missingId;
      }

      id = app.res.ViewIds.tvTitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AdsFirstItemBinding((ConstraintLayout) rootView, contentLayout, logoImage,
          titleText);
    }
    // getResourceName returns the package:type/entry form, so a layout missing tvTitle gives a
    // message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
