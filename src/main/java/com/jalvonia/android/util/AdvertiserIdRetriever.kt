/*
 * Fetches the device's advertising ID off the main thread and hands it to a callback, passing an
 * empty string when the lookup fails.
 */
package com.jalvonia.android.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AdvertiserIdRetriever {
    companion object {

        /**
         * Retrieve advertiser id
         */
        fun getAdvertiserId(activity: AppCompatActivity, callback: (String) -> Unit) {
            // The coroutine is tied to the activity's lifecycle, so the callback is skipped if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                val advertiserId = requestAdvertiserId(activity)
                callback(advertiserId)
            }
        }

        private suspend fun requestAdvertiserId(context: Context): String {
            // The Play services lookup blocks, so it runs on the IO dispatcher and only the result
            // returns to the caller's thread.
            return withContext(Dispatchers.IO)
            {
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

                    adInfo.id
                } catch (t: Throwable) {
                    Timber.e(t, "getAdvertiserId: ${t.message}")
                    ""
                }
            }
        }
    }
}
