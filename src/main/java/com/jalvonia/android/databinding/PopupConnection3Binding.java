/*
 * Binds the views of the popup_connection_3 layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and creates the binding only when
 * all of them are present. If one is absent, it throws and names the first id that was not found.
 * All fields are final, so the binding keeps the views that existed at bind time and is not
 * updated if the tree changes later.
 */
package com.jalvonia.android.databinding;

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

import com.jalvonia.android.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, after its null checks. So an instance always holds all of its views.
 */
public final class PopupConnection3Binding implements ViewBinding {
  /**
   * This is the inflated root, kept private and exposed through getRoot. bind casts the given view
   * to CoordinatorLayout, so the top element of the layout must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Guidelines show nothing, but they are looked up and required like the visible views, so a
   * layout that drops one makes bind throw.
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

  @NonNull
  public final ImageView imageView15;

  /**
   * main is found among the descendants of the root, not the root itself, so it is a separate
   * ConstraintLayout inside the CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Guideline topBenefitsGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final TextView totalPriceTextView;

  @NonNull
  public final TextView tvBlazingSpeed;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvStreamingContent;

  /**
   * The constructor only stores the views and does no checking of its own. It relies on bind
   * having already rejected every null lookup.
   */
  private PopupConnection3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBenefitsGuideline, @NonNull Guideline bottomBodyGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline,
      @NonNull TextView textView13, @NonNull Guideline topBenefitsGuideline,
      @NonNull Guideline topBodyGuideline, @NonNull TextView totalPriceTextView,
      @NonNull TextView tvBlazingSpeed, @NonNull TextView tvLocations,
      @NonNull TextView tvStreamingContent) {
    this.rootView = rootView;
    this.bottomBenefitsGuideline = bottomBenefitsGuideline;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView13 = textView13;
    this.topBenefitsGuideline = topBenefitsGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.totalPriceTextView = totalPriceTextView;
    this.tvBlazingSpeed = tvBlazingSpeed;
    this.tvLocations = tvLocations;
    this.tvStreamingContent = tvStreamingContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, on every call, so callers can add it to a
    // container or use it as content.
    return rootView;
  }

  @NonNull
  public static PopupConnection3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot stays false. This way
    // the inflater returns the layout's own root, which is what bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_connection_3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupConnection3Binding bind(@NonNull View rootView) {
    // id records which lookup is in progress, so the code after the labelled block can report the
    // view that failed.
    int id;
    // Any null lookup breaks out of this block, which skips the remaining lookups and the
    // constructor call.
    missingId: {
      id = R.id.bottomBenefitsGuideline;
      // findChildViewById searches below rootView and returns the match as the declared type. A
      // view that has this id but a different class causes a ClassCastException, not the
      // missing-view error.
      Guideline bottomBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBenefitsGuideline == null) {
        break missingId;
      }

      id = R.id.bottomBodyGuideline;
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.topBenefitsGuideline;
      Guideline topBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBenefitsGuideline == null) {
        break missingId;
      }

      id = R.id.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.tvBlazingSpeed;
      TextView tvBlazingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvBlazingSpeed == null) {
        break missingId;
      }

      id = R.id.tvLocations;
      TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = R.id.tvStreamingContent;
      TextView tvStreamingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingContent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. If the root is not a CoordinatorLayout,
      // this cast throws a ClassCastException.
      return new PopupConnection3Binding((CoordinatorLayout) rootView, bottomBenefitsGuideline,
          bottomBodyGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          priceTextView, startBodyGuideline, textView13, topBenefitsGuideline, topBodyGuideline,
          totalPriceTextView, tvBlazingSpeed, tvLocations, tvStreamingContent);
    }
    // Reached only by a break, so id still holds the id of the failed lookup. For example, if
    // closeButton and goButton are both absent, closeButton is checked first, and its resource
    // name, of the form package:id/closeButton, is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException whose message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
