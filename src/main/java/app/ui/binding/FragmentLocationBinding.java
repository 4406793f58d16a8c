/*
 * Binds the server-location fragment layout: a contact button, a no-results panel with its text, a
 * progress bar and the server list, plus the root exposed under two names. Only the three-argument
 * inflate exists, so every caller supplies a parent and an attach flag. bind checks the children
 * in alphabetical order of field name and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class FragmentLocationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * MaterialButton found under ViewIds.btnContactUs; it is the first lookup, so it is the one
     * reported if the tree is empty.
     */
    public final MaterialButton btnContactUs;

    public final ConstraintLayout clSearchNoResults;

    /**
     * Same object as rootView, because bind takes it by casting the root rather than by searching.
     */
    public final ConstraintLayout mainLayout;

    public final ProgressBar progressBar;

    /**
     * The server list; its adapter and layout manager are set elsewhere, not by the binding.
     */
    public final RecyclerView serversRecyclerView;

    public final TextView tvSearchNoResult;

    /**
     * rootView and mainLayout are separate parameters, but bind passes the same view for both.
     */
    public FragmentLocationBinding(ConstraintLayout rootView, MaterialButton btnContactUs,
                                   ConstraintLayout clSearchNoResults, ConstraintLayout mainLayout,
                                   ProgressBar progressBar, RecyclerView serversRecyclerView,
                                   TextView tvSearchNoResult) {
        this.rootView = rootView;
        this.btnContactUs = btnContactUs;
        this.clSearchNoResults = clSearchNoResults;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.serversRecyclerView = serversRecyclerView;
        this.tvSearchNoResult = tvSearchNoResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root itself; the parent only
        // supplies layout params.
        View root = inflater.inflate(LayoutIds.fragment_location, parent, false);
        // When this flag is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btnContactUs;
            MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
            if (btnContactUs != null) {
                id = ViewIds.clSearchNoResults;
                ConstraintLayout clSearchNoResults = ViewBindings.findChildViewById(rootView, id);
                if (clSearchNoResults != null) {
                    // No lookup and no id update for mainLayout: the root is this view, and
                    // findChildViewById searches only below the root. A wrong root type throws
                    // ClassCastException here, not the missing-view exception.
                    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

                    id = ViewIds.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = ViewIds.serversRecyclerView;
                        RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (serversRecyclerView != null) {
                            id = ViewIds.tvSearchNoResult;
                            TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
                            if (tvSearchNoResult != null) {
                                // Casts the root a second time, so mainLayout and rootView end up
                                // as one object.
                                return new FragmentLocationBinding((ConstraintLayout) rootView, btnContactUs, clSearchNoResults, mainLayout, progressBar, serversRecyclerView, tvSearchNoResult);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // id names the last id assigned before the failed check. Example: if progressBar is
        // missing, id is ViewIds.progressBar and the message uses its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
