/*
 * Shows a bottom sheet that either says the traffic limit has run out, with a countdown to
 * renewal, or offers more traffic. Both modes lead to a premium screen or to an ad action the
 * caller supplies. Callers go through the companion show, which reuses a sheet already registered
 * under TAG, sets its action and mode, and shows it only if it is not already added. When the view
 * is created, the mode picks the texts, colors and countdown visibility. A coroutine then
 * refreshes the countdown every second, the buttons are wired, and a shown event may be tracked.
 * limitType and watchAdAction must be set before the view is created to have any effect.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources
import app.ui.binding.LimitOffDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.popups.PopupTypes
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class LimitBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: LimitOffDialogBinding

    /**
     * Set by show and run once when the ad button is pressed, just before the sheet dismisses; if
     * it is null, the button only dismisses.
     */
    var watchAdAction: (() -> Unit)? = null
    
    /**
     * Read only from onViewCreated, through updateLimitUi and trackLimitOffEvent, so changing it
     * after the view exists neither restyles the sheet nor tracks anything.
     */
    var limitType: LimitType = LimitType.LIMIT_OFF

    /**
     * Both branches set the same views (countdown visibility, headline, both button texts, premium
     * colors and container background), so neither mode leaves the other's styling behind on a
     * reused binding.
     */
    private fun updateLimitUi() {
        when (limitType) {
            LimitType.LIMIT_OFF -> {
                setQuotaVisible(true)
                binding.tvTraffic.text = getString(StringResources.label_traffic_expired)
                binding.btnWatchAd.text = getString(StringResources.label_watch_ad)
                
                // Off limit state: green branding
                binding.btnBecomePremium.text = getString(StringResources.banner_upgrade_plan_title)
                binding.btnBecomePremium.setTextColor(AppCompatResources.getColorStateList(requireContext(), ColorResources.colorWhite))
                binding.btnBecomePremium.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.olive))
                binding.btnBecomePremium.iconTint =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.colorWhite))
                binding.clPremium.background = AppCompatResources.getDrawable(requireContext(), DrawableIds.shape_green_corner_24)
            }
            LimitType.GET_TRAFFIC -> {
                setQuotaVisible(false)
                binding.tvTraffic.text = getString(StringResources.label_more_features)
                binding.btnWatchAd.text = getString(StringResources.label_more_traffic)
                
                // Get-traffic state: yellow/gold branding
                binding.btnBecomePremium.text = getString(StringResources.label_upgrade_premium)
                binding.btnBecomePremium.setTextColor(AppCompatResources.getColorStateList(requireContext(), ColorResources.darkChapel))
                binding.btnBecomePremium.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.goldenYellow))
                binding.btnBecomePremium.iconTint =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.darkChapel))
                binding.clPremium.background = AppCompatResources.getDrawable(requireContext(), DrawableIds.shape_yellow_corner_24)
            }
        }
        // Applied after the texts are set, so the longer labels in either mode wrap to two lines
        // and end in an ellipsis instead of being cut off.
        styleButton(binding.btnWatchAd)
        styleButton(binding.btnBecomePremium)
    }

    fun styleButton(button: com.google.android.material.button.MaterialButton) {
        button.isSingleLine = false
        button.maxLines = 2
        button.ellipsize = android.text.TextUtils.TruncateAt.END
    }

    /**
     * Called from the dialog's show listener; if the fragment has no context, the sheet keeps its
     * default background.
     */
    fun applySheetBackground(bottomSheet: View) {
        context?.let {
            bottomSheet.background = ContextCompat.getDrawable(it, DrawableIds.shape_corner_top_24)
        }
    }

    private fun setupClickListeners() {
        binding.btnBecomePremium.setOnClickListener {
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
            dismiss()
        }
        binding.btnWatchAd.setOnClickListener {
            watchAdAction?.invoke()
            dismiss()
        }
    }

    /**
     * All nine countdown views switch together, and GONE removes them from layout rather than
     * leaving blank space.
     */
    fun setQuotaVisible(isVisible: Boolean) {
        binding.tvQuota.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvDays.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvDaysTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvHours.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvHoursTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvMin.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvMinTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvSec.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvSecTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only LIMIT_OFF reports a popup-shown event; GET_TRAFFIC records nothing here.
     */
    fun trackLimitOffEvent() {
        if (limitType == LimitType.LIMIT_OFF) {
            EventTracking.Popups.PopupShown(PopupTypes.PopupType.LIMIT_OFF).track()
        }
    }

    /**
     * The loop checks isActive on each pass and delay is cancellable, so it stops when the
     * fragment's lifecycle scope is cancelled. If getQuotaRenewsTime returns null, each field
     * shows the text "null", because toString on a null receiver yields that string.
     */
    fun startCountdown() {
        lifecycleScope.launch {
            while (isActive) {
                val remaining = AppLogger.getQuotaRenewsTime()
                binding.tvDays.text = remaining?.days.toString()
                binding.tvHours.text = remaining?.hours.toString()
                binding.tvMin.text = remaining?.minutes.toString()
                binding.tvSec.text = remaining?.seconds.toString()
                delay(1000.milliseconds)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog's container adds the root view itself.
        binding = LimitOffDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The binding set in onCreateView must exist before these calls; styling runs before the
     * countdown starts writing into the same text views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLimitUi()
        startCountdown()
        setupClickListeners()
        trackLimitOffEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), theme)
        // The sheet view only exists once the dialog is shown, so it is looked up here;
        // STATE_EXPANDED opens it fully instead of at peek height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as com.google.android.material.bottomsheet.BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(it)
                applySheetBackground(it)
                behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    companion object {
        /**
         * Used both to add the fragment and to find an existing instance again.
         */
        val TAG: String = LimitBottomSheet::class.java.name

        fun show(fragmentManager: FragmentManager, type: LimitType, watchAd: () -> Unit) {

            // A sheet found by tag gets its action and type replaced, but an already-created view
            // keeps its current look, since the mode is only read at view creation.
            val dialog = (fragmentManager.findFragmentByTag(TAG) as? LimitBottomSheet ?: LimitBottomSheet())
                .apply {
                    watchAdAction = watchAd
                    limitType = type
                }

            // Showing a fragment that is already added throws IllegalStateException, so a repeated
            // call while the sheet is up does nothing.
            if (!dialog.isVisible && !dialog.isAdded) {
                dialog.show(fragmentManager, TAG)
            }
        }

    }
}
