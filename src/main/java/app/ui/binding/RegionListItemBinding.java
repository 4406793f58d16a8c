/*
 * Wraps a region list row whose only required child is a CheckedTextView. inflate creates the row
 * and delegates to bind, which either returns the binding or throws naming the missing id.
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

import util.ViewFinder;

public final class RegionListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView regionName;

  public RegionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView regionName) {
    this.rootView = rootView;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the row's layout_ attributes and returns
    // the row itself rather than the parent.
    View root = inflater.inflate(app.res.LayoutIds.region_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.res.ViewIds.region_name;
      CheckedTextView regionName = (CheckedTextView) ViewFinder.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      // Only one lookup precedes this, so the sole missing-id path is region_name being absent. A
      // root that is not a ConstraintLayout throws ClassCastException instead.
      return new RegionListItemBinding((ConstraintLayout) rootView, regionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
