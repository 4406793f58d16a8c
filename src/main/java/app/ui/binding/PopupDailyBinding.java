/*
 * Holds typed references to the views of the popup_daily layout: a CoordinatorLayout root holding
 * a ConstraintLayout with three buttons, an image and six Guidelines. Both inflate overloads end
 * in bind, which looks up eleven child views by id in field order and throws a
 * NullPointerException naming the first missing id. image and mainLayout are found under the ids
 * imageView13 and main, so error messages use those names. The fields are final and set once by
 * the constructor, which performs no checks of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupDailyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout only after all lookups succeed.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Every Guideline is required: a layout lacking any of the six makes bind throw.
   */
  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView image;

  /**
   * Found by the main id below the root; it is a separate object from rootView, which is the
   * CoordinatorLayout itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The third button, checked after mainLayout; if both are absent, the error names main, the
   * earlier lookup.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * Stores the arguments as given; callers other than bind must pass non-null views themselves,
   * since nothing here checks them.
   */
  public PopupDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView image, @NonNull ConstraintLayout mainLayout, @NonNull Button skipButton,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull Guideline topTitleGuideline) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.image = image;
    this.mainLayout = mainLayout;
    this.skipButton = skipButton;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are ignored and the view stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.popup_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDailyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = app.res.ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.closeButton;
      Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.goButton;
      Button goButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // The lookup id is imageView13 while the field is image; a failure here reports imageView13.
      id = app.res.ViewIds.imageView13;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.res.ViewIds.main;
      ConstraintLayout mainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.skipButton;
      Button skipButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // A root of another type passes every lookup and fails only at this cast, with
      // ClassCastException.
      return new PopupDailyBinding((CoordinatorLayout) rootView, bottomBodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, image, mainLayout,
          skipButton, startBodyGuideline, topBodyGuideline, topTitleGuideline);
    }
    // getResourceName expands the id captured at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
