/*
 * Binds the streaming fragment layout: a scroll container, a loading bar and a servers list, with
 * the root also serving as contentLayout. inflate builds the tree and passes it to bind. bind
 * checks three children by id and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class StreamingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id nswContainer. bind checks it before anything else, so its absence is reported
   * ahead of the other two.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and rootView refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView serversList;

  public StreamingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView serversList) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.serversList = serversList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.res.LayoutIds.fragment_streaming_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.res.ViewIds.nswContainer;
      NestedScrollView scrollContainer = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The cast comes after the scroll container check, so a missing nswContainer is reported
      // even when the root has the wrong type. Otherwise a root that is not a ConstraintLayout
      // fails here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = app.res.ViewIds.pbLoading;
      ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.rvServers;
      // rvServers is checked last, so reaching the return below means all three lookups passed.
      RecyclerView serversList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (serversList == null) {
        break missingId;
      }

      return new StreamingFragmentBinding((ConstraintLayout) rootView, scrollContainer,
          contentLayout, loadingBar, serversList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
