/*
 * Gathers four required child views of one layout into typed fields. inflate creates the tree from
 * a fixed layout resource and can attach it to a parent. bind checks each id in order and throws,
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnNext;

  public final TabLayout tlOnBoarding;

  public final TextView tvLogin;

  public final ViewPager2 vpOnBoarding;

  public OnboardingBinding(ConstraintLayout rootView, Button btnNext, TabLayout tlOnBoarding,
      TextView tvLogin, ViewPager2 vpOnBoarding) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tlOnBoarding = tlOnBoarding;
    this.tvLogin = tvLogin;
    this.vpOnBoarding = vpOnBoarding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and false, so the root stays unattached.
   */
  public static OnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here and done by addView below, so the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(app.res.LayoutIds.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A null lookup breaks out of this block with id holding that view's id; if tlOnBoarding and
    // vpOnBoarding were both absent, only tlOnBoarding is reported.
    missingId: {
      id = app.res.ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = app.res.ViewIds.tlOnBoarding;
      TabLayout tlOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (tlOnBoarding == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = app.res.ViewIds.vpOnBoarding;
      ViewPager2 vpOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnBoarding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, btnNext, tlOnBoarding, tvLogin,
          vpOnBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
