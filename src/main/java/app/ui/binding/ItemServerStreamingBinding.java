/*
 * Binds one streaming server row layout to typed references for its upgrade button, guidelines,
 * icons, radio button, text views and background view. The container field is the row root itself
 * rather than a separate child. Inflation goes through the three-argument inflate into bind. bind
 * checks twelve children by id in a fixed order. It throws a NullPointerException naming the first
 * one missing, or returns an immutable binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewFinder;

public final class ItemServerStreamingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * Same object as rootView: bind casts the root instead of looking up an id for it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the view under ViewIds.favorite, which is the name an error message reports if it
   * is absent.
   */
  @NonNull
  public final ImageView ivFavorite;

  /**
   * The guidelines are looked up and required like any other child, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivPing;

  @NonNull
  public final ImageView ivServerFlag;

  @NonNull
  public final ImageView ivServerType;

  @NonNull
  public final RadioButton rbLocationCheck;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvServerCountryName;

  @NonNull
  public final TextView tvServerDescription;

  /**
   * Declared as plain View, so any view type under ViewIds.vItemBackground satisfies bind.
   */
  @NonNull
  public final View vItemBackground;

  public ItemServerStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpgrade, @NonNull ConstraintLayout container,
      @NonNull ImageView ivFavorite, @NonNull Guideline glBottom, @NonNull Guideline glTop,
      @NonNull ImageView ivPing, @NonNull ImageView ivServerFlag, @NonNull ImageView ivServerType,
      @NonNull RadioButton rbLocationCheck, @NonNull TextView tvPing,
      @NonNull TextView tvServerCountryName, @NonNull TextView tvServerDescription,
      @NonNull View vItemBackground) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.container = container;
    this.ivFavorite = ivFavorite;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.ivPing = ivPing;
    this.ivServerFlag = ivServerFlag;
    this.ivServerType = ivServerType;
    this.rbLocationCheck = rbLocationCheck;
    this.tvPing = tvPing;
    this.tvServerCountryName = tvServerCountryName;
    this.tvServerDescription = tvServerDescription;
    this.vItemBackground = vItemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here; parent must be non-null when attachToParent is true because addView is
   * called on it.
   */
  @NonNull
  public static ItemServerStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater uses parent only for layout params; the explicit
    // addView above controls attaching.
    View root = inflater.inflate(LayoutIds.item_server_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerStreamingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Example: if btnUpgrade, favorite, glBottom and glTop resolve but ivPing does not, id holds
    // ViewIds.ivPing at the break and the seven later lookups do not run.
    missingId: {
      id = ViewIds.btnUpgrade;
      Button btnUpgrade = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // No lookup and id is left as ViewIds.btnUpgrade; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id differs from the field name ivFavorite; a failure here reports the resource name of
      // ViewIds.favorite.
      id = ViewIds.favorite;
      ImageView ivFavorite = ViewFinder.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = ViewIds.glBottom;
      Guideline glBottom = ViewFinder.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = ViewIds.glTop;
      Guideline glTop = ViewFinder.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = ViewIds.ivPing;
      ImageView ivPing = ViewFinder.findChildViewById(rootView, id);
      if (ivPing == null) {
        break missingId;
      }

      id = ViewIds.ivServerFlag;
      ImageView ivServerFlag = ViewFinder.findChildViewById(rootView, id);
      if (ivServerFlag == null) {
        break missingId;
      }

      id = ViewIds.ivServerType;
      ImageView ivServerType = ViewFinder.findChildViewById(rootView, id);
      if (ivServerType == null) {
        break missingId;
      }

      id = ViewIds.rbLocationCheck;
      RadioButton rbLocationCheck = ViewFinder.findChildViewById(rootView, id);
      if (rbLocationCheck == null) {
        break missingId;
      }

      id = ViewIds.tvPing;
      TextView tvPing = ViewFinder.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = ViewIds.tvServerCountryName;
      TextView tvServerCountryName = ViewFinder.findChildViewById(rootView, id);
      if (tvServerCountryName == null) {
        break missingId;
      }

      id = ViewIds.tvServerDescription;
      TextView tvServerDescription = ViewFinder.findChildViewById(rootView, id);
      if (tvServerDescription == null) {
        break missingId;
      }

      id = ViewIds.vItemBackground;
      View vItemBackground = ViewFinder.findChildViewById(rootView, id);
      if (vItemBackground == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held in container.
      return new ItemServerStreamingBinding((ConstraintLayout) rootView, btnUpgrade, container,
          ivFavorite, glBottom, glTop, ivPing, ivServerFlag, ivServerType, rbLocationCheck, tvPing,
          tvServerCountryName, tvServerDescription, vItemBackground);
    }
    // Reached only through a break, so id names the first child whose lookup returned null, never
    // the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
