/*
 * Binds a small layout under a CoordinatorLayout root: bind requires two buttons, three Guidelines
 * and a ConstraintLayout named main, and looks up one TextView that may be absent. inflate builds
 * the tree and passes its root to bind, which stops with a NullPointerException naming the first
 * required child it cannot find. The optional lookup does not change id, so the error always names
 * a required view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class PopupChristmasBinding implements ViewBinding {
  /**
   * Root of the tree, set by casting the view given to bind; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The only nullable field; bind stores the lookup result without a check, so callers must test
   * it for null.
   */
  @Nullable
  public final TextView textView7;

  /**
   * Stores references without checks; when built by bind, only textView7 may be null.
   */
  public PopupChristmasBinding(@NonNull CoordinatorLayout root, @NonNull Button closeButton,
      @NonNull Button goButton, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull ConstraintLayout main, @Nullable TextView textView7) {
    this.root = root;
    this.closeButton = closeButton;
    this.goButton = goButton;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.main = main;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating without a parent and without attaching.
   */
  @NonNull
  public static PopupChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; the addView below attaches instead and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.popup_christmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six required lookups in fixed order, then one optional lookup, then the root cast.
   */
  @NonNull
  public static PopupChristmasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      Button closeButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // Example: if both buttons are found and guideline6 is not, id is ViewIds.guideline6 at the
      // break and the message ends with that entry name.
      id = ViewIds.guideline6;
      Guideline guideline6 = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = ViewIds.guideline7;
      Guideline guideline7 = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = ViewIds.guideline8;
      Guideline guideline8 = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Optional: uses the id constant directly so id keeps its last required value, and a null
      // result binds normally.
      TextView textView7 = (TextView) ViewLookup.findChildViewById(rootView, ViewIds.textView7);

      // The root cast to CoordinatorLayout happens only after all required children are found.
      return new PopupChristmasBinding((CoordinatorLayout) rootView, closeButton, goButton,
          guideline6, guideline7, guideline8, main, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
