/*
 * Turns the activity_split_tunneling layout into typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up the toolbar, the progress bar and the
 * RecyclerView by ID and hands them, with the root, to the constructor. If any of the three is
 * missing, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BririRaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvInstalledApps;

  public BririRaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvInstalledApps) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.rvInstalledApps = rvInstalledApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BririRaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BririRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the view itself; the parent
    // only supplies layout params. Attaching is left to the addView call below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_split_tunneling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BririRaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if materialToolbar is found but pbLoading is not, id holds
    // ViewIds.pbLoading at the break, and the exception names that resource.
    missingId: {
      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.rvInstalledApps;
      RecyclerView rvInstalledApps = ViewBindings.findChildViewById(rootView, id);
      if (rvInstalledApps == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root itself must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new BririRaBinding((ConstraintLayout) rootView, materialToolbar, pbLoading, rvInstalledApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
