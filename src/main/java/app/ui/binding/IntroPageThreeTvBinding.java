/*
 * Gives typed access to the views of the third TV intro page layout, with the same child set as
 * the first page: a title guideline, background image, description and title text. Inflate
 * produces the root and passes it to bind, which checks the children in order and throws on the
 * first null, naming its ID. Main is the root cast to ConstraintLayout rather than a separate
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class IntroPageThreeTvBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline glTitle;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    public IntroPageThreeTvBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glTitle, @NonNull ImageView ivBackground, @NonNull ConstraintLayout main, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.glTitle = glTitle;
        this.ivBackground = ivBackground;
        this.main = main;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroPageThreeTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when attachToParent is true, so
        // bind always receives the layout root; parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.fragment_intro_page_three_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroPageThreeTvBinding bind(@NonNull View rootView) {
        // Each check overwrites this before its call, so after a null result it still holds the
        // failing ID; if tvTitle alone is absent, the error names tvTitle.
        int id;
        id = ViewIds.glTitle;
        Guideline glTitle = (Guideline) a_2.a(rootView, id);
        if (glTitle != null) {
            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) a_2.a(rootView, id);
            if (ivBackground != null) {
                // Taken from the root by cast, not checked by ID, so it can never be the reported
                // missing view.
                ConstraintLayout main = (ConstraintLayout) rootView;
                id = ViewIds.tvDescription;
                TextView tvDescription = (TextView) a_2.a(rootView, id);
                if (tvDescription != null) {
                    id = ViewIds.tvTitle;
                    TextView tvTitle = (TextView) a_2.a(rootView, id);
                    if (tvTitle != null) {
                        return new IntroPageThreeTvBinding((ConstraintLayout) rootView, glTitle, ivBackground, main, tvDescription, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
