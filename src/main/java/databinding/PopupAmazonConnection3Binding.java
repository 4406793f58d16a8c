/*
 * Binds the popup's root and five required views, made either by inflate or by bind on a tree that
 * is already inflated. bind checks main, the price text, textView9, the go button and the close
 * button, in that order. The first one missing ends the bind with a NullPointerException carrying
 * its resource name. A binding with a CoordinatorLayout root is made only when all five are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds the views of popup_amazon_connection_3, the third connection popup of the Amazon build.
 */
public final class PopupAmazonConnection3Binding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The inner layout found under id main. It is a descendant of the root, not the root itself,
   * because the lookup searches only the root's children.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Bound from the layout id textView9, so renaming that id in the layout breaks bind.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Button closeButton;

  private PopupAmazonConnection3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull TextView priceText,
      @NonNull TextView fourthText,
      @NonNull Button goButton,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.priceText = priceText;
    this.fourthText = fourthText;
    this.goButton = goButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAmazonConnection3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params that the layout file sets on the root are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAmazonConnection3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popup_amazon_connection_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAmazonConnection3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. id is updated before each one, so the error path names the
      // right view.
      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new PopupAmazonConnection3Binding((CoordinatorLayout) rootView, mainLayout, priceText, fourthText, goButton, closeButton);
    }
    // If the goButton view were absent, id would still hold R.id.goButton here, and the message
    // would end with the full package:id/goButton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
