/*
 * Binds the content_about layout, where the version text view is the only required child and the
 * other nineteen lookups may come back null. bind performs the lookups in sequence but checks only
 * about_version_text_view, throwing with its resource name as soon as that one is missing, before
 * any later lookup runs. Otherwise it builds the binding through the private constructor. The root
 * stays a plain View with no cast, and getRoot returns it unchanged.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.jalvonia.android.R;

public final class ContentAboutBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout class, so bind accepts any root that contains the version
   * text view.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable fields mirror the unchecked lookups: code using these groups, images, dividers and
   * text views must handle null.
   */
  @Nullable
  public final LinearLayout aboutContactGroup;

  @Nullable
  public final LinearLayout aboutHelpGroup;

  @Nullable
  public final LinearLayout aboutLegalGroup;

  @Nullable
  public final LinearLayout aboutPrivacyGroup;

  @Nullable
  public final LinearLayout aboutTermsGroup;

  /**
   * The one non-null field; a binding cannot exist without it because bind throws first.
   */
  @NonNull
  public final TextView aboutVersionTextView;

  @Nullable
  public final ImageView imageView10;

  @Nullable
  public final ImageView imageView7;

  @Nullable
  public final ImageView imageView71;

  @Nullable
  public final ImageView imageView8;

  @Nullable
  public final ImageView imageView9;

  @Nullable
  public final ImageView logoImageView;

  @Nullable
  public final MaterialDivider materialDivider;

  @Nullable
  public final MaterialDivider materialDivider2;

  @Nullable
  public final MaterialDivider materialDivider4;

  @Nullable
  public final MaterialDivider materialDivider5;

  @Nullable
  public final MaterialDivider materialDivider6;

  @Nullable
  public final TextView textView3;

  @Nullable
  public final TextView textView4;

  @Nullable
  public final TextView textView5;

  /**
   * Only bind constructs instances; of the twenty-one parameters several share a type, so the
   * argument order in bind's call must match this list exactly or fields get the wrong views
   * without a compile error.
   */
  private ContentAboutBinding(@NonNull View rootView, @Nullable LinearLayout aboutContactGroup,
      @Nullable LinearLayout aboutHelpGroup, @Nullable LinearLayout aboutLegalGroup,
      @Nullable LinearLayout aboutPrivacyGroup, @Nullable LinearLayout aboutTermsGroup,
      @NonNull TextView aboutVersionTextView, @Nullable ImageView imageView10,
      @Nullable ImageView imageView7, @Nullable ImageView imageView71, @Nullable ImageView imageView8,
      @Nullable ImageView imageView9, @Nullable ImageView logoImageView,
      @Nullable MaterialDivider materialDivider, @Nullable MaterialDivider materialDivider2,
      @Nullable MaterialDivider materialDivider4, @Nullable MaterialDivider materialDivider5,
      @Nullable MaterialDivider materialDivider6, @Nullable TextView textView3,
      @Nullable TextView textView4, @Nullable TextView textView5) {
    this.rootView = rootView;
    this.aboutContactGroup = aboutContactGroup;
    this.aboutHelpGroup = aboutHelpGroup;
    this.aboutLegalGroup = aboutLegalGroup;
    this.aboutPrivacyGroup = aboutPrivacyGroup;
    this.aboutTermsGroup = aboutTermsGroup;
    this.aboutVersionTextView = aboutVersionTextView;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView71 = imageView71;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.logoImageView = logoImageView;
    this.materialDivider = materialDivider;
    this.materialDivider2 = materialDivider2;
    this.materialDivider4 = materialDivider4;
    this.materialDivider5 = materialDivider5;
    this.materialDivider6 = materialDivider6;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view bind received, with no narrowing.
    return rootView;
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only provides layout params; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view passed in as root works, since nothing is cast; a lookup that finds a view of the
   * wrong class for its variable throws ClassCastException rather than yielding null.
   */
  @NonNull
  public static ContentAboutBinding bind(@NonNull View rootView) {
    // Only the version text view is required; the other views may be absent.
    LinearLayout aboutContactGroup = ViewBindings.findChildViewById(rootView, R.id.about_contact_group);

    LinearLayout aboutHelpGroup = ViewBindings.findChildViewById(rootView, R.id.about_help_group);

    LinearLayout aboutLegalGroup = ViewBindings.findChildViewById(rootView, R.id.about_legal_group);

    LinearLayout aboutPrivacyGroup = ViewBindings.findChildViewById(rootView, R.id.about_privacy_group);

    LinearLayout aboutTermsGroup = ViewBindings.findChildViewById(rootView, R.id.about_terms_group);

    TextView aboutVersionTextView = ViewBindings.findChildViewById(rootView, R.id.about_version_text_view);
    // Checked at once rather than at the end, so the lookups after this one are skipped when it is
    // missing; no labeled block is needed since only one view is required.
    if (aboutVersionTextView == null) {
      // The id is named directly instead of through a variable because this is the single failure
      // point.
      String missingId = rootView.getResources().getResourceName(R.id.about_version_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);

    ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);

    ImageView imageView71 = ViewBindings.findChildViewById(rootView, R.id.imageView71);

    ImageView imageView8 = ViewBindings.findChildViewById(rootView, R.id.imageView8);

    ImageView imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);

    ImageView logoImageView = ViewBindings.findChildViewById(rootView, R.id.logoImageView);

    MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, R.id.materialDivider);

    MaterialDivider materialDivider2 = ViewBindings.findChildViewById(rootView, R.id.materialDivider2);

    MaterialDivider materialDivider4 = ViewBindings.findChildViewById(rootView, R.id.materialDivider4);

    MaterialDivider materialDivider5 = ViewBindings.findChildViewById(rootView, R.id.materialDivider5);

    MaterialDivider materialDivider6 = ViewBindings.findChildViewById(rootView, R.id.materialDivider6);

    TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);

    TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);

    TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);

    // Every optional value is passed as found, null or not; only aboutVersionTextView is known to
    // be non-null here.
    return new ContentAboutBinding(rootView, aboutContactGroup, aboutHelpGroup, aboutLegalGroup,
        aboutPrivacyGroup, aboutTermsGroup, aboutVersionTextView, imageView10, imageView7,
        imageView71, imageView8, imageView9, logoImageView, materialDivider, materialDivider2,
        materialDivider4, materialDivider5, materialDivider6, textView3, textView4, textView5);
  }
}
