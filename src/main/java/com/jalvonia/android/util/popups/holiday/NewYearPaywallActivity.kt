/*
 * Shows the New Year paywall full screen. Content draws under the system bars, and the main layout
 * is pushed inward by their insets. The close button finishes the activity, and the deal button
 * starts a purchase through the holiday paywall ViewModel with a lambda that runs the RevenueCat
 * purchase against this activity. The ViewModel's Loading, Completed and Failed events drive a
 * dimmed progress HUD and a generic error message. The HUD is created before the listeners and the
 * event collector are set up, so every handler can reach it.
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
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.CollectWithLifecycleCoroutine
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import app.ui.binding.NewYearPaywallBinding

class NewYearPaywallActivity : BaseVpnActivity() {
    private var insetsApplied = false

    private val viewModel by viewModels<HolidayPaywallViewModel>()

    lateinit var binding: NewYearPaywallBinding

    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NewYearPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, which is why
        // applyWindowInsets has to add margins afterwards.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        progressHud = UiFeedback.createDimmedHud(this)
        setupClickListeners()
        observePurchaseState()
    }

    private fun observePurchaseState() {
        // Events are collected only while the activity is at least STARTED, and the flow has no
        // replay, so an event emitted while the activity is stopped never shows here.
        viewModel.eventFlow.collectWithLifecycleCoroutine(
            lifecycleOwner = this@NewYearPaywallActivity,
            minActiveState = Lifecycle.State.STARTED,
        ) { event ->
            when (event) {
                is HolidayPaywallViewModel.PurchaseState.Loading -> progressHud?.showHudSafely(this@NewYearPaywallActivity)
                is HolidayPaywallViewModel.PurchaseState.Completed -> progressHud?.dismissHudSafely(this@NewYearPaywallActivity)
                is HolidayPaywallViewModel.PurchaseState.Failed -> {
                    // The HUD is dismissed before the error appears, so the error is not hidden
                    // behind the dimmed overlay.
                    progressHud?.dismissHudSafely(this@NewYearPaywallActivity)
                    UiFeedback.showGenericError(this@NewYearPaywallActivity)
                }
            }
        }
    }

    /**
     * For example, a 24px status bar, a 48px navigation bar and zero margins give a top margin of
     * 24 and a bottom margin of 48. The insets are returned unchanged, so child views still
     * receive them.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only add the system bar insets once, while no top margin has been applied yet
        if (!insetsApplied && params.topMargin == 0) {
            // Inset passes can be dispatched more than once, and without this flag each pass would
            // add the bar sizes again.
            insetsApplied = true
            params.setMargins(
                params.marginStart,
                params.topMargin + insets.top,
                params.rightMargin,
                insets.bottom + params.bottomMargin,
            )
        }
        return windowInsets
    }

    private fun startPurchase() {
        // The lambda awaits purchaseAsync, so the ViewModel emits Completed only after the
        // purchase call has finished.
        viewModel.purchase { revenueCatRepository, selectedPlan ->
            revenueCatRepository.purchaseAsync(selectedPlan, this).await()
        }
    }

    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener(::onCloseClicked)
        binding.btnDeal.setOnClickListener(::onPurchaseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onPurchaseClicked(view: View) {
        startPurchase()
    }
}
