/*
 * Gives typed, direct access to the views of the activity_debug_mode layout through one final
 * field per looked-up ID, each filled once and never reassigned. Both inflate overloads end in
 * bind. bind walks a fixed list of IDs beneath the root, stops at the first one it cannot find,
 * and throws a NullPointerException naming that resource, so an instance exists only when every
 * listed view was present. The private constructor only stores the references, and getRoot returns
 * the LinearLayout that bind cast the root to. The class holds no state besides these references
 * and never registers listeners or changes any view.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalvonia.android.R;

public final class ActivityDebugModeBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private because ViewBinding already exposes it through getRoot.
   * bind casts the view it receives to LinearLayout only after every child lookup has succeeded. A
   * tree whose top element is some other type therefore fails with a ClassCastException, not with
   * the missing-ID message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.account_survey. Snake_case IDs become camelCase fields: account_survey becomes
   * accountSurvey, and clear_selected_server becomes clearSelectedServer. An ID already written in
   * camelCase, such as msBlockConnection or tvAdsFlow, keeps its exact spelling. When searching
   * the layout for a field, convert the name back this way.
   */
  @NonNull
  public final LinearLayout accountSurvey;

  /**
   * ads1Paywall, ads2Paywall and ads3Paywall are bound from IDs with the same spelling,
   * R.id.ads1Paywall and so on, with no underscores, unlike most rows here. They are three
   * independent LinearLayout references, so changing one never affects the other two.
   */
  @NonNull
  public final LinearLayout ads1Paywall;

  @NonNull
  public final LinearLayout ads2Paywall;

  @NonNull
  public final LinearLayout ads3Paywall;

  /**
   * Bound from R.id.ads_group. Like every LinearLayout field here it is only a reference to a
   * container, so calling setVisibility on it shows or hides whatever children the layout placed
   * inside it, not just the container itself.
   */
  @NonNull
  public final LinearLayout adsGroup;

  /**
   * Bound from R.id.api_server. The text shown for this row is reachable separately as
   * tvApiServer. This field is the LinearLayout container, which has no setText, so a caller
   * changing the displayed value works through tvApiServer.
   */
  @NonNull
  public final LinearLayout apiServer;

  /**
   * AppBarLayout from the Material library, bound from R.id.appbar. The toolbar inside the bar is
   * exposed separately as materialToolbar, so a caller can reach either one without walking the
   * view hierarchy.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * First of several LinearLayout fields whose names end in Group, including christmasGroup,
   * cyberMondayGroup, hallowingGroup and introGroup. Each is found by its own snake_case ID, here
   * R.id.black_friday_group, and bind checks them independently, so any one of them being absent
   * stops the whole binding.
   */
  @NonNull
  public final LinearLayout blackFridayGroup;

  /**
   * Bound from R.id.censored_country. Related names occur four times here: this row,
   * setCensoredCountry, the switch msSetCensoredCountry and the label tvCensoredCountry. Each
   * comes from its own ID and is a separate reference, so keeping their shown state consistent is
   * left to the caller.
   */
  @NonNull
  public final LinearLayout censoredCountry;

  @NonNull
  public final LinearLayout christmasGroup;

  /**
   * Bound from R.id.clear_selected_server. It is a plain LinearLayout, so any behaviour when it is
   * tapped comes only from a listener set on it elsewhere; this class attaches none.
   */
  @NonNull
  public final LinearLayout clearSelectedServer;

  /**
   * The four connectionN rows come in pairs, connection1Group with connection1FallbackGroup
   * through connection4Group with connection4FallbackGroup. IDs such as
   * R.id.connection1_fallback_group keep the digit next to the word it follows. bind looks up each
   * fallback ID just before its plain group, matching the field order.
   */
  @NonNull
  public final LinearLayout connection1FallbackGroup;

  @NonNull
  public final LinearLayout connection1Group;

  @NonNull
  public final LinearLayout connection2FallbackGroup;

  @NonNull
  public final LinearLayout connection2Group;

  @NonNull
  public final LinearLayout connection3FallbackGroup;

  @NonNull
  public final LinearLayout connection3Group;

  /**
   * Last of the connection pairs, bound from R.id.connection4_fallback_group. Its partner
   * connection4Group follows. Adding a fifth pair would mean a new field, constructor parameter,
   * assignment and lookup, all in the same relative position.
   */
  @NonNull
  public final LinearLayout connection4FallbackGroup;

  @NonNull
  public final LinearLayout connection4Group;

  /**
   * Bound from R.id.copy_apps_flyer_key. The next field, copyFirebaseToken, is bound from
   * R.id.copy_firebase_token. Both are bare containers, so any effect of tapping them depends on
   * listeners that callers attach.
   */
  @NonNull
  public final LinearLayout copyAppsFlyerKey;

  @NonNull
  public final LinearLayout copyFirebaseToken;

  @NonNull
  public final LinearLayout cyberMondayGroup;

  /**
   * dailyFallbackGroup and dailyGroup follow the same naming as the connection pairs: a fallback
   * row and a plain row, each with its own ID (R.id.daily_fallback_group and R.id.daily_group),
   * held in separate fields.
   */
  @NonNull
  public final LinearLayout dailyFallbackGroup;

  @NonNull
  public final LinearLayout dailyGroup;

  /**
   * Bound from R.id.debug_data_usage100mb. The amount stays attached to the last word, so
   * debug_data_usage100mb becomes debugDataUsage100mb, and debug_data_usage10gb and
   * debug_data_usage1gb become debugDataUsage10gb and debugDataUsage1gb. The switch
   * msDebugDataUsageEnable is a separate reference, looked up much later in bind.
   */
  @NonNull
  public final LinearLayout debugDataUsage100mb;

  @NonNull
  public final LinearLayout debugDataUsage10gb;

  @NonNull
  public final LinearLayout debugDataUsage1gb;

  /**
   * Bound from R.id.delete_account_group. Like the other Group rows it is exposed as a
   * LinearLayout with no extra typing, so children inside it that have no ID of their own cannot
   * be reached through this class.
   */
  @NonNull
  public final LinearLayout deleteAccountGroup;

  /**
   * Bound from R.id.disable_google_ad, which is singular. The related switch field is
   * msDisableGoogleAds, plural, bound from R.id.msDisableGoogleAds. Search for each by its exact
   * spelling, since the two names do not match.
   */
  @NonNull
  public final LinearLayout disableGoogleAd;

  /**
   * Bound from R.id.enable_ads_flow. The switch msEnableAdsFlow, the container llAdsFlowType and
   * the seven tvAdsFlow checkable items are separate fields, so enabling, showing or checking any
   * of them has to be done one reference at a time.
   */
  @NonNull
  public final LinearLayout enableAdsFlow;

  @NonNull
  public final LinearLayout enableGoogleServices;

  /**
   * enableTrialBefore and enableTrialBeforeRow are two distinct LinearLayouts, bound from
   * R.id.enable_trial_before and R.id.enable_trial_before_row. enableWithoutTrial and
   * enableWithoutTrialRow repeat the pattern. Mixing up the pair acts on a different container
   * without any error.
   */
  @NonNull
  public final LinearLayout enableTrialBefore;

  @NonNull
  public final LinearLayout enableTrialBeforeRow;

  @NonNull
  public final LinearLayout enableWithoutTrial;

  @NonNull
  public final LinearLayout enableWithoutTrialRow;

  /**
   * firstAlt, firstAltFallback and firstAltRow are three separate containers bound from
   * R.id.first_alt, R.id.first_alt_fallback and R.id.first_alt_row. firstFallbackGroup and
   * firstGroup below are two more containers with names of the same kind.
   */
  @NonNull
  public final LinearLayout firstAlt;

  @NonNull
  public final LinearLayout firstAltFallback;

  @NonNull
  public final LinearLayout firstAltRow;

  @NonNull
  public final LinearLayout firstFallbackGroup;

  @NonNull
  public final LinearLayout firstGroup;

  /**
   * Bound from R.id.force_update_credentials. The switch msForceUpdateCredentials is its own
   * field, looked up much later in bind.
   */
  @NonNull
  public final LinearLayout forceUpdateCredentials;

  /**
   * Bound from R.id.hallowing_group. The field keeps that spelling exactly, so code that refers to
   * it must use hallowingGroup as written.
   */
  @NonNull
  public final LinearLayout hallowingGroup;

  /**
   * First of the ImageView fields, numbered 7 to 37. They are ordered by the text of their names,
   * not by number, so imageView10 through imageView37 come first and imageView7, imageView8 and
   * imageView9 come last. The constructor parameters and the lookups in bind use the same order.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView imageView37;

  /**
   * Bound from R.id.imageView7. Despite the lowest number it is declared after imageView37,
   * because "imageView7" sorts after "imageView37" character by character.
   */
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Bound from R.id.intro_group. After the ImageView block, the ordering goes back to alphabetical
   * LinearLayout names such as introGroup, limitOffFallbackGroup and limitOffGroup.
   */
  @NonNull
  public final LinearLayout introGroup;

  /**
   * limitOffFallbackGroup and limitOffGroup form another fallback and plain pair, bound from
   * R.id.limit_off_fallback_group and R.id.limit_off_group.
   */
  @NonNull
  public final LinearLayout limitOffFallbackGroup;

  @NonNull
  public final LinearLayout limitOffGroup;

  /**
   * Bound from R.id.ll_ads_flow_type. The ll prefix belongs to the ID itself and is kept in the
   * field name. The seven tvAdsFlow items are separate references, so this field does not give
   * typed access to them.
   */
  @NonNull
  public final LinearLayout llAdsFlowType;

  /**
   * Bound from R.id.ll_offline_mode_configs. The switches msOfflineMode and msOfflineModeConfigs
   * are separate fields, so showing or hiding this container does not change the checked state of
   * either switch.
   */
  @NonNull
  public final LinearLayout llOfflineModeConfigs;

  /**
   * locationFallbackGroup and locationGroup form one more fallback and plain pair. They are
   * distinct from userLocation and tvUserLocation, which come from R.id.user_location and
   * R.id.tvUserLocation.
   */
  @NonNull
  public final LinearLayout locationFallbackGroup;

  @NonNull
  public final LinearLayout locationGroup;

  /**
   * Bound from R.id.lock_group. The next field, lockProtocolFallbackGroup, comes from
   * R.id.lock_protocol_fallback_group and is a separate container.
   */
  @NonNull
  public final LinearLayout lockGroup;

  @NonNull
  public final LinearLayout lockProtocolFallbackGroup;

  /**
   * First MaterialDivider reference, bound from R.id.materialDivider, which has no number. The
   * numbered dividers that follow use the same text ordering as the ImageViews. A divider is a
   * reference like any other, so bind fails if one is absent, even though dividers are plain
   * separators.
   */
  @NonNull
  public final MaterialDivider materialDivider;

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
  public final MaterialDivider materialDivider16;

  @NonNull
  public final MaterialDivider materialDivider17;

  @NonNull
  public final MaterialDivider materialDivider18;

  @NonNull
  public final MaterialDivider materialDivider19;

  /**
   * Bound from R.id.materialDivider2. It sits between materialDivider19 and materialDivider20
   * because "materialDivider2" sorts before "materialDivider20" as text.
   */
  @NonNull
  public final MaterialDivider materialDivider2;

  @NonNull
  public final MaterialDivider materialDivider20;

  @NonNull
  public final MaterialDivider materialDivider21;

  @NonNull
  public final MaterialDivider materialDivider22;

  @NonNull
  public final MaterialDivider materialDivider23;

  @NonNull
  public final MaterialDivider materialDivider24;

  @NonNull
  public final MaterialDivider materialDivider25;

  @NonNull
  public final MaterialDivider materialDivider26;

  @NonNull
  public final MaterialDivider materialDivider27;

  @NonNull
  public final MaterialDivider materialDivider28;

  @NonNull
  public final MaterialDivider materialDivider29;

  @NonNull
  public final MaterialDivider materialDivider30;

  @NonNull
  public final MaterialDivider materialDivider31;

  @NonNull
  public final MaterialDivider materialDivider32;

  @NonNull
  public final MaterialDivider materialDivider33;

  @NonNull
  public final MaterialDivider materialDivider34;

  @NonNull
  public final MaterialDivider materialDivider35;

  @NonNull
  public final MaterialDivider materialDivider36;

  @NonNull
  public final MaterialDivider materialDivider37;

  @NonNull
  public final MaterialDivider materialDivider38;

  @NonNull
  public final MaterialDivider materialDivider39;

  /**
   * Bound from R.id.materialDivider4. It comes after materialDivider39 and before
   * materialDivider40 for the same text-ordering reason. materialDivider5 through materialDivider9
   * close the divider block.
   */
  @NonNull
  public final MaterialDivider materialDivider4;

  @NonNull
  public final MaterialDivider materialDivider40;

  @NonNull
  public final MaterialDivider materialDivider41;

  @NonNull
  public final MaterialDivider materialDivider42;

  @NonNull
  public final MaterialDivider materialDivider43;

  @NonNull
  public final MaterialDivider materialDivider44;

  @NonNull
  public final MaterialDivider materialDivider45;

  @NonNull
  public final MaterialDivider materialDivider46;

  @NonNull
  public final MaterialDivider materialDivider47;

  @NonNull
  public final MaterialDivider materialDivider48;

  @NonNull
  public final MaterialDivider materialDivider49;

  @NonNull
  public final MaterialDivider materialDivider5;

  @NonNull
  public final MaterialDivider materialDivider6;

  @NonNull
  public final MaterialDivider materialDivider7;

  @NonNull
  public final MaterialDivider materialDivider8;

  @NonNull
  public final MaterialDivider materialDivider9;

  /**
   * MaterialToolbar from the Material library, bound from R.id.materialToolbar. It extends the
   * AppCompat Toolbar, so it can be handed to setSupportActionBar or given a navigation listener
   * directly through this field.
   */
  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * First of the MaterialSwitch fields, all prefixed ms and bound from IDs with the same spelling.
   * MaterialSwitch is a CompoundButton, so callers read isChecked and observe changes with
   * setOnCheckedChangeListener. This class stores no checked state and sets no listener.
   */
  @NonNull
  public final MaterialSwitch msBlockConnection;

  /**
   * Bound from R.id.msDebugDataUsageEnable. The three debugDataUsage rows are separate containers,
   * so any link between this switch and those rows has to be made by the caller.
   */
  @NonNull
  public final MaterialSwitch msDebugDataUsageEnable;

  @NonNull
  public final MaterialSwitch msDisableAds;

  @NonNull
  public final MaterialSwitch msDisableGoogleAds;

  /**
   * msDisableOpenVpnTcp and msDisableOpenVpnUdp are two independent switches from two IDs. Setting
   * one does not change the other, and neither is tied to msDisableShadow, msDisableWireguard or
   * msUsePureShadow here.
   */
  @NonNull
  public final MaterialSwitch msDisableOpenVpnTcp;

  @NonNull
  public final MaterialSwitch msDisableOpenVpnUdp;

  @NonNull
  public final MaterialSwitch msDisablePlanTrials;

  @NonNull
  public final MaterialSwitch msDisableShadow;

  @NonNull
  public final MaterialSwitch msDisableWireguard;

  /**
   * Bound from R.id.msEnableAdsFlow. Its row is the separate field enableAdsFlow, so a tap on the
   * row does not toggle this switch unless a caller connects the two.
   */
  @NonNull
  public final MaterialSwitch msEnableAdsFlow;

  @NonNull
  public final MaterialSwitch msEnableAppOpenedAd;

  @NonNull
  public final MaterialSwitch msEnableGoogleServices;

  @NonNull
  public final MaterialSwitch msEnableLoginFlow;

  /**
   * msEnableTrialBefore and msEnableWithoutTrial are switches whose names match the
   * enableTrialBefore and enableWithoutTrial rows. Each is still a separate lookup, so changing a
   * switch does not change the visibility or state of its row.
   */
  @NonNull
  public final MaterialSwitch msEnableTrialBefore;

  @NonNull
  public final MaterialSwitch msEnableWithoutTrial;

  /**
   * Bound from R.id.msForceUpdateCredentials. It pairs by name with the forceUpdateCredentials row
   * declared earlier. Its place in the field order comes from the "ms" prefix, not from the row it
   * pairs with.
   */
  @NonNull
  public final MaterialSwitch msForceUpdateCredentials;

  /**
   * Bound from R.id.msIsBillingCountryRestricted. The Is is part of the ID and the field keeps it,
   * unlike the other switch names.
   */
  @NonNull
  public final MaterialSwitch msIsBillingCountryRestricted;

  /**
   * Bound from R.id.msNewVersionAvailable. Its row is newVersionAvailable, bound from
   * R.id.new_version_available. Because of the naming rule, the two IDs differ in style even
   * though the names look alike.
   */
  @NonNull
  public final MaterialSwitch msNewVersionAvailable;

  @NonNull
  public final MaterialSwitch msOfflineMode;

  @NonNull
  public final MaterialSwitch msOfflineModeConfigs;

  @NonNull
  public final MaterialSwitch msReduceAdsShowTime;

  @NonNull
  public final MaterialSwitch msReduceAppOpenTime;

  /**
   * Bound from R.id.msSetCensoredCountry. Its row is setCensoredCountry, and the value label is
   * tvCensoredCountry.
   */
  @NonNull
  public final MaterialSwitch msSetCensoredCountry;

  @NonNull
  public final MaterialSwitch msUsePureShadow;

  @NonNull
  public final LinearLayout newVersionAvailable;

  /**
   * Bound from R.id.original_ip. The text for this row is the separate TextView tvOriginalIp,
   * bound from R.id.tvOriginalIp.
   */
  @NonNull
  public final LinearLayout originalIp;

  @NonNull
  public final LinearLayout setCensoredCountry;

  /**
   * streamingFallbackGroup and streamingGroup form the last fallback and plain pair, bound from
   * R.id.streaming_fallback_group and R.id.streaming_group.
   */
  @NonNull
  public final LinearLayout streamingFallbackGroup;

  @NonNull
  public final LinearLayout streamingGroup;

  /**
   * textView4 and textView5 are plain TextViews bound from R.id.textView4 and R.id.textView5.
   * Nothing here sets their text.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * trialFallback and trialFallbackGroup are two separate containers, bound from
   * R.id.trial_fallback and R.id.trial_fallback_group. The names differ only by the Group suffix,
   * so they are easy to swap by mistake.
   */
  @NonNull
  public final LinearLayout trialFallback;

  @NonNull
  public final LinearLayout trialFallbackGroup;

  /**
   * First of seven CheckedTextView fields, ending with tvAdsFlow7Days. CheckedTextView implements
   * Checkable, so each has setChecked, isChecked and toggle. Nothing in this class makes them
   * exclusive, so a caller wanting only one checked must clear the others itself.
   */
  @NonNull
  public final CheckedTextView tvAdsFlow;

  @NonNull
  public final CheckedTextView tvAdsFlow365;

  @NonNull
  public final CheckedTextView tvAdsFlow365Extended;

  @NonNull
  public final CheckedTextView tvAdsFlow365Trial7;

  @NonNull
  public final CheckedTextView tvAdsFlow365Trial7Or31;

  /**
   * Bound from R.id.tvAdsFlow365trial7Extended, with a lowercase t in trial. The similar field
   * tvAdsFlow365Trial7 uses an uppercase T, so the exact spelling matters when either is
   * referenced.
   */
  @NonNull
  public final CheckedTextView tvAdsFlow365trial7Extended;

  /**
   * Bound from R.id.tvAdsFlow7Days, the last checkable item. The ordering puts the 365 items
   * before it because "3" sorts before "7".
   */
  @NonNull
  public final CheckedTextView tvAdsFlow7Days;

  /**
   * tvApiServer, tvCensoredCountry, tvOriginalIp and tvUserLocation are plain TextViews. Each
   * matches by name a row container declared elsewhere (apiServer, censoredCountry, originalIp,
   * userLocation), and each is looked up by its own ID.
   */
  @NonNull
  public final TextView tvApiServer;

  @NonNull
  public final TextView tvCensoredCountry;

  @NonNull
  public final TextView tvOriginalIp;

  @NonNull
  public final TextView tvUserLocation;

  /**
   * Bound from R.id.user_location. It is the last field in the list and the last lookup in bind,
   * so a layout missing only this view fails only after every earlier lookup has succeeded.
   */
  @NonNull
  public final LinearLayout userLocation;

  /**
   * Private, so the only way to build an instance is through bind, which checks every argument for
   * null first. The parameters follow the field order exactly. Many share a type, so swapping two
   * LinearLayout or MaterialSwitch arguments at the call in bind would still compile but wire the
   * wrong view to a field.
   */
  private ActivityDebugModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountSurvey, @NonNull LinearLayout ads1Paywall,
      @NonNull LinearLayout ads2Paywall, @NonNull LinearLayout ads3Paywall,
      @NonNull LinearLayout adsGroup, @NonNull LinearLayout apiServer, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout blackFridayGroup, @NonNull LinearLayout censoredCountry,
      @NonNull LinearLayout christmasGroup, @NonNull LinearLayout clearSelectedServer,
      @NonNull LinearLayout connection1FallbackGroup, @NonNull LinearLayout connection1Group,
      @NonNull LinearLayout connection2FallbackGroup, @NonNull LinearLayout connection2Group,
      @NonNull LinearLayout connection3FallbackGroup, @NonNull LinearLayout connection3Group,
      @NonNull LinearLayout connection4FallbackGroup, @NonNull LinearLayout connection4Group,
      @NonNull LinearLayout copyAppsFlyerKey, @NonNull LinearLayout copyFirebaseToken,
      @NonNull LinearLayout cyberMondayGroup, @NonNull LinearLayout dailyFallbackGroup,
      @NonNull LinearLayout dailyGroup, @NonNull LinearLayout debugDataUsage100mb,
      @NonNull LinearLayout debugDataUsage10gb, @NonNull LinearLayout debugDataUsage1gb,
      @NonNull LinearLayout deleteAccountGroup, @NonNull LinearLayout disableGoogleAd,
      @NonNull LinearLayout enableAdsFlow, @NonNull LinearLayout enableGoogleServices,
      @NonNull LinearLayout enableTrialBefore, @NonNull LinearLayout enableTrialBeforeRow,
      @NonNull LinearLayout enableWithoutTrial, @NonNull LinearLayout enableWithoutTrialRow,
      @NonNull LinearLayout firstAlt, @NonNull LinearLayout firstAltFallback,
      @NonNull LinearLayout firstAltRow, @NonNull LinearLayout firstFallbackGroup,
      @NonNull LinearLayout firstGroup, @NonNull LinearLayout forceUpdateCredentials,
      @NonNull LinearLayout hallowingGroup, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18,
      @NonNull ImageView imageView19, @NonNull ImageView imageView20,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22,
      @NonNull ImageView imageView23, @NonNull ImageView imageView24,
      @NonNull ImageView imageView25, @NonNull ImageView imageView26,
      @NonNull ImageView imageView27, @NonNull ImageView imageView28,
      @NonNull ImageView imageView29, @NonNull ImageView imageView30,
      @NonNull ImageView imageView31, @NonNull ImageView imageView32,
      @NonNull ImageView imageView33, @NonNull ImageView imageView34,
      @NonNull ImageView imageView35, @NonNull ImageView imageView36,
      @NonNull ImageView imageView37, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull LinearLayout introGroup,
      @NonNull LinearLayout limitOffFallbackGroup, @NonNull LinearLayout limitOffGroup,
      @NonNull LinearLayout llAdsFlowType, @NonNull LinearLayout llOfflineModeConfigs,
      @NonNull LinearLayout locationFallbackGroup, @NonNull LinearLayout locationGroup,
      @NonNull LinearLayout lockGroup, @NonNull LinearLayout lockProtocolFallbackGroup,
      @NonNull MaterialDivider materialDivider, @NonNull MaterialDivider materialDivider10,
      @NonNull MaterialDivider materialDivider11, @NonNull MaterialDivider materialDivider12,
      @NonNull MaterialDivider materialDivider13, @NonNull MaterialDivider materialDivider14,
      @NonNull MaterialDivider materialDivider16, @NonNull MaterialDivider materialDivider17,
      @NonNull MaterialDivider materialDivider18, @NonNull MaterialDivider materialDivider19,
      @NonNull MaterialDivider materialDivider2, @NonNull MaterialDivider materialDivider20,
      @NonNull MaterialDivider materialDivider21, @NonNull MaterialDivider materialDivider22,
      @NonNull MaterialDivider materialDivider23, @NonNull MaterialDivider materialDivider24,
      @NonNull MaterialDivider materialDivider25, @NonNull MaterialDivider materialDivider26,
      @NonNull MaterialDivider materialDivider27, @NonNull MaterialDivider materialDivider28,
      @NonNull MaterialDivider materialDivider29, @NonNull MaterialDivider materialDivider30,
      @NonNull MaterialDivider materialDivider31, @NonNull MaterialDivider materialDivider32,
      @NonNull MaterialDivider materialDivider33, @NonNull MaterialDivider materialDivider34,
      @NonNull MaterialDivider materialDivider35, @NonNull MaterialDivider materialDivider36,
      @NonNull MaterialDivider materialDivider37, @NonNull MaterialDivider materialDivider38,
      @NonNull MaterialDivider materialDivider39, @NonNull MaterialDivider materialDivider4,
      @NonNull MaterialDivider materialDivider40, @NonNull MaterialDivider materialDivider41,
      @NonNull MaterialDivider materialDivider42, @NonNull MaterialDivider materialDivider43,
      @NonNull MaterialDivider materialDivider44, @NonNull MaterialDivider materialDivider45,
      @NonNull MaterialDivider materialDivider46, @NonNull MaterialDivider materialDivider47,
      @NonNull MaterialDivider materialDivider48, @NonNull MaterialDivider materialDivider49,
      @NonNull MaterialDivider materialDivider5, @NonNull MaterialDivider materialDivider6,
      @NonNull MaterialDivider materialDivider7, @NonNull MaterialDivider materialDivider8,
      @NonNull MaterialDivider materialDivider9, @NonNull MaterialToolbar materialToolbar,
      @NonNull MaterialSwitch msBlockConnection, @NonNull MaterialSwitch msDebugDataUsageEnable,
      @NonNull MaterialSwitch msDisableAds, @NonNull MaterialSwitch msDisableGoogleAds,
      @NonNull MaterialSwitch msDisableOpenVpnTcp, @NonNull MaterialSwitch msDisableOpenVpnUdp,
      @NonNull MaterialSwitch msDisablePlanTrials, @NonNull MaterialSwitch msDisableShadow,
      @NonNull MaterialSwitch msDisableWireguard, @NonNull MaterialSwitch msEnableAdsFlow,
      @NonNull MaterialSwitch msEnableAppOpenedAd, @NonNull MaterialSwitch msEnableGoogleServices,
      @NonNull MaterialSwitch msEnableLoginFlow, @NonNull MaterialSwitch msEnableTrialBefore,
      @NonNull MaterialSwitch msEnableWithoutTrial,
      @NonNull MaterialSwitch msForceUpdateCredentials,
      @NonNull MaterialSwitch msIsBillingCountryRestricted,
      @NonNull MaterialSwitch msNewVersionAvailable, @NonNull MaterialSwitch msOfflineMode,
      @NonNull MaterialSwitch msOfflineModeConfigs, @NonNull MaterialSwitch msReduceAdsShowTime,
      @NonNull MaterialSwitch msReduceAppOpenTime, @NonNull MaterialSwitch msSetCensoredCountry,
      @NonNull MaterialSwitch msUsePureShadow, @NonNull LinearLayout newVersionAvailable,
      @NonNull LinearLayout originalIp, @NonNull LinearLayout setCensoredCountry,
      @NonNull LinearLayout streamingFallbackGroup, @NonNull LinearLayout streamingGroup,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull LinearLayout trialFallback,
      @NonNull LinearLayout trialFallbackGroup, @NonNull CheckedTextView tvAdsFlow,
      @NonNull CheckedTextView tvAdsFlow365, @NonNull CheckedTextView tvAdsFlow365Extended,
      @NonNull CheckedTextView tvAdsFlow365Trial7, @NonNull CheckedTextView tvAdsFlow365Trial7Or31,
      @NonNull CheckedTextView tvAdsFlow365trial7Extended, @NonNull CheckedTextView tvAdsFlow7Days,
      @NonNull TextView tvApiServer, @NonNull TextView tvCensoredCountry,
      @NonNull TextView tvOriginalIp, @NonNull TextView tvUserLocation,
      @NonNull LinearLayout userLocation) {
    // Only copies the references into fields. Because each field is final, the class will not
    // compile if any field is left unassigned, so adding a view means adding a field, a parameter
    // and an assignment here.
    this.rootView = rootView;
    this.accountSurvey = accountSurvey;
    this.ads1Paywall = ads1Paywall;
    this.ads2Paywall = ads2Paywall;
    this.ads3Paywall = ads3Paywall;
    this.adsGroup = adsGroup;
    this.apiServer = apiServer;
    this.appbar = appbar;
    this.blackFridayGroup = blackFridayGroup;
    this.censoredCountry = censoredCountry;
    this.christmasGroup = christmasGroup;
    this.clearSelectedServer = clearSelectedServer;
    this.connection1FallbackGroup = connection1FallbackGroup;
    this.connection1Group = connection1Group;
    this.connection2FallbackGroup = connection2FallbackGroup;
    this.connection2Group = connection2Group;
    this.connection3FallbackGroup = connection3FallbackGroup;
    this.connection3Group = connection3Group;
    this.connection4FallbackGroup = connection4FallbackGroup;
    this.connection4Group = connection4Group;
    this.copyAppsFlyerKey = copyAppsFlyerKey;
    this.copyFirebaseToken = copyFirebaseToken;
    this.cyberMondayGroup = cyberMondayGroup;
    this.dailyFallbackGroup = dailyFallbackGroup;
    this.dailyGroup = dailyGroup;
    this.debugDataUsage100mb = debugDataUsage100mb;
    this.debugDataUsage10gb = debugDataUsage10gb;
    this.debugDataUsage1gb = debugDataUsage1gb;
    this.deleteAccountGroup = deleteAccountGroup;
    this.disableGoogleAd = disableGoogleAd;
    this.enableAdsFlow = enableAdsFlow;
    this.enableGoogleServices = enableGoogleServices;
    this.enableTrialBefore = enableTrialBefore;
    this.enableTrialBeforeRow = enableTrialBeforeRow;
    this.enableWithoutTrial = enableWithoutTrial;
    this.enableWithoutTrialRow = enableWithoutTrialRow;
    this.firstAlt = firstAlt;
    this.firstAltFallback = firstAltFallback;
    this.firstAltRow = firstAltRow;
    this.firstFallbackGroup = firstFallbackGroup;
    this.firstGroup = firstGroup;
    this.forceUpdateCredentials = forceUpdateCredentials;
    this.hallowingGroup = hallowingGroup;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.imageView37 = imageView37;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.introGroup = introGroup;
    this.limitOffFallbackGroup = limitOffFallbackGroup;
    this.limitOffGroup = limitOffGroup;
    this.llAdsFlowType = llAdsFlowType;
    this.llOfflineModeConfigs = llOfflineModeConfigs;
    this.locationFallbackGroup = locationFallbackGroup;
    this.locationGroup = locationGroup;
    this.lockGroup = lockGroup;
    this.lockProtocolFallbackGroup = lockProtocolFallbackGroup;
    // The divider assignments keep the same text ordering as their declarations, for example
    // materialDivider19 followed by materialDivider2. Keeping every list in that one order makes a
    // missing or duplicated entry easy to spot by eye.
    this.materialDivider = materialDivider;
    this.materialDivider10 = materialDivider10;
    this.materialDivider11 = materialDivider11;
    this.materialDivider12 = materialDivider12;
    this.materialDivider13 = materialDivider13;
    this.materialDivider14 = materialDivider14;
    this.materialDivider16 = materialDivider16;
    this.materialDivider17 = materialDivider17;
    this.materialDivider18 = materialDivider18;
    this.materialDivider19 = materialDivider19;
    this.materialDivider2 = materialDivider2;
    this.materialDivider20 = materialDivider20;
    this.materialDivider21 = materialDivider21;
    this.materialDivider22 = materialDivider22;
    this.materialDivider23 = materialDivider23;
    this.materialDivider24 = materialDivider24;
    this.materialDivider25 = materialDivider25;
    this.materialDivider26 = materialDivider26;
    this.materialDivider27 = materialDivider27;
    this.materialDivider28 = materialDivider28;
    this.materialDivider29 = materialDivider29;
    this.materialDivider30 = materialDivider30;
    this.materialDivider31 = materialDivider31;
    this.materialDivider32 = materialDivider32;
    this.materialDivider33 = materialDivider33;
    this.materialDivider34 = materialDivider34;
    this.materialDivider35 = materialDivider35;
    this.materialDivider36 = materialDivider36;
    this.materialDivider37 = materialDivider37;
    this.materialDivider38 = materialDivider38;
    this.materialDivider39 = materialDivider39;
    this.materialDivider4 = materialDivider4;
    this.materialDivider40 = materialDivider40;
    this.materialDivider41 = materialDivider41;
    this.materialDivider42 = materialDivider42;
    this.materialDivider43 = materialDivider43;
    this.materialDivider44 = materialDivider44;
    this.materialDivider45 = materialDivider45;
    this.materialDivider46 = materialDivider46;
    this.materialDivider47 = materialDivider47;
    this.materialDivider48 = materialDivider48;
    this.materialDivider49 = materialDivider49;
    this.materialDivider5 = materialDivider5;
    this.materialDivider6 = materialDivider6;
    this.materialDivider7 = materialDivider7;
    this.materialDivider8 = materialDivider8;
    this.materialDivider9 = materialDivider9;
    this.materialToolbar = materialToolbar;
    // Switch assignments, in the same order as the parameter list. As with every assignment here,
    // the view is stored as passed in, with no check on its checked state or visibility.
    this.msBlockConnection = msBlockConnection;
    this.msDebugDataUsageEnable = msDebugDataUsageEnable;
    this.msDisableAds = msDisableAds;
    this.msDisableGoogleAds = msDisableGoogleAds;
    this.msDisableOpenVpnTcp = msDisableOpenVpnTcp;
    this.msDisableOpenVpnUdp = msDisableOpenVpnUdp;
    this.msDisablePlanTrials = msDisablePlanTrials;
    this.msDisableShadow = msDisableShadow;
    this.msDisableWireguard = msDisableWireguard;
    this.msEnableAdsFlow = msEnableAdsFlow;
    this.msEnableAppOpenedAd = msEnableAppOpenedAd;
    this.msEnableGoogleServices = msEnableGoogleServices;
    this.msEnableLoginFlow = msEnableLoginFlow;
    this.msEnableTrialBefore = msEnableTrialBefore;
    this.msEnableWithoutTrial = msEnableWithoutTrial;
    this.msForceUpdateCredentials = msForceUpdateCredentials;
    this.msIsBillingCountryRestricted = msIsBillingCountryRestricted;
    this.msNewVersionAvailable = msNewVersionAvailable;
    this.msOfflineMode = msOfflineMode;
    this.msOfflineModeConfigs = msOfflineModeConfigs;
    this.msReduceAdsShowTime = msReduceAdsShowTime;
    this.msReduceAppOpenTime = msReduceAppOpenTime;
    this.msSetCensoredCountry = msSetCensoredCountry;
    this.msUsePureShadow = msUsePureShadow;
    this.newVersionAvailable = newVersionAvailable;
    this.originalIp = originalIp;
    this.setCensoredCountry = setCensoredCountry;
    this.streamingFallbackGroup = streamingFallbackGroup;
    this.streamingGroup = streamingGroup;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.trialFallback = trialFallback;
    this.trialFallbackGroup = trialFallbackGroup;
    // The seven CheckedTextView assignments. The two spellings tvAdsFlow365Trial7Or31 and
    // tvAdsFlow365trial7Extended must each match their own parameter exactly.
    this.tvAdsFlow = tvAdsFlow;
    this.tvAdsFlow365 = tvAdsFlow365;
    this.tvAdsFlow365Extended = tvAdsFlow365Extended;
    this.tvAdsFlow365Trial7 = tvAdsFlow365Trial7;
    this.tvAdsFlow365Trial7Or31 = tvAdsFlow365Trial7Or31;
    this.tvAdsFlow365trial7Extended = tvAdsFlow365trial7Extended;
    this.tvAdsFlow7Days = tvAdsFlow7Days;
    this.tvApiServer = tvApiServer;
    this.tvCensoredCountry = tvCensoredCountry;
    this.tvOriginalIp = tvOriginalIp;
    this.tvUserLocation = tvUserLocation;
    this.userLocation = userLocation;
  }

  /**
   * Fulfils ViewBinding. The interface declares a View return, and this override narrows it to
   * LinearLayout, so callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known. It passes a null parent and false for
   * attaching. With no parent, the inflater cannot turn the root's layout_width and layout_height
   * into LayoutParams.
   */
  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main inflate path. It inflates the layout, optionally adds the result to parent, and then runs
   * the same checks as bind. If attachToParent is true, parent must be non-null, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is requested. Passing
    // parent still lets the inflater build LayoutParams for the root from that parent's type. The
    // inflated root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_debug_mode, parent, false);
    // Attaching is done here, not by the inflater, so root always refers to the layout's own top
    // view. Had the inflater attached it, inflate would have returned the parent, and bind would
    // then cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the ID checks on the freshly inflated tree. If a view is absent, the exception is
    // thrown after the root has already been added to parent when attachToParent is true, so
    // parent then holds a tree with no binding.
    return bind(root);
  }

  /**
   * Wraps a tree that was inflated elsewhere. It looks up each expected ID among the descendants
   * of rootView, in the field order. On the first null it throws a NullPointerException naming
   * that ID's resource. Otherwise it builds the binding through the private constructor.
   */
  @NonNull
  public static ActivityDebugModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. The error message after the block is built from it.
    int id;
    // Labeled block used as a single exit: each break missingId skips the rest of the lookups and
    // the return, and lands on the throw after the block. Only when every lookup succeeds does
    // control reach the return inside the block.
    missingId: {
      id = R.id.account_survey;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // returns the first view with that ID, and returns null when there is none. The result is
      // typed by the variable it is assigned to, so a view of another class under this ID throws
      // ClassCastException here instead of reaching the null check.
      LinearLayout accountSurvey = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID under the root. Breaking at once
      // stops at the first failure, so if account_survey and user_location were both absent, the
      // message would name only account_survey.
      if (accountSurvey == null) {
        break missingId;
      }

      id = R.id.ads1Paywall;
      LinearLayout ads1Paywall = ViewBindings.findChildViewById(rootView, id);
      if (ads1Paywall == null) {
        break missingId;
      }

      id = R.id.ads2Paywall;
      LinearLayout ads2Paywall = ViewBindings.findChildViewById(rootView, id);
      if (ads2Paywall == null) {
        break missingId;
      }

      id = R.id.ads3Paywall;
      LinearLayout ads3Paywall = ViewBindings.findChildViewById(rootView, id);
      if (ads3Paywall == null) {
        break missingId;
      }

      id = R.id.ads_group;
      LinearLayout adsGroup = ViewBindings.findChildViewById(rootView, id);
      if (adsGroup == null) {
        break missingId;
      }

      id = R.id.api_server;
      LinearLayout apiServer = ViewBindings.findChildViewById(rootView, id);
      if (apiServer == null) {
        break missingId;
      }

      // The only lookup typed as AppBarLayout. A view with R.id.appbar that is a different class
      // fails with ClassCastException, not with the missing-ID exception.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.black_friday_group;
      LinearLayout blackFridayGroup = ViewBindings.findChildViewById(rootView, id);
      if (blackFridayGroup == null) {
        break missingId;
      }

      id = R.id.censored_country;
      LinearLayout censoredCountry = ViewBindings.findChildViewById(rootView, id);
      if (censoredCountry == null) {
        break missingId;
      }

      id = R.id.christmas_group;
      LinearLayout christmasGroup = ViewBindings.findChildViewById(rootView, id);
      if (christmasGroup == null) {
        break missingId;
      }

      id = R.id.clear_selected_server;
      LinearLayout clearSelectedServer = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedServer == null) {
        break missingId;
      }

      id = R.id.connection1_fallback_group;
      LinearLayout connection1FallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (connection1FallbackGroup == null) {
        break missingId;
      }

      id = R.id.connection1_group;
      LinearLayout connection1Group = ViewBindings.findChildViewById(rootView, id);
      if (connection1Group == null) {
        break missingId;
      }

      id = R.id.connection2_fallback_group;
      LinearLayout connection2FallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (connection2FallbackGroup == null) {
        break missingId;
      }

      id = R.id.connection2_group;
      LinearLayout connection2Group = ViewBindings.findChildViewById(rootView, id);
      if (connection2Group == null) {
        break missingId;
      }

      id = R.id.connection3_fallback_group;
      LinearLayout connection3FallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (connection3FallbackGroup == null) {
        break missingId;
      }

      id = R.id.connection3_group;
      LinearLayout connection3Group = ViewBindings.findChildViewById(rootView, id);
      if (connection3Group == null) {
        break missingId;
      }

      id = R.id.connection4_fallback_group;
      LinearLayout connection4FallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (connection4FallbackGroup == null) {
        break missingId;
      }

      id = R.id.connection4_group;
      LinearLayout connection4Group = ViewBindings.findChildViewById(rootView, id);
      if (connection4Group == null) {
        break missingId;
      }

      id = R.id.copy_apps_flyer_key;
      LinearLayout copyAppsFlyerKey = ViewBindings.findChildViewById(rootView, id);
      if (copyAppsFlyerKey == null) {
        break missingId;
      }

      id = R.id.copy_firebase_token;
      LinearLayout copyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (copyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.cyber_monday_group;
      LinearLayout cyberMondayGroup = ViewBindings.findChildViewById(rootView, id);
      if (cyberMondayGroup == null) {
        break missingId;
      }

      id = R.id.daily_fallback_group;
      LinearLayout dailyFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyFallbackGroup == null) {
        break missingId;
      }

      id = R.id.daily_group;
      LinearLayout dailyGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyGroup == null) {
        break missingId;
      }

      id = R.id.debug_data_usage100mb;
      LinearLayout debugDataUsage100mb = ViewBindings.findChildViewById(rootView, id);
      if (debugDataUsage100mb == null) {
        break missingId;
      }

      id = R.id.debug_data_usage10gb;
      LinearLayout debugDataUsage10gb = ViewBindings.findChildViewById(rootView, id);
      if (debugDataUsage10gb == null) {
        break missingId;
      }

      id = R.id.debug_data_usage1gb;
      LinearLayout debugDataUsage1gb = ViewBindings.findChildViewById(rootView, id);
      if (debugDataUsage1gb == null) {
        break missingId;
      }

      id = R.id.delete_account_group;
      LinearLayout deleteAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountGroup == null) {
        break missingId;
      }

      id = R.id.disable_google_ad;
      LinearLayout disableGoogleAd = ViewBindings.findChildViewById(rootView, id);
      if (disableGoogleAd == null) {
        break missingId;
      }

      id = R.id.enable_ads_flow;
      LinearLayout enableAdsFlow = ViewBindings.findChildViewById(rootView, id);
      if (enableAdsFlow == null) {
        break missingId;
      }

      id = R.id.enable_google_services;
      LinearLayout enableGoogleServices = ViewBindings.findChildViewById(rootView, id);
      if (enableGoogleServices == null) {
        break missingId;
      }

      id = R.id.enable_trial_before;
      LinearLayout enableTrialBefore = ViewBindings.findChildViewById(rootView, id);
      if (enableTrialBefore == null) {
        break missingId;
      }

      id = R.id.enable_trial_before_row;
      LinearLayout enableTrialBeforeRow = ViewBindings.findChildViewById(rootView, id);
      if (enableTrialBeforeRow == null) {
        break missingId;
      }

      id = R.id.enable_without_trial;
      LinearLayout enableWithoutTrial = ViewBindings.findChildViewById(rootView, id);
      if (enableWithoutTrial == null) {
        break missingId;
      }

      id = R.id.enable_without_trial_row;
      LinearLayout enableWithoutTrialRow = ViewBindings.findChildViewById(rootView, id);
      if (enableWithoutTrialRow == null) {
        break missingId;
      }

      id = R.id.first_alt;
      LinearLayout firstAlt = ViewBindings.findChildViewById(rootView, id);
      if (firstAlt == null) {
        break missingId;
      }

      id = R.id.first_alt_fallback;
      LinearLayout firstAltFallback = ViewBindings.findChildViewById(rootView, id);
      if (firstAltFallback == null) {
        break missingId;
      }

      id = R.id.first_alt_row;
      LinearLayout firstAltRow = ViewBindings.findChildViewById(rootView, id);
      if (firstAltRow == null) {
        break missingId;
      }

      id = R.id.first_fallback_group;
      LinearLayout firstFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstFallbackGroup == null) {
        break missingId;
      }

      id = R.id.first_group;
      LinearLayout firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.force_update_credentials;
      LinearLayout forceUpdateCredentials = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateCredentials == null) {
        break missingId;
      }

      // Last of the LinearLayout lookups before the ImageView block. From here the order follows
      // the field list, so checks for imageView10 and up run before imageView7.
      id = R.id.hallowing_group;
      LinearLayout hallowingGroup = ViewBindings.findChildViewById(rootView, id);
      if (hallowingGroup == null) {
        break missingId;
      }

      // ImageView lookups run from imageView10 to imageView37 and then imageView7, imageView8 and
      // imageView9. If imageView7 and imageView12 were both absent, the message would name
      // imageView12, because it is checked first.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = ViewBindings.findChildViewById(rootView, id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.imageView35;
      ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.imageView36;
      ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.imageView37;
      ImageView imageView37 = ViewBindings.findChildViewById(rootView, id);
      if (imageView37 == null) {
        break missingId;
      }

      // Follows the imageView37 lookup because of text ordering. Its failure is reported only if
      // all the higher-numbered image views were found.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.intro_group;
      LinearLayout introGroup = ViewBindings.findChildViewById(rootView, id);
      if (introGroup == null) {
        break missingId;
      }

      id = R.id.limit_off_fallback_group;
      LinearLayout limitOffFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitOffFallbackGroup == null) {
        break missingId;
      }

      id = R.id.limit_off_group;
      LinearLayout limitOffGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitOffGroup == null) {
        break missingId;
      }

      id = R.id.ll_ads_flow_type;
      LinearLayout llAdsFlowType = ViewBindings.findChildViewById(rootView, id);
      if (llAdsFlowType == null) {
        break missingId;
      }

      id = R.id.ll_offline_mode_configs;
      LinearLayout llOfflineModeConfigs = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineModeConfigs == null) {
        break missingId;
      }

      id = R.id.location_fallback_group;
      LinearLayout locationFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationFallbackGroup == null) {
        break missingId;
      }

      id = R.id.location_group;
      LinearLayout locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.lock_group;
      LinearLayout lockGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockGroup == null) {
        break missingId;
      }

      id = R.id.lock_protocol_fallback_group;
      LinearLayout lockProtocolFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockProtocolFallbackGroup == null) {
        break missingId;
      }

      // Divider lookups start with the unnumbered R.id.materialDivider and continue in text order.
      // A divider absent from the layout aborts binding just like any interactive view.
      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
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

      id = R.id.materialDivider16;
      MaterialDivider materialDivider16 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider16 == null) {
        break missingId;
      }

      id = R.id.materialDivider17;
      MaterialDivider materialDivider17 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider17 == null) {
        break missingId;
      }

      id = R.id.materialDivider18;
      MaterialDivider materialDivider18 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider18 == null) {
        break missingId;
      }

      id = R.id.materialDivider19;
      MaterialDivider materialDivider19 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider19 == null) {
        break missingId;
      }

      // Checked after materialDivider19 and before materialDivider20, matching the field and
      // parameter order. Any reordering must be made in all three places together.
      id = R.id.materialDivider2;
      MaterialDivider materialDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider2 == null) {
        break missingId;
      }

      id = R.id.materialDivider20;
      MaterialDivider materialDivider20 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider20 == null) {
        break missingId;
      }

      id = R.id.materialDivider21;
      MaterialDivider materialDivider21 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider21 == null) {
        break missingId;
      }

      id = R.id.materialDivider22;
      MaterialDivider materialDivider22 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider22 == null) {
        break missingId;
      }

      id = R.id.materialDivider23;
      MaterialDivider materialDivider23 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider23 == null) {
        break missingId;
      }

      id = R.id.materialDivider24;
      MaterialDivider materialDivider24 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider24 == null) {
        break missingId;
      }

      id = R.id.materialDivider25;
      MaterialDivider materialDivider25 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider25 == null) {
        break missingId;
      }

      id = R.id.materialDivider26;
      MaterialDivider materialDivider26 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider26 == null) {
        break missingId;
      }

      id = R.id.materialDivider27;
      MaterialDivider materialDivider27 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider27 == null) {
        break missingId;
      }

      id = R.id.materialDivider28;
      MaterialDivider materialDivider28 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider28 == null) {
        break missingId;
      }

      id = R.id.materialDivider29;
      MaterialDivider materialDivider29 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider29 == null) {
        break missingId;
      }

      id = R.id.materialDivider30;
      MaterialDivider materialDivider30 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider30 == null) {
        break missingId;
      }

      id = R.id.materialDivider31;
      MaterialDivider materialDivider31 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider31 == null) {
        break missingId;
      }

      id = R.id.materialDivider32;
      MaterialDivider materialDivider32 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider32 == null) {
        break missingId;
      }

      id = R.id.materialDivider33;
      MaterialDivider materialDivider33 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider33 == null) {
        break missingId;
      }

      id = R.id.materialDivider34;
      MaterialDivider materialDivider34 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider34 == null) {
        break missingId;
      }

      id = R.id.materialDivider35;
      MaterialDivider materialDivider35 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider35 == null) {
        break missingId;
      }

      id = R.id.materialDivider36;
      MaterialDivider materialDivider36 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider36 == null) {
        break missingId;
      }

      id = R.id.materialDivider37;
      MaterialDivider materialDivider37 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider37 == null) {
        break missingId;
      }

      id = R.id.materialDivider38;
      MaterialDivider materialDivider38 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider38 == null) {
        break missingId;
      }

      id = R.id.materialDivider39;
      MaterialDivider materialDivider39 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider39 == null) {
        break missingId;
      }

      id = R.id.materialDivider4;
      MaterialDivider materialDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider4 == null) {
        break missingId;
      }

      id = R.id.materialDivider40;
      MaterialDivider materialDivider40 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider40 == null) {
        break missingId;
      }

      id = R.id.materialDivider41;
      MaterialDivider materialDivider41 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider41 == null) {
        break missingId;
      }

      id = R.id.materialDivider42;
      MaterialDivider materialDivider42 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider42 == null) {
        break missingId;
      }

      id = R.id.materialDivider43;
      MaterialDivider materialDivider43 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider43 == null) {
        break missingId;
      }

      id = R.id.materialDivider44;
      MaterialDivider materialDivider44 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider44 == null) {
        break missingId;
      }

      id = R.id.materialDivider45;
      MaterialDivider materialDivider45 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider45 == null) {
        break missingId;
      }

      id = R.id.materialDivider46;
      MaterialDivider materialDivider46 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider46 == null) {
        break missingId;
      }

      id = R.id.materialDivider47;
      MaterialDivider materialDivider47 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider47 == null) {
        break missingId;
      }

      id = R.id.materialDivider48;
      MaterialDivider materialDivider48 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider48 == null) {
        break missingId;
      }

      id = R.id.materialDivider49;
      MaterialDivider materialDivider49 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider49 == null) {
        break missingId;
      }

      id = R.id.materialDivider5;
      MaterialDivider materialDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider5 == null) {
        break missingId;
      }

      id = R.id.materialDivider6;
      MaterialDivider materialDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider6 == null) {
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

      // The single MaterialToolbar lookup. It is independent of the appbar lookup, so the toolbar
      // is found by ID even if it is not inside the app bar.
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // Start of the MaterialSwitch lookups, all using IDs that begin with ms. Each one gives a
      // live switch reference. Its checked state at this point is whatever the layout set, because
      // bind changes nothing.
      id = R.id.msBlockConnection;
      MaterialSwitch msBlockConnection = ViewBindings.findChildViewById(rootView, id);
      if (msBlockConnection == null) {
        break missingId;
      }

      id = R.id.msDebugDataUsageEnable;
      MaterialSwitch msDebugDataUsageEnable = ViewBindings.findChildViewById(rootView, id);
      if (msDebugDataUsageEnable == null) {
        break missingId;
      }

      id = R.id.msDisableAds;
      MaterialSwitch msDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (msDisableAds == null) {
        break missingId;
      }

      id = R.id.msDisableGoogleAds;
      MaterialSwitch msDisableGoogleAds = ViewBindings.findChildViewById(rootView, id);
      if (msDisableGoogleAds == null) {
        break missingId;
      }

      id = R.id.msDisableOpenVpnTcp;
      MaterialSwitch msDisableOpenVpnTcp = ViewBindings.findChildViewById(rootView, id);
      if (msDisableOpenVpnTcp == null) {
        break missingId;
      }

      id = R.id.msDisableOpenVpnUdp;
      MaterialSwitch msDisableOpenVpnUdp = ViewBindings.findChildViewById(rootView, id);
      if (msDisableOpenVpnUdp == null) {
        break missingId;
      }

      id = R.id.msDisablePlanTrials;
      MaterialSwitch msDisablePlanTrials = ViewBindings.findChildViewById(rootView, id);
      if (msDisablePlanTrials == null) {
        break missingId;
      }

      id = R.id.msDisableShadow;
      MaterialSwitch msDisableShadow = ViewBindings.findChildViewById(rootView, id);
      if (msDisableShadow == null) {
        break missingId;
      }

      id = R.id.msDisableWireguard;
      MaterialSwitch msDisableWireguard = ViewBindings.findChildViewById(rootView, id);
      if (msDisableWireguard == null) {
        break missingId;
      }

      id = R.id.msEnableAdsFlow;
      MaterialSwitch msEnableAdsFlow = ViewBindings.findChildViewById(rootView, id);
      if (msEnableAdsFlow == null) {
        break missingId;
      }

      id = R.id.msEnableAppOpenedAd;
      MaterialSwitch msEnableAppOpenedAd = ViewBindings.findChildViewById(rootView, id);
      if (msEnableAppOpenedAd == null) {
        break missingId;
      }

      id = R.id.msEnableGoogleServices;
      MaterialSwitch msEnableGoogleServices = ViewBindings.findChildViewById(rootView, id);
      if (msEnableGoogleServices == null) {
        break missingId;
      }

      id = R.id.msEnableLoginFlow;
      MaterialSwitch msEnableLoginFlow = ViewBindings.findChildViewById(rootView, id);
      if (msEnableLoginFlow == null) {
        break missingId;
      }

      id = R.id.msEnableTrialBefore;
      MaterialSwitch msEnableTrialBefore = ViewBindings.findChildViewById(rootView, id);
      if (msEnableTrialBefore == null) {
        break missingId;
      }

      id = R.id.msEnableWithoutTrial;
      MaterialSwitch msEnableWithoutTrial = ViewBindings.findChildViewById(rootView, id);
      if (msEnableWithoutTrial == null) {
        break missingId;
      }

      id = R.id.msForceUpdateCredentials;
      MaterialSwitch msForceUpdateCredentials = ViewBindings.findChildViewById(rootView, id);
      if (msForceUpdateCredentials == null) {
        break missingId;
      }

      id = R.id.msIsBillingCountryRestricted;
      MaterialSwitch msIsBillingCountryRestricted = ViewBindings.findChildViewById(rootView, id);
      if (msIsBillingCountryRestricted == null) {
        break missingId;
      }

      id = R.id.msNewVersionAvailable;
      MaterialSwitch msNewVersionAvailable = ViewBindings.findChildViewById(rootView, id);
      if (msNewVersionAvailable == null) {
        break missingId;
      }

      id = R.id.msOfflineMode;
      MaterialSwitch msOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (msOfflineMode == null) {
        break missingId;
      }

      id = R.id.msOfflineModeConfigs;
      MaterialSwitch msOfflineModeConfigs = ViewBindings.findChildViewById(rootView, id);
      if (msOfflineModeConfigs == null) {
        break missingId;
      }

      id = R.id.msReduceAdsShowTime;
      MaterialSwitch msReduceAdsShowTime = ViewBindings.findChildViewById(rootView, id);
      if (msReduceAdsShowTime == null) {
        break missingId;
      }

      id = R.id.msReduceAppOpenTime;
      MaterialSwitch msReduceAppOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (msReduceAppOpenTime == null) {
        break missingId;
      }

      id = R.id.msSetCensoredCountry;
      MaterialSwitch msSetCensoredCountry = ViewBindings.findChildViewById(rootView, id);
      if (msSetCensoredCountry == null) {
        break missingId;
      }

      id = R.id.msUsePureShadow;
      MaterialSwitch msUsePureShadow = ViewBindings.findChildViewById(rootView, id);
      if (msUsePureShadow == null) {
        break missingId;
      }

      // After the switches, the order goes back to LinearLayout rows such as
      // new_version_available. The lookup type changes with each field, so a view of the wrong
      // class under any of these IDs fails with a ClassCastException, not with the missing-ID
      // message.
      id = R.id.new_version_available;
      LinearLayout newVersionAvailable = ViewBindings.findChildViewById(rootView, id);
      if (newVersionAvailable == null) {
        break missingId;
      }

      id = R.id.original_ip;
      LinearLayout originalIp = ViewBindings.findChildViewById(rootView, id);
      if (originalIp == null) {
        break missingId;
      }

      id = R.id.set_censored_country;
      LinearLayout setCensoredCountry = ViewBindings.findChildViewById(rootView, id);
      if (setCensoredCountry == null) {
        break missingId;
      }

      id = R.id.streaming_fallback_group;
      LinearLayout streamingFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (streamingFallbackGroup == null) {
        break missingId;
      }

      id = R.id.streaming_group;
      LinearLayout streamingGroup = ViewBindings.findChildViewById(rootView, id);
      if (streamingGroup == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.trial_fallback;
      LinearLayout trialFallback = ViewBindings.findChildViewById(rootView, id);
      if (trialFallback == null) {
        break missingId;
      }

      id = R.id.trial_fallback_group;
      LinearLayout trialFallbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (trialFallbackGroup == null) {
        break missingId;
      }

      // CheckedTextView lookups for the seven tvAdsFlow items. A plain TextView under one of these
      // IDs fails the typed assignment, because CheckedTextView is a subclass of TextView, not the
      // other way round.
      id = R.id.tvAdsFlow;
      CheckedTextView tvAdsFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow == null) {
        break missingId;
      }

      id = R.id.tvAdsFlow365;
      CheckedTextView tvAdsFlow365 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow365 == null) {
        break missingId;
      }

      id = R.id.tvAdsFlow365Extended;
      CheckedTextView tvAdsFlow365Extended = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow365Extended == null) {
        break missingId;
      }

      id = R.id.tvAdsFlow365Trial7;
      CheckedTextView tvAdsFlow365Trial7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow365Trial7 == null) {
        break missingId;
      }

      id = R.id.tvAdsFlow365Trial7Or31;
      CheckedTextView tvAdsFlow365Trial7Or31 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow365Trial7Or31 == null) {
        break missingId;
      }

      // The lowercase trial in R.id.tvAdsFlow365trial7Extended must match the layout ID exactly,
      // or the lookup returns null and binding stops here.
      id = R.id.tvAdsFlow365trial7Extended;
      CheckedTextView tvAdsFlow365trial7Extended = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow365trial7Extended == null) {
        break missingId;
      }

      id = R.id.tvAdsFlow7Days;
      CheckedTextView tvAdsFlow7Days = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsFlow7Days == null) {
        break missingId;
      }

      // The four tv lookups that follow are typed as plain TextView, so any TextView subclass with
      // these IDs is accepted.
      id = R.id.tvApiServer;
      TextView tvApiServer = ViewBindings.findChildViewById(rootView, id);
      if (tvApiServer == null) {
        break missingId;
      }

      id = R.id.tvCensoredCountry;
      TextView tvCensoredCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCensoredCountry == null) {
        break missingId;
      }

      id = R.id.tvOriginalIp;
      TextView tvOriginalIp = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalIp == null) {
        break missingId;
      }

      id = R.id.tvUserLocation;
      TextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means every earlier check passed, so every
      // argument handed to the constructor is non-null.
      id = R.id.user_location;
      LinearLayout userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. Argument order must match
      // the constructor parameter list one for one. Many neighbouring arguments share a type, so a
      // shifted argument would compile and silently bind the wrong view.
      return new ActivityDebugModeBinding((LinearLayout) rootView, accountSurvey, ads1Paywall,
          ads2Paywall, ads3Paywall, adsGroup, apiServer, appbar, blackFridayGroup, censoredCountry,
          christmasGroup, clearSelectedServer, connection1FallbackGroup, connection1Group,
          connection2FallbackGroup, connection2Group, connection3FallbackGroup, connection3Group,
          connection4FallbackGroup, connection4Group, copyAppsFlyerKey, copyFirebaseToken,
          cyberMondayGroup, dailyFallbackGroup, dailyGroup, debugDataUsage100mb, debugDataUsage10gb,
          debugDataUsage1gb, deleteAccountGroup, disableGoogleAd, enableAdsFlow,
          enableGoogleServices, enableTrialBefore, enableTrialBeforeRow, enableWithoutTrial,
          enableWithoutTrialRow, firstAlt, firstAltFallback, firstAltRow, firstFallbackGroup,
          firstGroup, forceUpdateCredentials, hallowingGroup, imageView10, imageView11, imageView12,
          imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19,
          imageView20, imageView21, imageView22, imageView23, imageView24, imageView25, imageView26,
          imageView27, imageView28, imageView29, imageView30, imageView31, imageView32, imageView33,
          imageView34, imageView35, imageView36, imageView37, imageView7, imageView8, imageView9,
          introGroup, limitOffFallbackGroup, limitOffGroup, llAdsFlowType, llOfflineModeConfigs,
          locationFallbackGroup, locationGroup, lockGroup, lockProtocolFallbackGroup,
          materialDivider, materialDivider10, materialDivider11, materialDivider12,
          materialDivider13, materialDivider14, materialDivider16, materialDivider17,
          materialDivider18, materialDivider19, materialDivider2, materialDivider20,
          materialDivider21, materialDivider22, materialDivider23, materialDivider24,
          materialDivider25, materialDivider26, materialDivider27, materialDivider28,
          materialDivider29, materialDivider30, materialDivider31, materialDivider32,
          materialDivider33, materialDivider34, materialDivider35, materialDivider36,
          materialDivider37, materialDivider38, materialDivider39, materialDivider4,
          materialDivider40, materialDivider41, materialDivider42, materialDivider43,
          materialDivider44, materialDivider45, materialDivider46, materialDivider47,
          materialDivider48, materialDivider49, materialDivider5, materialDivider6,
          materialDivider7, materialDivider8, materialDivider9, materialToolbar, msBlockConnection,
          msDebugDataUsageEnable, msDisableAds, msDisableGoogleAds, msDisableOpenVpnTcp,
          msDisableOpenVpnUdp, msDisablePlanTrials, msDisableShadow, msDisableWireguard,
          msEnableAdsFlow, msEnableAppOpenedAd, msEnableGoogleServices, msEnableLoginFlow,
          msEnableTrialBefore, msEnableWithoutTrial, msForceUpdateCredentials,
          msIsBillingCountryRestricted, msNewVersionAvailable, msOfflineMode, msOfflineModeConfigs,
          msReduceAdsShowTime, msReduceAppOpenTime, msSetCensoredCountry, msUsePureShadow,
          newVersionAvailable, originalIp, setCensoredCountry, streamingFallbackGroup,
          streamingGroup, textView4, textView5, trialFallback, trialFallbackGroup, tvAdsFlow,
          tvAdsFlow365, tvAdsFlow365Extended, tvAdsFlow365Trial7, tvAdsFlow365Trial7Or31,
          tvAdsFlow365trial7Extended, tvAdsFlow7Days, tvApiServer, tvCensoredCountry, tvOriginalIp,
          tvUserLocation, userLocation);
    }
    // Reached only through a break. getResourceName turns the failing int ID into a readable name
    // of the form package:id/entry. For example, a failed account_survey lookup yields a name
    // ending in id/account_survey, which is far easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure shows up as the absent view itself. It
    // carries the resource name, so a caller sees which ID was missing without having to compare
    // integers against R.id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
