/*
 * Gives typed access to the views of the first TV intro page layout: a title guideline, a
 * background image and two text views. Inflate produces the root and hands it to bind, which
 * checks each child in turn and throws on the first null result. The main field is the root
 * itself, so the root must be a ConstraintLayout.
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

public final class IntroPageOneTvBinding implements ViewBinding {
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

    public IntroPageOneTvBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glTitle, @NonNull ImageView ivBackground, @NonNull ConstraintLayout main, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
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
    public static IntroPageOneTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned root is what gets bound; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.fragment_intro_page_one_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroPageOneTvBinding bind(@NonNull View rootView) {
        // Tracks the ID being checked so the thrown message names the first null result, for
        // example tvDescription when the guideline and image were both present.
        int id;
        id = ViewIds.glTitle;
        Guideline glTitle = (Guideline) a_2.a(rootView, id);
        if (glTitle != null) {
            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) a_2.a(rootView, id);
            if (ivBackground != null) {
                // The root is cast rather than passed to a_2.a, so main and rootView are the same
                // object and a root of any other type throws ClassCastException.
                ConstraintLayout main = (ConstraintLayout) rootView;
                id = ViewIds.tvDescription;
                TextView tvDescription = (TextView) a_2.a(rootView, id);
                if (tvDescription != null) {
                    id = ViewIds.tvTitle;
                    TextView tvTitle = (TextView) a_2.a(rootView, id);
                    if (tvTitle != null) {
                        return new IntroPageOneTvBinding((ConstraintLayout) rootView, glTitle, ivBackground, main, tvDescription, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
