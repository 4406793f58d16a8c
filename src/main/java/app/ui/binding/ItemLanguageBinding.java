/*
 * Binds a layout whose root ConstraintLayout holds a CheckedTextView and exposes both as fields.
 * inflate creates the layout and passes its root to bind, which casts the root and finds the text
 * view by id; a missing text view ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout languageItem;

  @NonNull
  public final CheckedTextView tvLanguage;

  public ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageItem, @NonNull CheckedTextView tvLanguage) {
    this.rootView = rootView;
    this.languageItem = languageItem;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The item layout is the root view itself.
    ConstraintLayout languageItem = (ConstraintLayout) rootView;

    // The cast above runs before the labeled block, so a root of another type throws
    // ClassCastException before tvLanguage is checked.
    int id;
    missingId: {
      id = ViewIds.tvLanguage;
      CheckedTextView tvLanguage = (CheckedTextView) ViewLookup.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // languageItem is passed twice, so rootView and languageItem hold the same root view.
      return new ItemLanguageBinding(languageItem, languageItem, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
