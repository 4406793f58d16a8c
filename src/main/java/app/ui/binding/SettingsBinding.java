/*
 * Gives typed access to the fragment_settings layout. inflate builds the layout and passes the
 * root to bind. bind resolves the toolbar, the ivZoogAi image and an included content_settings
 * view, wrapping that view in its own ContentSettingsBinding. All three children are required, and
 * the first one missing makes bind throw with its resource name. Only the three-argument inflate
 * exists here, so callers always state the parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.databinding.ContentSettingsBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its inner views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final ContentSettingsBinding contentSettings;

  @NonNull
  public final ImageView ivZoogAi;

  @NonNull
  public final MaterialToolbar materialToolbar;

  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentSettingsBinding contentSettings, @NonNull ImageView ivZoogAi,
      @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.ivZoogAi = ivZoogAi;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id at the first missing required view, which the code after the block turns
    // into the error message.
    missingId: {
      id = ViewIds.content_settings;
      View content_settings = ViewBindings.findChildViewById(rootView, id);
      if (content_settings == null) {
        break missingId;
      }
      // The included view is found as a plain View and then handed to ContentSettingsBinding.bind,
      // which runs before ivZoogAi and the toolbar are looked up.
      ContentSettingsBinding contentSettings = ContentSettingsBinding.bind(content_settings);

      id = ViewIds.ivZoogAi;
      ImageView ivZoogAi = ViewBindings.findChildViewById(rootView, id);
      if (ivZoogAi == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, contentSettings, ivZoogAi,
          materialToolbar);
    }
    // Reached only through a break; the numeric id is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
