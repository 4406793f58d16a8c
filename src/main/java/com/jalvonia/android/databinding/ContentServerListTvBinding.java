/*
 * Binds the content_server_list_tv layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up eight child views by ID and stores them with the
 * NestedScrollView root. Every child is required, so bind either returns a binding with no null
 * field or throws naming the first ID it could not find.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentServerListTvBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it is given to NestedScrollView,
   * so a root of any other type throws ClassCastException before any field is set.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final RecyclerView recentServersRecyclerView;

  @NonNull
  public final TextView recentlyUsedText;

  @NonNull
  public final RelativeLayout serverListAutoGroup;

  @NonNull
  public final ImageView serverListAutoImageView;

  @NonNull
  public final RadioButton serverListAutoRadioButton;

  @NonNull
  public final TextView serverListAutoTextView;

  @NonNull
  public final RecyclerView serverListRecyclerView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ContentServerListTvBinding(@NonNull NestedScrollView rootView, @NonNull TextView allText,
      @NonNull RecyclerView recentServersRecyclerView, @NonNull TextView recentlyUsedText,
      @NonNull RelativeLayout serverListAutoGroup, @NonNull ImageView serverListAutoImageView,
      @NonNull RadioButton serverListAutoRadioButton, @NonNull TextView serverListAutoTextView,
      @NonNull RecyclerView serverListRecyclerView) {
    this.rootView = rootView;
    this.allText = allText;
    this.recentServersRecyclerView = recentServersRecyclerView;
    this.recentlyUsedText = recentlyUsedText;
    this.serverListAutoGroup = serverListAutoGroup;
    this.serverListAutoImageView = serverListAutoImageView;
    this.serverListAutoRadioButton = serverListAutoRadioButton;
    this.serverListAutoTextView = serverListAutoTextView;
    this.serverListRecyclerView = serverListRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServerListTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentServerListTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent, and bind always receives the view whose children it searches.
    View root = inflater.inflate(R.layout.content_server_list_tv, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentServerListTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being looked up. A failed lookup breaks out of this labeled
    // block with id still set, so the code after the block can name the missing view.
    missingId: {
      id = R.id.all_text;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.recent_servers_recycler_view;
      RecyclerView recentServersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentServersRecyclerView == null) {
        break missingId;
      }

      id = R.id.recently_used_text;
      TextView recentlyUsedText = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedText == null) {
        break missingId;
      }

      id = R.id.server_list_auto_group;
      RelativeLayout serverListAutoGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverListAutoGroup == null) {
        break missingId;
      }

      id = R.id.server_list_auto_image_view;
      ImageView serverListAutoImageView = ViewBindings.findChildViewById(rootView, id);
      if (serverListAutoImageView == null) {
        break missingId;
      }

      id = R.id.server_list_auto_radio_button;
      RadioButton serverListAutoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (serverListAutoRadioButton == null) {
        break missingId;
      }

      id = R.id.server_list_auto_text_view;
      TextView serverListAutoTextView = ViewBindings.findChildViewById(rootView, id);
      if (serverListAutoTextView == null) {
        break missingId;
      }

      id = R.id.server_list_recycler_view;
      RecyclerView serverListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serverListRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast ties this binding to a
      // layout whose root is a NestedScrollView.
      return new ContentServerListTvBinding((NestedScrollView) rootView, allText,
          recentServersRecyclerView, recentlyUsedText, serverListAutoGroup, serverListAutoImageView,
          serverListAutoRadioButton, serverListAutoTextView, serverListRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // recently_used_text is reported ending in id/recently_used_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order and stop at the first failure, so only the first missing view
    // is named even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
