package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds the views of activity_main that the earlier main screen binds: the drawer root and the
 * included app bar with the connect content. The include is optional, so includedMain is null in a
 * tree without it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @Nullable
  public final AppBarMainBinding includedMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @Nullable AppBarMainBinding includedMain) {
    this.rootView = rootView;
    this.includedMain = includedMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    View includedMainView = ViewBindings.findChildViewById(rootView, R.id.included_main);
    AppBarMainBinding includedMain = includedMainView == null ? null : AppBarMainBinding.bind(includedMainView);
    return new ActivityMainBinding((DrawerLayout) rootView, includedMain);
  }
}
