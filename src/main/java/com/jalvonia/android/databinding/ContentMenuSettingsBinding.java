/*
 * Wraps the content_menu_settings layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. A caller either uses inflate, which inflates the layout,
 * optionally adds it to a parent and then binds it, or calls bind directly on a root that is
 * already inflated. bind looks up each required child by id in a fixed order, stops at the first
 * one that is absent and reports its resource name in a NullPointerException, so a returned
 * binding never holds a null view. The root must be a LinearLayout, because bind casts it before
 * calling the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalvonia.android.R;

/**
 * An instance holds only the view references found at bind time, and the fields never change
 * afterwards, so a binding stays tied to one inflated view tree; inflating again yields a new
 * binding with new views.
 */
public final class ContentMenuSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once construction succeeds, because bind breaks out
   * before reaching the constructor on any missing id, so code reading these fields needs no null
   * checks.
   */
  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final ConstraintLayout adBlockerLayout;

  @NonNull
  public final ConstraintLayout autoConnectLayout;

  @NonNull
  public final ConstraintLayout clAppUpdate;

  @NonNull
  public final ConstraintLayout clKillSwitch;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clBririRa;

  @NonNull
  public final ConstraintLayout excludeHomeCountryLayout;

  /**
   * A ConstraintLayout Guideline is a positioning helper rather than visible content, yet it is
   * required here like any other child, and its absence fails bind the same way.
   */
  @NonNull
  public final Guideline glDescription;

  /**
   * imageView4, imageView51 and imageView52 are bound under layout ids of the same names; check
   * the layout before changing how they are used.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final ImageView imageView52;

  @NonNull
  public final ImageView ivAdBlockerBanner;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivKsArrowRight;

  @NonNull
  public final ImageView ivNotification;

  /**
   * The divider names are sorted as text, so 10 through 14 come before 7 through 9 in the field
   * list, the constructor parameters and the lookups in bind; keep all three lists aligned when
   * adding a divider.
   */
  @NonNull
  public final MaterialDivider materialDivider10;

  @NonNull
  public final MaterialDivider materialDivider11;

  @NonNull
  public final MaterialDivider materialDivider12;

  @NonNull
  public final MaterialDivider materialDivider13;

  @NonNull
  public final MaterialDivider materialDivider14;

  @NonNull
  public final MaterialDivider materialDivider7;

  @NonNull
  public final MaterialDivider materialDivider8;

  @NonNull
  public final MaterialDivider materialDivider9;

  @NonNull
  public final MaterialSwitch msAdBlocker;

  @NonNull
  public final MaterialSwitch msExcludeHomeCountry;

  @NonNull
  public final ConstraintLayout preferencesLayout;

  @NonNull
  public final MaterialSwitch settingsAutoConnectSwitch;

  @NonNull
  public final TextView settingsAutoConnectText;

  @NonNull
  public final TextView settingsProtocolText;

  @NonNull
  public final MaterialSwitch settingsJalvoniaShadowingSwitch;

  @NonNull
  public final ConstraintLayout shadowingLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAdBlockerDescription;

  @NonNull
  public final TextView tvAdBlockerTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExcludeDescription;

  @NonNull
  public final TextView tvExcludeTitle;

  @NonNull
  public final TextView tvKsDescription;

  @NonNull
  public final TextView tvKsTitle;

  @NonNull
  public final TextView tvSpDescription;

  @NonNull
  public final TextView tvSpTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Declared as plain View, so any widget type under the vAdBlockerBanner id satisfies bind,
   * unlike the typed fields, where a view of the wrong type raises ClassCastException during
   * binding.
   */
  @NonNull
  public final View vAdBlockerBanner;

  /**
   * Private, so bind is the only way to build an instance, which ensures each argument was already
   * found non-null; the parameter order must match the argument order in bind exactly, since many
   * parameters share a type and a swap would still compile.
   */
  private ContentMenuSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aboutLayout, @NonNull ConstraintLayout adBlockerLayout,
      @NonNull ConstraintLayout autoConnectLayout, @NonNull ConstraintLayout clAppUpdate,
      @NonNull ConstraintLayout clKillSwitch, @NonNull ConstraintLayout clProtocol,
      @NonNull ConstraintLayout clBririRa,
      @NonNull ConstraintLayout excludeHomeCountryLayout, @NonNull Guideline glDescription,
      @NonNull ImageView imageView4, @NonNull ImageView imageView51, @NonNull ImageView imageView52,
      @NonNull ImageView ivAdBlockerBanner, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivKsArrowRight, @NonNull ImageView ivNotification,
      @NonNull MaterialDivider materialDivider10, @NonNull MaterialDivider materialDivider11,
      @NonNull MaterialDivider materialDivider12, @NonNull MaterialDivider materialDivider13,
      @NonNull MaterialDivider materialDivider14, @NonNull MaterialDivider materialDivider7,
      @NonNull MaterialDivider materialDivider8, @NonNull MaterialDivider materialDivider9,
      @NonNull MaterialSwitch msAdBlocker, @NonNull MaterialSwitch msExcludeHomeCountry,
      @NonNull ConstraintLayout preferencesLayout,
      @NonNull MaterialSwitch settingsAutoConnectSwitch, @NonNull TextView settingsAutoConnectText,
      @NonNull TextView settingsProtocolText,
      @NonNull MaterialSwitch settingsJalvoniaShadowingSwitch,
      @NonNull ConstraintLayout shadowingLayout, @NonNull TextView textView2,
      @NonNull TextView tvAdBlockerDescription, @NonNull TextView tvAdBlockerTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvExcludeDescription,
      @NonNull TextView tvExcludeTitle, @NonNull TextView tvKsDescription,
      @NonNull TextView tvKsTitle, @NonNull TextView tvSpDescription, @NonNull TextView tvSpTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull View vAdBlockerBanner) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.adBlockerLayout = adBlockerLayout;
    this.autoConnectLayout = autoConnectLayout;
    this.clAppUpdate = clAppUpdate;
    this.clKillSwitch = clKillSwitch;
    this.clProtocol = clProtocol;
    this.clBririRa = clBririRa;
    this.excludeHomeCountryLayout = excludeHomeCountryLayout;
    this.glDescription = glDescription;
    this.imageView4 = imageView4;
    this.imageView51 = imageView51;
    this.imageView52 = imageView52;
    this.ivAdBlockerBanner = ivAdBlockerBanner;
    this.ivArrowRight = ivArrowRight;
    this.ivKsArrowRight = ivKsArrowRight;
    this.ivNotification = ivNotification;
    this.materialDivider10 = materialDivider10;
    this.materialDivider11 = materialDivider11;
    this.materialDivider12 = materialDivider12;
    this.materialDivider13 = materialDivider13;
    this.materialDivider14 = materialDivider14;
    this.materialDivider7 = materialDivider7;
    this.materialDivider8 = materialDivider8;
    this.materialDivider9 = materialDivider9;
    this.msAdBlocker = msAdBlocker;
    this.msExcludeHomeCountry = msExcludeHomeCountry;
    this.preferencesLayout = preferencesLayout;
    this.settingsAutoConnectSwitch = settingsAutoConnectSwitch;
    this.settingsAutoConnectText = settingsAutoConnectText;
    this.settingsProtocolText = settingsProtocolText;
    this.settingsJalvoniaShadowingSwitch = settingsJalvoniaShadowingSwitch;
    this.shadowingLayout = shadowingLayout;
    this.textView2 = textView2;
    this.tvAdBlockerDescription = tvAdBlockerDescription;
    this.tvAdBlockerTitle = tvAdBlockerTitle;
    this.tvDescription = tvDescription;
    this.tvExcludeDescription = tvExcludeDescription;
    this.tvExcludeTitle = tvExcludeTitle;
    this.tvKsDescription = tvKsDescription;
    this.tvKsTitle = tvKsTitle;
    this.tvSpDescription = tvSpDescription;
    this.tvSpTitle = tvSpTitle;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.vAdBlockerBanner = vAdBlockerBanner;
  }

  /**
   * Returns the same root view that was passed to bind, the top of the bound tree that a caller
   * attaches or shows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ContentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root; with a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static ContentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to LayoutInflater even when attaching is wanted: with a non-null parent the
    // inflater still uses it to build layout parameters for the root, and it returns the inflated
    // root itself rather than the parent, which bind needs in order to find the layout's own
    // children and cast the root to LinearLayout.
    View root = inflater.inflate(R.layout.content_menu_settings, parent, false);
    // Attaching only after inflation keeps the returned value the layout root; addView places it
    // after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView and their descendants, so the id of
   * rootView itself is never matched, and a rootView without children fails on the first required
   * id.
   */
  @NonNull
  public static ContentMenuSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with one
    // break, skipping the constructor; control leaves the block by falling through only via break,
    // since its last statement returns.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that was not
      // found; the error message depends on this ordering.
      id = R.id.aboutLayout;
      // findChildViewById is generic, so its result is cast to the declared type of the local; a
      // view of another type under this id raises ClassCastException here rather than producing
      // null.
      ConstraintLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.adBlockerLayout;
      ConstraintLayout adBlockerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adBlockerLayout == null) {
        break missingId;
      }

      id = R.id.autoConnectLayout;
      ConstraintLayout autoConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectLayout == null) {
        break missingId;
      }

      id = R.id.clAppUpdate;
      ConstraintLayout clAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clAppUpdate == null) {
        break missingId;
      }

      id = R.id.clKillSwitch;
      ConstraintLayout clKillSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clKillSwitch == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.clBririRa;
      ConstraintLayout clBririRa = ViewBindings.findChildViewById(rootView, id);
      if (clBririRa == null) {
        break missingId;
      }

      id = R.id.excludeHomeCountryLayout;
      ConstraintLayout excludeHomeCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (excludeHomeCountryLayout == null) {
        break missingId;
      }

      // Each step repeats the same pattern of setting id, looking up and breaking on null; lookups
      // run in field declaration order, so when several ids are missing only the first in this
      // sequence is reported.
      id = R.id.glDescription;
      Guideline glDescription = ViewBindings.findChildViewById(rootView, id);
      if (glDescription == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView51;
      ImageView imageView51 = ViewBindings.findChildViewById(rootView, id);
      if (imageView51 == null) {
        break missingId;
      }

      id = R.id.imageView52;
      ImageView imageView52 = ViewBindings.findChildViewById(rootView, id);
      if (imageView52 == null) {
        break missingId;
      }

      id = R.id.ivAdBlockerBanner;
      ImageView ivAdBlockerBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBlockerBanner == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivKsArrowRight;
      ImageView ivKsArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivKsArrowRight == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.materialDivider10;
      MaterialDivider materialDivider10 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider10 == null) {
        break missingId;
      }

      id = R.id.materialDivider11;
      MaterialDivider materialDivider11 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider11 == null) {
        break missingId;
      }

      id = R.id.materialDivider12;
      MaterialDivider materialDivider12 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider12 == null) {
        break missingId;
      }

      id = R.id.materialDivider13;
      MaterialDivider materialDivider13 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider13 == null) {
        break missingId;
      }

      id = R.id.materialDivider14;
      MaterialDivider materialDivider14 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider14 == null) {
        break missingId;
      }

      id = R.id.materialDivider7;
      MaterialDivider materialDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider7 == null) {
        break missingId;
      }

      id = R.id.materialDivider8;
      MaterialDivider materialDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider8 == null) {
        break missingId;
      }

      id = R.id.materialDivider9;
      MaterialDivider materialDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider9 == null) {
        break missingId;
      }

      id = R.id.msAdBlocker;
      MaterialSwitch msAdBlocker = ViewBindings.findChildViewById(rootView, id);
      if (msAdBlocker == null) {
        break missingId;
      }

      id = R.id.msExcludeHomeCountry;
      MaterialSwitch msExcludeHomeCountry = ViewBindings.findChildViewById(rootView, id);
      if (msExcludeHomeCountry == null) {
        break missingId;
      }

      id = R.id.preferencesLayout;
      ConstraintLayout preferencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLayout == null) {
        break missingId;
      }

      // These layout ids use underscores while the field names use camel case, so searching the
      // layout for a field name will not find these entries.
      id = R.id.settings_auto_connect_switch;
      MaterialSwitch settingsAutoConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectSwitch == null) {
        break missingId;
      }

      id = R.id.settings_auto_connect_text;
      TextView settingsAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectText == null) {
        break missingId;
      }

      id = R.id.settings_protocol_text;
      TextView settingsProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (settingsProtocolText == null) {
        break missingId;
      }

      id = R.id.settings_jalvonia_shadowing_switch;
      MaterialSwitch settingsJalvoniaShadowingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsJalvoniaShadowingSwitch == null) {
        break missingId;
      }

      id = R.id.shadowingLayout;
      ConstraintLayout shadowingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowingLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAdBlockerDescription;
      TextView tvAdBlockerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBlockerDescription == null) {
        break missingId;
      }

      id = R.id.tvAdBlockerTitle;
      TextView tvAdBlockerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBlockerTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExcludeDescription;
      TextView tvExcludeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeDescription == null) {
        break missingId;
      }

      id = R.id.tvExcludeTitle;
      TextView tvExcludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeTitle == null) {
        break missingId;
      }

      id = R.id.tvKsDescription;
      TextView tvKsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKsDescription == null) {
        break missingId;
      }

      id = R.id.tvKsTitle;
      TextView tvKsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKsTitle == null) {
        break missingId;
      }

      id = R.id.tvSpDescription;
      TextView tvSpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSpDescription == null) {
        break missingId;
      }

      id = R.id.tvSpTitle;
      TextView tvSpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The only lookup in bind stored as plain View, so it can fail only on absence, never on
      // type.
      id = R.id.vAdBlockerBanner;
      View vAdBlockerBanner = ViewBindings.findChildViewById(rootView, id);
      if (vAdBlockerBanner == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the root element of the
      // layout to be a LinearLayout, otherwise ClassCastException is thrown here even though all
      // children were found.
      return new ContentMenuSettingsBinding((LinearLayout) rootView, aboutLayout, adBlockerLayout,
          autoConnectLayout, clAppUpdate, clKillSwitch, clProtocol, clBririRa,
          excludeHomeCountryLayout, glDescription, imageView4, imageView51, imageView52,
          ivAdBlockerBanner, ivArrowRight, ivKsArrowRight, ivNotification, materialDivider10,
          materialDivider11, materialDivider12, materialDivider13, materialDivider14,
          materialDivider7, materialDivider8, materialDivider9, msAdBlocker, msExcludeHomeCountry,
          preferencesLayout, settingsAutoConnectSwitch, settingsAutoConnectText,
          settingsProtocolText, settingsJalvoniaShadowingSwitch, shadowingLayout, textView2,
          tvAdBlockerDescription, tvAdBlockerTitle, tvDescription, tvExcludeDescription,
          tvExcludeTitle, tvKsDescription, tvKsTitle, tvSpDescription, tvSpTitle, tvTitle, tvUpdate,
          vAdBlockerBanner);
    }
    // Example: if every view up to tvSpTitle is present but tvTitle is absent, id still equals
    // R.id.tvTitle, and getResourceName yields a name of the form package:id/tvTitle for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance; the
    // exception is unchecked and also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
