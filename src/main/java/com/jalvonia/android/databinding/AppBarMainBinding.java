/*
 * Binds the app_bar_main layout, where every child view is optional and is simply left null when
 * its id is not under the root. bind never throws for a missing view and keeps the root as a plain
 * View, so any root type works. The included content layout is wrapped in its own
 * ContentMainBinding only when its container view is found.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable fields: callers must null-check each before use, since bind stores whatever the
   * lookup returned.
   */
  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final ImageView bgView;

  @Nullable
  public final ImageView imageView14;

  /**
   * A nested binding rather than a view, built in bind from the include's root, or null when that
   * root is absent.
   */
  @Nullable
  public final ContentMainBinding includeContentMain;

  @Nullable
  public final MaterialToolbar materialToolbar;

  @Nullable
  public final ImageButton menuButton;

  @Nullable
  public final View shadow;

  private AppBarMainBinding(@NonNull View rootView, @Nullable AppBarLayout appbar,
      @Nullable ImageView bgView, @Nullable ImageView imageView14,
      @Nullable ContentMainBinding includeContentMain, @Nullable MaterialToolbar materialToolbar,
      @Nullable ImageButton menuButton, @Nullable View shadow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgView = bgView;
    this.imageView14 = imageView14;
    this.includeContentMain = includeContentMain;
    this.materialToolbar = materialToolbar;
    this.menuButton = menuButton;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Every view here is optional; missing ones are left null.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);

    ImageView bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);

    ImageView imageView14 = ViewBindings.findChildViewById(rootView, R.id.imageView14);

    // The include is looked up as a plain View; ContentMainBinding.bind is called only when it
    // exists, so an absent include never reaches that call.
    View includeContentMain = ViewBindings.findChildViewById(rootView, R.id.include_content_main);
    ContentMainBinding binding_includeContentMain;
    if (includeContentMain != null) {
      binding_includeContentMain = ContentMainBinding.bind(includeContentMain);
    } else {
      binding_includeContentMain = null;
    }

    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, R.id.materialToolbar);

    ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);

    View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);

    // No cast and no failure path: a binding is always returned, possibly with every field null.
    return new AppBarMainBinding(rootView, appbar, bgView, imageView14, binding_includeContentMain,
        materialToolbar, menuButton, shadow);
  }
}
