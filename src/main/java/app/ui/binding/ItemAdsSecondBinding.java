/*
 * Gives typed access to the logo image and title text of the item_ads_second layout. inflate
 * creates the tree, attaches it to parent only when asked, then calls bind. bind resolves the two
 * children by id and throws if either is null, rather than returning a partly filled binding.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class ItemAdsSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  public ItemAdsSecondBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
    this.root = root;
    this.container = container;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_ads_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsSecondBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The container is the root view itself, cast once, so a binding made by bind holds one
      // object in both root and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivLogo;
      ImageView ivLogo = (ImageView) ViewLookup.findChildView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdsSecondBinding((ConstraintLayout) rootView, container, ivLogo, tvTitle);
    }
    // This is reached only through a break, with id set to the lookup that failed, and
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
