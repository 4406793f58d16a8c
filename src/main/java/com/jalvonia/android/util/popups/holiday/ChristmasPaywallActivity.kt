/*
 * Presents the Christmas gift offer edge to edge and runs its purchase through the shared holiday
 * view model. After inflation, the window may draw under the system bars, and the main container's
 * top and bottom margins grow by their inset sizes. The gift button starts the purchase and the
 * close button finishes the activity. Purchase states from eventFlow show the progress HUD while
 * loading and hide it on completion, adding a generic error on failure.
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
import app.ui.binding.ChristmasPaywallBinding

/**
 * Christmas paywall: shows the holiday offer and starts its purchase.
 */
class ChristmasPaywallActivity : BaseVpnActivity() {
    private var insetsApplied = false

    private lateinit var binding: ChristmasPaywallBinding
    /**
     * This stays null until onCreate builds it, which is why observeState uses safe calls.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * The view model is obtained lazily through viewModels(), scoped to this activity and kept
     * across configuration changes.
     */
    private val viewModel: HolidayPaywallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChristmasPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Both guards keep the system-bar sizes from being added twice: the flag covers
            // repeated inset dispatches, and the zero check covers a top margin that is already
            // set.
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                params.setMargins(
                    params.marginStart,
                    params.topMargin + insets.top,
                    params.rightMargin,
                    insets.bottom + params.bottomMargin
                )
            }
            // Passing the insets on unconsumed lets child views handle them too.
            windowInsets
        }

        // Progress HUD
        progressHud = UiFeedback.createDimmedHud(this)

        // Click listeners
        binding.btnClose.setOnClickListener { finish() }
        binding.btnGetGift.setOnClickListener { startPurchase() }

        // Observe ViewModel state
        observeState()
    }

    private fun observeState() {
        // The STARTED bound means HUD updates run only while the activity is started, and
        // collection stops when it stops.
        viewModel.eventFlow.collectWithLifecycleCoroutine(this@ChristmasPaywallActivity, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HolidayPaywallViewModel.PurchaseState.Loading -> {
                    progressHud?.showHudSafely(this@ChristmasPaywallActivity)
                }

                is HolidayPaywallViewModel.PurchaseState.Completed -> {
                    progressHud?.dismissHudSafely(this@ChristmasPaywallActivity)
                }

                is HolidayPaywallViewModel.PurchaseState.Failed -> {
                    progressHud?.dismissHudSafely(this@ChristmasPaywallActivity)
                    UiFeedback.showGenericError(this@ChristmasPaywallActivity)
                }
            }
        }

    }
    private fun startPurchase() {
        // purchaseAsync takes this activity as its host, and await() suspends the lambda until the
        // purchase finishes.
        viewModel.purchase { revenueCatRepository, planProductModel ->
            revenueCatRepository.purchaseAsync(planProductModel, this@ChristmasPaywallActivity).await()
        }
    }
}
