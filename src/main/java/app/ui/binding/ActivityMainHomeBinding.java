/*
 * Holds typed references to the views of the activity_main_home layout so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or passes an already inflated root straight to bind. bind checks the
 * BottomNavigationView, the FragmentContainerView and the main ConstraintLayout in that order and
 * stops at the first one absent. All fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainHomeBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvNavigation;

  @NonNull
  public final FragmentContainerView fcvMainNavView;

  @NonNull
  public final ConstraintLayout main;

  public ActivityMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnvNavigation,
      @NonNull FragmentContainerView fcvMainNavView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bnvNavigation = bnvNavigation;
    this.fcvMainNavView = fcvMainNavView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the view stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the layout root itself comes back; parent,
    // when given, only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(app.res.LayoutIds.activity_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = app.res.ViewIds.bnvNavigation;
      BottomNavigationView bnvNavigation = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bnvNavigation == null) {
        break missingId;
      }

      id = app.res.ViewIds.fcvMainNavView;
      FragmentContainerView fcvMainNavView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fcvMainNavView == null) {
        break missingId;
      }

      id = app.res.ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The cast of rootView runs only after all three lookups succeed, so a root of another type
      // passes the checks and then fails here with ClassCastException.
      return new ActivityMainHomeBinding((ConstraintLayout) rootView, bnvNavigation,
          fcvMainNavView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
