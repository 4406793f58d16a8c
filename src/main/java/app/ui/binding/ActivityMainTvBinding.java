/*
 * Holds typed references to the views of the activity_main_tv layout, whose root is a
 * DrawerLayout. Both inflate overloads lead into bind, which looks up each required view under the
 * root in field order and throws on the first one absent. Two entries, navBar and navBarContent,
 * are included sub-layouts: bind finds their root views and hands them to BottomNavBinding.bind
 * and AccountBinding.bind, keeping the returned bindings as fields. drawerLayout is not looked up,
 * because it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class ActivityMainTvBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than finding it by
   * id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fcvMainTVNavView;

  /**
   * Binding for the included navBar view; that include's own children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final BottomNavBinding navBar;

  @NonNull
  public final AccountBinding navBarContent;

  @NonNull
  public final NavigationView navView;

  public ActivityMainTvBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fcvMainTVNavView, @NonNull BottomNavBinding navBar,
      @NonNull AccountBinding navBarContent, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.drawerLayout = drawerLayout;
    this.fcvMainTVNavView = fcvMainTVNavView;
    this.navBar = navBar;
    this.navBarContent = navBarContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to parent by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(app.res.LayoutIds.activity_main_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTvBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = app.res.ViewIds.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // No lookup here, so id keeps the clContainer value; a root that is not a DrawerLayout fails
      // on this cast with ClassCastException, not with the NullPointerException below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = app.res.ViewIds.fcvMainTVNavView;
      FragmentContainerView fcvMainTVNavView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fcvMainTVNavView == null) {
        break missingId;
      }

      id = app.res.ViewIds.navBar;
      View navBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // The nested binding is built only after the include's root is confirmed present; whatever
      // it needs inside that include is resolved by BottomNavBinding.bind.
      BottomNavBinding binding = BottomNavBinding.bind(navBar);

      id = app.res.ViewIds.navBarContent;
      View navBarContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navBarContent == null) {
        break missingId;
      }
      AccountBinding binding_1 = AccountBinding.bind(navBarContent);

      id = app.res.ViewIds.navView;
      NavigationView navView = (NavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainTvBinding((DrawerLayout) rootView, clContainer, drawerLayout,
          fcvMainTVNavView, binding, binding_1, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
