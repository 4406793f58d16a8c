/*
 * Holds typed references to nine child views of the R.layout.item_tunnel_settings_header tree and
 * to its ConstraintLayout root, so callers reach them through fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands it to bind. bind can also take a tree inflated
 * elsewhere; it looks each child up by ID in a fixed order and builds the instance only when all
 * nine are found. The fields are final, so a binding stays tied to the one tree it was made from.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.jalvonia.android.R;

public final class ItemTunnelSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider mdAllApps;

  @NonNull
  public final MaterialDivider mdNonAllowed;

  @NonNull
  public final MaterialDivider mdSelectedApps;

  @NonNull
  public final RadioButton rbAllAppsCheck;

  @NonNull
  public final RadioButton rbNonAllowedCheck;

  @NonNull
  public final RadioButton rbSelectedAppsCheck;

  @NonNull
  public final TextView tvAllApps;

  @NonNull
  public final TextView tvNonAllowedApps;

  @NonNull
  public final TextView tvSelectedApps;

  /**
   * Private, so instances come only from bind, which ensures every argument was found under the
   * same root.
   */
  private ItemTunnelSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider mdAllApps, @NonNull MaterialDivider mdNonAllowed,
      @NonNull MaterialDivider mdSelectedApps, @NonNull RadioButton rbAllAppsCheck,
      @NonNull RadioButton rbNonAllowedCheck, @NonNull RadioButton rbSelectedAppsCheck,
      @NonNull TextView tvAllApps, @NonNull TextView tvNonAllowedApps,
      @NonNull TextView tvSelectedApps) {
    this.rootView = rootView;
    this.mdAllApps = mdAllApps;
    this.mdNonAllowed = mdNonAllowed;
    this.mdSelectedApps = mdSelectedApps;
    this.rbAllAppsCheck = rbAllAppsCheck;
    this.rbNonAllowedCheck = rbNonAllowedCheck;
    this.rbSelectedAppsCheck = rbSelectedAppsCheck;
    this.tvAllApps = tvAllApps;
    this.tvNonAllowedApps = tvNonAllowedApps;
    this.tvSelectedApps = tvSelectedApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTunnelSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTunnelSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become parameters for that parent, but never
    // attaches here, so the inflated root itself is returned; attaching is done separately below.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tunnel_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTunnelSettingsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      // Lookups run in this order: if mdAllApps is found but mdNonAllowed is not, the block exits
      // with id equal to R.id.mdNonAllowed and the seven later views are never searched, so only
      // the first missing view is reported.
      id = R.id.mdAllApps;
      MaterialDivider mdAllApps = ViewBindings.findChildViewById(rootView, id);
      if (mdAllApps == null) {
        break missingId;
      }

      id = R.id.mdNonAllowed;
      MaterialDivider mdNonAllowed = ViewBindings.findChildViewById(rootView, id);
      if (mdNonAllowed == null) {
        break missingId;
      }

      id = R.id.mdSelectedApps;
      MaterialDivider mdSelectedApps = ViewBindings.findChildViewById(rootView, id);
      if (mdSelectedApps == null) {
        break missingId;
      }

      id = R.id.rbAllAppsCheck;
      RadioButton rbAllAppsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbAllAppsCheck == null) {
        break missingId;
      }

      id = R.id.rbNonAllowedCheck;
      RadioButton rbNonAllowedCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbNonAllowedCheck == null) {
        break missingId;
      }

      id = R.id.rbSelectedAppsCheck;
      RadioButton rbSelectedAppsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedAppsCheck == null) {
        break missingId;
      }

      id = R.id.tvAllApps;
      TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvAllApps == null) {
        break missingId;
      }

      id = R.id.tvNonAllowedApps;
      TextView tvNonAllowedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvNonAllowedApps == null) {
        break missingId;
      }

      id = R.id.tvSelectedApps;
      TextView tvSelectedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedApps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all nine lookups succeed.
      return new ItemTunnelSettingsHeaderBinding((ConstraintLayout) rootView, mdAllApps,
          mdNonAllowed, mdSelectedApps, rbAllAppsCheck, rbNonAllowedCheck, rbSelectedAppsCheck,
          tvAllApps, tvNonAllowedApps, tvSelectedApps);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
