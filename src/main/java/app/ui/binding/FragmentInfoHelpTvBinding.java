/*
 * Builds a binding for LayoutIds.fragment_info_help_tv: inflate creates the tree and passes it to
 * bind, which finds fifteen descendant views by id. bind then either builds the binding or throws,
 * naming the first id it could not find. The root is exposed as a ConstraintLayout, and every
 * field here is filled from an id of the same name. Only a three-argument inflate is declared, so
 * callers always state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;

public final class FragmentInfoHelpTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Typed as plain View, so any view class under ViewIds.vNavBarInfoHelp satisfies the lookup;
   * code needing a subclass API must cast it.
   */
  @NonNull
  public final View vNavBarInfoHelp;

  /**
   * Stores each view unchanged; bind, not this constructor, ensures that none is null.
   */
  public FragmentInfoHelpTvBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it. Attaching is
   * always declined there and done by addView here, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentInfoHelpTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_info_help_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed binding leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInfoHelpTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of the labeled block skips every remaining lookup and the return, landing on
    // the error path with id set to the view that was null.
    missingId: {
      // Example: a tree holding all five dividers but no tvContact passes five lookups, then
      // breaks with id equal to ViewIds.tvContact, and the later text views are never searched
      // for.
      id = ViewIds.mdContact;
      MaterialDivider mdContact = ViewBindings.findChildViewById(rootView, id);
      if (mdContact == null) {
        break missingId;
      }

      id = ViewIds.mdHelp;
      MaterialDivider mdHelp = ViewBindings.findChildViewById(rootView, id);
      if (mdHelp == null) {
        break missingId;
      }

      id = ViewIds.mdLegal;
      MaterialDivider mdLegal = ViewBindings.findChildViewById(rootView, id);
      if (mdLegal == null) {
        break missingId;
      }

      id = ViewIds.mdPrivacy;
      MaterialDivider mdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mdPrivacy == null) {
        break missingId;
      }

      id = ViewIds.mdTerms;
      MaterialDivider mdTerms = ViewBindings.findChildViewById(rootView, id);
      if (mdTerms == null) {
        break missingId;
      }

      id = ViewIds.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentVersionValue;
      TextView tvCurrentVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionValue == null) {
        break missingId;
      }

      id = ViewIds.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = ViewIds.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = ViewIds.tvSupportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vNavBarInfoHelp;
      View vNavBarInfoHelp = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarInfoHelp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all fifteen lookups and then fails this cast
      // with ClassCastException.
      return new FragmentInfoHelpTvBinding((ConstraintLayout) rootView, mdContact, mdHelp, mdLegal,
          mdPrivacy, mdTerms, tvContact, tvCurrentVersion, tvCurrentVersionValue, tvHelp, tvLegal,
          tvPrivacy, tvSupportTitle, tvTerms, tvTitle, vNavBarInfoHelp);
    }
    // The id is turned into its package:type/entry name only on this failure path; an id unknown
    // to the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the missing id's name, not a dedicated
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
