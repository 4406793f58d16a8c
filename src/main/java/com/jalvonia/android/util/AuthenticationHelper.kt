/*
 * Logs a user in through the REST API and, on success, registers the user with Crashlytics,
 * Firebase Analytics and Amplitude before reporting back. authenticate stores the callback and
 * waits for FirebaseInfoRetriever to supply the advertiser id. login then calls the REST endpoint
 * and maps each response to success or to an AuthenticationErrorType. The callback field is shared
 * by the whole flow, so it must be set before login runs, and a later authenticate call on the
 * same instance replaces it for any request still in flight. Success also sends a one-time
 * first_login event, guarded by a flag in Database.
 */
package com.jalvonia.android.util

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jalvonia.android.Database
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.model.Authentication
import timber.log.Timber

/**
 * Handles authentication and sets up metrics
 */
class AuthenticationHelper {
    private val database = Database.getInstance()
    private lateinit var callback: AuthenticationCallback

    fun authenticate(activity: AppCompatActivity, email: String, hashedPassword: String, callback: AuthenticationCallback) {
        this.callback = callback
        FirebaseInfoRetriever.getInfo(activity) {
            login(activity, it, email, hashedPassword)
        }
    }

    private fun login(context: Context, info: FirebaseInfo, email: String, hashedPassword: String) {
        val restApi = database.getRestApi()
        restApi.authenticate(email, hashedPassword, info.advertizerId, object : ZoogRestApi.ApiCall<Authentication> {
            override fun onResponseSuccess(response: Authentication) {
                onAuthenticationSuccess(context, response)
            }

            // A 401 body is itself parsed as Authentication, and its errorCode field decides the
            // outcome; this inner errorCode shadows the HTTP status. 3 is handled as a successful
            // login with the parsed object, 4 as an account that is not activated, and anything
            // else as wrong credentials.
            override fun onResponseError(errorCode: Int, responseError: String, hsrError: String) {
                when (errorCode) {
                    401 -> {
                        try {
                            val authentication = Gson().fromJson(responseError, Authentication::class.java)
                            val errorCode = authentication.errorCode
                            when (errorCode) {
                                3 -> {
                                    onAuthenticationSuccess(context, authentication)
                                }
                                4 -> {
                                    onAuthenticationError(AuthenticationErrorType.ACCOUNT_NOT_ACTIVATED)
                                }
                                else -> {
                                    onAuthenticationError(AuthenticationErrorType.INCORRECT_CREDENTIALS)
                                }
                            }
                        } catch (t: Throwable) {
                            // A body that Gson cannot parse is printed and sent to Amplitude, then
                            // still reported as incorrect credentials.
                            t.printStackTrace()
                            AmplitudeHelper.getInstance(context.applicationContext).trackError(t)
                            onAuthenticationError(AuthenticationErrorType.INCORRECT_CREDENTIALS)
                        }
                    }
                    403 -> {
                        onAuthenticationError(AuthenticationErrorType.LOGIN_LIMIT_EXCEEDED)
                    }
                    else -> {
                        // Only this branch forwards hsrError to the caller; every other error path
                        // passes a null message.
                        onAuthenticationError(AuthenticationErrorType.GENERIC, hsrError)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                t.printStackTrace()
                onAuthenticationError(AuthenticationErrorType.GENERIC)
            }
        })
    }

    /**
     * User ids are set before the first_login event is sent, so Amplitude and Firebase already
     * know the user when it is logged. The Database flag is set right after, so the event goes out
     * only on the first successful login.
     */
    private fun onAuthenticationSuccess(context: Context, authentication: Authentication) {
        Timber.d("onAuthenticationSuccess: $authentication")
        setUserProperties(context, authentication)
        if (Database.getInstance().isFirstLogin()) {
            sendLoginEvent(context, authentication)
            Database.getInstance().setFirstLogin()
        }
        callback.onSuccess(authentication)
    }

    private fun onAuthenticationError(errorType: AuthenticationErrorType, errorMessage: String? = null) {
        callback.onError(errorType, errorMessage)
    }

    /**
     * Every service receives userId as a string. Date properties are set only when the date is
     * non-null, each as both the date's time value in text and its preformatted string.
     */
    private fun setUserProperties(context: Context, authentication: Authentication) {
        // Crashlytics
        val crashlytics = Firebase.crashlytics
        crashlytics.setUserId(authentication.userId.toString())
        // Firebase
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserId(authentication.userId.toString())
        firebaseAnalytics.setUserProperty(AmplitudeHelper.USER_PROPERTY_PLAN_KEY, authentication.planKey)
        if (authentication.expiryDate != null) {
            firebaseAnalytics.setUserProperty("expiry_date_timestamp", authentication.expiryDate?.time.toString())
            firebaseAnalytics.setUserProperty("expiry_date", authentication.expiryDateString)
        }
        if (authentication.signupDate != null) {
            firebaseAnalytics.setUserProperty("signup_date_timestamp", authentication.signupDate?.time.toString())
            firebaseAnalytics.setUserProperty("signup_date", authentication.signupDateString)
        }
        // Amplitude
        val amplitudeHelper = AmplitudeHelper.getInstance(context.applicationContext)
        amplitudeHelper.setUserId(authentication.userId.toString())
        amplitudeHelper.setUserPlan(authentication.planKey)
    }

    private fun sendLoginEvent(context: Context, authentication: Authentication) {
        // Firebase
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, authentication.signupSource)
        FirebaseAnalytics.getInstance(context).logEvent("first_login", bundle)
        // Amplitude
        AmplitudeHelper.getInstance(context.applicationContext).track("first_login", null)
    }

}
