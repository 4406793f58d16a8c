/*
 * Shows a full-screen Halloween paywall, wired the same way as the Cyber Monday one but with its
 * own binding and button ids. The layout is drawn edge to edge, and its main container gets one
 * margin adjustment for the system bar insets. Tapping the gift button asks
 * HolidayPaywallViewModel to purchase. The view model's state stream toggles a dimmed progress HUD
 * and reports failures with a generic error.
 */
package com.jalvonia.android.util.popups.holiday

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import app.ui.binding.HalloweenPaywallBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely

class HalloweenPaywallActivity : BaseVpnActivity() {
    private var insetsApplied = false

    private val viewModel by viewModels<HolidayPaywallViewModel>()
    private lateinit var binding: HalloweenPaywallBinding
    /**
     * Dimmed HUD made in onCreate; every state branch null-checks it before showing or dismissing
     * it.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HalloweenPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        progressHud = UiFeedback.createDimmedHud(this)

        setClickListeners()
        observePurchaseState()
    }

    private fun observePurchaseState() {
        viewModel.eventFlow.collectWithLifecycleCoroutine(this@HalloweenPaywallActivity, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HolidayPaywallViewModel.PurchaseState.Loading -> {
                    progressHud?.let { showHudSafely(it, this@HalloweenPaywallActivity) }
                }
                is HolidayPaywallViewModel.PurchaseState.Completed -> {
                    progressHud?.let { dismissHudSafely(it, this@HalloweenPaywallActivity) }
                }
                is HolidayPaywallViewModel.PurchaseState.Failed -> {
                    // On failure the HUD is dismissed first and the generic error shown after it,
                    // so the user is not left with a spinner.
                    progressHud?.let { dismissHudSafely(it, this@HalloweenPaywallActivity) }
                    UiFeedback.showGenericError(this@HalloweenPaywallActivity)
                }
            }
        }
    }

    private fun applyWindowInsets(
        view: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Add the system bar insets only once
        if (!insetsApplied && lp.topMargin == 0) {
            insetsApplied = true
            lp.setMargins(
                lp.marginStart,
                lp.topMargin + insets.top,
                lp.rightMargin,
                lp.bottomMargin + insets.bottom,
            )
        }
        return windowInsets
    }

    private fun startPurchase() {
        // The repository and plan come from the view model. The lambda suspends until
        // purchaseAsync's deferred result is ready, passing this activity to the purchase call.
        viewModel.purchase { repo, plan ->
             repo.purchaseAsync(plan, this@HalloweenPaywallActivity).await()
        }
    }

    private fun setClickListeners() {
        binding.closeButton.setOnClickListener { finish() }
        binding.getGiftButton.setOnClickListener { startPurchase() }
    }
}
