/*
 * Presents an expanded bottom sheet with a countdown refreshed every second and a button that
 * opens PremiumActivity. Once the view exists, it starts the countdown, wires the button and sends
 * a ShowBanner event for Popups.PopupType.LIMIT_OFF, in that order. onCreateDialog applies a
 * top-rounded background and expands the sheet when it is shown.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvonia.android.R
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.databinding.DialogLimitOffBinding
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.popups.Popups
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LimitOffDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; the timer and listener both read it, so they must run after that.
     */
    private lateinit var binding: DialogLimitOffBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogLimitOffBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startQuotaTimer()
        setListeners()
        showPopupEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme keeps the fragment's style for the BottomSheetDialog.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.apply {
                val behavior = BottomSheetBehavior.from(this)
                setBackground(this)
                // Expanding here stops the sheet from opening in its collapsed peek state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    private fun setBackground(bottomSheet: View) {
        bottomSheet.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_corner_top_24)
    }

    private fun startQuotaTimer() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed;
        // isActive and delay then end the loop.
        lifecycleScope.launch {
            while (isActive) {
                val dateTime = Utils.dateDifferenceLastDayMonth()
                // When dateDifferenceLastDayMonth returns null, each safe call yields null and
                // toString shows it as the text null.
                binding.tvDays.text = dateTime?.days.toString()
                binding.tvHours.text = dateTime?.hours.toString()
                binding.tvMin.text = dateTime?.minutes.toString()
                binding.tvSec.text = dateTime?.seconds.toString()
                // Waits 1000 ms per pass, so every field is refreshed once a second.
                delay(1000L)
            }
        }
    }

    private fun setListeners() {
        binding.btnBecomePremium.setOnClickListener {
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
            // The sheet closes right after the activity start is requested.
            dismiss()
        }
    }

    private fun showPopupEvent() {
        EventTracking.EventBuilder.ShowBanner(Popups.PopupType.LIMIT_OFF).send()
    }

    companion object {

        /**
         * The class name serves as the tag, so show() can find an instance added earlier.
         */
        private val TAG = LimitOffDialog::class.java.name

        /**
         * Reuses a fragment already added under TAG and skips showing it while added, so
         * repeated calls never stack two sheets.
         */
        fun show(
            fragmentManager: FragmentManager,
        ) {
            (fragmentManager.findFragmentByTag(TAG) as? LimitOffDialog ?: LimitOffDialog())
                .takeIf { !it.isAdded }?.showNow(fragmentManager, TAG)
        }
    }
}
