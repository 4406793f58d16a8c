/*
 * Wraps the plan-list layout in typed fields. `inflate` turns the layout resource into views.
 * `bind` then finds the recycler view, the upgrade form, its progress bar and its text by id, and
 * passes them with the `RelativeLayout` root to the private constructor. Both `inflate` overloads
 * end in `bind`, so lookup and failure handling live in one place, and `getRoot` returns the top
 * view to place on screen.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentPlanListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView planListRecyclerView;

  @NonNull
  public final ScrollView upgradeForm;

  @NonNull
  public final ProgressBar upgradeProgress;

  @NonNull
  public final TextView upgradeText;

  /**
   * Only `bind` calls this, and only after every lookup succeeded, so each field is set once and
   * stays non-null for the life of the binding.
   */
  private ContentPlanListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView planListRecyclerView, @NonNull ScrollView upgradeForm,
      @NonNull ProgressBar upgradeProgress, @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.planListRecyclerView = planListRecyclerView;
    this.upgradeForm = upgradeForm;
    this.upgradeProgress = upgradeProgress;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `attachToRoot` false lets the inflater build layout parameters for
    // that parent without adding the view. When `attachToParent` is true the view is added on the
    // next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlanListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in field order, and the first one not found ends the chain, so only
      // that one id is reported even if several are missing.
      id = R.id.plan_list_recycler_view;
      RecyclerView planListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planListRecyclerView == null) {
        break missingId;
      }

      id = R.id.upgrade_form;
      ScrollView upgradeForm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeForm == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      ProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // The cast expects the top element to be a `RelativeLayout`; any other root view given to
      // `bind` throws `ClassCastException` here.
      return new ContentPlanListBinding((RelativeLayout) rootView, planListRecyclerView,
          upgradeForm, upgradeProgress, upgradeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
