/*
 * Shows the Black Friday offer full-screen and runs its purchase. onCreate inflates the layout,
 * lets the window extend under the system bars, offsets the main container by their insets, wires
 * the close and deal buttons and starts observing the view model. A deal tap passes the view model
 * a lambda that buys through this activity, and the resulting Loading, Completed or Failed states
 * drive the progress HUD and error message.
 */
package com.jalvonia.android.util.popups.holiday

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.CollectWithLifecycleCoroutine
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import app.ui.binding.BlackFridayPaywallBinding

/**
 * Black Friday paywall: shows the holiday offer and starts its purchase.
 */
class BlackFridayPaywallActivity : BaseVpnActivity() {
    /**
     * Inset passes recur on layout changes, and without this flag each pass would add the bar
     * heights to the margins again.
     */
    private var insetsApplied = false

    private lateinit var binding: BlackFridayPaywallBinding
    private var progressHud: KProgressHUD? = null
    val viewModel: HolidayPaywallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlackFridayPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Content may now draw under the status and navigation bars, so the listener below must
        // move the main view clear of them.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            if (!insetsApplied && params.topMargin == 0) { // apply the insets only once
                insetsApplied = true
                // For example, zero margins with a 24 px status bar and a 48 px navigation bar
                // become a top margin of 24 and a bottom margin of 48.
                params.setMargins(
                    params.marginStart,
                    params.topMargin + insets.top,
                    params.rightMargin,
                    insets.bottom + params.bottomMargin
                )
            }
            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }

        // Progress HUD
        progressHud = UiFeedback.createDimmedHud(this)

        // Click listeners
        binding.btnClose.setOnClickListener { finish() }
        binding.btnDeal.setOnClickListener { startPurchase() }

        // Observe ViewModel state
        observeState()
    }

    private fun observeState() {
        // States are handled only while the activity is at least STARTED, and collection pauses
        // below that.
        viewModel.eventFlow.collectWithLifecycleCoroutine(this@BlackFridayPaywallActivity, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HolidayPaywallViewModel.PurchaseState.Loading -> {
                    progressHud?.showHudSafely(this@BlackFridayPaywallActivity)
                }

                is HolidayPaywallViewModel.PurchaseState.Completed -> {
                    progressHud?.dismissHudSafely(this@BlackFridayPaywallActivity)
                }

                is HolidayPaywallViewModel.PurchaseState.Failed -> {
                    progressHud?.dismissHudSafely(this@BlackFridayPaywallActivity)
                    UiFeedback.showGenericError(this@BlackFridayPaywallActivity)
                }
            }
        }
    }

    private fun startPurchase() {
        // This activity is passed to purchaseAsync as the purchase host, and await() suspends the
        // lambda until the result arrives.
        viewModel.purchase { revenueCatRepository, planProductModel ->
            revenueCatRepository.purchaseAsync(planProductModel, this@BlackFridayPaywallActivity).await()
        }
    }
}
