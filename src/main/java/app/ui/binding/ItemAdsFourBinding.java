/*
 * Gives typed access to the logo image and title text of the item_ads_four layout. inflate creates
 * the view tree against an optional parent and attaches it only on request. It then passes the
 * tree to bind, which looks up each required child by id. bind either returns a binding holding
 * all of them or throws, naming the first id whose lookup came back null.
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

public final class ItemAdsFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  public ItemAdsFourBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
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
  public static ItemAdsFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is left to addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ads_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsFourBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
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

      return new ItemAdsFourBinding((ConstraintLayout) rootView, container, ivLogo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
