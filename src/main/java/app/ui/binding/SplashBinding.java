/*
 * Binds the activity_splash layout: a logo image, a progress bar and two text views, all required.
 * inflate builds the layout and hands the root to bind. bind looks each child up in turn and
 * throws for the first absent one, naming it by its resource name. The root must be a
 * ConstraintLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView versionTextView;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull ProgressBar splashProgress, @NonNull TextView statusTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.splashProgress = splashProgress;
    this.statusTextView = statusTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id constants use underscore spellings (logo_image, splash_progress) unlike the
      // camelCase fields, so match views to the layout by these id names.
      id = ViewIds.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.splash_progress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = ViewIds.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = ViewIds.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, logoImage, splashProgress,
          statusTextView, versionTextView);
    }
    // Reached only through a break, with id still holding the first missing view's id, which is
    // resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
