/*
 * Binds the view_pulse_marker layout, a FrameLayout root holding two ImageViews. The inflate
 * methods inflate the layout and pass the root to bind. bind looks up backgroundImageview, then
 * foregroundImageView, and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ViewPulseMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageview;

  @NonNull
  public final ImageView foregroundImageView;

  private ViewPulseMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageview, @NonNull ImageView foregroundImageView) {
    this.rootView = rootView;
    this.backgroundImageview = backgroundImageview;
    this.foregroundImageView = foregroundImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPulseMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPulseMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the FrameLayout itself;
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.view_pulse_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPulseMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If background_imageview is missing, the break leaves id at that value and the foreground
    // lookup never runs.
    missingId: {
      id = R.id.background_imageview;
      ImageView backgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageview == null) {
        break missingId;
      }

      id = R.id.foreground_imageView;
      ImageView foregroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, the type getRoot returns; another root
      // type throws ClassCastException.
      return new ViewPulseMarkerBinding((FrameLayout) rootView, backgroundImageview,
          foregroundImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
