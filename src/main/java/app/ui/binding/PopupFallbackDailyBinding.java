/*
 * Binds the views of the popup_fallback_daily layout to typed final fields under a
 * CoordinatorLayout root. The one-argument inflate delegates to the three-argument form, which
 * inflates without attaching, optionally adds the root to parent, and then calls bind. bind checks
 * twelve required ids in field order and builds the binding only when every result is non-null.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that came
 * back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupFallbackDailyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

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

  /**
   * Holds the view found under ViewIds.imageView13. The field name and the id name differ.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view found under ViewIds.main, which is a child of the root and not the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  /**
   * Typed as plain View, so bind stores it without a cast and accepts any view class under this
   * id.
   */
  @NonNull
  public final View viewOtherPlansButton;

  public PopupFallbackDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView, @NonNull ConstraintLayout mainLayout,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull Guideline topTitleGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.topTitleGuideline = topTitleGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static PopupFallbackDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.popup_fallback_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackDailyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain. If both closeButton and
      // tvConditions are absent, only closeButton is reported.
      id = ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = (Guideline) a_2.a(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = (Guideline) a_2.a(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = (Button) a_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = (Guideline) a_2.a(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = (Button) a_2.a(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = ViewIds.imageView13;
      ImageView imageView = (ImageView) a_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout mainLayout = (ConstraintLayout) a_2.a(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = (Guideline) a_2.a(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = (Guideline) a_2.a(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = (Guideline) a_2.a(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = (TextView) a_2.a(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = ViewIds.viewOtherPlansButton;
      View viewOtherPlansButton = a_2.a(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null, so every @NonNull field is
      // filled. The root is passed separately from mainLayout.
      return new PopupFallbackDailyBinding((CoordinatorLayout) rootView, bottomBodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView, mainLayout,
          startBodyGuideline, topBodyGuideline, topTitleGuideline, tvConditions,
          viewOtherPlansButton);
    }
    // id holds the last value assigned before the break. getResourceName maps it to a readable
    // name and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
