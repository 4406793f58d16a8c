/*
 * Binds the preferences layout variant rooted at a `RelativeLayout`, which has a progress bar and
 * no auto-connect controls. `bind` finds eight children by id and hands them to the private
 * constructor, and both `inflate` overloads end there. The ids overlap with the other preferences
 * layout, so the same constants resolve views in either layout. Because of that, an error message
 * alone does not say which layout was being bound.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentPreferencesTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apiResolutionText;

  @NonNull
  public final RelativeLayout preferencesAutoLayout;

  @NonNull
  public final RadioButton preferencesAutoRadio;

  @NonNull
  public final RelativeLayout preferencesMainLayout;

  @NonNull
  public final AppCompatEditText preferencesManualIpText;

  @NonNull
  public final RelativeLayout preferencesManualLayout;

  @NonNull
  public final RadioButton preferencesManualRadio;

  @NonNull
  public final ProgressBar preferencesProgress;

  /**
   * Used only by `bind`, which checks every argument for null first, so each field set here is
   * non-null.
   */
  private ContentPreferencesTvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView apiResolutionText, @NonNull RelativeLayout preferencesAutoLayout,
      @NonNull RadioButton preferencesAutoRadio, @NonNull RelativeLayout preferencesMainLayout,
      @NonNull AppCompatEditText preferencesManualIpText,
      @NonNull RelativeLayout preferencesManualLayout, @NonNull RadioButton preferencesManualRadio,
      @NonNull ProgressBar preferencesProgress) {
    this.rootView = rootView;
    this.apiResolutionText = apiResolutionText;
    this.preferencesAutoLayout = preferencesAutoLayout;
    this.preferencesAutoRadio = preferencesAutoRadio;
    this.preferencesMainLayout = preferencesMainLayout;
    this.preferencesManualIpText = preferencesManualIpText;
    this.preferencesManualLayout = preferencesManualLayout;
    this.preferencesManualRadio = preferencesManualRadio;
    this.preferencesProgress = preferencesProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPreferencesTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPreferencesTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Adding the view happens on the next line, and
    // only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_preferences_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPreferencesTvBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run top to bottom, and the first child absent from the layout breaks out at once,
      // leaving its id in `id` for the error below.
      id = R.id.api_resolution_text;
      TextView apiResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (apiResolutionText == null) {
        break missingId;
      }

      id = R.id.preferences_auto_layout;
      RelativeLayout preferencesAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAutoLayout == null) {
        break missingId;
      }

      id = R.id.preferences_auto_radio;
      RadioButton preferencesAutoRadio = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAutoRadio == null) {
        break missingId;
      }

      id = R.id.preferences_main_layout;
      RelativeLayout preferencesMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesMainLayout == null) {
        break missingId;
      }

      id = R.id.preferences_manual_ip_text;
      // Must resolve to an `AppCompatEditText` or a subclass, matching the field type the caller
      // relies on for reading the entered address.
      AppCompatEditText preferencesManualIpText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesManualIpText == null) {
        break missingId;
      }

      id = R.id.preferences_manual_layout;
      RelativeLayout preferencesManualLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesManualLayout == null) {
        break missingId;
      }

      id = R.id.preferences_manual_radio;
      RadioButton preferencesManualRadio = ViewBindings.findChildViewById(rootView, id);
      if (preferencesManualRadio == null) {
        break missingId;
      }

      id = R.id.preferences_progress;
      // The progress bar is the one child this layout has that the other preferences binding
      // lacks, so reusing the other layout here fails at this lookup.
      ProgressBar preferencesProgress = ViewBindings.findChildViewById(rootView, id);
      if (preferencesProgress == null) {
        break missingId;
      }

      // Requires the root itself to be a `RelativeLayout`; otherwise the cast throws
      // `ClassCastException`.
      return new ContentPreferencesTvBinding((RelativeLayout) rootView, apiResolutionText,
          preferencesAutoLayout, preferencesAutoRadio, preferencesMainLayout, preferencesManualIpText,
          preferencesManualLayout, preferencesManualRadio, preferencesProgress);
    }
    // Maps the int id back to a name like `com.jalvonia.android:id/preferences_progress` for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
