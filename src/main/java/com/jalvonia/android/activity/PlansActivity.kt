/*
 * Shows the purchasable plans in a swipeable pager and drives a Play billing purchase for the
 * selected one. Plans come from the cached planList in Database or, when that is null, from the
 * REST listPlans call, after which loadPlans runs again; billing products are then matched to
 * plans by key and the adapter is rebuilt. currentPlanIndex, set by the pager callback, indexes
 * both plans and products, so the two lists are treated as paired only when their sizes match. The
 * activity is the purchase listener only while resumed, and a completed purchase is posted to the
 * server, logged to analytics and followed by launching SplashActivity. When products are missing
 * or plan loading fails, the user is offered the website instead.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.ProductDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import app.auth.AuthenticationRepository
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.model.Plan
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.safeShow

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PlansActivity : BaseVpnActivity(), PurchasesRepository.PurchaseCompleteListener {
    private val adapter = PlansAdapter()
    /**
     * Page currently shown in the pager, used as a position into both plans and products, so it is
     * valid for products only when the two lists have equal size.
     */
    private var currentPlanIndex = 0
    /**
     * Sorted longest first by getLengthMonths, so page 0 always holds the longest plan.
     */
    private var plans: List<Plan> = emptyList()
    /**
     * Holds the matching product for each plan in plan order; it is shorter than plans when some
     * plan key has no product.
     */
    private var products: List<ProductDetails> = emptyList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plans)
        // Only the phone path installs the toolbar as action bar with an up arrow; the TV path
        // binds nothing extra here.
        if (tvScreen) {
            bindTvLayout()
        } else {
            bindPhoneLayout()
        }
        setTitle()
        bindPager()
        // Runs after bindPager so the adapter is already attached when items are set; it may
        // return before any plans exist when the list has to be fetched first.
        loadPlans()
        findViewById<View>(R.id.planBuyButton).setOnClickListener { onBuyClick() }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume and cleared in onPause, so billing callbacks reach this activity only
        // while it is in the foreground.
        PurchasesRepository.getInstance(this).purchaseCompleteListener = this
    }

    override fun onPause() {
        super.onPause()
        PurchasesRepository.getInstance(this).purchaseCompleteListener = null
    }

    private fun bindPhoneLayout() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setTitle() {
        val auth = Database.getInstance().authentication
        // Only the plan key "free-plan" gets the upgrade title and a hidden cancel button; every
        // other plan key gets the pricing title and a working cancel entry.
        if ("free-plan" == auth.planKey) {
            setTitle(R.string.title_activity_upgrade)
            disableCancelButton()
        } else {
            setTitle(R.string.title_activity_pricing)
            enableCancelButton()
        }
        val userPlan = findViewById<TextView>(R.id.currentPlanLabel)
        userPlan.text = auth.planName
    }

    private fun enableCancelButton() {
        val button = findViewById<View>(R.id.cancelPlanButton)
        button.visibility = View.VISIBLE
        button.setOnClickListener { onCancelPlanClick() }
    }

    private fun disableCancelButton() {
        val button = findViewById<View>(R.id.cancelPlanButton)
        button.visibility = View.GONE
        button.setOnClickListener(null)
    }

    private fun bindPager() {
        val pager = findViewById<ViewPager2>(R.id.plansPager)
        val tabs = findViewById<TabLayout>(R.id.tabDots)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPlanIndex = position
                updatePlanInfo()
            }
        })
        // The mediator adds one tab per page to show position dots; the empty configure lambda
        // leaves the tabs without text.
        TabLayoutMediator(tabs, pager) { _: TabLayout.Tab?, _: Int -> }.attach()
    }

    private fun loadPlans() {
        // A null cache starts a server fetch, and a successful response stores the list and calls
        // loadPlans again to take the branch below.
        if (Database.getInstance().planList == null) {
            loadServerPlans()
            return
        }
        plans = Database.getInstance().planList!!.sortedByDescending {
            it.getLengthMonths()
        }
        val pager = findViewById<ViewPager2>(R.id.plansPager)
        val tabs = findViewById<TabLayout>(R.id.tabDots)
        val infoCard = findViewById<View>(R.id.planDetails)
        pager.visibility = View.VISIBLE
        tabs.visibility = View.VISIBLE
        infoCard.visibility = View.VISIBLE
        updateAdapter()
        // Set after the adapter has shown prices taken from the Plan fields, so those are replaced
        // with store prices once products arrive.
        PurchasesRepository.getInstance(this).productsAvailableListener =
            object : PurchasesRepository.ProductsAvailableListener {
                override fun onProductsAvailable(productDetails: List<ProductDetails>) {
                    val filtered: MutableList<ProductDetails> = mutableListOf()
                    // Product ids use underscores where plan keys use hyphens, so key "a-b"
                    // matches product id "a_b". Plan order is kept and plans without a product are
                    // skipped, which is why the result lines up with plans by index only when
                    // nothing was skipped.
                    for (plan in plans) {
                        productDetails
                            .firstOrNull { it.productId == plan.planKey.replace('-', '_') }
                            ?.let { filtered.add(it) }
                    }
                    products = filtered
                    updateAdapter()
                }
            }
    }

    private fun loadServerPlans() {
        val call = ZoogRestApi.getInstance().listPlans()
        showProgress(true)
        call.enqueue(object : Callback<List<Plan>> {
            override fun onResponse(call: Call<List<Plan>>,
                                    response: Response<List<Plan>>) {
                showProgress(false)
                if (response.isSuccessful) {
                    // Caches the list so later openings skip the request, then reruns loadPlans to
                    // display it.
                    Database.getInstance().planList = response.body()
                    loadPlans()
                } else {
                    // Both an HTTP error here and a network failure below end in the dialog that
                    // offers the website.
                    redirectToSite()
                }
            }

            override fun onFailure(call: Call<List<Plan>>, t: Throwable) {
                showProgress(false)
                redirectToSite()
            }
        })
    }

    private fun updateAdapter() {
        // Store prices are used only when every plan got a matching product; with 3 plans and 2
        // products, all three models carry null and show prices from the Plan fields.
        val models: List<PlanModel> = if (products.isEmpty() || products.size != plans.size) {
            plans.map {
                PlanModel(it, null)
            }
        } else {
            plans.mapIndexed { i, plan ->
                PlanModel(plan, products[i])
            }
        }
        adapter.setItems(models)
        // Refreshes the info card for currentPlanIndex, since replacing the items may not trigger
        // a new page selection.
        updatePlanInfo()
    }

    private fun updatePlanInfo() {
        val daysText = findViewById<TextView>(R.id.daysText)
        val serversText = findViewById<TextView>(R.id.serversText)
        val devicesText = findViewById<TextView>(R.id.devicesText)
        // Days come from plan.length and servers from serverCount, while the devices row always
        // shows the same unlimited text.
        val plan = plans[currentPlanIndex]
        daysText.text = getString(R.string.month_days, plan.length)
        serversText.text = getString(R.string.month_servers, plan.serverCount)
        devicesText.text = getString(R.string.unlimited_devices)
    }

    private fun showProgress(show: Boolean) {
        // Progress and the buy controls are shown in opposite states, so the buy button is hidden
        // while a plan request or purchase is pending.
        findViewById<View>(R.id.purchaseProgress).visibility =
                if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.planBuyButton).visibility =
                if (show) View.GONE else View.VISIBLE
        findViewById<View>(R.id.taxesLabel).visibility =
                if (show) View.GONE else View.VISIBLE
        findViewById<View>(R.id.returnGuaranteeLabel).visibility =
                if (show) View.GONE else View.VISIBLE
    }

    private fun onCancelPlanClick() {
        // OK only closes the dialog; the neutral button opens the mail composer and then
        // dismisses.
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.cancel_subscription_popup_message)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.send_email) { dialog, _ ->
                sendEmail()
                dialog.dismiss()
            }
            .safeShow(this)
    }

    private fun sendEmail() {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the support
        // address is passed in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email_address)))
        }
        // When no app handles the intent, the click does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun onBuyClick() {
        // Checked because the tracking reads plans at currentPlanIndex, which has no entry while
        // the list is still loading.
        if (plans.isNotEmpty()) {
            AnalyticsHelper.getInstance(applicationContext).track(
                "click_buy_now",
                mutableMapOf("plan" to plans[currentPlanIndex].planKey)
            )
        }
        // Products only line up with plans by index when every plan has one
        if (products.isEmpty() || products.size != plans.size) {
            redirectToSite()
        } else {
            startPurchase()
        }
    }

    private fun startPurchase() {
        // Progress stays visible until billing reports back through onPurchaseComplete,
        // onPurchaseError or onPurchaseCancelled.
        showProgress(true)
        val product = products[currentPlanIndex]
        PurchasesRepository.getInstance(this)
            .purchaseProduct(product, this)
    }

    private fun redirectToSite() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_error)
            .setMessage(R.string.load_purchases_failed)
            .setPositiveButton(R.string.open_site) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://vpn.example/upgrade")
                    )
                )
            }
            .setNeutralButton(android.R.string.cancel, null)
            .safeShow(this)
    }

    private fun sendPurchase(productKey: String, transactionId: String, receipt: String) {
        // Reverses the key mapping used for matching: underscores in the product id become hyphens
        // to rebuild the plan key the server knows.
        val apiCall: Call<Any> = ZoogRestApi.getInstance().purchase(
            productKey.replace("_", "-"),
            transactionId, receipt
        )
        apiCall.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    // Analytics are logged only after the server accepts the purchase, and then
                    // SplashActivity is started; this activity does not call finish here.
                    sendPurchaseSuccess(transactionId)
                    startActivity(Intent(this@PlansActivity, SplashActivity::class.java))
                } else {
                    // A rejected purchase is only logged at debug level, with no dialog shown to
                    // the user.
                    Timber.d("purchase/onResponse: $response")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    private fun sendPurchaseSuccess(transactionId: String) {
        // priceAmountMicros is in millionths of the currency unit, so 59990000 micros / 1e6 gives
        // 59.99.
        val price = products[currentPlanIndex].oneTimePurchaseOfferDetails!!.priceAmountMicros / 1e6
        val productCurrency = products[currentPlanIndex].oneTimePurchaseOfferDetails!!.priceCurrencyCode

        // Log purchase event
        val itemBundle = Bundle().apply {
            // The item entry reports the server Plan's price and currency, while the event VALUE
            // below uses the store price and currency.
            putString(FirebaseAnalytics.Param.ITEM_ID, plans[currentPlanIndex].planKey)
            putString(FirebaseAnalytics.Param.ITEM_NAME, plans[currentPlanIndex].planName)
            putDouble(FirebaseAnalytics.Param.PRICE, plans[currentPlanIndex].price)
            putString(FirebaseAnalytics.Param.CURRENCY, plans[currentPlanIndex].currency)
        }
        val bundle = Bundle().apply {
            putString("platform", "android")
            putString("one_time_checkout", "false")
            putString("payment_method", "google_pay")
            // An empty string is sent when there is no authentication or no user id.
            putString("user_id", AuthenticationRepository.getInstance().authentication?.userId?.toString() ?: "")
            putDouble(FirebaseAnalytics.Param.VALUE, price)
            putString(FirebaseAnalytics.Param.CURRENCY, productCurrency)
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemBundle))
        }
        FirebaseAnalytics.getInstance(this)
            .logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

        // The revenue report uses the Plan's totalPrice rather than the store price computed
        // above.
        AnalyticsHelper.getInstance(applicationContext)
            .revenue(
                Database.getInstance().authentication.signupSource,
                Database.getInstance().isPro,
                plans[currentPlanIndex].planKey,
                plans[currentPlanIndex].planName,
                plans[currentPlanIndex].totalPrice
            )
    }

    private fun updateServersList() {
        // Waits on the main dispatcher for the locations request to finish and only then closes
        // the activity.
        CoroutineScope(Dispatchers.Main).launch {
            val call = LocationsRepository.instance.getLocationsApiAsync()
            call.await()
            returnToMain()
        }
    }

    private fun returnToMain() {
        finish()
    }

    override fun onPurchaseComplete(productKey: String, transactionId: String, receipt: String) {
        // Billing completion is forwarded to the server with the product id, transaction id and
        // receipt from the store.
        sendPurchase(productKey, transactionId, receipt)
    }

    override fun onPurchaseError(errorMessage: String) {
        showProgress(false)
        AnalyticsHelper.getInstance(applicationContext).trackError(RuntimeException(errorMessage))
        // An empty message from billing falls back to the generic purchase-failed text.
        val message = errorMessage.ifEmpty { getString(R.string.error_purchase_failed) }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .safeShow(this)
    }

    override fun onPurchaseCancelled() {
        showProgress(false)
        // Cancelling only restores the buttons and logs a Firebase event with no parameters; no
        // dialog is shown.
        FirebaseAnalytics.getInstance(this).logEvent("purchase_canceled", null)
    }

    private fun bindTvLayout() {}

    /**
     * A null product means the page derives its prices from the Plan's own price and currency.
     */
    data class PlanModel(val plan: Plan, val product: ProductDetails?)
    class PlansAdapter : RecyclerView.Adapter<PlansAdapter.PlanViewHolder>() {
        private val items = ArrayList<PlanModel>()

        /**
         * Replaces the whole list and redraws every page, since no item-level change is computed.
         */
        fun setItems(plans: List<PlanModel>) {
            items.clear()
            items.addAll(plans)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            return PlanViewHolder(parent)
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            val model = items[position]
            holder.bind(model.plan, model.product)
        }

        override fun getItemCount() = items.size

        class PlanViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.plan_price_item, parent, false)
        ) {
            fun bind(plan: Plan, product: ProductDetails?) {
                val nameText = itemView.findViewById<TextView>(R.id.planNameLabel)
                val discountText = itemView.findViewById<TextView>(R.id.discountLabel)
                val monthlyText = itemView.findViewById<TextView>(R.id.monthlyCostLabel)
                val totalPriceText = itemView.findViewById<TextView>(R.id.totalPriceLabel)
                val (monthlyPrice, totalPrice) = getPrices(plan, product)
                val context = itemView.context
                nameText.text = plan.planName
                discountText.text = context.getString(R.string.save_percent, plan.discount)
                monthlyText.text = monthlyPrice

                // The total line appears only for multi-month plans; a one-month plan shows just
                // the monthly price.
                if (plan.getLengthMonths() > 1) {
                    totalPriceText.visibility = View.VISIBLE
                    val planTextTemplate = context.getString(R.string.plan_total_price)
                    // Fills the %price% and %period% placeholders; for a 12-month plan with total
                    // "59.99 USD" the period becomes "12" followed by a space and the plural form
                    // of month.
                    val planText = planTextTemplate
                        .replace(
                            "%price%", totalPrice
                        )
                        .replace(
                            "%period%",
                            plan.getLengthMonths().toString() + " " + context.resources
                                .getQuantityString(R.plurals.month, plan.getLengthMonths())
                        )
                    // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the deprecated
                    // one-argument overload.
                    totalPriceText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(planText, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(planText)
                    }
                } else {
                    totalPriceText.visibility = View.GONE
                }
            }

            private fun getFormattedPrice(price: Double, currency: String?): String {
                // Prices above 9999 are shortened with a k suffix, so 12500.0 becomes "12.50k";
                // the decimal separator follows the default locale.
                val formattedPrice = if (price > 9999) {
                    String.format(Locale.getDefault(), "%.2fk", price / 1000)
                } else {
                    String.format(Locale.getDefault(), "%.2f", price)
                }
                // The currency code is appended after a space, coming from the store product or
                // from the Plan.
                return "$formattedPrice $currency"
            }

            private fun getPrices(plan: Plan, product: ProductDetails?): Pair<String, String> {
                val price: Double
                val totalPrice: Double
                val currency: String
                if (product != null) {
                    // With a product the store total is taken as given and the monthly price is
                    // derived from it, so 59.99 over 12 months gives 4.999, shown as "5.00".
                    totalPrice = product.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1e6
                    price = totalPrice / plan.getLengthMonths()
                    currency = product.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                } else {
                    // Without a product the Plan's price is treated as per month and multiplied,
                    // so 4.99 for 12 months gives 59.88.
                    price = plan.price
                    totalPrice = plan.getLengthMonths() * price
                    currency = plan.currency
                }
                return getFormattedPrice(price, currency) to getFormattedPrice(
                    totalPrice,
                    currency
                )
            }
        }
    }
}
