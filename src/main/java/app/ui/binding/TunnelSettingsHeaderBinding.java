/*
 * Binds item_tunnel_settings_header, which has three parallel rows for all apps, non-allowed apps
 * and selected apps. Each row contributes a ConstraintLayout, a MaterialDivider, a RadioButton and
 * a TextView, giving twelve children that bind looks up after inflate builds the tree. bind checks
 * them grouped by kind rather than by row, stops at the first missing ID and reports it in a
 * NullPointerException. The binding only holds references and sets no listeners or checked state.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

/** Layout resource item_tunnel_settings_header. */
public final class TunnelSettingsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * These are the three row containers. The md, rb and tv fields follow the same pattern of all,
   * non-allowed and selected.
   */
  @NonNull
  public final ConstraintLayout clAllApps;

  @NonNull
  public final ConstraintLayout clNonAllowedApps;

  @NonNull
  public final ConstraintLayout clSelectedApps;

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
   * Parameters follow the field order: containers, dividers, radio buttons, then texts, each in
   * all, non-allowed, selected order.
   */
  public TunnelSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllApps, @NonNull ConstraintLayout clNonAllowedApps,
      @NonNull ConstraintLayout clSelectedApps, @NonNull MaterialDivider mdAllApps,
      @NonNull MaterialDivider mdNonAllowed, @NonNull MaterialDivider mdSelectedApps,
      @NonNull RadioButton rbAllAppsCheck, @NonNull RadioButton rbNonAllowedCheck,
      @NonNull RadioButton rbSelectedAppsCheck, @NonNull TextView tvAllApps,
      @NonNull TextView tvNonAllowedApps, @NonNull TextView tvSelectedApps) {
    this.rootView = rootView;
    this.clAllApps = clAllApps;
    this.clNonAllowedApps = clNonAllowedApps;
    this.clSelectedApps = clSelectedApps;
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
  public static TunnelSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so the inflater returns this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_tunnel_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TunnelSettingsHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run kind by kind, so when views from several rows are missing, the error names a
      // container before any divider, radio button or text.
      id = ViewIds.clAllApps;
      ConstraintLayout clAllApps = ViewBindings.findChildViewById(rootView, id);
      if (clAllApps == null) {
        break missingId;
      }

      id = ViewIds.clNonAllowedApps;
      ConstraintLayout clNonAllowedApps = ViewBindings.findChildViewById(rootView, id);
      if (clNonAllowedApps == null) {
        break missingId;
      }

      id = ViewIds.clSelectedApps;
      ConstraintLayout clSelectedApps = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedApps == null) {
        break missingId;
      }

      id = ViewIds.mdAllApps;
      MaterialDivider mdAllApps = ViewBindings.findChildViewById(rootView, id);
      if (mdAllApps == null) {
        break missingId;
      }

      id = ViewIds.mdNonAllowed;
      MaterialDivider mdNonAllowed = ViewBindings.findChildViewById(rootView, id);
      if (mdNonAllowed == null) {
        break missingId;
      }

      id = ViewIds.mdSelectedApps;
      MaterialDivider mdSelectedApps = ViewBindings.findChildViewById(rootView, id);
      if (mdSelectedApps == null) {
        break missingId;
      }

      // The radio buttons are resolved only after every container and divider has been found.
      id = ViewIds.rbAllAppsCheck;
      RadioButton rbAllAppsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbAllAppsCheck == null) {
        break missingId;
      }

      id = ViewIds.rbNonAllowedCheck;
      RadioButton rbNonAllowedCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbNonAllowedCheck == null) {
        break missingId;
      }

      id = ViewIds.rbSelectedAppsCheck;
      RadioButton rbSelectedAppsCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedAppsCheck == null) {
        break missingId;
      }

      id = ViewIds.tvAllApps;
      TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvAllApps == null) {
        break missingId;
      }

      id = ViewIds.tvNonAllowedApps;
      TextView tvNonAllowedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvNonAllowedApps == null) {
        break missingId;
      }

      id = ViewIds.tvSelectedApps;
      TextView tvSelectedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedApps == null) {
        break missingId;
      }

      // The root is cast only once all twelve children exist, and a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new TunnelSettingsHeaderBinding((ConstraintLayout) rootView, clAllApps,
          clNonAllowedApps, clSelectedApps, mdAllApps, mdNonAllowed, mdSelectedApps,
          rbAllAppsCheck, rbNonAllowedCheck, rbSelectedAppsCheck, tvAllApps, tvNonAllowedApps,
          tvSelectedApps);
    }
    // For example, if all containers and dividers exist but rbNonAllowedCheck does not, id is
    // ViewIds.rbNonAllowedCheck here, and rbSelectedAppsCheck and the three texts are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
