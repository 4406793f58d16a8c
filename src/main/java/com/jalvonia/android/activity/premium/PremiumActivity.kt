/*
 * Lists purchasable plans and starts a purchase for the plan the user picks. onCreate builds the
 * views and calls loadPlans. loadPlans matches store packages to known plans on a background
 * coroutine, sorts them, then preselects the first and builds or refreshes the adapter on the main
 * thread. The adapter reports taps through onPlanSelected, which updates the shared plans list and
 * selectedPlan, and the purchase button runs purchaseSelectedPlan. progressDialog is only created
 * in onResume, so the HUD calls made during the first loadPlans from onCreate act on null and do
 * nothing.
 */
package com.jalvonia.android.activity.premium

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.PlanProductAdapter
import app.plans.PlansRepository
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.ActivityPremiumBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.res.StringResources
import app.archive.LocationsRepository

/**
 * Serves as its own adapter listener, through PremiumAdapterInterface, and as the purchase result
 * receiver.
 */
class PremiumActivity : BaseVpnActivity(), PremiumAdapterInterface,
    RevenueCatPurchaseResultInterface {

    private lateinit var binding: ActivityPremiumBinding
    private var planAdapter: PlanProductAdapter? = null
    /**
     * The plan the purchase button acts on. It is set to the first plan after loading and replaced
     * on each selection.
     */
    private var selectedPlan: PlanProductModel? = null
    private var progressDialog: KProgressHUD? = null
    /**
     * Replaced by a new list on every load from a background thread, then handed to the adapter on
     * the main thread.
     */
    private var plans: MutableList<PlanProductModel> = mutableListOf()
    private val preferences = Preferences()

    private fun loadPlans() {
        progressDialog?.showHudSafely(this)
        CoroutineScope(Dispatchers.Default).launch {
            // An empty result switches to the fallback branch below, where plans carry no store
            // product.
            val packages = RevenueCatRepository.instance.getPackagesForPriceList()
            plans = mutableListOf()
            if (packages.isNotEmpty()) {
                // The store flag decides which plan key is compared with the store product id:
                // gapKey for Google Play, aapKey otherwise. Packages with no matching plan are
                // dropped, and each package takes the first plan whose key matches.
                if (preferences.isRCGooglePlayStore) {
                    packages.forEach { storePackage ->
                        PlansRepository.getInstance().getPlans().find { plan ->
                            plan.gapKey == storePackage.product.id
                        }?.also { plan ->
                            val model = PlanProductModel(plan = plan, product = storePackage)
                            plans.add(model)
                        }
                    }
                } else {
                    packages.forEach { storePackage ->
                        PlansRepository.getInstance().getPlans().find { plan ->
                            plan.aapKey == storePackage.product.id
                        }?.also { plan ->
                            val model = PlanProductModel(plan = plan, product = storePackage)
                            plans.add(model)
                        }
                    }
                }
            } else {
                // These models have a null product, so purchaseSelectedPlan skips the store
                // purchase for them and goes to the remote plan flow.
                PlansRepository.getInstance().withoutMobilePromo().forEach { plan ->
                    plans.add(PlanProductModel(plan = plan, product = null))
                }
            }
            if (plans.size > 1) {
                // Longest plan first, so it becomes the preselected one. For example, lengths 1,
                // 12, 6 become 12, 6, 1.
                plans.sortByDescending { it.plan.length }
            }
            val serversNumber = LocationsRepository.getInstance().getLocations().size
            // Selection state, the server label and the adapter are touched only on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (plans.isNotEmpty()) {
                    plans.first().selected = true
                    selectedPlan = plans.first()
                }
                setServerCount(serversNumber)
                setupPlanAdapter()
                // Skips the dismiss if the activity was destroyed while plans were loading.
                if (!isDestroyed) {
                    progressDialog?.dismissHudSafely(this@PremiumActivity)
                }
            }
        }
    }

    private fun setServerCount(serversNumber: Int) {
        binding.includeContentPremium.vpnServersText.setText(
            getString(
                StringResources.label_seventy_servers,
                serversNumber
            )
        )
    }

    private fun purchaseSelectedPlan() {
        CoroutineScope(Dispatchers.Main).launch {
            val plan = selectedPlan
            val activity = this@PremiumActivity
            // With no selected plan, control skips straight to the log and generic error below.
            if (plan != null) {
                // Only a dismissed progress HUD ends a step; without one the flow falls through
                var finished = false
                // A store purchase needs Play services, store billing allowed, a user neither on
                // trial nor paid, no earlier trial, and a store product on the plan.
                if (activity.isGooglePlayServicesAvailable() && preferences.getGoogleServicesManualAvailability()) {
                    if (!AppLogger.isTrialUser() && !AppLogger.isPaidUser() &&
                        !preferences.getAsIfHadTrialBefore() && plan.product != null
                    ) {
                        // The store purchase runs only after the HUD is shown, and the coroutine
                        // suspends on await until it completes.
                        progressDialog?.showHudSafely(activity)
                        RevenueCatRepository.instance.run {
                            if (preferences.isRCGooglePlayStore) {
                                purchaseAsync(plan, activity)
                            } else {
                                purchaseAmazonAsync(plan, activity)
                            }
                        }.await()
                        // finished is set only when a HUD exists to dismiss. With a null
                        // progressDialog, the remote flow below also runs.
                        progressDialog?.let {
                            it.dismissHudSafely(activity)
                            finished = true
                        }
                    }
                }
                if (!finished) {
                    progressDialog?.showHudSafely(activity)
                    // The remote plan is looked up by the plan's planKey, and its result is handed
                    // to AppLogger.openUrl.
                    val params = RemotePlanUseCase.RemotePlanParams(plan.plan.planKey)
                    val result = RemotePlanUseCase().fetchRemotePlan(params)
                    AppLogger.openUrl(activity, result)
                    progressDialog?.let {
                        it.dismissHudSafely(activity)
                        finished = true
                    }
                }
                // Returning here is the only way to avoid the error. If progressDialog was null
                // throughout, both branches run and the error is still shown.
                if (finished) {
                    return@launch
                }
            }
            Logger.log("No find selected value for purchase")
            UiFeedback.showGenericError(this@PremiumActivity)
        }
    }

    private fun setupPlanAdapter() {
        // The field is copied to a local so the null check and the use see the same value.
        val currentAdapter = planAdapter
        if (currentAdapter != null) {
            currentAdapter.updateProducts(plans)
        } else {
            // Created once with this activity as both context and selection listener. Later calls
            // only push the current plans list.
            planAdapter = PlanProductAdapter(this, plans, this)
            binding.includeContentPremium.recyclerView.adapter = planAdapter
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = systemBars.bottom + 15.dpToPx()
        // Consuming the insets stops them from being dispatched further.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onPurchaseClicked(view: View) {
        purchaseSelectedPlan()
    }

    override fun onPlanSelected(plan: Plan) {
        // map is used only for its side effect: exactly the tapped plan is marked selected and all
        // others are cleared.
        plans.map { it.apply { selected = (it.plan == plan) } }
        // The plan must be in plans, since first throws NoSuchElementException when nothing
        // matches.
        plans.first { it.plan == plan }.run {
            selectedPlan = this
        }
        setupPlanAdapter()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Drawing edge to edge is what makes the inset listener on the purchase button necessary.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Logger.log("onCreate")
        ViewCompat.setOnApplyWindowInsetsListener(binding.startPurchaseButton, ::applyWindowInsets)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.includeContentPremium.recyclerView.layoutManager = linearLayoutManager
        binding.startPurchaseButton.setOnClickListener(this::onPurchaseClicked)
        binding.includeContentPremium.recyclerView.setHasFixedSize(true)
        // Runs before onResume, so no HUD exists yet for this first load.
        loadPlans()
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Override
    override fun onResume() {
        super.onResume()
        // The HUD is created once and kept across later resumes.
        if (progressDialog == null) {
            progressDialog = UiFeedback.createDimmedHud(this)
        }
    }
}
