/*
 * Binds the activity_onboarding layout's next button, tab strip, login text and ViewPager2 to
 * typed fields. The inflate methods create the view tree and pass its root to bind. bind resolves
 * the four IDs in order and either builds the binding or throws a NullPointerException naming the
 * first missing ID. getRoot returns the ConstraintLayout bind received.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvonia.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TabLayout tlOnBoarding;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ViewPager2 vpOnBoarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull TabLayout tlOnBoarding, @NonNull TextView tvLogin, @NonNull ViewPager2 vpOnBoarding) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tlOnBoarding = tlOnBoarding;
    this.tvLogin = tvLogin;
    this.vpOnBoarding = vpOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind casts.
    // Attaching, when asked for, is done by hand just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that returned null. For
    // example, if only vpOnBoarding is missing, the first three lookups pass and the message names
    // vpOnBoarding.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tlOnBoarding;
      TabLayout tlOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (tlOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vpOnBoarding;
      ViewPager2 vpOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnBoarding == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnNext, tlOnBoarding,
          tvLogin, vpOnBoarding);
    }
    // Only a failed lookup reaches here. The numeric id becomes its resource name so the exception
    // text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
