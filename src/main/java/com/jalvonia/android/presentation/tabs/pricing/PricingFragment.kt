/*
 * Displays subscription plans in a list and drives their purchase through PricingViewModel.
 * onViewCreated adjusts top spacing for the system bars and creates the progress HUD once. It then
 * wires the purchase button and starts collecting two flows. uiStateFlow switches between the
 * loading, empty and product views, while events show or dismiss the HUD, open a plan link or
 * report that no plan was chosen. Plans reach the list through an adapter that is built on the
 * first Success state and updated in place after that.
 */
package com.jalvonia.android.presentation.tabs.pricing

import adapter.PlanProductAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.base.ViewBindingFragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumAdapterInterface
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showView
import com.jalvonia.android.databinding.FragmentPricingBinding
import logging.Logger

/**
 * Shows subscription plans and handles purchases through RevenueCat.
 */
class PricingFragment : ViewBindingFragment<FragmentPricingBinding>(FragmentPricingBinding::inflate),
    PremiumAdapterInterface, RevenueCatPurchaseResultInterface {

    private val viewModel: PricingViewModel by viewModels { PricingViewModel.FACTORY }
    /**
     * Stays null until the first Success state arrives; later states update this instance instead
     * of creating a new one.
     */
    private var adapter: PlanProductAdapter? = null
    /**
     * Shown and dismissed only by view model events; the null check in onViewCreated keeps one HUD
     * per fragment instance.
     */
    private var progressHud: KProgressHUD? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainBinding = false

        // On API levels above Q, the root's top margin follows the system bar inset. Older levels
        // get a fixed 20 dp top padding on the container instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply the top inset only once, while no top margin has been set yet
                val mlp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a 24 px status bar turns a margin of 0 into 24, and later dispatches
                // skip this block because the margin is no longer 0. The bottom margin is reset to
                // 0 whenever this block runs.
                if (mlp.topMargin == 0) {
                    mlp.setMargins(
                        mlp.marginStart,
                        mlp.topMargin + insets.top,
                        mlp.rightMargin,
                        0
                    )
                }

                // Returning the insets unchanged lets child views receive them as well.
                windowInsets
            }
        } else {
            binding.swContainer.setPadding(
                binding.swContainer.paddingLeft,
                20.dpToPx(),
                binding.swContainer.paddingRight,
                binding.swContainer.paddingBottom
            )

        }

        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(requireActivity())
        }

        setupClickListeners()
        observeViewModel()
    }

    /**
     * Called through PremiumAdapterInterface by the adapter, which gets this fragment as its
     * listener in setPlanProducts.
     */
    override fun onPlanSelected(plan: Plan) {
        viewModel.selectPlan(plan)
    }

    private fun setupClickListeners() {
        binding.startPurchaseButton.setOnClickListener {
            startPurchase()
        }
    }

    private fun observeViewModel() {
        // The Empty branch only hides the spinner and shows the no-products text, so views made
        // visible by an earlier Success stay visible.
        viewModel.uiStateFlow.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is PricingViewModel.UiState.Loading -> showLoading()
                is PricingViewModel.UiState.Success -> {
                    hideLoading()
                    binding.tvNoProducts.hideView()
                    binding.includeContentPremium.root.showView()
                    binding.startPurchaseButton.showView()
                    binding.tvMoneyBack.showView()
                    setPlanProducts(state.purchaseProducts)
                }
                is PricingViewModel.UiState.Empty -> {
                    hideLoading()
                    binding.tvNoProducts.showView()
                }
            }
        }

        // Dismissed shows the HUD and Completed dismisses it. The link and no-plan events also
        // dismiss it before acting.
        viewModel.events.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { event ->
            when (event) {
                is PricingViewModel.PricingEvent.Dismissed -> progressHud?.let {
                    it.showHudSafely(requireActivity())
                }
                is PricingViewModel.PricingEvent.Completed -> progressHud?.let {
                    it.dismissHudSafely(requireActivity())
                }
                is PricingViewModel.PricingEvent.OpenPlanUri -> {
                    progressHud?.let { it.dismissHudSafely(requireActivity()) }
                    AppLogger.openLink(requireContext(), event.planUri)
                }
                is PricingViewModel.PricingEvent.NoPlanSelected -> {
                    progressHud?.let { it.dismissHudSafely(requireActivity()) }
                    Logger.instance.info("No selected plan")
                    UiFeedback.showNoPlanSelectedError(
                        activity = requireActivity()
                    )
                }
            }
        }
    }

    private fun startPurchase() {
        // The view model supplies the repository, the selected plan and the dialog flag. This
        // lambda only picks between the direct and the dialog purchase calls and awaits the one it
        // starts.
        viewModel.purchase { repo, selectedPlan, isWithDialog ->
            val activity = requireActivity()

            if (!isWithDialog) {
                repo.purchaseProduct(
                    selectedPlan,
                    activity
                ).await()
            } else {
                repo.purchaseProductWithDialog(
                    selectedPlan,
                    activity
                ).await()
            }
        }
    }

    private fun showLoading() {
        binding.pbLoading.showView()
    }

    private fun hideLoading() {
        binding.pbLoading.hideView()
    }

    private fun setPlanProducts(purchaseProducts: List<PlanProductModel>) {
        if (adapter == null) {
            adapter = PlanProductAdapter(
                requireContext(),
                purchaseProducts,
                this
            )

            // The list's own size does not depend on its contents, so item changes do not trigger
            // a relayout of the RecyclerView itself.
            binding.includeContentPremium.recyclerView.setHasFixedSize(true)
            binding.includeContentPremium.recyclerView.adapter = adapter
        } else {
            // Reuses the existing adapter so the list's current binding is kept.
            adapter?.updateProducts(purchaseProducts)
        }
    }
}
