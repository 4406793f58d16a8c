/*
 * Binds the fragment_streaming layout to typed references for a contact button, a no-results
 * container and text, a progress bar and a server list. inflate creates the tree and passes its
 * root to bind, which looks up five children by ID and reuses the root itself as the content
 * field. A missing child makes bind throw with that view's resource name instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StreamingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final ConstraintLayout clSearchNoResults;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvServers;

  @NonNull
  public final TextView tvSearchNoResult;

  /**
   * Stores the views as given. Both rootView and content are ConstraintLayouts, so passing them in
   * swapped positions would still compile.
   */
  public StreamingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContactUs,
      @NonNull ConstraintLayout clSearchNoResults, @NonNull ConstraintLayout content,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvServers,
      @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.clSearchNoResults = clSearchNoResults;
    this.content = content;
    this.pbLoading = pbLoading;
    this.rvServers = rvServers;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches on its own. When attachToParent is true, the addView below does
    // it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so when a lookup breaks, the error path
    // below names exactly the view that was absent.
    missingId: {
      id = ViewIds.btnContactUs;
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = ViewIds.clSearchNoResults;
      ConstraintLayout clSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (clSearchNoResults == null) {
        break missingId;
      }

      // The root layout doubles as the content container.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // No ID is recorded for content because it comes from the cast above, not a lookup, so it
      // can never take the missing-ID path. A root that is not a ConstraintLayout fails at that
      // cast first.
      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.rvServers;
      RecyclerView rvServers = ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      id = ViewIds.tvSearchNoResult;
      TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // rootView and content receive the same object, so changes made through either field affect
      // one layout.
      return new StreamingBinding((ConstraintLayout) rootView, btnContactUs, clSearchNoResults, content,
          pbLoading, rvServers, tvSearchNoResult);
    }
    // The ID left in id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
