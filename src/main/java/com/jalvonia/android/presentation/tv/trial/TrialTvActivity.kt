/*
 * Shows a TV paywall that offers two subscription plans, fills them in from PurchaseViewModel, and
 * starts a purchase of the chosen plan. onCreate builds the views, sets the trial label and
 * progress HUD, wires clicks and focus changes, and then collects two flows from the view model.
 * The state flow shows or hides the HUD, renders the plans, or reports that no products were
 * found. The events flow handles the HUD and errors around a purchase. Plan clicks only ask the
 * view model to change the selection, and every following Success state repaints both plans.
 */
package com.jalvonia.android.presentation.tv.trial

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.databinding.ActivityTrialTvBinding
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

/**
 * Views whose names contain "Monthly" always show purchaseProducts[0], and views whose names
 * contain "Yearly" always show purchaseProducts[1]. The selection lives in the view model, so each
 * plan's colours and listeners are derived again from every Success state.
 */
class TrialTvActivity : BaseVpnActivity() {
    companion object

    /**
     * Obtained through the viewModels delegate, so the instance is scoped to this activity and
     * survives configuration changes.
     */
    val viewModel by viewModels<PurchaseViewModel>()
    private lateinit var binding: ActivityTrialTvBinding
    /**
     * Null until initLabels creates it, which is why every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * binding is lateinit, so it must be inflated and set before initLabels, bindClickListeners
     * and observeViewModel touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrialTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initLabels()
        bindClickListeners()
        observeViewModel()
    }

    private fun initLabels() {
        // The string resource is formatted with a resolved ARGB colour int, and the resulting
        // markup is parsed into styled text below.
        val startTrialHtml =
            this.getString(
                StringResources.label_start_days_trial,
                ContextCompat.getColor(this, ColorResources.olive),
            )
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines rather than one.
        binding.tvStartTrial.text = HtmlCompat.fromHtml(startTrialHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The HUD is built once here and reused for every loading state and purchase event below.
        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeViewModel() {
        // Both collections are registered with this activity and Lifecycle.State.STARTED. HUD
        // calls go through the helpers that take the activity rather than calling the HUD
        // directly.
        viewModel.state.collectWithLifecycleCoroutine(this@TrialTvActivity, Lifecycle.State.STARTED) { state ->
            when (state) {
                is PurchaseViewModel.PurchaseState.Loading -> {
                    // Loading only shows the HUD; the plan views keep whatever the last Success
                    // set.
                    progressHud?.showHudSafely(this@TrialTvActivity)
                }
                is PurchaseViewModel.PurchaseState.Success -> {
                    // Success needs at least two products: indices 0 and 1 are read without
                    // checks, so a shorter list throws IndexOutOfBoundsException here.
                    progressHud?.dismissHudSafely(this@TrialTvActivity)
                    binding.tvMonthlyBilled.text =
                        getString(
                            StringResources.label_billed_month,
                            state.purchaseProducts[0].price,
                        )
                    binding.tvYearlyBilled.text =
                        getString(
                            StringResources.label_billed_year,
                            state.purchaseProducts[1].price,
                        )

                    binding.tvMonthlyCurrency.text = state.purchaseProducts[0].currency
                    // Keeps only the text before the first space, for example a price of "9.99
                    // USD" shows "9.99". A price without a space is shown whole, and a null price
                    // leaves the text null.
                    binding.tvMonthlyPrice.text = state.purchaseProducts[0].price?.substringBefore(" ")
                    binding.tvYearlyCurrency.text = state.purchaseProducts[1].currency
                    binding.tvYearlyPrice.text = state.purchaseProducts[1].price?.substringBefore(" ")

                    // Exactly one filled background is shown when exactly one product is selected;
                    // if both flags match, both backgrounds show or both hide.
                    binding.vBackgroundMonthly.isVisible = state.purchaseProducts[0].isSelected
                    binding.vBackgroundYearly.isVisible = state.purchaseProducts[1].isSelected

                    // Each of the five text views of plan 0 uses aliceBlueDark when it is selected
                    // and botticelli otherwise. The same rule is repeated for every view below.
                    binding.tvMonthlyTitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyCurrency.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlySubtitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyBilled.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvMonthlyPeriod.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )

                    // Same five-view colour rule, driven by purchaseProducts[1].isSelected.
                    binding.tvYearlyTitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyCurrency.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvYearlySubtitle.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyBilled.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )
                    binding.tvYearlyPeriod.setTextColor(
                        ContextCompat.getColor(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                ColorResources.aliceBlueDark
                            } else {
                                ColorResources.botticelli
                            },
                        ),
                    )

                    // The selected plan gets the olive border and the other plan gets the trout
                    // border. The focus listeners below can overwrite this later.
                    binding.layoutMonthly.background =
                        AppCompatResources.getDrawable(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[0].isSelected) {
                                DrawableIds.bg_border_olive_4
                            } else {
                                DrawableIds.bg_border_trout_4
                            },
                        )
                    binding.layoutYearly.background =
                        AppCompatResources.getDrawable(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                DrawableIds.bg_border_olive_4
                            } else {
                                DrawableIds.bg_border_trout_4
                            },
                        )
                    // The yearly highlight strip follows yearly selection: olive when selected,
                    // shuttlegrey otherwise.
                    binding.vYearlyHighlight.background =
                        AppCompatResources.getDrawable(
                            this@TrialTvActivity,
                            if (state.purchaseProducts[1].isSelected) {
                                DrawableIds.bg_olive_30
                            } else {
                                DrawableIds.bg_shuttlegrey_30
                            },
                        )
                    // Only the plan that is not selected reacts to focus changes
                    binding.layoutMonthly.onFocusChangeListener =
                        if (state.purchaseProducts[0].isSelected) {
                            // Clearing the listener means focus no longer changes the selected
                            // plan's background, so its olive border stays.
                            null
                        } else {
                            // The listener fires only when focus changes, not when it is
                            // installed, so the border from above shows until the first focus
                            // move. After that, focus switches between the chateau border and the
                            // trout fill.
                            View.OnFocusChangeListener { _, hasFocus ->
                                binding.layoutMonthly.background =
                                    AppCompatResources.getDrawable(
                                        this@TrialTvActivity,
                                        if (hasFocus) {
                                            DrawableIds.bg_border_chateau_4
                                        } else {
                                            DrawableIds.bg_trout_4
                                        },
                                    )
                            }
                        }
                    binding.layoutYearly.onFocusChangeListener =
                        if (state.purchaseProducts[1].isSelected) {
                            null
                        } else {
                            // Besides the border, this listener also rewrites the yearly highlight
                            // strip on every focus change.
                            View.OnFocusChangeListener { _, hasFocus ->
                                binding.layoutYearly.background =
                                    AppCompatResources.getDrawable(
                                        this@TrialTvActivity,
                                        if (hasFocus) {
                                            DrawableIds.bg_border_chateau_4
                                        } else {
                                            DrawableIds.bg_trout_4
                                        },
                                    )
                                binding.vYearlyHighlight.background =
                                    AppCompatResources.getDrawable(
                                        this@TrialTvActivity,
                                        if (hasFocus) {
                                            DrawableIds.bg_shuttlegrey_30
                                        } else {
                                            DrawableIds.bg_shuttlegrey_30
                                        },
                                    )
                            }
                        }
                }
                is PurchaseViewModel.PurchaseState.Empty -> {
                    // Empty dismisses the HUD first, so the toast and error UI are not covered by
                    // the dimmed overlay.
                    progressHud?.dismissHudSafely(this@TrialTvActivity)
                    UiFeedback.showToast(
                        this@TrialTvActivity.getString(StringResources.error_get_available_products),
                    )
                    // Both a toast and the purchase error UI are shown for this one state.
                    UiFeedback.showPurchaseError(activity = this@TrialTvActivity)
                }
            }
        }

        // Events are handled apart from state, so purchase progress and failures do not replace
        // the rendered plans.
        viewModel.events.collectWithLifecycleCoroutine(this@TrialTvActivity, Lifecycle.State.STARTED) { event ->
            when (event) {
                is PurchaseViewModel.PurchaseEvent.PurchaseStarted -> progressHud?.showHudSafely(this@TrialTvActivity)

                is PurchaseViewModel.PurchaseEvent.PurchaseFinished -> progressHud?.dismissHudSafely(this@TrialTvActivity)

                is PurchaseViewModel.PurchaseEvent.ProductUnavailable -> {
                    // Unlike Empty, this shows the purchase-failed message, then the same purchase
                    // error UI.
                    progressHud?.dismissHudSafely(this@TrialTvActivity)
                    UiFeedback.showToast(
                        this@TrialTvActivity.getString(StringResources.error_purchase_failed),
                    )
                    UiFeedback.showPurchaseError(activity = this@TrialTvActivity)
                }
            }
        }
    }

    private fun startPurchase() {
        // The view model chooses the product and the repository. The lambda passes this activity,
        // because `this` here is the activity, to purchaseAsync and suspends on await until the
        // returned Deferred completes.
        viewModel.purchase { purchaseRepository, purchaseProduct ->
            purchaseRepository.purchaseAsync(purchaseProduct, this).await()
        }
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener {
            // Only closes this screen; nothing is returned to the caller.
            finish()
        }
        // Gives the back button a visible focus ring for D-pad navigation by swapping the circle
        // drawable behind it.
        binding.btnBack.setOnFocusChangeListener { _, hasFocus ->
            binding.vBackCircle.setBackgroundResource(
                if (hasFocus) {
                    DrawableIds.focused_circle
                } else {
                    DrawableIds.not_focused_circle
                },
            )
        }
        binding.btnPurchase.setOnClickListener {
            startPurchase()
        }
        // Re-tints the purchase button on focus: limerick when focused, olive when not. The olive
        // matches the colour used in the trial label.
        binding.btnPurchase.setOnFocusChangeListener { _, hasFocus ->
            binding.btnPurchase.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(this, if (hasFocus) ColorResources.limerick else ColorResources.olive),
                )
        }
        // Neither plan passes which plan was clicked. The view model's toggleSelection decides the
        // new selection, and the screen changes only when a new Success state arrives.
        binding.layoutMonthly.setOnClickListener {
            viewModel.toggleSelection()
        }
        binding.layoutYearly.setOnClickListener {
            viewModel.toggleSelection()
        }
        binding.btnSkip.setOnClickListener {
            // Opens the main TV screen without calling finish, so this activity stays on the back
            // stack unless the launched activity or its flags remove it.
            startActivity(Intent(this@TrialTvActivity, MainActivityTV::class.java))
        }
    }
}
