/*
 * Binds a layout whose root is a CoordinatorLayout holding a ConstraintLayout named main along
 * with cards, prices, buttons and texts. inflate builds the tree, and bind walks the children by
 * id. Sixteen children are required and end binding with a NullPointerException when absent, while
 * five (four Guidelines and one View) are looked up without a check and may be null. The optional
 * lookups never touch id, so an error always names a required child, and callers must null-check
 * the optional fields before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class PopupAmazonFirstBinding implements ViewBinding {
  /**
   * Top-level view, typed as CoordinatorLayout because bind casts the given view to that type;
   * main is a separate ConstraintLayout found by id.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final View discountView;

  /**
   * May be null: bind stores whatever the lookup returns without checking, so a tree that lacks
   * this id still binds.
   */
  @Nullable
  public final Guideline endBodyGuideline;

  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final MaterialCardView firstPlanCardView;

  @NonNull
  public final TextView firstPlanPriceTextView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialCardView secondPlanCardView;

  @NonNull
  public final TextView secondPlanPriceTextView;

  @Nullable
  public final Guideline startBodyGuideline;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvOtherPlans;

  /**
   * Optional generic View, stored without a check or cast; it may be null.
   */
  @Nullable
  public final View view;

  public PopupAmazonFirstBinding(@NonNull CoordinatorLayout root, @NonNull TextView bodyTextView,
      @NonNull Button closeButton, @NonNull TextView discountTextView,
      @NonNull View discountView, @Nullable Guideline endBodyGuideline,
      @Nullable Guideline endGuideline, @NonNull MaterialCardView firstPlanCardView,
      @NonNull TextView firstPlanPriceTextView, @NonNull ImageView flagImageView,
      @NonNull Button goButton, @NonNull ImageView imageView12, @NonNull LinearLayout linearLayout5,
      @NonNull ConstraintLayout main, @NonNull MaterialCardView secondPlanCardView,
      @NonNull TextView secondPlanPriceTextView, @Nullable Guideline startBodyGuideline,
      @Nullable Guideline startGuideline, @NonNull TextView titleTextView,
      @NonNull TextView tvConditions, @NonNull TextView tvOtherPlans, @Nullable View view) {
    this.root = root;
    this.bodyTextView = bodyTextView;
    this.closeButton = closeButton;
    this.discountTextView = discountTextView;
    this.discountView = discountView;
    this.endBodyGuideline = endBodyGuideline;
    this.endGuideline = endGuideline;
    this.firstPlanCardView = firstPlanCardView;
    this.firstPlanPriceTextView = firstPlanPriceTextView;
    this.flagImageView = flagImageView;
    this.goButton = goButton;
    this.imageView12 = imageView12;
    this.linearLayout5 = linearLayout5;
    this.main = main;
    this.secondPlanCardView = secondPlanCardView;
    this.secondPlanPriceTextView = secondPlanPriceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.tvConditions = tvConditions;
    this.tvOtherPlans = tvOtherPlans;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attach, so the root is returned detached, without layout params from a
   * parent.
   */
  @NonNull
  public static PopupAmazonFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAmazonFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so a true flag leads to
    // exactly one addView below; a null parent with a true flag fails there.
    View root = inflater.inflate(LayoutIds.popup_amazon_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in layout order, mixing checked and unchecked lookups, and returns a holder
   * whose five nullable fields may be null and whose other fields are all set.
   */
  @NonNull
  public static PopupAmazonFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.bodyTextView;
      TextView bodyTextView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.discountTextView;
      TextView discountTextView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = ViewIds.discountView;
      // No cast: discountView is kept as a plain View, so only its presence is checked.
      View discountView = ViewLookup.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      // Optional lookup: the id constant is passed directly, leaving id at its last required
      // value, and a null result is stored as is. A tree without this guideline therefore binds,
      // though a view with this id of another type still throws ClassCastException.
      Guideline endBodyGuideline =
          (Guideline) ViewLookup.findChildViewById(rootView, ViewIds.endBodyGuideline);

      Guideline endGuideline =
          (Guideline) ViewLookup.findChildViewById(rootView, ViewIds.endGuideline);

      // Example: if discountView was found and firstPlanCardView is not, id changes from
      // ViewIds.discountView to ViewIds.firstPlanCardView just before the lookup, so the message
      // names firstPlanCardView and not either guideline looked up in between.
      id = ViewIds.firstPlanCardView;
      MaterialCardView firstPlanCardView =
          (MaterialCardView) ViewLookup.findChildViewById(rootView, id);
      if (firstPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.firstPlanPriceTextView;
      TextView firstPlanPriceTextView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (firstPlanPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.flagImageView;
      ImageView flagImageView = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = ViewIds.imageView12;
      ImageView imageView12 = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Looked up by id under the root, unlike root itself, which comes from the cast at the end.
      id = ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.secondPlanCardView;
      MaterialCardView secondPlanCardView =
          (MaterialCardView) ViewLookup.findChildViewById(rootView, id);
      if (secondPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.secondPlanPriceTextView;
      TextView secondPlanPriceTextView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (secondPlanPriceTextView == null) {
        break missingId;
      }

      // Same unchecked pattern as the end guidelines: null is allowed and id is left unchanged.
      Guideline startBodyGuideline =
          (Guideline) ViewLookup.findChildViewById(rootView, ViewIds.startBodyGuideline);

      Guideline startGuideline =
          (Guideline) ViewLookup.findChildViewById(rootView, ViewIds.startGuideline);

      id = ViewIds.titleTextView;
      TextView titleTextView = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = ViewIds.tvOtherPlans;
      TextView tvOtherPlans = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvOtherPlans == null) {
        break missingId;
      }

      // Last lookup, and optional; reaching it means all sixteen required children were found.
      View view = ViewLookup.findChildViewById(rootView, ViewIds.view);

      // rootView must be a CoordinatorLayout; the cast runs only after every required child is
      // found.
      return new PopupAmazonFirstBinding((CoordinatorLayout) rootView, bodyTextView, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, flagImageView, goButton, imageView12, linearLayout5, main,
          secondPlanCardView, secondPlanPriceTextView, startBodyGuideline, startGuideline,
          titleTextView, tvConditions, tvOtherPlans, view);
    }
    // Because optional lookups never assign id, it holds a required child's id whenever this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
