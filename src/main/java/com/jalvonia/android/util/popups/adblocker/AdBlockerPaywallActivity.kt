/*
 * Shows a full-screen paywall that offers an upgrade to premium. onCreate inflates the binding,
 * lets the window extend under the system bars and installs an insets listener that pushes the
 * main view clear of them once. It then wires the close and upgrade buttons and starts collecting
 * the view model's purchase flow. Close finishes the activity, and upgrade opens PremiumActivity
 * on top of it. The view model is built by the factory that its companion supplies.
 */
package com.jalvonia.android.util.popups.adblocker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import app.ui.binding.AdBlockerPaywallBinding

class AdBlockerPaywallActivity : BaseVpnActivity() {
    /**
     * Stays true after the first inset pass, so later inset dispatches do not add the bar sizes to
     * the margins a second time.
     */
    private var insetsApplied = false

    lateinit var binding: AdBlockerPaywallBinding

    lateinit var progressHud: KProgressHUD

    val viewModel: AdBlockerPaywallViewModel by viewModels { createViewModelFactory() }

    private fun collectPurchaseState() {
        viewModel.purchaseFlow.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { state ->
            // PurchaseState has no subtypes, so no branch can match
            when (state) { else -> {} }
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with a 24 px status bar and a 48 px navigation bar and margins starting at
        // 0, the top margin becomes 24 and the bottom 48. Any later call leaves them as they are.
        if (!insetsApplied && mlp.topMargin == 0) {
            insetsApplied = true
            mlp.setMargins(mlp.marginStart, mlp.topMargin + insets.top, mlp.rightMargin, mlp.bottomMargin + insets.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
        binding.getPremiumButton.setOnClickListener { view -> onUpgradeClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onUpgradeClicked(view: View) {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return AdBlockerPaywallViewModel.createFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the insets listener and click listeners run, because both
        // read it.
        binding = AdBlockerPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // FLAG_LAYOUT_NO_LIMITS lets the content draw under the system bars, which is why
        // applyWindowInsets adds margins.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this::applyWindowInsets)
        progressHud = UiFeedback.createProgressHud(this)
        bindClickListeners()
        collectPurchaseState()
    }
}
