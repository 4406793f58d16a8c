/*
 * Shows a TV screen for choosing among four subscription periods and starting a purchase, with the
 * view model owning prices, the selection and the purchase itself. onCreate inflates the layout,
 * fills the static labels and builds one progress HUD, then wires key and focus listeners, then
 * subscribes to three view model streams. Each Loaded state repaints all four plan cards from the
 * list of plans and rebinds their focus listeners. Loading and error states and one-off events
 * only show or hide the shared HUD or open the failure screen. Card clicks forward the chosen
 * period to the view model, and the card highlight changes only when a later Loaded state arrives.
 */
package com.jalvonia.android.presentation.tv.pricingamazon

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonViewModel.PlanPeriod
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonViewModel.PricingEvent
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonViewModel.PricingUiState
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import androidx.core.content.ContextCompat as DrawableLoader
import app.ui.binding.PricingAmazonTvBinding
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

class PricingAmazonTvActivity : BaseVpnActivity() {

    /**
     * Set in onCreate before any other method runs, because every method here reads it.
     */
    private lateinit var binding: PricingAmazonTvBinding
    /**
     * One dimmed HUD shared by the state branches and the event branches; it stays null until
     * initViews runs, and each use goes through let, so a call made before then shows nothing.
     */
    private var progressHud: KProgressHUD? = null
    private val viewModel by viewModels<PricingAmazonViewModel>()

    private fun initViews() {
        // A resolved color int, not a resource id, is passed as the format argument, and the
        // formatted string is parsed as HTML so any markup in it is shown as styled text.
        val colorStr = ContextCompat.getColor(this, ColorResources.lemon)
        val stringDays = getString(StringResources.label_choose_vpn_plan, colorStr)
        binding.tvDaysTrialTitle.text = HtmlCompat.fromHtml(stringDays, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The literal "2" fills the year count of the shared label_years string.
        binding.tvTwoYears.text = getString(StringResources.label_years, "2")

        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeViewModel() {
        // STARTED is passed to the collecting helper, so the rendering below is tied to this
        // activity's lifecycle; the Loading branch only shows the HUD and changes no card.
        viewModel.uiState().collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { state ->
            when (state) {
                is PricingUiState.Loading -> {
                    progressHud?.let { showHudSafely(it, this) }
                }
                is PricingUiState.Loaded -> {
                    progressHud?.let { dismissHudSafely(it, this) }
                    // Each plan is looked up by its PlanPeriod.index(), so state.plans must hold
                    // an entry at all four indices; the monthly price uses the per-month string
                    // and the other three use the per-year string.
                    binding.tvMonthlyPrice.text =
                        getString(StringResources.price_per_month, state.plans[PlanPeriod.MONTH.index()].price())
                    binding.tvSixMonthsPrice.text =
                        getString(StringResources.price_per_year, state.plans[PlanPeriod.SIX_MONTH.index()].price())
                    binding.tvYearlyPrice.text =
                        getString(StringResources.price_per_year, state.plans[PlanPeriod.YEAH.index()].price())
                    binding.tvTwoYearsPrice.text =
                        getString(StringResources.price_per_year, state.plans[PlanPeriod.TWO_YEARS.index()].price())

                    // A selected card gets a lemon border and a lemon bar, and any other card gets
                    // trout; for example, if only YEAH is selected, clYear, vYear and tvDiscount
                    // turn lemon while the month, six-month and two-year cards stay trout.
                    binding.clMonth.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.MONTH.index()].isSelected) DrawableIds.bg_border_lemon_16 else DrawableIds.bg_border_trout_16
                    )
                    binding.vMonth.setBackgroundColor(
                        ContextCompat.getColor(this, if (state.plans[PlanPeriod.MONTH.index()].isSelected) ColorResources.lemon else ColorResources.trout)
                    )

                    binding.clSixMonths.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.SIX_MONTH.index()].isSelected) DrawableIds.bg_border_lemon_16 else DrawableIds.bg_border_trout_16
                    )
                    binding.vSixMonths.setBackgroundColor(
                        ContextCompat.getColor(this, if (state.plans[PlanPeriod.SIX_MONTH.index()].isSelected) ColorResources.lemon else ColorResources.trout)
                    )

                    binding.clYear.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.YEAH.index()].isSelected) DrawableIds.bg_border_lemon_16 else DrawableIds.bg_border_trout_16
                    )
                    // Only the year and two-year cards have a discount tag, so only those two
                    // branches recolor a bottom-left shape as well.
                    binding.tvDiscount.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.YEAH.index()].isSelected) DrawableIds.bg_left_bottom_lemon_16 else DrawableIds.bg_left_bottom_trout_16
                    )
                    binding.vYear.setBackgroundColor(
                        ContextCompat.getColor(this, if (state.plans[PlanPeriod.YEAH.index()].isSelected) ColorResources.lemon else ColorResources.trout)
                    )

                    binding.clTwoYears.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.TWO_YEARS.index()].isSelected) DrawableIds.bg_border_lemon_16 else DrawableIds.bg_border_trout_16
                    )
                    binding.tvTwoYearsDiscount.background = DrawableLoader.getDrawable(
                        this,
                        if (state.plans[PlanPeriod.TWO_YEARS.index()].isSelected) DrawableIds.bg_left_bottom_lemon_16 else DrawableIds.bg_left_bottom_trout_16
                    )
                    binding.vTwoYears.setBackgroundColor(
                        ContextCompat.getColor(this, if (state.plans[PlanPeriod.TWO_YEARS.index()].isSelected) ColorResources.lemon else ColorResources.trout)
                    )

                    // The selected card gets no focus listener, so moving focus onto it or away
                    // from it keeps the lemon highlight; an unselected card turns chateau while it
                    // has focus and returns to trout when focus leaves. Every Loaded state
                    // reassigns all four listeners, so a card that loses its selection gets a
                    // listener again.
                    binding.clMonth.onFocusChangeListener =
                        if (state.plans[PlanPeriod.MONTH.index()].isSelected) {
                            null
                        } else {
                            // b is the new focus state of the card.
                            View.OnFocusChangeListener { _, b ->
                                binding.clMonth.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_border_chateau_16 else DrawableIds.bg_border_trout_16
                                )
                                binding.vMonth.setBackgroundColor(
                                    ContextCompat.getColor(this, if (b) ColorResources.greyChateau else ColorResources.trout)
                                )
                            }
                        }

                    binding.clSixMonths.onFocusChangeListener =
                        if (state.plans[PlanPeriod.SIX_MONTH.index()].isSelected) {
                            null
                        } else {
                            View.OnFocusChangeListener { _, b ->
                                binding.clSixMonths.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_border_chateau_16 else DrawableIds.bg_border_trout_16
                                )
                                binding.vSixMonths.setBackgroundColor(
                                    ContextCompat.getColor(this, if (b) ColorResources.greyChateau else ColorResources.trout)
                                )
                            }
                        }

                    binding.clYear.onFocusChangeListener =
                        if (state.plans[PlanPeriod.YEAH.index()].isSelected) {
                            null
                        } else {
                            View.OnFocusChangeListener { _, b ->
                                binding.clYear.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_border_chateau_16 else DrawableIds.bg_border_trout_16
                                )
                                // The discount tag follows the same focus colors as the card
                                // border, so both stay matched.
                                binding.tvDiscount.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_left_bottom_chateau_16 else DrawableIds.bg_left_bottom_trout_16
                                )
                                binding.vYear.setBackgroundColor(
                                    ContextCompat.getColor(this, if (b) ColorResources.greyChateau else ColorResources.trout)
                                )
                            }
                        }

                    binding.clTwoYears.onFocusChangeListener =
                        if (state.plans[PlanPeriod.TWO_YEARS.index()].isSelected) {
                            null
                        } else {
                            View.OnFocusChangeListener { _, b ->
                                binding.clTwoYears.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_border_chateau_16 else DrawableIds.bg_border_trout_16
                                )
                                binding.tvTwoYearsDiscount.background = DrawableLoader.getDrawable(
                                    this,
                                    if (b) DrawableIds.bg_left_bottom_chateau_16 else DrawableIds.bg_left_bottom_trout_16
                                )
                                binding.vTwoYears.setBackgroundColor(
                                    ContextCompat.getColor(this, if (b) ColorResources.greyChateau else ColorResources.trout)
                                )
                            }
                        }
                }
                is PricingUiState.Error -> {
                    // Dismiss the HUD before opening the failure screen so the dimmed overlay is
                    // not left over it.
                    progressHud?.let { dismissHudSafely(it, this) }
                    UiFeedback.showLoadPurchasesFailedSite(activity = this)
                }
            }
        }

        // Events are one-off signals, separate from the state stream, used here only for the HUD
        // and for purchase errors.
        viewModel.events().collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { event ->
            when (event) {
                is PricingEvent.ShowLoading -> {
                    progressHud?.let { showHudSafely(it, this) }
                }
                is PricingEvent.HideLoading -> {
                    progressHud?.let { dismissHudSafely(it, this) }
                }
                is PricingEvent.ShowError -> {
                    // A purchase error shows a toast and then the same failure screen as the Error
                    // state.
                    progressHud?.let { dismissHudSafely(it, this) }
                    UiFeedback.showToast(getString(StringResources.error_purchase_failed))
                    UiFeedback.showLoadPurchasesFailedSite(activity = this)
                }
            }
        }

        viewModel.purchaseCompleted().collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) {
            purchasePlan()
        }
    }

    /**
     * Listeners only send the view model the chosen period or start a purchase; they never repaint
     * the plan cards themselves.
     */
    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The back icon shows focus through the circle behind it, in ivBackground, not through its
        // own background.
        binding.ivBack.setOnFocusChangeListener { _, b ->
            binding.ivBackground.setBackgroundResource(
                if (b) {
                    DrawableIds.focused_circle
                } else {
                    DrawableIds.not_focused_circle
                }
            )
        }
        // The purchase button shows tangerine-light while it has focus and lemon otherwise.
        binding.btnPurchase.setOnFocusChangeListener { _, b ->
            binding.btnPurchase.setBackgroundResource(
                if (b) {
                    DrawableIds.shape_tangerin_light_8
                } else {
                    DrawableIds.shape_lemon_8
                }
            )
        }
        // Selecting a card only informs the view model; the borders, bars and focus listeners
        // change when the next Loaded state is rendered.
        binding.clTwoYears.setOnClickListener {
            viewModel.selectPlan(PlanPeriod.TWO_YEARS)
        }
        binding.clYear.setOnClickListener {
            viewModel.selectPlan(PlanPeriod.YEAH)
        }
        binding.clSixMonths.setOnClickListener {
            viewModel.selectPlan(PlanPeriod.SIX_MONTH)
        }
        binding.clMonth.setOnClickListener {
            viewModel.selectPlan(PlanPeriod.MONTH)
        }
        // Buys whichever plan the view model holds as selected; nothing about the clicked card is
        // passed here.
        binding.btnPurchase.setOnClickListener {
            purchasePlan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be inflated first, since the three calls below all read it, and initViews
        // runs before observeViewModel so the HUD exists when the first Loading state arrives.
        binding = PricingAmazonTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupListeners()
        observeViewModel()
    }

    // Starts the purchase of the selected plan and waits for it to finish
    private fun purchasePlan() {
        // The view model supplies the repository and plan. The activity is passed to purchaseAmazonTVAsync()
        // because the purchase flow is started from this screen.
        viewModel.launchPurchase { repository, plan ->
            repository.purchaseAmazonTVAsync(plan, this@PricingAmazonTvActivity).await()
        }
    }
}
