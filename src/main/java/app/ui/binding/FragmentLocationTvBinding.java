/*
 * Binds the TV version of the location fragment: the root, which doubles as mainLayout, a progress
 * bar, the server list and a NestedScrollView container. inflate inflates the layout and calls
 * bind. bind casts the root and then checks three children in order, throwing a
 * NullPointerException that names the first id it cannot find.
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
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentLocationTvBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind obtains it by casting, not by looking it up.
     */
    public final ConstraintLayout mainLayout;

    public final ProgressBar progressBar;

    public final RecyclerView serversRecyclerView;

    /**
     * Found under ViewIds.swContainer and checked last, so it is reported only when the other two
     * children exist.
     */
    public final NestedScrollView swContainer;

    /**
     * Stores the references as given; the non-null guarantee comes from bind.
     */
    public FragmentLocationTvBinding(ConstraintLayout rootView, ConstraintLayout mainLayout,
                                     ProgressBar progressBar, RecyclerView serversRecyclerView,
                                     NestedScrollView swContainer) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.serversRecyclerView = serversRecyclerView;
        this.swContainer = swContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationTvBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToParent is passed as false so the returned view is the layout root. The parent is
        // added to separately below and must be non-null when the flag is true.
        View root = inflater.inflate(LayoutIds.fragment_location_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationTvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before id is set. Every break below follows an assignment to id,
            // which keeps it definitely assigned at the throw.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.serversRecyclerView;
                RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (serversRecyclerView != null) {
                    id = ViewIds.swContainer;
                    NestedScrollView swContainer = ViewBindings.findChildViewById(rootView, id);
                    if (swContainer != null) {
                        // Both arguments are the same root; the first cast repeats the one above.
                        return new FragmentLocationTvBinding((ConstraintLayout) rootView, mainLayout, progressBar, serversRecyclerView, swContainer);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // If rootView is not a ViewGroup, its cast above has already failed, so this throw is
        // reached only when a real child is missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
