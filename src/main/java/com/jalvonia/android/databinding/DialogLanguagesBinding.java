/*
 * Gives typed access to the views of the dialog_languages layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds rvLanguages, tvTitle and vDivider by id, in that
 * order, and wraps them with the ConstraintLayout root in one immutable binding. A missing view
 * ends bind with a NullPointerException naming its resource, so a binding that exists always holds
 * all three views.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds the views of dialog_languages.
 */
public final class DialogLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only way to build one and every field holds a view that was actually
   * found.
   */
  private DialogLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLanguages,
      @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvLanguages = rvLanguages;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are made from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguagesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break leaves the block with id still holding the view that was not found; if tvTitle is
    // missing, id is R.id.tvTitle even though rvLanguages was already found.
    missingId: {
      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new DialogLanguagesBinding((ConstraintLayout) rootView, rvLanguages, tvTitle, vDivider);
    }
    // getResourceName gives the full package:type/entry form, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
