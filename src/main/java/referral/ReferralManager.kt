package referral

import android.content.Context
import android.content.SharedPreferences
import com.jalvonia.android.JalvoNiaApp

/**
 * Keeps the referrer that a deep link (deep_link_value) or a push extra (market_referrer) brought,
 * so it is known after the app restarts.
 */
class ReferralManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveReferrer(referrer: String) {
        prefs.edit().putString(KEY_REFERRER, referrer).apply()
    }

    companion object {
        private const val PREFS_NAME = "referral"
        private const val KEY_REFERRER = "referrer"

        @Volatile
        private var instance: ReferralManager? = null

        @JvmStatic
        fun getInstance(): ReferralManager =
            instance ?: synchronized(this) {
                instance ?: ReferralManager(JalvoNiaApp.getAppContext()).also { instance = it }
            }
    }
}
