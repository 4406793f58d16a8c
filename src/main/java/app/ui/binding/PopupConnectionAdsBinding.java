/*
 * Holds typed references to the views of the popup_connection_ads layout: a CoordinatorLayout root
 * holding a ConstraintLayout with two buttons, an image, six TextViews and six Guidelines. Both
 * inflate overloads end in bind, which looks up all sixteen child views by id in field order and
 * throws on the first one absent, so every Guideline is as required as the buttons. Four fields
 * have names that differ from their ids: image, mainLayout, priceText and totalPriceText are found
 * under imageView15, main, priceTextView and totalPriceTextView. The constructor stores each
 * argument unchanged in the matching final field.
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

public final class PopupConnectionAdsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound like any other view, so a layout without this guideline makes bind throw.
   */
  @NonNull
  public final Guideline bottomBenefitsGuideline;

  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  /**
   * Looked up by the imageView15 id, so an error about this view names imageView15 rather than
   * image.
   */
  @NonNull
  public final ImageView image;

  /**
   * Found under the main id among the root's children and their descendants; it is a separate
   * object from rootView, which is the CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Looked up by priceTextView; totalPriceText likewise uses totalPriceTextView.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Guideline topBenefitsGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tvBlazingSpeed;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvStreamingContent;

  public PopupConnectionAdsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBenefitsGuideline, @NonNull Guideline bottomBodyGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView image, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView priceText, @NonNull Guideline startBodyGuideline,
      @NonNull TextView textView13, @NonNull Guideline topBenefitsGuideline,
      @NonNull Guideline topBodyGuideline, @NonNull TextView totalPriceText,
      @NonNull TextView tvBlazingSpeed, @NonNull TextView tvLocations,
      @NonNull TextView tvStreamingContent) {
    this.rootView = rootView;
    this.bottomBenefitsGuideline = bottomBenefitsGuideline;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.image = image;
    this.mainLayout = mainLayout;
    this.priceText = priceText;
    this.startBodyGuideline = startBodyGuideline;
    this.textView13 = textView13;
    this.topBenefitsGuideline = topBenefitsGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.totalPriceText = totalPriceText;
    this.tvBlazingSpeed = tvBlazingSpeed;
    this.tvLocations = tvLocations;
    this.tvStreamingContent = tvStreamingContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectionAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectionAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is always the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(app.res.LayoutIds.popup_connection_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectionAdsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in field order, so if both guidelines and the close button were absent, the
      // error would name bottomBenefitsGuideline, the first one tried.
      id = app.res.ViewIds.bottomBenefitsGuideline;
      Guideline bottomBenefitsGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBenefitsGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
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

      id = app.res.ViewIds.imageView15;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The main id is searched only below rootView, so the match must be a descendant
      // ConstraintLayout; the CoordinatorLayout root is bound separately through the cast below.
      id = app.res.ViewIds.main;
      ConstraintLayout mainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.priceTextView;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = app.res.ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.textView13;
      TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = app.res.ViewIds.topBenefitsGuideline;
      Guideline topBenefitsGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBenefitsGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.totalPriceTextView;
      TextView totalPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvBlazingSpeed;
      TextView tvBlazingSpeed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBlazingSpeed == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLocations;
      TextView tvLocations = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvStreamingContent;
      TextView tvStreamingContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingContent == null) {
        break missingId;
      }

      // The cast of rootView to CoordinatorLayout happens only after all sixteen lookups succeed,
      // so a root of another type passes every check and then fails here with ClassCastException.
      return new PopupConnectionAdsBinding((CoordinatorLayout) rootView, bottomBenefitsGuideline,
          bottomBodyGuideline, closeButton, endBodyGuideline, goButton, image, mainLayout,
          priceText, startBodyGuideline, textView13, topBenefitsGuideline, topBodyGuideline,
          totalPriceText, tvBlazingSpeed, tvLocations, tvStreamingContent);
    }
    // Uses the id held at the break; an absent tvLocations, for example, gives the fixed prefix
    // followed by that id's full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
