/*
 * Binds the three children of activity_preferences_tv_2, an ImageView, an ImageButton and a plain
 * View, to typed fields using the same flow as the other binding. inflate builds the layout and
 * calls bind, bind finds each child by id, and the private constructor stores them. A missing id
 * ends bind with a NullPointerException that names it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ActivityPreferencesTv2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as plain View, so any view class under R.id.shadow is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View shadow;

  private ActivityPreferencesTv2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageButton btnBack, @NonNull View shadow) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnBack = btnBack;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesTv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // CoordinatorLayout; attaching, which needs a non-null parent, follows.
    View root = inflater.inflate(R.layout.activity_preferences_tv_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesTv2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Like the lookups, this cast throws ClassCastException if the layout root is not a
      // CoordinatorLayout.
      return new ActivityPreferencesTv2Binding((CoordinatorLayout) rootView, bgView, btnBack,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
