/*
 * Wraps the views of the fragment_intro_page_two_tv layout in one object with a typed final field
 * for each view. inflate builds the view tree and passes its root to bind. bind checks four child
 * ids in turn, stops at the first null result from a_2.a, and then either builds the binding or
 * throws a NullPointerException naming the missing id. The root ConstraintLayout is stored twice,
 * as rootView and as contentLayout.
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

public final class IntroPageTwoTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline glTitle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order differs from the field order: contentLayout comes fourth, after
   * ivBackground, so callers must match positions and not field declarations.
   */
  public IntroPageTwoTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glTitle, @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glTitle = glTitle;
    this.ivBackground = ivBackground;
    this.contentLayout = contentLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageTwoTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view to it. Attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_intro_page_two_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPageTwoTvBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding the
    // value that failed. For example, if tvDescription is absent, the error names
    // ViewIds.tvDescription.
    missingId: {
      id = ViewIds.glTitle;
      Guideline glTitle = (Guideline) a_2.a(rootView, id);
      if (glTitle == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) a_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      TextView tvDescription = (TextView) a_2.a(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) a_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root layout doubles as the content layout.
      return new IntroPageTwoTvBinding((ConstraintLayout) rootView, glTitle, ivBackground,
              (ConstraintLayout) rootView, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
