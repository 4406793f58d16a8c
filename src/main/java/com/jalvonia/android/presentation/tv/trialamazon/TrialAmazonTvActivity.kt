/*
 * Shows a TV paywall that offers a seven-day trial with two plans and lets the user pick one and
 * buy it. onCreate inflates the layout, then builds the title and progress HUD, wires the buttons,
 * and finally starts collecting the view model's streams. The uiState stream redraws both plan
 * cards from a two-item product list, where index 0 is the monthly plan and index 1 is the yearly
 * plan. The events stream only drives the HUD and the purchase failure messages. Both plan cards
 * and the trial button send their actions back to the view model, so all selection state lives
 * there and this activity only renders it.
 */
package com.jalvonia.android.presentation.tv.trialamazon

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import databinding.TvLocationPaywallBinding
import res.R

class TrialAmazonTvActivity : BaseVpnActivity() {

    /**
     * Obtained lazily through the activity-scoped viewModels delegate, so the same instance and
     * its selection state survive configuration changes such as rotation.
     */
    val viewModel: TrialAmazonViewModel by viewModels()

    /**
     * Assigned in onCreate before any setup method runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TvLocationPaywallBinding
    /**
     * Created in setupPriceLabels and only ever called through safe calls, so a state that arrives
     * while it is still null just skips the HUD.
     */
    var progressHud: KProgressHUD? = null

    /**
     * Besides the title, this also creates the HUD. It must run before observeState so that a
     * Loading state can actually show the spinner.
     */
    private fun setupPriceLabels() {
        val olive = ContextCompat.getColor(this, R.color.olive)
        // The resolved color is an int, and it is passed as the format argument of the trial
        // string. The formatted result is then parsed as HTML below, so any markup in that
        // resource decides how the color is applied to the title.
        val text =
            getString(R.string.label_start_seven_days_trial, olive)
        binding.tvTrialTitle.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeState() {
        // Each emission rebuilds both plan cards from scratch. Because of this, every view
        // property set in one branch is overwritten on the next emission rather than accumulated.
        viewModel.uiState.collectWithLifecycleCoroutine(this@TrialAmazonTvActivity) { state ->
            when (state) {
                is TrialAmazonViewModel.PurchaseState.Loading -> {
                    // Loading only shows the HUD. Success and Idle both dismiss it, so every load
                    // path ends with the spinner hidden.
                    progressHud?.showHudSafely(this@TrialAmazonTvActivity)
                }
                is TrialAmazonViewModel.PurchaseState.Success -> {
                    // Every line below indexes purchaseProducts[0] and [1] directly. A Success
                    // carrying fewer than two products throws IndexOutOfBoundsException here.
                    progressHud?.dismissHudSafely(this@TrialAmazonTvActivity)
                    binding.tvMonthlyBilled.text =
                        getString(
                            R.string.label_billed_month,
                            state.purchaseProducts[0].price,
                        )
                    binding.tvYearlyBilled.text =
                        getString(
                            R.string.label_billed_year,
                            state.purchaseProducts[1].price,
                        )
                    binding.tvMonthlyCurrency.text = state.purchaseProducts[0].currency
                    // The displayed amount keeps only the text before the first space. For
                    // example, "4.99 USD" becomes "4.99", a price with no space is shown whole,
                    // and a null price leaves the label empty.
                    binding.tvMonthlyPrice.text = state.purchaseProducts[0].price?.substringBefore(" ")
                    binding.tvYearlyCurrency.text = state.purchaseProducts[1].currency
                    binding.tvYearlyPrice.text = state.purchaseProducts[1].price?.substringBefore(" ")
                    // Only the highlight background of the plan whose isSelected is true is shown.
                    // The other one is removed from layout with GONE, not merely hidden.
                    binding.vBackgroundMonthly.visibility =
                        if (state.purchaseProducts[0].isSelected) View.VISIBLE else View.GONE
                    binding.vBackgroundYearly.visibility =
                        if (state.purchaseProducts[1].isSelected) View.VISIBLE else View.GONE
                    // The same rule is applied to every text label of each card: aliceBlueDark
                    // when that card's product is selected, botticelli otherwise. The monthly
                    // labels follow index 0 and the yearly labels follow index 1.
                    binding.tvMonthlyTitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyCurrency.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyPeriod.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyBilled.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyCaption.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyTitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyCurrency.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyPeriod.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyBilled.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyCaption.setTextColor(
                        ContextCompat.getColor(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.color.aliceBlueDark
                            } else {
                                R.color.botticelli
                            },
                        ),
                    )
                    // A selected card gets the olive border and an unselected card gets the trout
                    // border. Both are reset on each emission, so this also undoes any focus
                    // drawable left by the listeners below.
                    binding.layoutMonthly.setBackground(
                        AppCompatResources.getDrawable(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                R.drawable.bg_border_olive_4
                            } else {
                                R.drawable.bg_border_trout_4
                            },
                        ),
                    )
                    binding.layoutYearly.setBackground(
                        AppCompatResources.getDrawable(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.drawable.bg_border_olive_4
                            } else {
                                R.drawable.bg_border_trout_4
                            },
                        ),
                    )
                    // The yearly badge follows only the yearly product's selection: olive when it
                    // is selected, shuttlegrey otherwise.
                    binding.vYearlyBadge.setBackground(
                        AppCompatResources.getDrawable(
                            this@TrialAmazonTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                R.drawable.bg_olive_30
                            } else {
                                R.drawable.bg_shuttlegrey_30
                            },
                        ),
                    )
                    // Only the plan that is not selected reacts to focus changes
                    binding.layoutMonthly.onFocusChangeListener =
                        if (state.purchaseProducts[0].isSelected) {
                            // With no listener, moving focus onto or off the selected card leaves
                            // its olive border untouched.
                            null
                        } else {
                            // Focus on the unselected card swaps in the chateau border, and losing
                            // focus switches to bg_trout_4. That is a different drawable from the
                            // bg_border_trout_4 set a few lines above, so a card that has been
                            // focused once looks different afterwards until the next Success
                            // redraw.
                            View.OnFocusChangeListener { _, hasFocus ->
                                if (hasFocus) {
                                    binding.layoutMonthly.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_border_chateau_4,
                                        ),
                                    )
                                } else {
                                    binding.layoutMonthly.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_trout_4,
                                        ),
                                    )
                                }
                            }
                        }
                    binding.layoutYearly.onFocusChangeListener =
                        if (state.purchaseProducts[1].isSelected) {
                            null
                        } else {
                            // Both branches set the badge to shuttlegrey, so while the yearly plan
                            // is unselected its badge stays grey whether or not the card has
                            // focus.
                            View.OnFocusChangeListener { _, hasFocus ->
                                if (hasFocus) {
                                    binding.layoutYearly.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_border_chateau_4,
                                        ),
                                    )
                                    binding.vYearlyBadge.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_shuttlegrey_30,
                                        ),
                                    )
                                } else {
                                    binding.layoutYearly.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_trout_4,
                                        ),
                                    )
                                    binding.vYearlyBadge.setBackground(
                                        AppCompatResources.getDrawable(
                                            this@TrialAmazonTvActivity,
                                            R.drawable.bg_shuttlegrey_30,
                                        ),
                                    )
                                }
                            }
                        }
                }
                is TrialAmazonViewModel.PurchaseState.Idle -> {
                    // Idle is handled as a failed product load: the HUD is hidden, then a toast
                    // and the product-load error dialog are both shown.
                    progressHud?.dismissHudSafely(this@TrialAmazonTvActivity)
                    UiFeedback.showToast(getString(R.string.error_get_available_products))
                    UiFeedback.showProductsLoadError(activity = this@TrialAmazonTvActivity)
                }
            }
        }
        // Purchase events come separately from uiState, so a purchase in progress toggles the HUD
        // without redrawing the plan cards.
        viewModel.events.collectWithLifecycleCoroutine(this@TrialAmazonTvActivity) { event ->
            when (event) {
                is TrialAmazonViewModel.PurchaseEvent.PurchaseStarted ->
                    progressHud?.showHudSafely(this@TrialAmazonTvActivity)
                is TrialAmazonViewModel.PurchaseEvent.PurchaseCompleted ->
                    progressHud?.dismissHudSafely(this@TrialAmazonTvActivity)
                is TrialAmazonViewModel.PurchaseEvent.PurchaseFailed -> {
                    // On failure the HUD is dismissed before the toast and dialog are shown, so
                    // the spinner never stays over the dialog.
                    progressHud?.dismissHudSafely(this@TrialAmazonTvActivity)
                    UiFeedback.showToast(getString(R.string.error_purchase_failed))
                    UiFeedback.showPurchaseFailedDialog(activity = this@TrialAmazonTvActivity)
                }
            }
        }
    }

    /**
     * The view model supplies the repository and the product to buy, and this lambda adds the
     * activity that purchaseProduct needs. The lambda then waits on the returned result with
     * await, so the view model's purchase call resumes only once that result is ready.
     */
    private fun startPurchase() {
        viewModel.purchase { repository, product ->
            repository.purchaseProduct(product, this@TrialAmazonTvActivity).await()
        }
    }

    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener {
            // Closing only finishes this screen. Nothing is opened in its place.
            finish()
        }
        // The close button draws no focus state of its own. Its focus is shown by swapping the
        // background of the separate circle view.
        binding.btnClose.setOnFocusChangeListener { _, hasFocus ->
            binding.vCloseCircle.setBackgroundResource(if (hasFocus) R.drawable.focused_circle else R.drawable.not_focused_circle)
        }
        binding.btnStartTrial.setOnClickListener {
            startPurchase()
        }
        // Focus changes only the tint of the trial button: limerick when focused, olive otherwise.
        // The button's drawable stays the same.
        binding.btnStartTrial.setOnFocusChangeListener { _, hasFocus ->
            binding.btnStartTrial.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this, if (hasFocus) R.color.limerick else R.color.olive),
            )
        }
        // Both cards call the same toggleSelection with no argument, so which plan ends up
        // selected depends on the view model's current state, not on which card was clicked.
        binding.layoutMonthly.setOnClickListener {
            viewModel.toggleSelection()
        }
        binding.layoutYearly.setOnClickListener {
            viewModel.toggleSelection()
        }
        binding.btnSkip.setOnClickListener {
            // The main TV screen is started without calling finish, so this paywall stays on the
            // back stack beneath it.
            startActivity(Intent(this, MainActivityTV::class.java))
        }
    }

    /**
     * The order matters here. The binding must exist before any setup method touches views, and
     * the HUD must exist before observeState can emit Loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TvLocationPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupPriceLabels()
        setupClickListeners()
        observeState()
    }
}
