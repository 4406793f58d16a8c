/*
 * Connects the views of the activity_help_support layout to typed fields so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up thirty-one child views by ID in a fixed order and builds the object only when every one is
 * found; the first absent ID stops the search and is reported by resource name in a
 * NullPointerException. Once built, the object just holds the root and the found views in final
 * fields, so it has no state to change and no call order beyond creation.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class ActivityHelpSupportBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to LinearLayout, so a
   * root of any other type fails there with a ClassCastException, and only after all lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once from bind's lookup of the ID with the same name;
   * because bind refuses to build the object when any lookup is null, the NonNull marks hold for
   * every instance.
   */
  @NonNull
  public final ConstraintLayout clDebugPreferences;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final ConstraintLayout clInnerContainer;

  @NonNull
  public final ConstraintLayout clLiveChat;

  @NonNull
  public final ConstraintLayout clRateUs;

  @NonNull
  public final ConstraintLayout clRequestFeature;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivChatArrowRight;

  @NonNull
  public final ImageView ivRateArrowRight;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ScrollView swContainer;

  @NonNull
  public final TextView tvCustomerSupport;

  @NonNull
  public final TextView tvDebugPreferences;

  @NonNull
  public final TextView tvDebugPreferencesTitle;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvLiveChatDescription;

  @NonNull
  public final TextView tvLiveChatTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateUsDescription;

  @NonNull
  public final TextView tvRateUsTitle;

  @NonNull
  public final TextView tvRequestFeatureDesc;

  @NonNull
  public final TextView tvRequestFeatureTitle;

  @NonNull
  public final TextView tvSubscriptionInfo;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * vChat, vFeature and vHelpChat are typed as plain View, so any view class with these IDs is
   * accepted, while the other fields need the found view to be of the declared class.
   */
  @NonNull
  public final View vChat;

  @NonNull
  public final View vFeature;

  @NonNull
  public final View vHelpChat;

  /**
   * Private so that bind is the only way to get an instance; it just stores its arguments, whose
   * order must match the call at the end of bind because many share a type and a swap would still
   * compile.
   */
  private ActivityHelpSupportBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDebugPreferences, @NonNull ConstraintLayout clInformation,
      @NonNull ConstraintLayout clInnerContainer, @NonNull ConstraintLayout clLiveChat,
      @NonNull ConstraintLayout clRateUs, @NonNull ConstraintLayout clRequestFeature,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivChatArrowRight,
      @NonNull ImageView ivRateArrowRight, @NonNull MaterialToolbar materialToolbar,
      @NonNull ScrollView swContainer, @NonNull TextView tvCustomerSupport,
      @NonNull TextView tvDebugPreferences, @NonNull TextView tvDebugPreferencesTitle,
      @NonNull TextView tvFaq, @NonNull TextView tvHelpCenter, @NonNull TextView tvInformation,
      @NonNull TextView tvLiveChatDescription, @NonNull TextView tvLiveChatTitle,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRateUsDescription,
      @NonNull TextView tvRateUsTitle, @NonNull TextView tvRequestFeatureDesc,
      @NonNull TextView tvRequestFeatureTitle, @NonNull TextView tvSubscriptionInfo,
      @NonNull TextView tvTerms, @NonNull TextView tvVersion, @NonNull TextView tvVersionTitle,
      @NonNull View vChat, @NonNull View vFeature, @NonNull View vHelpChat) {
    this.rootView = rootView;
    this.clDebugPreferences = clDebugPreferences;
    this.clInformation = clInformation;
    this.clInnerContainer = clInnerContainer;
    this.clLiveChat = clLiveChat;
    this.clRateUs = clRateUs;
    this.clRequestFeature = clRequestFeature;
    this.ivArrowRight = ivArrowRight;
    this.ivChatArrowRight = ivChatArrowRight;
    this.ivRateArrowRight = ivRateArrowRight;
    this.materialToolbar = materialToolbar;
    this.swContainer = swContainer;
    this.tvCustomerSupport = tvCustomerSupport;
    this.tvDebugPreferences = tvDebugPreferences;
    this.tvDebugPreferencesTitle = tvDebugPreferencesTitle;
    this.tvFaq = tvFaq;
    this.tvHelpCenter = tvHelpCenter;
    this.tvInformation = tvInformation;
    this.tvLiveChatDescription = tvLiveChatDescription;
    this.tvLiveChatTitle = tvLiveChatTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUsDescription = tvRateUsDescription;
    this.tvRateUsTitle = tvRateUsTitle;
    this.tvRequestFeatureDesc = tvRequestFeatureDesc;
    this.tvRequestFeatureTitle = tvRequestFeatureTitle;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.tvTerms = tvTerms;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
    this.vChat = vChat;
    this.vFeature = vFeature;
    this.vHelpChat = vHelpChat;
  }

  /**
   * Same view that was passed to bind, typed as LinearLayout through the cast done there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; equal to calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false, since
   * attaching calls addView on it.
   */
  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own: passing parent with false still lets it build layout
    // parameters for that parent, and attaching is then done separately below so that the inflated
    // root itself, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    // Attaching happens before bind, so if a required view is missing the root stays added to
    // parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and wraps them; used by both inflate methods and
   * callable directly for a root that was inflated elsewhere.
   */
  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error code after it, and only the path
    // where all thirty-one lookups succeed returns from inside.
    missingId: {
      id = R.id.clDebugPreferences;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to ConstraintLayout on assignment, so a view of another class with
      // this ID throws ClassCastException instead of being skipped.
      ConstraintLayout clDebugPreferences = ViewBindings.findChildViewById(rootView, id);
      if (clDebugPreferences == null) {
        break missingId;
      }

      id = R.id.clInformation;
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }

      id = R.id.clInnerContainer;
      ConstraintLayout clInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInnerContainer == null) {
        break missingId;
      }

      id = R.id.clLiveChat;
      ConstraintLayout clLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (clLiveChat == null) {
        break missingId;
      }

      id = R.id.clRateUs;
      ConstraintLayout clRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.clRequestFeature;
      ConstraintLayout clRequestFeature = ViewBindings.findChildViewById(rootView, id);
      if (clRequestFeature == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivChatArrowRight;
      ImageView ivChatArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChatArrowRight == null) {
        break missingId;
      }

      id = R.id.ivRateArrowRight;
      ImageView ivRateArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRateArrowRight == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // Lookups run in field order, so if several IDs are absent only the first one in this
      // sequence is reported; for example, missing both swContainer and tvFaq reports swContainer.
      id = R.id.swContainer;
      ScrollView swContainer = ViewBindings.findChildViewById(rootView, id);
      if (swContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupport;
      TextView tvCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupport == null) {
        break missingId;
      }

      id = R.id.tvDebugPreferences;
      TextView tvDebugPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugPreferences == null) {
        break missingId;
      }

      id = R.id.tvDebugPreferencesTitle;
      TextView tvDebugPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvHelpCenter;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvLiveChatDescription;
      TextView tvLiveChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatDescription == null) {
        break missingId;
      }

      id = R.id.tvLiveChatTitle;
      TextView tvLiveChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateUsDescription;
      TextView tvRateUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsDescription == null) {
        break missingId;
      }

      id = R.id.tvRateUsTitle;
      TextView tvRateUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsTitle == null) {
        break missingId;
      }

      id = R.id.tvRequestFeatureDesc;
      TextView tvRequestFeatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestFeatureDesc == null) {
        break missingId;
      }

      id = R.id.tvRequestFeatureTitle;
      TextView tvRequestFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionInfo;
      TextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.vChat;
      View vChat = ViewBindings.findChildViewById(rootView, id);
      if (vChat == null) {
        break missingId;
      }

      id = R.id.vFeature;
      View vFeature = ViewBindings.findChildViewById(rootView, id);
      if (vFeature == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor below means all thirty-one fields are
      // non-null.
      id = R.id.vHelpChat;
      View vHelpChat = ViewBindings.findChildViewById(rootView, id);
      if (vHelpChat == null) {
        break missingId;
      }

      return new ActivityHelpSupportBinding((LinearLayout) rootView, clDebugPreferences,
          clInformation, clInnerContainer, clLiveChat, clRateUs, clRequestFeature, ivArrowRight,
          ivChatArrowRight, ivRateArrowRight, materialToolbar, swContainer, tvCustomerSupport,
          tvDebugPreferences, tvDebugPreferencesTitle, tvFaq, tvHelpCenter, tvInformation,
          tvLiveChatDescription, tvLiveChatTitle, tvPrivacyPolicy, tvRateUsDescription,
          tvRateUsTitle, tvRequestFeatureDesc, tvRequestFeatureTitle, tvSubscriptionInfo, tvTerms,
          tvVersion, tvVersionTitle, vChat, vFeature, vHelpChat);
    }
    // Reached only by a break; getResourceName turns the stored ID into its full name of the form
    // package:type/entry, such as one ending in id/tvTerms when tvTerms is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so the layout and
    // this lookup list must declare the same IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
