/*
 * Collects typed references to the popup_first_alt_fallback layout: a CoordinatorLayout root plus
 * fourteen children, namely four guidelines, two buttons, two icons, an inner ConstraintLayout and
 * five text views. inflate builds the tree and calls bind, which resolves each child id in the
 * same order as the fields. bind stops at the first absent child and reports its resource name in
 * a NullPointerException. The resulting object only holds references; it adds no listeners and
 * reads no view state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Shares the field names main, startBodyGuideline, endBodyGuideline, tvSubscriptionInfo and
 * tvTrialPrice with PopupFirstAltBinding. The two classes have no common type beyond ViewBinding,
 * so code handling both must treat them separately.
 */
public final class PopupFirstAltFallbackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnViewPlans;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final TextView tvBorders;

  @NonNull
  public final TextView tvFullAccess;

  @NonNull
  public final TextView tvImproveSecurity;

  @NonNull
  public final TextView tvSubscriptionInfo;

  @NonNull
  public final TextView tvTrialPrice;

  /**
   * Performs no checks. bind is the path that guarantees every argument is a real view from one
   * inflated tree.
   */
  public PopupFirstAltFallbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull MaterialButton btnContinue,
      @NonNull MaterialButton btnViewPlans, @NonNull Guideline endBodyGuideline,
      @NonNull ImageView ivClose, @NonNull ImageView ivLock, @NonNull ConstraintLayout main,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull TextView tvBorders, @NonNull TextView tvFullAccess,
      @NonNull TextView tvImproveSecurity, @NonNull TextView tvSubscriptionInfo,
      @NonNull TextView tvTrialPrice) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.btnContinue = btnContinue;
    this.btnViewPlans = btnViewPlans;
    this.endBodyGuideline = endBodyGuideline;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.main = main;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.tvBorders = tvBorders;
    this.tvFullAccess = tvFullAccess;
    this.tvImproveSecurity = tvImproveSecurity;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.tvTrialPrice = tvTrialPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirstAltFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFirstAltFallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than the parent. The
    // manual addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.popup_first_alt_fallback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFirstAltFallbackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Each step sets id first, so the break reports the view being sought. If only ivLock were
      // missing, the five earlier lookups pass and the message names ViewIds.ivLock.
      id = ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.btnViewPlans;
      MaterialButton btnViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPlans == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // PopupFirstAltBinding looks up the same ViewIds.main constant, so each layout needs a
      // ConstraintLayout under that id for its bind to succeed.
      id = ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvBorders;
      TextView tvBorders = ViewBindings.findChildViewById(rootView, id);
      if (tvBorders == null) {
        break missingId;
      }

      id = ViewIds.tvFullAccess;
      TextView tvFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAccess == null) {
        break missingId;
      }

      id = ViewIds.tvImproveSecurity;
      TextView tvImproveSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvImproveSecurity == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionInfo;
      TextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      id = ViewIds.tvTrialPrice;
      TextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CoordinatorLayout. A different root
      // passes every lookup and then fails here with ClassCastException.
      return new PopupFirstAltFallbackBinding((CoordinatorLayout) rootView, bottomBodyGuideline,
          btnContinue, btnViewPlans, endBodyGuideline, ivClose, ivLock, main, startBodyGuideline,
          topBodyGuideline, tvBorders, tvFullAccess, tvImproveSecurity, tvSubscriptionInfo,
          tvTrialPrice);
    }
    // An id with no resource entry would make getResourceName throw Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
