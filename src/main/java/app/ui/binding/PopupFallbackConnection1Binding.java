/*
 * Binds the view tree of LayoutIds.popup_fallback_connection_1, whose root is a CoordinatorLayout,
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks up each view by
 * its ViewIds constant and throws for the first required one that is missing. imageView15 is the
 * one optional view: bind never checks it, so it may be null in an otherwise complete binding.
 * getRoot returns the root that bind received.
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
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupFallbackConnection1Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast there to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Guideline bodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  /**
   * Nullable because bind looks up ViewIds.imageView15 without a check; read it only after testing
   * for null.
   */
  @Nullable
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final View viewOtherPlansButton;

  /**
   * Stores the references without checks, so the nullness annotations hold only for bindings that
   * bind creates.
   */
  public PopupFallbackConnection1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline,
      @NonNull Button goButton, @Nullable ImageView imageView15,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView priceTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView11,
      @NonNull TextView textView17, @NonNull TextView textView9,
      @NonNull Guideline topTitleGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootLayout = rootView;
    this.bodyGuideline = bodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.mainLayout = mainLayout;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView11 = textView11;
    this.textView17 = textView17;
    this.textView9 = textView9;
    this.topTitleGuideline = topTitleGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds the tree with no parent and attaches nothing; the caller must add the returned root to
   * a container itself.
   */
  @NonNull
  public static PopupFallbackConnection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the inflater returns the layout's root rather than parent, while
    // parent, if given, still supplies the root's layout parameters.
    View root = inflater.inflate(LayoutIds.popup_fallback_connection_1, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it before
    // bind validates the tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all fourteen required views are found. Example: with goButton
   * present but priceTextView absent, the last assignment before the break sets id to
   * ViewIds.priceTextView, and the thrown message names that resource.
   */
  @NonNull
  public static PopupFallbackConnection1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.bodyGuideline;
      Guideline bodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // This lookup uses the constant directly and is never tested, so id is not changed and a
      // missing image does not end binding.
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, ViewIds.imageView15);

      // The view found under ViewIds.main becomes mainLayout, separate from rootLayout, the root
      // itself.
      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = ViewIds.viewOtherPlansButton;
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new PopupFallbackConnection1Binding((CoordinatorLayout) rootView, bodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView15, mainLayout,
          priceTextView, startBodyGuideline, textView11, textView17, textView9, topTitleGuideline,
          tvConditions, viewOtherPlansButton);
    }
    // Reached only through a break. getResourceName renders the missing ID as package:type/entry,
    // and throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
