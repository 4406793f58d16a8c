/*
 * Binds the intro layout from LayoutIds.activity_intro_tv, whose root must be a ConstraintLayout,
 * to a next button, a Leanback tab layout and a Leanback view pager. The inflate overloads build
 * the tree and hand its root to bind. bind checks each of the three ids in order through c2.a_2.a
 * and throws naming the first one that yields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.tab.LeanbackTabLayout;
import androidx.leanback.tab.LeanbackViewPager;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IntroTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LeanbackTabLayout tlIntro;

  @NonNull
  public final LeanbackViewPager vpIntro;

  public IntroTvBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button btnNext,
      @NonNull final LeanbackTabLayout tlIntro, @NonNull final LeanbackViewPager vpIntro) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tlIntro = tlIntro;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroTvBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroTvBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself; attaching is done below, so
    // bind never receives the parent.
    final View root = inflater.inflate(LayoutIds.activity_intro_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroTvBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.btnNext;
      final Button btnNext = (Button) c2.a_2.a(rootView2, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.tlIntro;
      // Each cast must match the view class declared in the layout; a mismatch throws
      // ClassCastException rather than the missing-view exception.
      final LeanbackTabLayout tlIntro = (LeanbackTabLayout) c2.a_2.a(rootView2, id);
      if (tlIntro == null) {
        break missingId;
      }

      id = ViewIds.vpIntro;
      final LeanbackViewPager vpIntro = (LeanbackViewPager) c2.a_2.a(rootView2, id);
      if (vpIntro == null) {
        break missingId;
      }

      return new IntroTvBinding((ConstraintLayout) rootView2, btnNext, tlIntro, vpIntro);
    }
    // Reaching here means one lookup returned null, and id is the last value assigned. For
    // example, with btnNext and tlIntro found but vpIntro giving null, the message names vpIntro's
    // resource.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
