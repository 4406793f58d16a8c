/*
 * Gives typed access to the thirteen child views of the lock protocol popup, whose root is a
 * CoordinatorLayout. inflate produces the view tree, optionally adds it to a parent, and always
 * passes the root through bind, which can also be called on a tree inflated elsewhere. bind
 * resolves each id in alphabetical order of the id names and stops at the first one that is
 * absent. Otherwise it returns a binding whose fields all hold non-null views. Nothing is kept
 * between calls, so each bind repeats every lookup.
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

import util.ViewFinder;

public final class PopupLockProtocolBinding implements ViewBinding {
  /**
   * Root of the popup. The main field below is a separate ConstraintLayout child found by id, not
   * this view.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Guidelines are invisible layout anchors, yet bind still requires this one and
   * startBodyGuideline to exist, so removing either from the layout makes binding throw.
   */
  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView15;

  /**
   * A ConstraintLayout child looked up by the id main, distinct from the CoordinatorLayout root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView thirdTextView;

  public PopupLockProtocolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline,
      @NonNull ImageView firstImageView, @NonNull TextView firstTextView, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull ImageView secondImageView, @NonNull TextView secondTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView13,
      @NonNull ImageView thirdImageView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView13 = textView13;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLockProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a root with no parent. The root's layout_ attributes are ignored because no
    // parent can generate layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLockProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation because inflate with attachToRoot true would
    // return parent, while bind needs the new root. A true attachToParent with a null parent
    // throws.
    View root = inflater.inflate(app.res.LayoutIds.popup_lock_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLockProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error. If goButton and main are both absent, the checks reach
      // goButton first and the message names it.
      id = app.res.ViewIds.closeButton;
      Button closeButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.firstImageView;
      ImageView firstImageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = app.res.ViewIds.firstTextView;
      TextView firstTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = app.res.ViewIds.goButton;
      Button goButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.imageView15;
      ImageView imageView15 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = app.res.ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = app.res.ViewIds.secondImageView;
      ImageView secondImageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = app.res.ViewIds.secondTextView;
      TextView secondTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = app.res.ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.textView13;
      TextView textView13 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = app.res.ViewIds.thirdImageView;
      ImageView thirdImageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = app.res.ViewIds.thirdTextView;
      TextView thirdTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The final cast requires a CoordinatorLayout root. A layout whose root changes type throws
      // ClassCastException here even when every child was found.
      return new PopupLockProtocolBinding((CoordinatorLayout) rootView, closeButton,
          endBodyGuideline, firstImageView, firstTextView, goButton, imageView15, main,
          secondImageView, secondTextView, startBodyGuideline, textView13, thirdImageView,
          thirdTextView);
    }
    // id still holds the value set just before the failing lookup, so getResourceName names
    // exactly the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
