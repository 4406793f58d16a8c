/*
 * Wraps the about-screen layout so callers get typed references to its views instead of looking
 * each one up by id. Both inflate overloads end in bind, which searches the inflated tree once per
 * view and stores each result in a final field. The included content block gets its own
 * ContentAboutBinding only when its view is found. getRoot returns the CoordinatorLayout that the
 * binding was built from.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final ImageView bgView;

  @Nullable
  public final ContentAboutBinding includeContentAbout;

  @Nullable
  public final MaterialToolbar materialToolbar;

  @Nullable
  public final ImageButton menuButton;

  @Nullable
  public final View shadow;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView, @Nullable AppBarLayout appbar,
      @Nullable ImageView bgView, @Nullable ContentAboutBinding includeContentAbout,
      @Nullable MaterialToolbar materialToolbar, @Nullable ImageButton menuButton,
      @Nullable View shadow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgView = bgView;
    this.includeContentAbout = includeContentAbout;
    this.materialToolbar = materialToolbar;
    this.menuButton = menuButton;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching is done by hand
    // below so that bind always receives the layout's own root. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Every view of this layout is optional, so missing ones stay null.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);

    ImageView bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);

    View includeContentAbout = ViewBindings.findChildViewById(rootView, R.id.includeContentAbout);
    ContentAboutBinding includeContentAbout_ = null;
    if (includeContentAbout != null) {
      // A present include exposes its own views through includeContentAbout, while an absent one
      // leaves that field null instead of failing.
      includeContentAbout_ = ContentAboutBinding.bind(includeContentAbout);
    }

    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, R.id.materialToolbar);

    ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);

    View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);

    // The cast throws ClassCastException if the view is not a CoordinatorLayout, so bind must be
    // given this layout's root.
    return new ActivityAboutBinding((CoordinatorLayout) rootView, appbar, bgView,
        includeContentAbout_, materialToolbar, menuButton, shadow);
  }
}
