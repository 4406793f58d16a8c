/*
 * Binds the fragment_extend layout, giving typed access to an extend button, a date TextView, a
 * LinearLayout form and a ProgressBar. Inflation through either overload ends in bind, which is
 * also the entry point for a view inflated elsewhere. bind checks all four views before
 * constructing, so callers can use every field without null checks.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentExtendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button extendButton;

  @NonNull
  public final TextView extendDate;

  @NonNull
  public final LinearLayout extendForm;

  @NonNull
  public final ProgressBar extendProgress;

  private FragmentExtendBinding(@NonNull FrameLayout rootView, @NonNull Button extendButton,
      @NonNull TextView extendDate, @NonNull LinearLayout extendForm,
      @NonNull ProgressBar extendProgress) {
    this.rootView = rootView;
    this.extendButton = extendButton;
    this.extendDate = extendDate;
    this.extendForm = extendForm;
    this.extendProgress = extendProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Worked case: if extend_button and extend_date exist but extend_form does not, id holds
    // R.id.extend_form when the break fires. The thrown message then ends with id/extend_form, and
    // extend_progress is never looked up.
    missingId: {
      id = R.id.extend_button;
      Button extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.extend_date;
      TextView extendDate = ViewBindings.findChildViewById(rootView, id);
      if (extendDate == null) {
        break missingId;
      }

      id = R.id.extend_form;
      LinearLayout extendForm = ViewBindings.findChildViewById(rootView, id);
      if (extendForm == null) {
        break missingId;
      }

      id = R.id.extend_progress;
      ProgressBar extendProgress = ViewBindings.findChildViewById(rootView, id);
      if (extendProgress == null) {
        break missingId;
      }

      return new FragmentExtendBinding((FrameLayout) rootView, extendButton, extendDate, extendForm,
          extendProgress);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
