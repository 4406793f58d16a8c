/*
 * Inflates the layout LayoutIds.activity_preferences, or wraps a view tree already built from it,
 * and exposes its CoordinatorLayout root plus nineteen descendant views as final fields. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order. It then either
 * hands the results to the constructor or throws, naming the first id it could not find. Fields
 * are set once in the constructor and never looked up again, so a binding stays tied to the exact
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPreferencesBinding implements ViewBinding {
  /**
   * The same object bind received, downcast; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from ViewIds.api_resolution_text2, an id that does not match the field name.
   */
  @NonNull
  public final TextView apiResolutionText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clLanguageContainer;

  @NonNull
  public final ConstraintLayout clRegionContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextInputLayout dnsLayout;

  @NonNull
  public final MaterialDivider mdLang;

  @NonNull
  public final MaterialDivider mdLangBottom;

  @NonNull
  public final MaterialDivider mdRegion;

  /**
   * Filled from ViewIds.main.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialSwitch manualSwitch;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView settingsAutoConnectText;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionServers;

  @NonNull
  public final TextView tvSelectedLanguage;

  @NonNull
  public final TextView tvSelectedRegion;

  /**
   * Stores the given views unchanged, with no lookup or null check; only bind ensures each
   * argument was actually found, so a direct caller must supply that guarantee itself.
   */
  public ActivityPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView apiResolutionText, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clLanguageContainer, @NonNull ConstraintLayout clRegionContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextInputLayout dnsLayout, @NonNull MaterialDivider mdLang,
      @NonNull MaterialDivider mdLangBottom, @NonNull MaterialDivider mdRegion,
      @NonNull LinearLayout mainLayout, @NonNull MaterialSwitch manualSwitch,
      @NonNull MaterialToolbar materialToolbar, @NonNull TextView settingsAutoConnectText,
      @NonNull TextView textView6, @NonNull TextView tvLanguage, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionServers, @NonNull TextView tvSelectedLanguage,
      @NonNull TextView tvSelectedRegion) {
    this.rootView = rootView;
    this.apiResolutionText = apiResolutionText;
    this.appBarLayout = appBarLayout;
    this.clLanguageContainer = clLanguageContainer;
    this.clRegionContainer = clRegionContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dnsLayout = dnsLayout;
    this.mdLang = mdLang;
    this.mdLangBottom = mdLangBottom;
    this.mdRegion = mdRegion;
    this.mainLayout = mainLayout;
    this.manualSwitch = manualSwitch;
    this.materialToolbar = materialToolbar;
    this.settingsAutoConnectText = settingsAutoConnectText;
    this.textView6 = textView6;
    this.tvLanguage = tvLanguage;
    this.tvRegion = tvRegion;
    this.tvRegionServers = tvRegionServers;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvSelectedRegion = tvSelectedRegion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not generated from
   * any container.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater but always passes false for attaching there, so the root's layout
   * params come from parent while the attach step is done here by addView. With attachToParent
   * true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing the exception comes with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block stands in for nested ifs: a failed lookup breaks out with id still holding
    // that lookup's id, and only the path where all nineteen succeed reaches the return inside the
    // block.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the earliest one
      // in this order is reported.
      id = ViewIds.api_resolution_text2;
      TextView apiResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (apiResolutionText == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.clLanguageContainer;
      ConstraintLayout clLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageContainer == null) {
        break missingId;
      }

      id = ViewIds.clRegionContainer;
      ConstraintLayout clRegionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRegionContainer == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Example: if the tree lacks dns_layout, the five lookups above pass, id becomes
      // ViewIds.dns_layout, the break skips every later lookup, and the message ends with a name
      // of the form package:id/dns_layout.
      id = ViewIds.dns_layout;
      TextInputLayout dnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsLayout == null) {
        break missingId;
      }

      id = ViewIds.mDLang;
      MaterialDivider mdLang = ViewBindings.findChildViewById(rootView, id);
      if (mdLang == null) {
        break missingId;
      }

      id = ViewIds.mDLangBottom;
      MaterialDivider mdLangBottom = ViewBindings.findChildViewById(rootView, id);
      if (mdLangBottom == null) {
        break missingId;
      }

      id = ViewIds.mDRegion;
      MaterialDivider mdRegion = ViewBindings.findChildViewById(rootView, id);
      if (mdRegion == null) {
        break missingId;
      }

      id = ViewIds.main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.manual_switch;
      MaterialSwitch manualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manualSwitch == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.settings_auto_connect_text;
      TextView settingsAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoConnectText == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = ViewIds.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = ViewIds.tvRegionServers;
      TextView tvRegionServers = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionServers == null) {
        break missingId;
      }

      id = ViewIds.tvSelectedLanguage;
      TextView tvSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      id = ViewIds.tvSelectedRegion;
      TextView tvSelectedRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRegion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a root of another type gets
      // through every lookup and then fails here with ClassCastException.
      return new ActivityPreferencesBinding((CoordinatorLayout) rootView, apiResolutionText,
          appBarLayout, clLanguageContainer, clRegionContainer, collapsingToolbarLayout, dnsLayout,
          mdLang, mdLangBottom, mdRegion, mainLayout, manualSwitch, materialToolbar,
          settingsAutoConnectText, textView6, tvLanguage, tvRegion, tvRegionServers,
          tvSelectedLanguage, tvSelectedRegion);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException instead when the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from a bad
    // layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
