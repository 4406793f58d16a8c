/*
 * Binds the fragment_extend_tv layout: a date TextView, two RelativeLayouts, a ProgressBar and a
 * plan TextView. Unlike FragmentExtendBinding it has no button field, and its form is a
 * RelativeLayout rather than a LinearLayout. Code shared between the two bindings therefore cannot
 * assume the same field types. bind is the single place that resolves and validates the views, and
 * both inflate overloads funnel into it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentExtendTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView extendDate;

  @NonNull
  public final RelativeLayout extendForm;

  @NonNull
  public final RelativeLayout extendLayout;

  @NonNull
  public final ProgressBar extendProgress;

  @NonNull
  public final TextView planText;

  private FragmentExtendTvBinding(@NonNull FrameLayout rootView, @NonNull TextView extendDate,
      @NonNull RelativeLayout extendForm, @NonNull RelativeLayout extendLayout,
      @NonNull ProgressBar extendProgress, @NonNull TextView planText) {
    this.rootView = rootView;
    this.extendDate = extendDate;
    this.extendForm = extendForm;
    this.extendLayout = extendLayout;
    this.extendProgress = extendProgress;
    this.planText = planText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true the root is added by hand,
    // which requires parent to be non-null, and bind then runs on the attached root.
    View root = inflater.inflate(R.layout.fragment_extend_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendTvBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The five required views are checked in declaration order. id is overwritten before each
    // lookup, so a break always carries the id of the lookup that just failed.
    missingId: {
      id = R.id.extend_date;
      TextView extendDate = ViewBindings.findChildViewById(rootView, id);
      if (extendDate == null) {
        break missingId;
      }

      id = R.id.extend_form;
      RelativeLayout extendForm = ViewBindings.findChildViewById(rootView, id);
      if (extendForm == null) {
        break missingId;
      }

      id = R.id.extend_layout;
      RelativeLayout extendLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendLayout == null) {
        break missingId;
      }

      id = R.id.extend_progress;
      ProgressBar extendProgress = ViewBindings.findChildViewById(rootView, id);
      if (extendProgress == null) {
        break missingId;
      }

      id = R.id.plan_text;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the FrameLayout cast throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentExtendTvBinding((FrameLayout) rootView, extendDate, extendForm,
          extendLayout, extendProgress, planText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
