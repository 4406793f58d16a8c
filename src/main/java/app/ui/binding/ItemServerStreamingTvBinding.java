/*
 * Binds one TV streaming server row layout to typed references for its upgrade button, an inner
 * server container, two guidelines, four images, a radio button and three text views. The
 * three-argument inflate creates the row and hands its root to bind. bind resolves all twelve
 * children by id in the order written. It returns an immutable binding or throws a
 * NullPointerException naming the first id that comes back null.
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

/**
 * Implements ViewBinding with a ConstraintLayout root; every reference is final and set only by
 * the constructor.
 */
public final class ItemServerStreamingTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * Unlike a root alias, this is a separate child found under ViewIds.clServerContainer, so the
   * layout must contain it for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clServerContainer;

  /**
   * Both guidelines are required lookups; a layout without either makes bind throw with that
   * guideline's id.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivFavorite;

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

  public ItemServerStreamingTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpgrade, @NonNull ConstraintLayout clServerContainer,
      @NonNull Guideline glBottom, @NonNull Guideline glTop, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPing, @NonNull ImageView ivServerFlag, @NonNull ImageView ivServerType,
      @NonNull RadioButton rbLocationCheck, @NonNull TextView tvPing,
      @NonNull TextView tvServerCountryName, @NonNull TextView tvServerDescription) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.clServerContainer = clServerContainer;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.ivFavorite = ivFavorite;
    this.ivPing = ivPing;
    this.ivServerFlag = ivServerFlag;
    this.ivServerType = ivServerType;
    this.rbLocationCheck = rbLocationCheck;
    this.tvPing = tvPing;
    this.tvServerCountryName = tvServerCountryName;
    this.tvServerDescription = tvServerDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; a null parent is valid only with attachToParent false, since
   * addView is called on parent otherwise.
   */
  @NonNull
  public static ItemServerStreamingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the TV row layout with attach forced to false so parent supplies layout params
    // only; the addView above does the attaching.
    View root = inflater.inflate(LayoutIds.item_server_streaming_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerStreamingTvBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Example: if btnUpgrade and clServerContainer resolve but glBottom does not, id is
    // ViewIds.glBottom at the break and the ten later lookups are skipped.
    missingId: {
      id = ViewIds.btnUpgrade;
      Button btnUpgrade = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = ViewIds.clServerContainer;
      ConstraintLayout clServerContainer = ViewFinder.findChildViewById(rootView, id);
      if (clServerContainer == null) {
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

      // Here the id matches the field name, so a missing favorite icon is reported as ivFavorite.
      id = ViewIds.ivFavorite;
      ImageView ivFavorite = ViewFinder.findChildViewById(rootView, id);
      if (ivFavorite == null) {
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

      // The root must be a ConstraintLayout; another type throws ClassCastException here after all
      // twelve children were found.
      return new ItemServerStreamingTvBinding((ConstraintLayout) rootView, btnUpgrade,
          clServerContainer, glBottom, glTop, ivFavorite, ivPing, ivServerFlag, ivServerType,
          rbLocationCheck, tvPing, tvServerCountryName, tvServerDescription);
    }
    // Only the break path reaches this, so id always identifies the first unresolved child, and
    // its resource name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
