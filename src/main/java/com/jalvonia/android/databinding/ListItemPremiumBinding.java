/*
 * Gives typed access to eleven child views of the R.layout.list_item_premium tree under its
 * ConstraintLayout root: five TextViews, a RadioButton, a Guideline, three MaterialCardViews and a
 * LinearLayout. inflate builds the tree and hands it to bind. bind looks each child up by ID in a
 * fixed order and constructs the binding only when all eleven exist. A missing child stops the
 * lookups at once and is thrown as a NullPointerException naming that child's resource. The fields
 * are final, so a binding refers to one view tree for its lifetime.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalvonia.android.R;

public final class ListItemPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Typed as RadioButton, so callers get CompoundButton methods such as setChecked on it.
   */
  @NonNull
  public final RadioButton checkBox2;

  /**
   * A ConstraintLayout positioning helper, yet required like the other views: if it is absent from
   * the layout, bind fails.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView mostPopularCardView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final MaterialCardView saveCardView;

  @NonNull
  public final TextView saveLabelTextView;

  @NonNull
  public final TextView titleLabelTextView;

  @NonNull
  public final LinearLayout titleLinearlayout;

  @NonNull
  public final TextView titleNameTextView;

  private ListItemPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull RadioButton checkBox2, @NonNull Guideline guideline2,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView mostPopularCardView,
      @NonNull TextView priceTextView, @NonNull MaterialCardView saveCardView,
      @NonNull TextView saveLabelTextView, @NonNull TextView titleLabelTextView,
      @NonNull LinearLayout titleLinearlayout, @NonNull TextView titleNameTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.checkBox2 = checkBox2;
    this.guideline2 = guideline2;
    this.materialCardView = materialCardView;
    this.mostPopularCardView = mostPopularCardView;
    this.priceTextView = priceTextView;
    this.saveCardView = saveCardView;
    this.saveLabelTextView = saveLabelTextView;
    this.titleLabelTextView = titleLabelTextView;
    this.titleLinearlayout = titleLinearlayout;
    this.titleNameTextView = titleNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is returned and bound; it is added to
    // parent only when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      // Eleven lookups run in this order; if bodyTextView and checkBox2 exist but guideline2 does
      // not, id equals R.id.guideline2 on exit and the eight later lookups never run.
      id = R.id.bodyTextView;
      // findChildViewById returns a generic type taken from the assigned variable, so a view with
      // this ID but a different class throws ClassCastException here rather than the missing-view
      // exception; the same holds for each lookup below.
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      RadioButton checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mostPopularCardView;
      MaterialCardView mostPopularCardView = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularCardView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.saveCardView;
      MaterialCardView saveCardView = ViewBindings.findChildViewById(rootView, id);
      if (saveCardView == null) {
        break missingId;
      }

      id = R.id.saveLabelTextView;
      TextView saveLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveLabelTextView == null) {
        break missingId;
      }

      id = R.id.titleLabelTextView;
      TextView titleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelTextView == null) {
        break missingId;
      }

      id = R.id.titleLinearlayout;
      LinearLayout titleLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearlayout == null) {
        break missingId;
      }

      id = R.id.titleNameTextView;
      TextView titleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups succeed; a root of another
      // type throws ClassCastException.
      return new ListItemPremiumBinding((ConstraintLayout) rootView, bodyTextView, checkBox2,
          guideline2, materialCardView, mostPopularCardView, priceTextView, saveCardView,
          saveLabelTextView, titleLabelTextView, titleLinearlayout, titleNameTextView);
    }
    // Turns the integer ID of the first missing child into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
