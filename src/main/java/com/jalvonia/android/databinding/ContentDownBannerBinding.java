/*
 * Builds and holds the views of the banner layout R.layout.content_down_banner. inflate creates
 * the view tree and hands it to bind, which looks up each child by id and passes them to the
 * private constructor, which keeps them in final fields so callers can reach them without further
 * lookups. Every stored view is required, so a binding exists only when all of them are found;
 * otherwise bind throws.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalvonia.android.R;

public final class ContentDownBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bannerLayout;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView titleTextView;

  private ContentDownBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bannerLayout, @NonNull TextView bodyTextView,
      @NonNull ImageView imageView11, @NonNull LinearLayout linearLayout7,
      @NonNull ConstraintLayout parent, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bodyTextView = bodyTextView;
    this.imageView11 = imageView11;
    this.linearLayout7 = linearLayout7;
    this.parent = parent;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDownBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDownBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; attaching, if wanted, is the next step. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.content_down_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDownBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      MaterialCardView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The root itself serves as parent; this cast throws ClassCastException when the root is not
      // a ConstraintLayout, before titleTextView is even looked up.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentDownBannerBinding((ConstraintLayout) rootView, bannerLayout, bodyTextView,
          imageView11, linearLayout7, parent, titleTextView);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
