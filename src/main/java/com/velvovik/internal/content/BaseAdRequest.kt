/*
 * Holds the state of one ad request: its CAS id, bound mediation unit, start timestamp and timeout
 * handler. Queries for context, activity, privacy, targeting and SDK initialization are forwarded
 * to AdServices. The request itself is the timeout job. run() fires when the attached handler
 * delivers it, clears the handler and reports TIMEOUT through onFailed. onFailed logs the failure
 * and cancels any pending timeout. isActive reflects only whether a handler is attached, so
 * setHandler has to be called when the timeout is scheduled.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.util.Log
import adview.AdError
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.MediationTargeting
import com.velvovik.mediation.MediationUserPrivacy
import com.velvovik.mediation.core.MediationAdRequest
import com.velvovik.sdk.base.CASJob
import java.util.HashSet

internal abstract class BaseAdRequest(@JvmField var casId: String)
    : BaseMediationParameters(null), CASJob, MediationAdRequest {

    @JvmField
    var mediationUnit: MediationInfoData? = null

    @JvmField
    var timestamp: Long = 0L

    @JvmField
    var handler: Handler? = null

    /** Parameters set on the request for the network (e.g. "cas_loss_url"), read under lock. */
    @JvmField
    var extraParams: HashMap<String, Any?>? = null

    /**
     * Reads under the inherited `lock`. Returns null when no extra map is set or the key is
     * absent.
     */
    fun getExtraValue(key: String): Any? = synchronized(lock) { extraParams?.get(key) }

    /**
     * True only while a handler is attached. run and cancelTimeout both clear it, so a request
     * stops being active once it times out or is cancelled.
     */
    final override val isActive: Boolean
        get() = handler != null

    final override fun getCasId(): String {
        return casId
    }

    final override fun findActivity(): Activity? {
        return AdServices.contextService.currentActivity()
    }

    /**
     * When no current activity exists, this reports AdError(13) through onFailed, which also
     * cancels the timeout, and returns null. Callers must stop on a null result.
     */
    final override fun getActivityOrFail(): Activity? {
        val activity = findActivity()
        if (activity == null) {
            onFailed(AdError(13))
            return null
        }
        return activity
    }

    final override fun getUnitLabel(): String {
        // Empty string when no mediation unit is bound.
        return mediationUnit?.label ?: ""
    }

    override fun getTargeting(): MediationTargeting {
        return AdServices.targeting
    }

    final override fun keys(): Set<String> {
        val service = super.keys()

        // Merge keys of the mediation unit into a new Set
        val mediationKeys = mediationUnit?.keys()
        // Without a mediation unit the base set is returned as is. Otherwise a new HashSet is
        // built so the base set is not changed, and keys present in both collapse to one.
        if (mediationKeys != null) {
            val merged = HashSet(service)
            merged.addAll(mediationKeys)
            return merged
        }
        return service
    }

    final override fun isInitialized(): Boolean {
        return AdServices.isInitialized()
    }

    final override fun getContext(): Application {
        return AdServices.contextService.application()
    }

    final override fun getContextService(): ContextService {
        return AdServices.contextService
    }

    final override fun getPrivacy(): MediationUserPrivacy {
        return AdServices.privacy
    }

    final override fun getTimestamp(): Long {
        return timestamp
    }

    fun getElapsedTime(): Long {
        val start = timestamp
        // A zero or negative timestamp means the request has not started and gives 0. For example,
        // a timestamp of 1000 with a current time of 1250 gives 250 ms.
        return if (start > 0L) System.currentTimeMillis() - start else 0L
    }

    open fun onFailed(error: AdError) {
        // Error codes 10 and 8 and ContentLoadException are logged at WARN; every other error is
        // logged at VERBOSE.
        var level = Log.VERBOSE
        if (error.code == 10 || error.code == 8 ||
            error is ContentLoadException) {
            level = Log.WARN
        }

        if (MediationLog.isLoggable(this, level)) {
            MediationLog.log(this,
                "Failed: " + error + " [" + getElapsedTime() + " ms]",
                level
            )
        }

        // Any reported failure removes a pending timeout, so run cannot report a second failure
        // afterwards.
        cancelTimeout()
    }

    final override fun run() {
        // The handler is cleared before onFailed so isActive is already false when failure
        // handling runs.
        handler = null
        onFailed(AdError.TIMEOUT)
    }

    final override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    final override fun cancel() = cancelTimeout()

    fun cancelTimeout() {
        // Removing this job's callbacks stops a pending timeout from firing after cancellation.
        handler?.removeCallbacks(this)
        handler = null
    }

}
