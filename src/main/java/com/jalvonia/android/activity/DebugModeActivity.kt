/*
 * Gives testers a screen that opens paywalls, popups, onboarding and dialogs directly and changes
 * flags stored in Preferences. onCreate inflates the layout, wires each row and switch to a
 * private handler and then calls refreshDebugValues, which copies stored values into the views.
 * Click handlers mostly start an Activity by class, and switch handlers write the new state back
 * through the same Preferences object. A few linked flags (ads flow and its trial options, offline
 * mode and its configs, debug data usage) also update dependent switches and visibility, so the
 * screen and the stored values stay in step.
 */
package com.jalvonia.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.archive.LocationsRepository
import app.dialog.LimitBottomSheet
import app.dialog.LimitType
import app.remote.RemoteAddressRepository
import app.res.LogoutManager
import com.jalvonia.android.databinding.ActivityDebugModeBinding
import app.usage.DataUsageRepository
import com.appsflyer.AppsFlyerLib
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.ads.AdsActivity
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import com.jalvonia.android.activity.serverList.locationfallbackpaywall.LocationFallbackPaywallActivity
import com.jalvonia.android.activity.serverList.locationpaywall.LocationPaywallActivity
import com.jalvonia.android.activity.streaming.streamingfallbackpaywall.StreamingFallbackPaywallActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallActivity
import com.jalvonia.android.activity.survey.AccountSurveyActivity
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.dialogs.canceledtrial.CanceledTrialDialog
import com.jalvonia.android.util.*
import com.jalvonia.android.util.popups.Connection1Popup
import com.jalvonia.android.util.popups.Connection2Popup
import com.jalvonia.android.util.popups.Connection3Popup
import com.jalvonia.android.util.popups.Connection4Popup
import com.jalvonia.android.util.popups.DailyPopup
import com.jalvonia.android.util.popups.FirstAltPopup
import com.jalvonia.android.util.popups.FirstPopup
import com.jalvonia.android.util.popups.LimitOffPopup
import com.jalvonia.android.util.popups.LockProtocolPopup
import com.jalvonia.android.util.popups.ads.Ads1Paywall
import com.jalvonia.android.util.popups.ads.Ads2Paywall
import com.jalvonia.android.util.popups.ads.ads3.Ads3Paywall
import com.jalvonia.android.util.popups.fallback.Connection1FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection2FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection3FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection4FallbackPopup
import com.jalvonia.android.util.popups.fallback.DailyFallbackPopup
import com.jalvonia.android.util.popups.fallback.FirstAltFallbackPopup
import com.jalvonia.android.util.popups.fallback.FirstFallbackPopup
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import com.jalvonia.android.util.popups.holiday.BlackFridayPaywallActivity
import com.jalvonia.android.util.popups.holiday.ChristmasPaywallActivity
import com.jalvonia.android.util.popups.holiday.CyberMondayPaywallActivity
import com.jalvonia.android.util.popups.holiday.HalloweenPaywallActivity
import com.jalvonia.android.util.showToast
import kotlinx.coroutines.launch

/**
 * Extends BaseVpnActivity, so lifecycle and shared VPN behaviour come from that base class;
 * everything added here is private wiring for the debug controls.
 */
class DebugModeActivity : BaseVpnActivity() {

    /**
     * Assigned in onCreate before any listener is attached; every handler reaches the views
     * through it, and reading it before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDebugModeBinding
    /**
     * The single Preferences instance that every handler and refreshDebugValues read and write,
     * created when the activity is constructed.
     */
    private val preferences = Preferences()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar becomes the action bar so the up arrow shows; its click is routed through
        // closeOnBackPressed, which behaves the same as a system back press.
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.materialToolbar.setNavigationOnClickListener { closeOnBackPressed(it) }

        // Each click lambda passes the tapped View on to a handler that ignores it; most handlers
        // do nothing but start one Activity class.
        binding.firstGroup.setOnClickListener { openFirstPopup(it) }
        binding.dailyGroup.setOnClickListener { openDailyPopup(it) }
        binding.limitOffGroup.setOnClickListener { openLimitOffPopup(it) }
        binding.lockGroup.setOnClickListener { openLockProtocolPopup(it) }
        binding.connection1Group.setOnClickListener { openConnection1Popup(it) }
        binding.connection2Group.setOnClickListener { openConnection2Popup(it) }
        binding.connection3Group.setOnClickListener { openConnection3Popup(it) }
        binding.connection4Group.setOnClickListener { openConnection4Popup(it) }

        // Fallback variants of the popups above; each row starts its own fallback Activity class.
        binding.firstFallbackGroup.setOnClickListener { openFirstFallbackPopup(it) }
        binding.dailyFallbackGroup.setOnClickListener { openDailyFallbackPopup(it) }
        binding.connection1FallbackGroup.setOnClickListener { openConnection1FallbackPopup(it) }
        binding.connection2FallbackGroup.setOnClickListener { openConnection2FallbackPopup(it) }
        binding.connection3FallbackGroup.setOnClickListener { openConnection3FallbackPopup(it) }
        binding.connection4FallbackGroup.setOnClickListener { openConnection4FallbackPopup(it) }
        // This is the only row in the group that shows a bottom sheet in place of starting an
        // Activity.
        binding.limitOffFallbackGroup.setOnClickListener { showLimitOffDialog() }
        binding.lockProtocolFallbackGroup.setOnClickListener { openLockProtocolFallbackPopup(it) }
        binding.locationFallbackGroup.setOnClickListener { openLocationFallbackPaywall(it) }
        // Despite its name, enableWithoutTrialRow opens the streaming fallback paywall; it does
        // not change the without-trial flag, which is set by msEnableWithoutTrial.
        binding.enableWithoutTrialRow.setOnClickListener { openStreamingFallbackPaywall(it) }

        binding.introGroup.setOnClickListener { openOnBoarding(it) }
        binding.adsGroup.setOnClickListener { openAdsActivity(it) }
        // enableTrialBeforeRow opens SignUpAfterPaymentActivity with the "no_back" extra; the
        // matching flag is set by msEnableTrialBefore.
        binding.enableTrialBeforeRow.setOnClickListener { openSignUpAfterPayment(it) }

        binding.locationGroup.setOnClickListener { openLocationPaywall(it) }
        // firstAltRow opens the streaming paywall; the first-alt popups are reached through
        // firstAlt and firstAltFallback below.
        binding.firstAltRow.setOnClickListener { openStreamingPaywall(it) }
        binding.hallowingGroup.setOnClickListener { openHalloweenPaywall(it) }
        binding.blackFridayGroup.setOnClickListener { openBlackFridayPaywall(it) }
        binding.cyberMondayGroup.setOnClickListener { openCyberMondayPaywall(it) }
        binding.christmasGroup.setOnClickListener { openChristmasPaywall(it) }
        binding.firstAlt.setOnClickListener { openFirstAltPopup(it) }
        binding.firstAltFallback.setOnClickListener { openFirstAltFallbackPopup(it) }
        binding.ads1Paywall.setOnClickListener { openAds1Paywall(it) }
        binding.ads2Paywall.setOnClickListener { openAds2Paywall(it) }
        binding.ads3Paywall.setOnClickListener { openAds3Paywall(it) }

        binding.accountSurvey.setOnClickListener { openAccountSurvey(it) }

        // The delete-account row does not delete anything here: restartApp logs out quietly and
        // restarts the app from SplashActivity.
        binding.deleteAccountGroup.setOnClickListener { restartApp(it) }
        // The Firebase id arrives through a callback, so the copy and its toast happen only when
        // that callback runs.
        binding.copyFirebaseToken.setOnClickListener { onCopyFibIdClicked(it) }

        // Switch listeners are attached before refreshDebugValues runs, so each switch it restores
        // to checked fires its handler once; a CompoundButton only notifies listeners when its
        // checked state actually changes.
        binding.msForceUpdateCredentials.setOnCheckedChangeListener { buttonView, isChecked ->
            onForceUpdateCredentialsChanged(buttonView, isChecked)
        }

        binding.msNewVersionAvailable.setOnCheckedChangeListener { buttonView, isChecked ->
            onNewVersionAvailableChanged(buttonView, isChecked)
        }
        binding.msEnableGoogleServices.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableGoogleServicesChanged(buttonView, isChecked)
        }
        // msEnableAdsFlow and msEnableLoginFlow both write the single deepLinkType value, so
        // whichever switch changed last decides what is stored.
        binding.msEnableAdsFlow.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdsFlowChanged(buttonView, isChecked)
        }
        // These seven rows act as one exclusive choice of TrialPlan; each handler stores its plan
        // and checks only its own row.
        binding.tvAdsFlow.setOnClickListener { selectYearMonth3dTrial(it) }
        binding.tvAdsFlow7Days.setOnClickListener { selectYearMonth7dTrial(it) }
        binding.tvAdsFlow365.setOnClickListener { selectYear3dTrial(it) }
        binding.tvAdsFlow365Trial7.setOnClickListener { selectYear7dTrial(it) }
        binding.tvAdsFlow365Trial7Or31.setOnClickListener { selectYear7dTrialMonth(it) }
        binding.tvAdsFlow365Extended.setOnClickListener { selectYear3dTrialExtended(it) }
        binding.tvAdsFlow365trial7Extended.setOnClickListener { selectYear7dTrialExtended(it) }
        binding.msEnableLoginFlow.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdsFlowLoginChanged(buttonView, isChecked)
        }
        binding.msDisableOpenVpnTcp.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableOpenVpnTcpChanged(buttonView, isChecked)
        }
        binding.msDisableOpenVpnUdp.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableOpenVpnUdpChanged(buttonView, isChecked)
        }
        binding.msDisableShadow.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableShadowChanged(buttonView, isChecked)
        }
        binding.msDisableWireguard.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableWireguardChanged(buttonView, isChecked)
        }
        binding.msBlockConnection.setOnCheckedChangeListener { buttonView, isChecked ->
            onBlockConnectionChanged(buttonView, isChecked)
        }
        binding.msUsePureShadow.setOnCheckedChangeListener { buttonView, isChecked ->
            onUsePureShadowChanged(buttonView, isChecked)
        }
        binding.msDisablePlanTrials.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisablePlanTrialsChanged(buttonView, isChecked)
        }
        binding.msIsBillingCountryRestricted.setOnCheckedChangeListener { buttonView, isChecked ->
            onBillingCountryRestrictedChanged(buttonView, isChecked)
        }
        // Turning offline mode on or off also reloads locations and may change the protocol; see
        // setVpnEnabled.
        binding.msOfflineMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onOfflineModeChanged(buttonView, isChecked)
        }
        binding.msOfflineModeConfigs.setOnCheckedChangeListener { buttonView, isChecked ->
            onOfflineModeConfigsChanged(buttonView, isChecked)
        }
        // msEnableTrialBefore and msEnableWithoutTrial exclude each other, and both are disabled
        // while the ads flow is off.
        binding.msEnableTrialBefore.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableTrialBeforeChanged(buttonView, isChecked)
        }
        binding.msEnableWithoutTrial.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableWithoutTrialChanged(buttonView, isChecked)
        }
        binding.msSetCensoredCountry.setOnCheckedChangeListener { buttonView, isChecked ->
            onSetCensoredCountryChanged(buttonView, isChecked)
        }
        binding.msDisableGoogleAds.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableGoogleAdsChanged(buttonView, isChecked)
        }
        binding.msEnableAppOpenedAd.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableAppOpenedAdChanged(buttonView, isChecked)
        }
        binding.msReduceAppOpenTime.setOnCheckedChangeListener { buttonView, isChecked ->
            onReduceAppOpenTimeChanged(buttonView, isChecked)
        }
        binding.msReduceAdsShowTime.setOnCheckedChangeListener { buttonView, isChecked ->
            onReduceAdsShowTimeChanged(buttonView, isChecked)
        }
        binding.msDisableAds.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisableAdsChanged(buttonView, isChecked)
        }
        // Enabling debug data usage reveals the three add buttons wired below and seeds the
        // counter; see onDataUsageChanged.
        binding.msDebugDataUsageEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            onDataUsageChanged(buttonView, isChecked)
        }

        binding.trialFallbackGroup.setOnClickListener {
            onShowCanceledTrialClicked(it)
        }
        // Clears the stored API address only; the activity is not refreshed, so tvApiServer keeps
        // showing the old value until the screen is reopened.
        binding.clearSelectedServer.setOnClickListener {
            clearApiAddress(it)
        }
        binding.copyAppsFlyerKey.setOnClickListener {
            onCopyAppsFlyerUidClicked(it)
        }
        // The three add buttons stay hidden unless debug data usage is enabled, and each adds a
        // fixed byte count to preferences.debugDataUsage.
        binding.debugDataUsage100mb.setOnClickListener {
            addDataUsage100Mb(it)
        }
        binding.debugDataUsage1gb.setOnClickListener {
            addDataUsage1Gb(it)
        }
        binding.debugDataUsage10gb.setOnClickListener {
            addDataUsage10Gb(it)
        }

        // Runs last so that every listener is already attached; restoring a switch to checked
        // therefore also runs its handler, which writes the same value back.
        refreshDebugValues()
    }

    /**
     * Copies the current stored state into every label and switch and sets the visibility of the
     * dependent sections; onCreate calls it once, after all listeners are in place.
     */
    private fun refreshDebugValues() {
        // remoteAddress2 may be null; the safe call then sets null text, which a TextView shows as
        // empty.
        binding.tvUserLocation.text = RemoteAddressRepository.instance.remoteAddress2?.countryName
        binding.tvOriginalIp.text = RemoteAddressRepository.instance.remoteAddress2?.remoteAddress
        // Shows the custom API address when isCustomApiAddress is true, otherwise the stored
        // default address.
        binding.tvApiServer.text = when (preferences.isCustomApiAddress) {
            true -> preferences.getCustomApiAddress()
            false -> preferences.getApiAddress()
        }

        binding.msForceUpdateCredentials.isChecked = preferences.isForceUpdateCredentials

        binding.msNewVersionAvailable.isChecked = preferences.debugNewVersionAvailable

        binding.msEnableGoogleServices.isChecked = preferences.isEnableGoogleServices

        // Checked only when deepLinkType is exactly ADS_FLOW; ADS_FLOW_LOGIN checks
        // msEnableLoginFlow below instead, so at most one of the two shows as checked.
        binding.msEnableAdsFlow.isChecked = preferences.deepLinkType == DeepLinkType.ADS_FLOW

        binding.msEnableLoginFlow.isChecked =
            preferences.deepLinkType == DeepLinkType.ADS_FLOW_LOGIN

        binding.msDisableOpenVpnTcp.isChecked = preferences.isDisableOpenVpnTcp

        binding.msDisableOpenVpnUdp.isChecked = preferences.isDisableOpenVpnUdp

        binding.msDisableShadow.isChecked = preferences.isDisableShadow

        binding.msDisableWireguard.isChecked = preferences.isDisableWireguard

        binding.msBlockConnection.isChecked = preferences.isBlockConnection

        binding.msUsePureShadow.isChecked = preferences.isUsePureShadow

        binding.msDisablePlanTrials.isChecked = preferences.isDisablePlanTrials

        binding.msIsBillingCountryRestricted.isChecked = preferences.isBillingCountryRestricted

        // If offline mode is stored as on, setting this switch fires onOfflineModeChanged(true),
        // which calls setVpnEnabled(true) and starts a location refresh.
        binding.msOfflineMode.isChecked = preferences.isOfflineMode()

        val isOfflineMode = preferences.isOfflineMode()
        // The offline configs section is shown only while offline mode is on, matching
        // onOfflineModeChanged.
        binding.llOfflineModeConfigs.visibility = if (isOfflineMode) View.VISIBLE else View.GONE

        binding.msOfflineModeConfigs.isChecked = preferences.isOfflineModeConfigs

        // Reads the switch set at the ads-flow line above, so it reflects deepLinkType ==
        // ADS_FLOW; the trial options are restored only while that holds.
        if (binding.msEnableAdsFlow.isChecked) {
            binding.msEnableTrialBefore.isChecked = preferences.isEnableTrialBefore

            binding.msEnableWithoutTrial.isChecked = preferences.isEnableWithoutTrial
        } else {
            // With the ads flow off, both trial switches are greyed out and their checked state is
            // left untouched; onAdsFlowChanged re-enables them.
            binding.msEnableTrialBefore.isEnabled = false
            binding.msEnableWithoutTrial.isEnabled = false
        }

        // Shows the censored-country flag as the literal text "true" or "false".
        binding.tvCensoredCountry.text = preferences.isSetCensoredCountry.toString()

        binding.msSetCensoredCountry.isChecked = preferences.isSetCensoredCountry

        binding.msDisableGoogleAds.isChecked = preferences.isDisableGoogleAds

        binding.msEnableAppOpenedAd.isChecked = preferences.isEnableAppOpenedAd

        binding.msReduceAppOpenTime.isChecked = preferences.isReduceAppOpenTime

        binding.msReduceAdsShowTime.isChecked = preferences.isReduceAdsShowTime

        binding.msDisableAds.isChecked = preferences.isDisableAds

        binding.msDebugDataUsageEnable.isChecked = preferences.isDebugDataUsageEnable
        // The three add buttons follow the debug data usage flag, the same rule onDataUsageChanged
        // applies when the switch changes.
        binding.debugDataUsage100mb.visibility = if (preferences.isDebugDataUsageEnable) View.VISIBLE else View.GONE
        binding.debugDataUsage1gb.visibility = if (preferences.isDebugDataUsageEnable) View.VISIBLE else View.GONE
        binding.debugDataUsage10gb.visibility = if (preferences.isDebugDataUsageEnable) View.VISIBLE else View.GONE

        // The trial-plan selector is shown only for ADS_FLOW; under ADS_FLOW_LOGIN or REGULAR_FLOW
        // it stays hidden.
        binding.llAdsFlowType.visibility =
            if (preferences.deepLinkType == DeepLinkType.ADS_FLOW) View.VISIBLE else View.GONE

        // Each row is checked when it matches the stored trialPlan, so at most one of the seven is
        // checked; none is checked if the stored plan matches none of them.
        binding.tvAdsFlow.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_MONTH_3D_TRIAL
        binding.tvAdsFlow7Days.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_MONTH_7D_TRIAL
        binding.tvAdsFlow365.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_3D_TRIAL
        binding.tvAdsFlow365Trial7.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_7D_TRIAL
        binding.tvAdsFlow365Trial7Or31.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_7D_TRIAL_MONTH
        binding.tvAdsFlow365Extended.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_3D_TRIAL_EXTENDED
        binding.tvAdsFlow365trial7Extended.isChecked = preferences.trialPlan == app.pref.field.TrialPlan.YEAR_7D_TRIAL_EXTENDED

    }

    /**
     * Sends the toolbar navigation click through the normal back handling, so leaving the screen
     * works the same way as the back button.
     */
    private fun closeOnBackPressed(view: View) {
        onBackPressed()
    }

    /**
     * Adds 1073741824 bytes (1024 × 1024 × 1024, one GiB) to the debug counter; for example two
     * taps from 0 leave 2147483648.
     */
    private fun addDataUsage1Gb(view: View) {
        preferences.debugDataUsage = preferences.debugDataUsage + 1073741824
    }

    /**
     * Adds 104857600 bytes (100 × 1024 × 1024); ten taps add the same amount as one tap of the 1
     * GB button.
     */
    private fun addDataUsage100Mb(view: View) {
        preferences.debugDataUsage = preferences.debugDataUsage + 104857600
    }

    /**
     * 10737418240 is above Int.MAX_VALUE, so Kotlin types this literal as Long; it equals ten taps
     * of the 1 GB button.
     */
    private fun addDataUsage10Gb(view: View) {
        preferences.debugDataUsage = preferences.debugDataUsage + 10737418240
    }

    /**
     * getFibId works asynchronously through a callback, so the clipboard write and the toast
     * happen only when the id is delivered.
     */
    private fun onCopyFibIdClicked(view: View) {
        JalvoNiaApp.instance.getFibId { fid ->
            copyFidToClipboard(fid)
        }
    }

    /**
     * Passes "no_back" = true to SignUpAfterPaymentActivity; this screen only sets the extra, and
     * the target activity decides what it does with it.
     */
    private fun openSignUpAfterPayment(view: View) {
        val i = Intent(this, SignUpAfterPaymentActivity::class.java)
        i.putExtra("no_back", true)
        startActivity(i)
    }

    private fun onShowCanceledTrialClicked(view: View) {
        showCanceledTrialDialog()
    }

    /**
     * Passing null clears the stored API address; the toast asks for a relaunch, and this screen
     * does not reload the address itself.
     */
    private fun clearApiAddress(view: View) {
        preferences.setApiAddress(null)
        showToast(this, "Api address cleared. Re-launch app.")
    }

    private fun onCopyAppsFlyerUidClicked(view: View) {
        copyAppsFlyerUid()
    }

    private fun openCyberMondayPaywall(view: View) {
        val i = Intent(this, CyberMondayPaywallActivity::class.java)
        startActivity(i)
    }

    private fun openAds1Paywall(view: View) {
        val i = Intent(this, Ads1Paywall::class.java)
        startActivity(i)
    }

    private fun openAds2Paywall(view: View) {
        val i = Intent(this, Ads2Paywall::class.java)
        startActivity(i)
    }

    private fun openAds3Paywall(view: View) {
        val i = Intent(this, Ads3Paywall::class.java)
        startActivity(i)
    }

    private fun openLocationPaywall(view: View) {
        val i = Intent(this, LocationPaywallActivity::class.java)
        startActivity(i)

    }

    private fun openStreamingPaywall(view: View) {
        val i = Intent(this, StreamingPaywallActivity::class.java)
        startActivity(i)
    }

    private fun openHalloweenPaywall(view: View) {
        val i = Intent(this, HalloweenPaywallActivity::class.java)
        startActivity(i)
    }

    private fun openBlackFridayPaywall(view: View) {
        val i = Intent(this, BlackFridayPaywallActivity::class.java)
        startActivity(i)
    }

    private fun openChristmasPaywall(view: View) {
        val i = Intent(this, ChristmasPaywallActivity::class.java)
        startActivity(i)
    }

    /**
     * Bound to the delete-account row; inside lifecycleScope, so the work is cancelled if the
     * activity is destroyed before it finishes.
     */
    private fun restartApp(view: View) {
        lifecycleScope.launch {
            // The quiet logout is called before SplashActivity starts, so the restarted app begins
            // from the logged-out state.
            LogoutManager.getInstance().logoutQuietly()
            val i = Intent(this@DebugModeActivity, SplashActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash screen
            // becomes the new root with no debug screen left behind it.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            // Finishes this instance explicitly as well; CLEAR_TASK already removes it from the
            // task.
            finish()
        }
    }

    private fun openOnBoarding(view: View) {

        val i = Intent(this, OnBoardingActivity::class.java)
        startActivity(i)
    }

    private fun openAdsActivity(view: View) {
        val i = Intent(this, AdsActivity::class.java)
        startActivity(i)
    }

    private fun openAccountSurvey(view: View) {
        val surveyIntent = Intent(this, AccountSurveyActivity::class.java)
        startActivity(surveyIntent)
    }

    /**
     * Popup and paywall openers in this group each start one Activity class with no extras, so the
     * target shows its default state.
     */
    private fun openFirstPopup(view: View) {
        val i = Intent(this, FirstPopup::class.java)
        startActivity(i)
    }

    /**
     * Called only from onOfflineModeChanged; the argument is the new offline-mode state, despite
     * the name.
     */
    private fun setVpnEnabled(t: Boolean) {
        // Runs on lifecycleScope, which uses the main dispatcher, so the stored flag and the
        // refresh are not yet applied when the caller's next line runs.
        lifecycleScope.launch {
            // The offline flag is stored before the locations are reloaded, so the repository
            // reload runs after the new mode is saved.
            preferences.setOfflineMode(t)
            val locationRepository = LocationsRepository.getInstance()
            if(t){
                // When offline mode is turned on while the stored protocol equals
                // VpnProtocol.WIREGUARD.value, the protocol is switched to "Auto"; any other
                // protocol is kept.
                if(preferences.getProtocol() == VpnProtocol.WIREGUARD.value) {
                    preferences.setProtocol("Auto")
                }
                // Turning offline mode on calls refreshAndSort, while turning it off calls
                // refreshLocations.
                locationRepository.refreshAndSort()
            } else {
                locationRepository.refreshLocations()
            }
        }
    }

    private fun openFirstFallbackPopup(view: View) {
        val i = Intent(this, FirstFallbackPopup::class.java)
        startActivity(i)
    }

    private fun openDailyPopup(view: View) {
        val i = Intent(this, DailyPopup::class.java)
        startActivity(i)
    }

    private fun openDailyFallbackPopup(view: View) {
        val i = Intent(this, DailyFallbackPopup::class.java)
        startActivity(i)
    }

    private fun openLimitOffPopup(view: View) {
        val i = Intent(this, LimitOffPopup::class.java)
        startActivity(i)
    }

    private fun openFirstAltPopup(view: View) {
        val i = Intent(this, FirstAltPopup::class.java)
        startActivity(i)
    }

    private fun openFirstAltFallbackPopup(view: View) {
        val i = Intent(this, FirstAltFallbackPopup::class.java)
        startActivity(i)
    }

    private fun openLockProtocolPopup(view: View) {
        val i = Intent(this, LockProtocolPopup::class.java)
        startActivity(i)
    }

    private fun openLockProtocolFallbackPopup(view: View) {
        val i = Intent(this, LockProtocolFallbackPopup::class.java)
        startActivity(i)
    }

    private fun openConnection1Popup(view: View) {
        val i = Intent(this, Connection1Popup::class.java)
        startActivity(i)
    }

    private fun openConnection1FallbackPopup(view: View) {
        val i = Intent(this, Connection1FallbackPopup::class.java)
        startActivity(i)
    }

    private fun openConnection2Popup(view: View) {
        val i = Intent(this, Connection2Popup::class.java)
        startActivity(i)
    }

    private fun openConnection2FallbackPopup(view: View) {
        val i = Intent(this, Connection2FallbackPopup::class.java)
        startActivity(i)
    }

    private fun openConnection3Popup(view: View) {
        val i = Intent(this, Connection3Popup::class.java)
        startActivity(i)
    }

    private fun openConnection3FallbackPopup(view: View) {
        val i = Intent(this, Connection3FallbackPopup::class.java)
        startActivity(i)
    }

    private fun openConnection4Popup(view: View) {
        val i = Intent(this, Connection4Popup::class.java)
        startActivity(i)
    }

    private fun openConnection4FallbackPopup(view: View) {
        val i = Intent(this, Connection4FallbackPopup::class.java)
        startActivity(i)
    }

    private fun openLocationFallbackPaywall(view: View) {
        val i = Intent(this, LocationFallbackPaywallActivity::class.java)
        startActivity(i)
    }

    private fun openStreamingFallbackPaywall(view: View) {
        val i = Intent(this, StreamingFallbackPaywallActivity::class.java)
        startActivity(i)
    }

    /**
     * Plain pass-through switch handlers follow: each stores isChecked under one preference and
     * ignores buttonView; refreshDebugValues reads the same preference back on the next open.
     */
    private fun onForceUpdateCredentialsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setForceUpdateCredentials(isChecked)
    }

    /**
     * Stored by assigning the debugNewVersionAvailable property instead of calling a setter;
     * refreshDebugValues reads the same property.
     */
    private fun onNewVersionAvailableChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.debugNewVersionAvailable = isChecked
    }

    private fun onEnableGoogleServicesChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setEnableGoogleServices(isChecked)
    }

    private fun onDisableOpenVpnTcpChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableOpenVpnTcp(isChecked)
    }

    private fun onDisableOpenVpnUdpChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableOpenVpnUdp(isChecked)
    }

    private fun onDisableShadowChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableShadow(isChecked)
    }

    private fun onDisableWireguardChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableWireguard(isChecked)
    }

    private fun onBlockConnectionChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setBlockConnection(isChecked)
    }

    private fun onUsePureShadowChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setUsePureShadow(isChecked)
    }

    /**
     * Checking stores ADS_FLOW; unchecking stores REGULAR_FLOW even if ADS_FLOW_LOGIN was the
     * stored value.
     */
    private fun onAdsFlowChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDeepLinkType(if (isChecked) DeepLinkType.ADS_FLOW else DeepLinkType.REGULAR_FLOW)
        // Turning the ads flow off clears both trial options in storage and on screen; the
        // switches' own listeners then store false again, which changes nothing.
        if (!isChecked) {
            preferences.setEnableTrialBefore(false)
            preferences.setEnableWithoutTrial(false)
            binding.msEnableTrialBefore.isChecked = false
            binding.msEnableWithoutTrial.isChecked = false
        }
        // The trial switches can be used only while the ads flow is on, and the plan selector is
        // shown on the same condition as in refreshDebugValues.
        binding.msEnableTrialBefore.isEnabled = isChecked
        binding.msEnableWithoutTrial.isEnabled = isChecked
        binding.llAdsFlowType.visibility = if (!isChecked) View.GONE else View.VISIBLE
    }

    /**
     * Stores the plan, then unchecks the other six rows by hand, because the rows do not uncheck
     * one another.
     */
    private fun selectYearMonth3dTrial(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_MONTH_3D_TRIAL)
        binding.tvAdsFlow.isChecked = true
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = false
    }

    /**
     * Same pattern as selectYearMonth3dTrial: stores this plan and leaves only tvAdsFlow7Days
     * checked.
     */
    private fun selectYearMonth7dTrial(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_MONTH_7D_TRIAL)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = true
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = false

    }

    /**
     * Stores YEAR_3D_TRIAL and leaves only tvAdsFlow365 checked.
     */
    private fun selectYear3dTrial(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_3D_TRIAL)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = true
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = false

    }

    /**
     * Stores YEAR_7D_TRIAL and leaves only tvAdsFlow365Trial7 checked.
     */
    private fun selectYear7dTrial(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_7D_TRIAL)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = true
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = false
        
    }

    /**
     * Stores YEAR_7D_TRIAL_MONTH and leaves only tvAdsFlow365Trial7Or31 checked.
     */
    private fun selectYear7dTrialMonth(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_7D_TRIAL_MONTH)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = true
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = false
        
    }

    /**
     * Stores YEAR_3D_TRIAL_EXTENDED and leaves only tvAdsFlow365Extended checked.
     */
    private fun selectYear3dTrialExtended(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_3D_TRIAL_EXTENDED)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = true
        binding.tvAdsFlow365trial7Extended.isChecked = false
        
    }

    /**
     * Stores YEAR_7D_TRIAL_EXTENDED and leaves only tvAdsFlow365trial7Extended checked.
     */
    private fun selectYear7dTrialExtended(view: View) {
        preferences.setTrialPlan(app.pref.field.TrialPlan.YEAR_7D_TRIAL_EXTENDED)
        binding.tvAdsFlow.isChecked = false
        binding.tvAdsFlow7Days.isChecked = false
        binding.tvAdsFlow365.isChecked = false
        binding.tvAdsFlow365Trial7.isChecked = false
        binding.tvAdsFlow365Trial7Or31.isChecked = false
        binding.tvAdsFlow365Extended.isChecked = false
        binding.tvAdsFlow365trial7Extended.isChecked = true
        
    }

    /**
     * Shares deepLinkType with onAdsFlowChanged; unchecking stores REGULAR_FLOW even if ADS_FLOW
     * was stored, and the ads-flow switch is not updated here.
     */
    private fun onAdsFlowLoginChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDeepLinkType(if (isChecked) DeepLinkType.ADS_FLOW_LOGIN else DeepLinkType.REGULAR_FLOW)
    }

    private fun onDisablePlanTrialsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisablePlanTrials(isChecked)
    }

    private fun onBillingCountryRestrictedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setBillingCountryRestricted(isChecked)
    }

    /**
     * The offline-mode state itself is saved through setVpnEnabled (setOfflineMode), not by a
     * preference setter called here.
     */
    private fun onOfflineModeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Starts the coroutine that saves the mode and reloads locations; the visibility change
        // below happens at once, before that work runs.
        setVpnEnabled(isChecked)
        binding.llOfflineModeConfigs.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Configs depend on offline mode, so switching it off also clears the configs flag; the
        // cleared switch's listener then stores false again.
        if (!isChecked) {
            preferences.setOfflineModeConfigs(false)
            binding.msOfflineModeConfigs.isChecked = false
        }
    }


    private fun onOfflineModeConfigsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setOfflineModeConfigs(isChecked)
    }

    /**
     * Trial-before and without-trial are exclusive: checking this one stores false for the other
     * and unchecks its switch, while unchecking it leaves the other alone.
     */
    private fun onEnableTrialBeforeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setEnableTrialBefore(isChecked)
        if(isChecked) {
            preferences.setEnableWithoutTrial(false)
            binding.msEnableWithoutTrial.isChecked = false
        }
    }

    /**
     * Mirror of onEnableTrialBeforeChanged: checking without-trial clears trial-before in storage
     * and on screen.
     */
    private fun onEnableWithoutTrialChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setEnableWithoutTrial(isChecked)
        if(isChecked) {
            preferences.setEnableTrialBefore(false)
            binding.msEnableTrialBefore.isChecked = false
        }
    }

    private fun onSetCensoredCountryChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setSetCensoredCountry(isChecked)
    }

    private fun onDisableGoogleAdsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableGoogleAds(isChecked)

    }

    private fun onEnableAppOpenedAdChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setEnableAppOpenedAd(isChecked)
    }

    private fun onReduceAppOpenTimeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setReduceAppOpenTime(isChecked)
    }

    private fun onReduceAdsShowTimeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setReduceAdsShowTime(isChecked)
    }

    private fun onDisableAdsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDisableAds(isChecked)
    }

    /**
     * Stores the flag and shows or hides the add buttons; unlike the other switches it also resets
     * the debug counter.
     */
    private fun onDataUsageChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        preferences.setDebugDataUsageEnable(isChecked)
        binding.debugDataUsage100mb.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.debugDataUsage1gb.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.debugDataUsage10gb.visibility = if (isChecked) View.VISIBLE else View.GONE

        // On enable the counter starts from the current radUsage, or 0 when there is no usage
        // record or radUsage is null; on disable it is set to 0. For example, enabling with no
        // record and then tapping 100 MB once gives 104857600.
        val usage = DataUsageRepository.instance.usage
        preferences.debugDataUsage = if (isChecked)
            usage?.radUsage ?: 0L else 0L

    }

    /**
     * CanceledTrialDialog is shown through the supportFragmentManager.
     */
    private fun showCanceledTrialDialog() {
        CanceledTrialDialog.show(supportFragmentManager)
    }

    /**
     * Shows the LIMIT_OFF bottom sheet with an empty callback, so whatever the sheet reports back
     * is ignored here.
     */
    private fun showLimitOffDialog() {
        LimitBottomSheet.show(supportFragmentManager, LimitType.LIMIT_OFF, { })
    }

    /**
     * Copies the AppsFlyer UID for this context under the clip label "User ID" and confirms with a
     * short toast.
     */
    private fun copyAppsFlyerUid() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The UID from getAppsFlyerUID is passed to the clipboard as returned, without any check.
        val clip = ClipData.newPlainText("User ID", AppsFlyerLib.getInstance().getAppsFlyerUID(this))
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "AppsFlyer UID copied", Toast.LENGTH_SHORT).show()

    }


    /**
     * fid comes straight from the getFibId callback and may be null; it is passed to ClipData as
     * is, and the toast shows in either case.
     */
    private fun copyFidToClipboard(fid: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("FIB ID", fid)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "FIB ID copied", Toast.LENGTH_SHORT).show()
    }
}
