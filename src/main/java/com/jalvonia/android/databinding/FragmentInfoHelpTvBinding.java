/*
 * Binds the views of the fragment_info_help_tv layout (five dividers, nine text views and a plain
 * View) to public fields. The inflate overloads create the view tree and delegate to bind. bind
 * checks every required id in declaration order before it calls the private constructor, so a
 * returned binding never holds a null field. The first id that cannot be found is reported by
 * resource name in a NullPointerException, and a root that is not a ConstraintLayout fails at the
 * final cast.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.jalvonia.android.R;

public final class FragmentInfoHelpTvBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot and not settable afterwards.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each divider field is typed MaterialDivider; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialDivider mdContact;

  @NonNull
  public final MaterialDivider mdHelp;

  @NonNull
  public final MaterialDivider mdLegal;

  @NonNull
  public final MaterialDivider mdPrivacy;

  @NonNull
  public final MaterialDivider mdTerms;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersionValue;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSupportTitle;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vNavBarInfoHelp;

  private FragmentInfoHelpTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider mdContact, @NonNull MaterialDivider mdHelp,
      @NonNull MaterialDivider mdLegal, @NonNull MaterialDivider mdPrivacy,
      @NonNull MaterialDivider mdTerms, @NonNull TextView tvContact,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvCurrentVersionValue,
      @NonNull TextView tvHelp, @NonNull TextView tvLegal, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSupportTitle, @NonNull TextView tvTerms, @NonNull TextView tvTitle,
      @NonNull View vNavBarInfoHelp) {
    this.rootView = rootView;
    this.mdContact = mdContact;
    this.mdHelp = mdHelp;
    this.mdLegal = mdLegal;
    this.mdPrivacy = mdPrivacy;
    this.mdTerms = mdTerms;
    this.tvContact = tvContact;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionValue = tvCurrentVersionValue;
    this.tvHelp = tvHelp;
    this.tvLegal = tvLegal;
    this.tvPrivacy = tvPrivacy;
    this.tvSupportTitle = tvSupportTitle;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.vNavBarInfoHelp = vNavBarInfoHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant override: callers get ConstraintLayout directly.
    return rootView;
  }

  @NonNull
  public static FragmentInfoHelpTvBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without parent-derived LayoutParams, and the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoHelpTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent is passed only so the root
    // receives matching LayoutParams, and attaching happens separately.
    View root = inflater.inflate(R.layout.fragment_info_help_tv, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // If binding then fails, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInfoHelpTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run dividers first, then text views, then the nav bar view. If both mdHelp and
    // tvTitle are missing, only mdHelp is reported, because id holds R.id.mdHelp at the first
    // break.
    missingId: {
      id = R.id.mdContact;
      // Returns null when no descendant of rootView carries the id; rootView's own id is not
      // matched.
      MaterialDivider mdContact = ViewBindings.findChildViewById(rootView, id);
      if (mdContact == null) {
        break missingId;
      }

      id = R.id.mdHelp;
      MaterialDivider mdHelp = ViewBindings.findChildViewById(rootView, id);
      if (mdHelp == null) {
        break missingId;
      }

      id = R.id.mdLegal;
      MaterialDivider mdLegal = ViewBindings.findChildViewById(rootView, id);
      if (mdLegal == null) {
        break missingId;
      }

      id = R.id.mdPrivacy;
      MaterialDivider mdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mdPrivacy == null) {
        break missingId;
      }

      id = R.id.mdTerms;
      MaterialDivider mdTerms = ViewBindings.findChildViewById(rootView, id);
      if (mdTerms == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersionValue;
      TextView tvCurrentVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionValue == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSupportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNavBarInfoHelp;
      View vNavBarInfoHelp = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarInfoHelp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fifteen lookups pass.
      return new FragmentInfoHelpTvBinding((ConstraintLayout) rootView, mdContact, mdHelp, mdLegal,
          mdPrivacy, mdTerms, tvContact, tvCurrentVersion, tvCurrentVersionValue, tvHelp, tvLegal,
          tvPrivacy, tvSupportTitle, tvTerms, tvTitle, vNavBarInfoHelp);
    }
    // Only a break reaches here. The id is converted to its package:type/entry resource name so
    // the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
