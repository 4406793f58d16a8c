/*
 * Binds a scrolling list layout whose `NestedScrollView` root contains a `LinearLayout` and a
 * `RecyclerView`. `bind` finds both by id and builds the binding only if each is present; the
 * `inflate` overloads create the views and delegate to `bind`.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentServerListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView serversRecyclerView;

  /**
   * Only `bind` calls this, after both lookups have succeeded.
   */
  private ContentServerListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout ll,
      @NonNull RecyclerView serversRecyclerView) {
    this.rootView = rootView;
    this.ll = ll;
    this.serversRecyclerView = serversRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true the view is added to `parent` afterward, so a null parent is then
    // not allowed.
    View root = inflater.inflate(R.layout.content_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentServerListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The `LinearLayout` is checked first, so if both children are missing the error names `ll`.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.serversRecyclerView;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
        break missingId;
      }

      // The root must be a `NestedScrollView`, or the cast throws `ClassCastException`.
      return new ContentServerListBinding((NestedScrollView) rootView, ll, serversRecyclerView);
    }
    // Produces a name such as `com.jalvonia.android:id/serversRecyclerView` for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
