/*
 * Holds typed references to the ten icon and text views of the plan_details_item layout, one icon
 * and one text each for bandwitch, data, days, devices and servers, under a ConstraintLayout root.
 * Callers get an instance from inflate, which builds the view tree and hands it to bind, or they
 * call bind directly on a tree they already have. bind resolves every child by resource id and
 * either returns a binding with all fields filled or throws, so a returned instance never holds a
 * null view.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class PlanDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bandwitchIcon;

  @NonNull
  public final TextView bandwitchText;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final ImageView daysIcon;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final ImageView devicesIcon;

  @NonNull
  public final TextView devicesText;

  @NonNull
  public final ImageView serversIcon;

  @NonNull
  public final TextView serversText;

  private PlanDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bandwitchIcon, @NonNull TextView bandwitchText,
      @NonNull ImageView dataIcon, @NonNull TextView dataText, @NonNull ImageView daysIcon,
      @NonNull TextView daysText, @NonNull ImageView devicesIcon, @NonNull TextView devicesText,
      @NonNull ImageView serversIcon, @NonNull TextView serversText) {
    this.rootView = rootView;
    this.bandwitchIcon = bandwitchIcon;
    this.bandwitchText = bandwitchText;
    this.dataIcon = dataIcon;
    this.dataText = dataText;
    this.daysIcon = daysIcon;
    this.daysText = daysText;
    this.devicesIcon = devicesIcon;
    this.devicesText = devicesText;
    this.serversIcon = serversIcon;
    this.serversText = serversText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout params
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so parent only supplies
    // layout params and the layout's own root, not the parent, is what reaches bind.
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.plan_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. Checks run in this order: if dataIcon and serversText are both absent, the message
    // reports dataIcon.
    missingId: {
      id = R.id.bandwitchIcon;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView bandwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (bandwitchIcon == null) {
        break missingId;
      }

      id = R.id.bandwitchText;
      TextView bandwitchText = ViewBindings.findChildViewById(rootView, id);
      if (bandwitchText == null) {
        break missingId;
      }

      id = R.id.dataIcon;
      ImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.dataText;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.daysIcon;
      ImageView daysIcon = ViewBindings.findChildViewById(rootView, id);
      if (daysIcon == null) {
        break missingId;
      }

      id = R.id.daysText;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.devicesIcon;
      ImageView devicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (devicesIcon == null) {
        break missingId;
      }

      id = R.id.devicesText;
      TextView devicesText = ViewBindings.findChildViewById(rootView, id);
      if (devicesText == null) {
        break missingId;
      }

      id = R.id.serversIcon;
      ImageView serversIcon = ViewBindings.findChildViewById(rootView, id);
      if (serversIcon == null) {
        break missingId;
      }

      id = R.id.serversText;
      TextView serversText = ViewBindings.findChildViewById(rootView, id);
      if (serversText == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed and throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new PlanDetailsItemBinding((ConstraintLayout) rootView, bandwitchIcon, bandwitchText,
          dataIcon, dataText, daysIcon, daysText, devicesIcon, devicesText, serversIcon,
          serversText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
