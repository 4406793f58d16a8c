/*
 * Maps the preferences layout onto typed fields with a `LinearLayout` root. `bind` locates ten
 * children by id: a resolution text, an auto-connect block with its switch and label, and two
 * rows, each a layout with a radio button, where the manual row also has an edit text. It then
 * passes them to the private constructor. Any child that is not found stops binding with a
 * `NullPointerException` naming that id, so a partly matching layout never yields a binding. The
 * `inflate` overloads create the views from the layout resource and pass the root on to `bind`.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalvonia.android.R;

public final class ContentPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apiResolutionText;

  @NonNull
  public final ConstraintLayout autoConnectLayout;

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
  public final MaterialSwitch settingsAutoConnectSwitch;

  @NonNull
  public final TextView settingsAutoConnectText;

  /**
   * Reached only from `bind` once all ten lookups succeed, so no field can hold null.
   */
  private ContentPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apiResolutionText, @NonNull ConstraintLayout autoConnectLayout,
      @NonNull RelativeLayout preferencesAutoLayout, @NonNull RadioButton preferencesAutoRadio,
      @NonNull RelativeLayout preferencesMainLayout,
      @NonNull AppCompatEditText preferencesManualIpText,
      @NonNull RelativeLayout preferencesManualLayout, @NonNull RadioButton preferencesManualRadio,
      @NonNull MaterialSwitch settingsAutoConnectSwitch, @NonNull TextView settingsAutoConnectText) {
    this.rootView = rootView;
    this.apiResolutionText = apiResolutionText;
    this.autoConnectLayout = autoConnectLayout;
    this.preferencesAutoLayout = preferencesAutoLayout;
    this.preferencesAutoRadio = preferencesAutoRadio;
    this.preferencesMainLayout = preferencesMainLayout;
    this.preferencesManualIpText = preferencesManualIpText;
    this.preferencesManualLayout = preferencesManualLayout;
    this.preferencesManualRadio = preferencesManualRadio;
    this.settingsAutoConnectSwitch = settingsAutoConnectSwitch;
    this.settingsAutoConnectText = settingsAutoConnectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller must attach the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that adding the view stays under this method's control; when
    // `attachToParent` is true the root is added next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPreferencesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches beneath the root for one id. Order matters only for reporting: with
      // two children missing, the one checked first is the one named.
      id = R.id.api_resolution_text;
      TextView apiResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (apiResolutionText == null) {
        break missingId;
      }

      id = R.id.autoConnectLayout;
      ConstraintLayout autoConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectLayout == null) {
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
      // Typed as `AppCompatEditText`, so the layout must declare a view of that class or a
      // subclass under this id for the assignment to hold.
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

      id = R.id.settings_auto_connect_switch;
      // The switch here is a Material component, so the layout's view with this id must be a
      // `MaterialSwitch` or a subclass.
      MaterialSwitch settingsAutoConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectSwitch == null) {
        break missingId;
      }

      id = R.id.settings_auto_connect_text;
      TextView settingsAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectText == null) {
        break missingId;
      }

      // The cast needs a `LinearLayout` root; giving `bind` a view of another class throws
      // `ClassCastException` here rather than the missing-view error.
      return new ContentPreferencesBinding((LinearLayout) rootView, apiResolutionText,
          autoConnectLayout, preferencesAutoLayout, preferencesAutoRadio, preferencesMainLayout,
          preferencesManualIpText, preferencesManualLayout, preferencesManualRadio,
          settingsAutoConnectSwitch, settingsAutoConnectText);
    }
    // Builds a readable name such as `com.jalvonia.android:id/preferences_manual_radio` from the
    // id, so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
