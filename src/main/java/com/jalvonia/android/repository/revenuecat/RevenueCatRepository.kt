/*
 * Wraps the RevenueCat Purchases SDK for the app's paywalls, purchases and restores. The SDK is
 * configured for Google Play or Amazon according to a preference, using the signed-in user's id.
 * The results are cached in the two shared fields `offerings` and `customerInfo`, which the
 * lookups then read. Each purchase runs in its own IO-scope coroutine, and the store transaction
 * is reported to the backend through PlansRepository. The backend reply is mapped to a
 * `RevenueCatPurchaseResult`, which picks the dialogs, the analytics events and the next screen.
 * One of the initialize methods must have configured `Purchases.sharedInstance` before any
 * purchase, restore or customer-info call, and `getPackage` and the subscription checks return
 * nothing useful until the fields are loaded.
 */
package com.jalvonia.android.repository.revenuecat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.amazon.AmazonConfiguration
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.awaitPurchase
import com.revenuecat.purchases.awaitRestore
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.SignupActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.presentation.tv.signup.SignupActivityTV
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.RestorePurchaseResult
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.analytics.AppsFlyerHelper
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.analytics.FirebaseHelper
import com.jalvonia.android.util.notifications.WPProperties
import com.jalvonia.android.util.safeShow
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Built only through the companion's lazy `instance`, so every caller shares one copy of the
 * cached offerings and customer info.
 */
class RevenueCatRepository internal constructor(){

    val tag: String = "RevenueCatRepository"

    /**
     * Null until an initialize call finishes loading it. `getPackagesForPriceList` triggers that
     * load when it finds this null, except in China.
     */
    var offerings: Offerings? = null
    /**
     * Written by both initialize methods, `fetchCustomerInfo` and `restorePurchaseAsync`.
     * `isSubscribed` and `isTrialEligibleUser` read it and both answer false while it is null.
     */
    var customerInfo: CustomerInfo? = null

    /**
     * Each constant names one store product id, and `getPackage` compares it exactly against a
     * package's `product.id`. The non-Amazon subscription entries hold two parts joined by a
     * colon. The AMAZON_ entries hold only the part before the colon.
     */
    enum class PlanType{
        MONTH,
        MONTH_3D_TRIAL,
        MONTH_7D_TRIAL,
        MONTH_25_OFF,
        SIX_MONTH,
        SIX_MONTH_3D_TRIAL,
        SIX_MONTH_7D_TRIAL,
        YEAR,
        YEAR_3D_TRIAL,
        YEAR_7D_TRIAL,
        TWO_YEAR_NON_SUBS,
        TWO_YEAR_3_MONTH_NON_SUBS,
        YEAR_3_MONTH_TRIAL,
        AMAZON_MONTH,
        AMAZON_SIX_MONTH,
        AMAZON_SIX_MONTH_7D_TRIAL,
        AMAZON_YEAR,
        AMAZON_MONTH_7D_TRIAL,
        AMAZON_YEAR_7D_TRIAL,
        AMAZON_TWO_YEAR_NON_SUBS;

        /**
         * Exact text matters: a single changed character makes `getPackage` return null for that
         * plan. For example, the part of MONTH before its colon is "us_gb_31_a_r", which is the
         * whole identifier of AMAZON_MONTH.
         */
        val identifier: String get() = when (this) {
            MONTH -> "us_gb_31_a_r:us-gb-31-a-r"
            MONTH_3D_TRIAL -> "us_gb_31_trial_3_r:us-gb-31-trial-3-r"
            MONTH_7D_TRIAL -> "us_gb_31_trial_7_r:us-gb-31-trial-7-r"
            MONTH_25_OFF -> "us_gb_31_25_a_r:us-gb-31-25-a-r"
            SIX_MONTH -> "us_gb_183_a_r:us-gb-183-a-r"
            SIX_MONTH_3D_TRIAL -> "us_gb_183_trial_3_r:us-gb-183-trial-3-r"
            SIX_MONTH_7D_TRIAL -> "us_gb_183_trial_7_r:us-gb-183-trial-7-r"
            YEAR -> "us_gb_365_a_r:us-gb-365-a-r"
            YEAR_3D_TRIAL -> "us_gb_365_trial_3_r:us-gb-365-trial-3-r"
            YEAR_7D_TRIAL -> "us_gb_365_trial_7_r:us-gb-365-trial-7-r"
            // These two constants share one id with no colon, so both resolve to the same package,
            // and their gapKey and aapKey are equal.
            TWO_YEAR_NON_SUBS,
            AMAZON_TWO_YEAR_NON_SUBS -> "us_gb_730_a"
            TWO_YEAR_3_MONTH_NON_SUBS -> "us_gb_730_3_a"
            YEAR_3_MONTH_TRIAL -> "us_gb_365_3_r:us-gb-365-3-r"
            AMAZON_MONTH -> "us_gb_31_a_r"
            AMAZON_SIX_MONTH -> "us_gb_183_a_r"
            AMAZON_YEAR -> "us_gb_365_a_r"
            AMAZON_SIX_MONTH_7D_TRIAL -> "us_gb_183_trial_7_r"
            AMAZON_MONTH_7D_TRIAL -> "us_gb_31_trial_7_r"
            AMAZON_YEAR_7D_TRIAL -> "us_gb_365_trial_7_r"
        }

        /**
         * A plan's gap_key is the store product id, so it is matched against the identifier.
         */
        val gapKey: String get() = identifier

        /**
         * A plan's aap_key is the Amazon product id: the store id without the part after the
         * colon, as the AMAZON_ entries hold it.
         */
        val aapKey: String get() = identifier.substringBefore(':')

        /**
         * Function form of the `aapKey` property. For YEAR_7D_TRIAL it returns
         * "us_gb_365_trial_7_r", the same text as AMAZON_YEAR_7D_TRIAL's identifier. For an id
         * with no colon, `substringBefore` returns the whole id unchanged.
         */
        fun aapKey(): String = aapKey

        /**
         * Returns the full identifier, colon part included, which is the same value as `gapKey`.
         */
        fun key(): String = identifier
    }

    /**
     * Second name for PlanType; it adds no constants of its own.
     */
    typealias PlanPeriod = PlanType

    /**
     * Outcome of reporting a store transaction to the backend. Declaration order is load-bearing:
     * `restorePurchaseAsync` sorts by ordinal and keeps the first result. So SUCCESS wins over
     * everything, and TRANSACTION_ALREADY_IN_USE, declared last, wins only when every result is
     * that value. Reordering the constants changes what a restore reports.
     */
    enum class RevenueCatPurchaseResult{
        SUCCESS,
        CANCELED,
        ERROR_API,
        ERROR,
        NO_PRODUCT,
        TRANSACTION_ALREADY_IN_USE
    }

    /**
     * Second name for RevenueCatPurchaseResult.
     */
    typealias PurchaseResultStatus = RevenueCatPurchaseResult

    /**
     * Passed to both PlansRepository purchase calls so the backend can tell a fresh purchase from
     * a restore. `rawValue` gives the lowercase text of each constant.
     */
    enum class ContextPurchaseAction{
        PURCHASE,
        RESTORE;

        val rawValue: String get() = when (this){
            PURCHASE -> "purchase"
            RESTORE -> "restore"
        }
    }

    typealias PurchaseSource = ContextPurchaseAction

    /**
     * The raw values are ISO 8601 duration strings: for example P1W is one week and P6M is six
     * months.
     */
    enum class PayPeriod(val rawValue: String){
        WEEK_1("P1W"),
        WEEK_4("P4W"),
        MONTH_1("P1M"),
        MONTH_2("P2M"),
        MONTH_3("P3M"),
        MONTH_4("P4M"),
        MONTH_6("P6M"),
        MONTH_8("P8M"),
        YEAR_1("P1Y");

        companion object{

            /**
             * Finds the constant whose `rawValue` equals `period` exactly. A null period, or one
             * not in the table such as "P1D" or "p1m", falls to the cancel-anytime text. For
             * example, "P3M" resolves to MONTH_3 and returns R.string.pay_3_m.
             */
            fun createPayText(period: String?, context: Context): String{
                val myPeriod = values().find{
                    it.rawValue == period
                }

                return if (myPeriod != null){
                    when(myPeriod){
                        WEEK_1 -> context.getString(R.string.pay_1_w)
                        WEEK_4 -> context.getString(R.string.pay_4_w)
                        MONTH_1 -> context.getString(R.string.pay_1_m)
                        MONTH_2 -> context.getString(R.string.pay_2_m)
                        MONTH_3 -> context.getString(R.string.pay_3_m)
                        MONTH_4 -> context.getString(R.string.pay_4_m)
                        MONTH_6 -> context.getString(R.string.pay_6_m)
                        MONTH_8 -> context.getString(R.string.pay_8_m)
                        YEAR_1 -> context.getString(R.string.pay_1_y)
                        else -> context.getString(R.string.cancel_anytime)
                    }
                }else{
                    context.getString(R.string.cancel_anytime)
                }
            }
        }
    }

    /**
     * Returns at once with a Deferred from a fresh IO scope that is not tied to any lifecycle;
     * `getPackagesForPriceList` awaits it. With no stored authentication, the block ends before
     * configure and the cached fields keep their old values. SDK and other exceptions are logged
     * and swallowed, so awaiting never throws from them, but the fields may stay null.
     */
    suspend fun initializeAsync(): Deferred<Unit> {
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{

            // Stays on this layer: app.auth's would bring every phone login to configure, which throws with no store key in this build.
            val authentication = AuthenticationRepository.instance.getAuthentication() ?: return@async

            // Set on the static `Purchases` object before configure.
            Purchases.logLevel = LogLevel.DEBUG

            try{
                // The same preference later decides which backend endpoint a purchase is reported
                // to, so the configured store and the reporting path must agree. The app user id
                // is the authenticated user's id, which ties store purchases to this account.
                if (Preferences().isRCGooglePlayStore){
                    Purchases.configure(
                        PurchasesConfiguration.Builder(JalvoNiaApp.context, SecretUtils.getRevenueCatGoogleKey())
                            .appUserID(authentication.userId.toString())
                            .build()
                    )
                }else{
                    Purchases.configure(
                        AmazonConfiguration.Builder(JalvoNiaApp.context, SecretUtils.getRevenueCatAmazonKey())
                            .appUserID(authentication.userId.toString())
                            .build()
                    )
                }

                // Attribution ids for AppsFlyer and Firebase. The Firebase id arrives through a
                // callback, which may run after this block has finished.
                Purchases.sharedInstance.setAppsflyerID(AppsFlyerHelper.instance.getAppsFlyerUid())
                FirebaseHelper.instance.getAppInstanceId { appInstanceId ->
                    Purchases.sharedInstance.setFirebaseAppInstanceID(appInstanceId)
                }

                // Customer info is loaded before offerings. If this call throws, the catch is
                // reached with `offerings` still unchanged.
                customerInfo = Purchases.sharedInstance.awaitCustomerInfo()
                offerings = Purchases.sharedInstance.awaitOfferings()
            }catch (exception: PurchasesException){
                Timber.e(exception.message)
            }catch (exception: Exception){
                Timber.e(exception.localizedMessage)
            }
        }
    }

    /**
     * Same steps as initializeAsync, but it returns a Job from `launch`, so callers cannot read a
     * result. It also assigns the static proxy URL before configuring. `getPackagesForPriceList`
     * never calls this method and skips loading in China, so in China the offerings come only from
     * this path.
     */
    suspend fun initializeAsyncChina() = CoroutineScope(Dispatchers.IO).launch {

        // Stays on this layer, as in initializeAsync (no store key in this build).
        val authentication = AuthenticationRepository.instance.getAuthentication() ?: return@launch

        Purchases.logLevel = LogLevel.DEBUG
        Purchases.proxyURL = URL("https://api.rc-backup.com/")
        Timber.d("RevenueCat_proxyURL: https://api.rc-backup.com/")
        try{
            if (Preferences().isRCGooglePlayStore){
                Purchases.configure(
                    PurchasesConfiguration.Builder(JalvoNiaApp.context, SecretUtils.getRevenueCatGoogleKey())
                        .appUserID(authentication.userId.toString())
                        .build()
                )
            }else{
                Purchases.configure(
                    AmazonConfiguration.Builder(JalvoNiaApp.context, SecretUtils.getRevenueCatAmazonKey())
                        .appUserID(authentication.userId.toString())
                        .build()
                )
            }

            Purchases.sharedInstance.setAppsflyerID(AppsFlyerHelper.instance.getAppsFlyerUid())
            FirebaseHelper.instance.getAppInstanceId { appInstanceId ->
                Timber.d("getAppInstanceId: $appInstanceId")
                Purchases.sharedInstance.setFirebaseAppInstanceID(appInstanceId)
            }

            customerInfo = Purchases.sharedInstance.awaitCustomerInfo()
            offerings = Purchases.sharedInstance.awaitOfferings()
        }catch (exception: PurchasesException){
            Timber.e(exception.message)
        }catch (exception: Exception){
            Timber.e(exception.localizedMessage)
        }
    }

    /** Starts loading the store's customer info and offerings without waiting for them. */
    suspend fun syncPurchases() {
        // The returned Deferred is dropped. Callers that need the fields filled before reading
        // them should await `syncPurchasesDeferred` instead.
        initializeAsync()
    }

    /**
     * Same Deferred as initializeAsync, returned so the caller can await the load.
     */
    suspend fun syncPurchasesDeferred(): Deferred<Unit> = initializeAsync()

    /** Reloads the store's customer info; null when the store cannot be reached. */
    suspend fun fetchCustomerInfo(): CustomerInfo? = try {
        // On success the cached `customerInfo` is replaced too. On failure it keeps its previous
        // value while the caller gets null.
        Purchases.sharedInstance.awaitCustomerInfo().also { customerInfo = it }
    } catch (exception: Exception) {
        Timber.e(exception.localizedMessage)
        null
    }

    /** Keeps the plan key of a purchase with the account properties, as the sign-in does. */
    fun savePlanKey(planKey: String) {
        EventTracking.instance.putWPProperties(WPProperties.PLAN_KEY.value, planKey)
    }

    /** True only when the store's customer info holds an active subscription. */
    fun isSubscribed(): Boolean = customerInfo?.activeSubscriptions?.isNotEmpty() == true

    /** True only when the store's customer info is loaded and shows no purchase at all. */
    fun isTrialEligibleUser(): Boolean = customerInfo?.allPurchasedProductIds?.isEmpty() == true

    /**
     * Searches only the current offering, not "price_list". Returns null when offerings are not
     * loaded, when there is no current offering, or when no package id equals `type.identifier`.
     * For example, AMAZON_YEAR matches only a package whose product id is exactly "us_gb_365_a_r".
     */
    fun getPackage(type: PlanType): Package? {
        return offerings?.current?.availablePackages?.find { offer ->
            offer.product.id == type.identifier
        }
    }

    /**
     * Reads the offering named "price_list" rather than the current one. Already-loaded offerings
     * are returned without a reload. When none are loaded, outside China it runs initializeAsync
     * and waits for it, while in China it only re-reads the field. Either way the result is an
     * empty list when that offering is missing or the load failed.
     */
    suspend fun getPackagesForPriceList():List<Package>{
        if (offerings != null){
            return offerings?.getOffering("price_list")?.availablePackages ?: emptyList()
        }else if (!Utils.isCurrentCountryChina(JalvoNiaApp.context)){
            initializeAsync().await()
        }

        return offerings?.getOffering("price_list")?.availablePackages ?: emptyList()
    }

    /**
     * The pricing tab's names: its packages are the price list, its gap-key plans buy through the
     * store purchase with the success dialogs, its aap-key plans through the Amazon one.
     */
    suspend fun getPackages(): List<Package> = getPackagesForPriceList()

    /**
     * Takes the store path chosen by the preference, then runs the phone success flow.
     */
    suspend fun purchaseProductWithDialog(data: PlanProductModel, activity: Activity): Deferred<Unit> = purchaseAsync(data, activity)

    /**
     * Always takes the Amazon reporting path, whatever the store preference says.
     */
    suspend fun purchaseProduct(data: PlanProductModel, activity: Activity): Deferred<Unit> = purchaseAmazonAsync(data, activity)

    /**
     * Runs on an IO scope and hands back a Deferred. `data.product` must be set: a null throws
     * before the try, so it surfaces only to whoever awaits the Deferred. Store failures are
     * handled inside, so the Deferred completes normally after a dialog or a log line.
     */
    suspend fun purchaseAsync(data: PlanProductModel, activity: Activity): Deferred<Unit>{
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{

            val packageToPurchase = data.product!!

            try{
                val purchaseResult = Purchases.sharedInstance
                    .awaitPurchase(PurchaseParams.Builder(activity, packageToPurchase).build())

                // Both a purchase token and an order id are required for either branch. When
                // either is null or empty, nothing is reported and nothing is shown.
                if (!purchaseResult.storeTransaction.purchaseToken.isNullOrEmpty() && !purchaseResult.storeTransaction.orderId.isNullOrEmpty()){
                    if (Preferences().isRCGooglePlayStore){
                        // Sends the order id, the first product id of the transaction and the
                        // token. An empty `productIds` list throws here and ends in the generic
                        // catch, which only logs.
                        val result = sendSuccessPurchase(
                            data.plan,
                            purchaseResult.storeTransaction.orderId,
                            purchaseResult.storeTransaction.productIds.first(),
                            purchaseResult.storeTransaction.purchaseToken,
                            activity,
                            ContextPurchaseAction.PURCHASE
                        )

                        // `sendSuccessPurchase` returns only SUCCESS, ERROR_API or
                        // TRANSACTION_ALREADY_IN_USE, so the empty branch is not reached from it.
                        // On success the account is marked Paid and the purchase events are sent
                        // before navigation moves the user on.
                        when (result) {
                            RevenueCatPurchaseResult.SUCCESS -> {
                                EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                                EventTracking.EventBuilder.CompletePurchase(
                                    purchaseResult
                                ).send()
                                sendIfTrialStartEvent(packageToPurchase.product.id)
                                EventTracking.EventBuilder.Subscribe(
                                    purchaseResult
                                ).send()
                                successPurchase(activity)
                            }
                            RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                                Utils.showBasicError(activity, "","You have already registered an account with Google Pay for this Google Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                            }
                            RevenueCatPurchaseResult.ERROR_API -> {
                                Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                            }
                            else -> { }
                        }
                    }else{
                        // The Amazon report uses the package's product id, the store user id
                        // (empty when null) as the transaction, and the purchase token as the
                        // receipt.
                        val result = sendAmazonSuccessPurchase(
                            data.plan,
                            packageToPurchase.product.id,
                            purchaseResult.storeTransaction.storeUserID ?: "",
                            purchaseResult.storeTransaction.purchaseToken,
                            activity,
                            ContextPurchaseAction.PURCHASE
                        )

                        when (result) {
                            RevenueCatPurchaseResult.SUCCESS -> {
                                EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                                EventTracking.EventBuilder.CompletePurchase(
                                    purchaseResult
                                ).send()
                                sendIfTrialStartEvent(packageToPurchase.product.id)
                                EventTracking.EventBuilder.Subscribe(
                                    purchaseResult
                                ).send()
                                successPurchase(activity)
                            }
                            RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                                Utils.showBasicError(activity, "","You have already registered an account with Amazon Pay for this Amazon Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                            }
                            RevenueCatPurchaseResult.ERROR_API -> {
                                Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                            }
                            else -> { }
                        }
                    }
                }
            }catch (exception: PurchasesException){
                // A cancelled purchase is ignored silently. A receipt already used by another
                // account shows the account-switch dialog, with the SDK's underlying message (or
                // an empty string) as the first text. Any other SDK error is only logged.
                Timber.e("Error purchase: ${exception.error.message}")
                when (exception.error.code) {
                    PurchasesErrorCode.PurchaseCancelledError -> {

                    }
                    PurchasesErrorCode.ReceiptAlreadyInUseError -> {
                        Utils.showBasicError(activity, exception.error.underlyingErrorMessage ?:"","You have already registered an account with Google Play for this Google Play account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                    }
                    else -> {

                    }
                }
            }catch (exception: Exception){
                Timber.e("Error purchase: ${exception.localizedMessage}")
            }
        }
    }

    /**
     * Plain substring test on the product id. For example, "us_gb_31_trial_7_r:us-gb-31-trial-7-r"
     * sets TRIAL_STARTED, while "us_gb_365_3_r:us-gb-365-3-r" (YEAR_3_MONTH_TRIAL) contains no
     * "trial" and sets nothing.
     */
    internal fun sendIfTrialStartEvent(planKey: String){
        if (planKey.contains("trial")){
            EventTracking.instance.putWPProperties(WPProperties.TRIAL_STARTED.value, true)
        }
    }

    /**
     * Same flow and checks as purchaseAsync, but a successful purchase ends in
     * `successPurchaseTV`, so an anonymous account is offered the TV sign-up screen.
     */
    suspend fun purchaseTVAsync(data: PlanProductModel, activity: Activity): Deferred<Unit>{
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{

            val packageToPurchase = data.product!!

            try{

                val purchaseResult = Purchases.sharedInstance
                    .awaitPurchase(PurchaseParams.Builder(activity, packageToPurchase).build())

                if (!purchaseResult.storeTransaction.purchaseToken.isNullOrEmpty() && !purchaseResult.storeTransaction.orderId.isNullOrEmpty()){
                    if (Preferences().isRCGooglePlayStore){
                        val result = sendSuccessPurchase(
                            data.plan,
                            purchaseResult.storeTransaction.orderId,
                            purchaseResult.storeTransaction.productIds.first(),
                            purchaseResult.storeTransaction.purchaseToken,
                            activity,
                            ContextPurchaseAction.PURCHASE
                        )

                        when (result) {
                            RevenueCatPurchaseResult.SUCCESS -> {
                                EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                                EventTracking.EventBuilder.CompletePurchase(
                                    purchaseResult
                                ).send()
                                sendIfTrialStartEvent(packageToPurchase.product.id)
                                EventTracking.EventBuilder.Subscribe(
                                    purchaseResult
                                ).send()
                                successPurchaseTV(activity)
                            }
                            RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                                Utils.showBasicError(activity, "","You have already registered an account with Google Pay for this Google Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                            }
                            RevenueCatPurchaseResult.ERROR_API -> {
                                Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                            }
                            else -> { }
                        }
                    }else{

                        val result = sendAmazonSuccessPurchase(
                            data.plan,
                            packageToPurchase.product.id,
                            purchaseResult.storeTransaction.storeUserID ?: "",
                            purchaseResult.storeTransaction.purchaseToken,
                            activity,
                            ContextPurchaseAction.PURCHASE
                        )

                        when (result) {
                            RevenueCatPurchaseResult.SUCCESS -> {
                                EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                                EventTracking.EventBuilder.CompletePurchase(
                                    purchaseResult
                                ).send()
                                sendIfTrialStartEvent(packageToPurchase.product.id)
                                EventTracking.EventBuilder.Subscribe(
                                    purchaseResult
                                ).send()
                                successPurchaseTV(activity)
                            }
                            RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                                Utils.showBasicError(activity, "","You have already registered an account with Amazon Pay for this Amazon Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                            }
                            RevenueCatPurchaseResult.ERROR_API -> {
                                Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                            }
                            else -> { }
                        }
                    }
                }
            }catch (exception: PurchasesException){
                Timber.e("Error purchase: ${exception.error.message}")
                when (exception.error.code) {
                    PurchasesErrorCode.PurchaseCancelledError -> {

                    }
                    PurchasesErrorCode.ReceiptAlreadyInUseError -> {
                        Utils.showBasicError(activity, exception.error.underlyingErrorMessage ?:"","You have already registered an account with Google Play for this Google Play account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                    }
                    else -> {

                    }
                }
            }catch (exception: Exception){
                Timber.e("Error purchase: ${exception.localizedMessage}")
            }
        }
    }

    /**
     * Always reports to the Amazon endpoint, whatever the store preference says. Only the purchase
     * token is required, not an order id. SDK exceptions, including a cancellation or a receipt
     * already in use, are only logged, with no dialog.
     */
    suspend fun purchaseAmazonAsync(data: PlanProductModel, activity: Activity): Deferred<Unit>{
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{

            val packageToPurchase = data.product!!

            try{
                val purchaseResult = Purchases.sharedInstance
                    .awaitPurchase(PurchaseParams.Builder(activity, packageToPurchase).build())

                if (!purchaseResult.storeTransaction.purchaseToken.isNullOrEmpty()){
                    val result = sendAmazonSuccessPurchase(
                        data.plan,
                        packageToPurchase.product.id,
                        purchaseResult.storeTransaction.storeUserID ?: "",
                        purchaseResult.storeTransaction.purchaseToken,
                        activity,
                        ContextPurchaseAction.PURCHASE
                    )

                    when (result) {
                        RevenueCatPurchaseResult.SUCCESS -> {
                            EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                            EventTracking.EventBuilder.CompletePurchase(
                                purchaseResult
                            ).send()
                            sendIfTrialStartEvent(packageToPurchase.product.id)
                            EventTracking.EventBuilder.Subscribe(
                                purchaseResult
                            ).send()
                            successPurchase(activity)
                        }
                        RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                            Utils.showBasicError(activity, "","You have already registered an account with Amazon Pay for this Amazon Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                        }
                        RevenueCatPurchaseResult.ERROR_API -> {
                            Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                        }
                        else -> { }
                    }
                }
            }catch (exception: PurchasesException){
                Timber.e("Error purchase: ${exception.error.message}")
            }catch (exception: Exception){
                Timber.e("Error purchase: ${exception.localizedMessage}")
            }
        }
    }

    /**
     * Amazon reporting path with the TV success flow. Its checks and its silent handling of SDK
     * errors match purchaseAmazonAsync.
     */
    suspend fun purchaseAmazonTVAsync(data: PlanProductModel, activity: Activity): Deferred<Unit>{
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{

            val packageToPurchase = data.product!!

            try{
                val purchaseResult = Purchases.sharedInstance
                    .awaitPurchase(PurchaseParams.Builder(activity, packageToPurchase).build())

                if (!purchaseResult.storeTransaction.purchaseToken.isNullOrEmpty()){
                    val result = sendAmazonSuccessPurchase(
                        data.plan,
                        packageToPurchase.product.id,
                        purchaseResult.storeTransaction.storeUserID ?: "",
                        purchaseResult.storeTransaction.purchaseToken,
                        activity,
                        ContextPurchaseAction.PURCHASE
                    )

                    when (result) {
                        RevenueCatPurchaseResult.SUCCESS -> {
                            EventTracking.instance.putWPProperties(WPProperties.ACCOUNT_TYPE.value, "Paid")
                            EventTracking.EventBuilder.CompletePurchase(
                                purchaseResult
                            ).send()
                            sendIfTrialStartEvent(packageToPurchase.product.id)
                            EventTracking.EventBuilder.Subscribe(
                                purchaseResult
                            ).send()
                            successPurchaseTV(activity)
                        }
                        RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> {
                            Utils.showBasicError(activity, "","You have already registered an account with Amazon Pay for this Amazon Pay account. \n\nTo switch to Guest purchase, go to the MY ACCOUNT screen, press CANCEL MEMBERSHIP, then \"unsubscribe\" and log out. If you continue, this subscription will be linked to the account you are currently logged into and you may see the message \"Error: billing product purchased.\" if you try to repurchase after logging out.",false)
                        }
                        RevenueCatPurchaseResult.ERROR_API -> {
                            Utils.showError(activity, activity.getString(R.string.something_went_wrong))
                        }
                        else -> { }
                    }
                }
            }catch (exception: PurchasesException){
                Timber.e("Error purchase: ${exception.error.message}")
            }catch (exception: Exception){
                Timber.e("Error purchase: ${exception.localizedMessage}")
            }
        }
    }

    /**
     * Maps the backend reply for a store purchase. A Success whose body carries the error flag
     * gives ERROR_API. An Error gives TRANSACTION_ALREADY_IN_USE only for that error code, and
     * ERROR_API for every other code. CheckoutFailed is sent only when both the activity and the
     * plan are present, so restores, which pass nulls, never send it. A null order id is sent as
     * an empty string.
     */
    internal suspend fun sendSuccessPurchase(plan: Plan?, orderId: String?, productId: String, purchaseToken: String, activity: Activity?, context: ContextPurchaseAction): RevenueCatPurchaseResult {
        return when (val data = PlansRepository.instance.purchase(productId, orderId ?: "", purchaseToken, context)){
            is Success -> {
                if (!data.value.error) {
                    RevenueCatPurchaseResult.SUCCESS
                } else {
                    if (activity != null && plan != null){
                        EventTracking.EventBuilder.CheckoutFailed(
                            plan,
                            data.value.errorCode.toString()
                        ).send()
                    }
                    RevenueCatPurchaseResult.ERROR_API
                }
            }
            is Error -> {
                if (activity != null && plan != null) {
                    EventTracking.EventBuilder.CheckoutFailed(
                        plan,
                        "${data.code}: ${data.value}"
                    ).send()
                }
                when(data.value){
                    ErrorCode.TRANSACTION_ALREADY_IN_USE -> RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE
                    else -> RevenueCatPurchaseResult.ERROR_API
                }
            }
        }
    }

    /**
     * Same mapping as sendSuccessPurchase, for the Amazon endpoint. The product, transaction and
     * receipt are passed to the backend unchanged.
     */
    internal suspend fun sendAmazonSuccessPurchase(plan: Plan?, product: String, transaction: String, receipt: String, activity: Activity?, context: ContextPurchaseAction): RevenueCatPurchaseResult {
        return when (val data = PlansRepository.instance.purchaseAmazon(product, transaction, receipt, context)){
            is Success -> {
                if (!data.value.error) {
                    RevenueCatPurchaseResult.SUCCESS
                } else {
                    if (activity != null && plan != null) {
                        EventTracking.EventBuilder.CheckoutFailed(
                            plan,
                            data.value.errorCode.toString()
                        ).send()
                    }
                    RevenueCatPurchaseResult.ERROR_API
                }
            }
            is Error -> {
                if (activity != null && plan != null) {
                    EventTracking.EventBuilder.CheckoutFailed(
                        plan,
                        "${data.code}: ${data.value}"
                    ).send()
                }
                when(data.value){
                    ErrorCode.TRANSACTION_ALREADY_IN_USE -> RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE
                    else -> RevenueCatPurchaseResult.ERROR_API
                }
            }
        }
    }

    /**
     * Reads the account on the caller's IO thread before switching to Main. A null activity does
     * nothing. An account that is null or not anonymous goes to SplashActivity, because
     * `isAnonymous() == true` is false for a null account. An anonymous account gets its
     * capabilities set and is then offered sign-up.
     */
    internal suspend fun successPurchase(activity: Activity?){

        val account = AccountRepository.getInstance().getAccount()
        // Logs the anonymity flag, or the text "null" when there is no account.
        Timber.e(account?.isAnonymous().toString())

        // Starting activities and building dialogs are UI work, and every caller reaches this
        // point from Dispatchers.IO.
        withContext(Dispatchers.Main){
            if (activity != null){
                val prefs = Preferences()

                if (account?.isAnonymous() == true){
                    Utils.setCapabilities(activity, prefs)
                    anonymousAccount(activity)
                }else{
                    activity.startActivity(Intent(JalvoNiaApp.context, SplashActivity::class.java))
                }
            }
        }
    }

    /**
     * Same decision as successPurchase. The only difference is that an anonymous account gets the
     * TV sign-up dialog.
     */
    internal suspend fun successPurchaseTV(activity: Activity?){

        val account = AccountRepository.getInstance().getAccount()
        Timber.e(account?.isAnonymous().toString())

        withContext(Dispatchers.Main){
            if (activity != null){
                val prefs = Preferences()

                if (account?.isAnonymous() == true){
                    Utils.setCapabilities(activity, prefs)
                    anonymousAccountTV(activity)
                }else{
                    activity.startActivity(Intent(JalvoNiaApp.context, SplashActivity::class.java))
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed, so the user has to choose one of the two buttons. Create
     * account opens SignupActivity with the "no_back" extra set to true. Skip goes straight to
     * SplashActivity.
     */
    internal fun anonymousAccount(activity: Activity){
        val dialogBuilder = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.sing_up_anonymous_title))
            .setMessage(activity.getString(R.string.sing_up_anonymous_body))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.create_account)){ _, _ ->
                val intent = Intent(activity, SignupActivity::class.java)
                intent.putExtra("no_back", true)
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(R.string.skip)){ _, _ ->
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }

        dialogBuilder.safeShow(activity)
    }

    /**
     * Same dialog as anonymousAccount, but Create account opens SignupActivityTV instead.
     */
    internal fun anonymousAccountTV(activity: Activity){
        val dialogBuilder = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.sing_up_anonymous_title))
            .setMessage(activity.getString(R.string.sing_up_anonymous_body))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.create_account)){ _, _ ->
                val intent = Intent(activity, SignupActivityTV::class.java)
                intent.putExtra("no_back", true)
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(R.string.skip)){ _, _ ->
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }

        dialogBuilder.safeShow(activity)
    }

    /** The TV paywalls' name for restoring the store's purchases. */
    suspend fun checkPurchaseAsync(): Deferred<RestorePurchaseResult> = restorePurchaseAsync()

    /** The TV streaming and account screens' name for restoring the store's purchases. */
    suspend fun purchaseAsync(): Deferred<RestorePurchaseResult> = restorePurchaseAsync()

    /** The TV pricing screen's purchase: the Amazon store, with the TV sign-up after success. */
    suspend fun purchase(data: PlanProductModel, activity: Activity): Deferred<Unit> = purchaseAmazonTVAsync(data, activity)

    /**
     * First restores through the SDK, which refreshes the cached `customerInfo`. It then lists the
     * purchases known to PurchasesRepository and reports each one to the non-Amazon endpoint with
     * the RESTORE action. The plan and activity passed are null, so no checkout-failure events are
     * sent. The result is EMPTY when there are no active subscriptions or no listed purchases.
     */
    suspend fun restorePurchaseAsync(): Deferred<RestorePurchaseResult>{
        val scope = CoroutineScope(Dispatchers.IO)

        return scope.async{
            try {
                customerInfo = Purchases.sharedInstance.awaitRestore()

                val purchases = PurchasesRepository.getInstance(JalvoNiaApp.context).queryPurchases()
                if (customerInfo == null){
                    return@async RestorePurchaseResult.ERROR
                }else if (customerInfo!!.activeSubscriptions.isEmpty() || purchases.isEmpty()){
                    return@async RestorePurchaseResult.EMPTY
                }

                val results = arrayListOf<RevenueCatPurchaseResult>()

                // Purchases are reported one after another, each using its own first product id.
                // An empty products list throws here, and the generic catch turns that into ERROR.
                purchases.forEach { purchase ->
                    val result = sendSuccessPurchase(
                        null,
                        purchase.orderId,
                        purchase.products.first(),
                        purchase.purchaseToken,
                        null,
                        ContextPurchaseAction.RESTORE
                    )

                    results.add(result)
                }

                // The best outcome (lowest ordinal) decides the overall result
                if (results.size > 1){
                    results.sortBy { it.ordinal }
                }
                // `results` cannot be empty here, because EMPTY already covers a purchase list
                // with nothing in it. For example, [TRANSACTION_ALREADY_IN_USE, SUCCESS] sorts to
                // SUCCESS and yields SUCCESS. [ERROR_API, TRANSACTION_ALREADY_IN_USE] sorts to
                // ERROR_API and yields ERROR.
                return@async when(results.first()){
                    RevenueCatPurchaseResult.SUCCESS -> RestorePurchaseResult.SUCCESS
                    RevenueCatPurchaseResult.TRANSACTION_ALREADY_IN_USE -> RestorePurchaseResult.WRONG_ACCOUNT
                    else -> RestorePurchaseResult.ERROR
                }

            }catch (exception: PurchasesException){
                Timber.e("Error restore purchase: ${exception.error.message}")
                // A receipt already tied to another app user reports WRONG_ACCOUNT, the same
                // outcome as a backend TRANSACTION_ALREADY_IN_USE. Every other SDK error reports
                // ERROR.
                return@async when(exception.error.code){
                    PurchasesErrorCode.ReceiptAlreadyInUseError -> RestorePurchaseResult.WRONG_ACCOUNT
                    else -> RestorePurchaseResult.ERROR
                }
            }catch (exception: Exception){
                Timber.e("Error restore purchase: ${exception.localizedMessage}")
                return@async RestorePurchaseResult.ERROR
            }
        }
    }

    /**
     * All three accessors return the same lazily created object. Kotlin's default `lazy` is
     * synchronized, so threads racing on first use still get a single instance.
     */
    companion object{

        val instance: RevenueCatRepository by lazy { RevenueCatRepository() }

        /**
         * On the JVM this method is named sharedInstance.
         */
        @JvmName("sharedInstance")
        fun getInstance(): RevenueCatRepository = instance

        /**
         * Function form of `instance`, returning the same object.
         */
        fun instance(): RevenueCatRepository = instance
    }


}
