/*
 * Fetches the device advertising ID and the Firebase Cloud Messaging token, each on the IO
 * dispatcher, and hands both to a caller-supplied callback as a FirebaseInfo. The two requests run
 * one after the other, advertising ID first. A failure in either is logged and replaced by an
 * empty string, so the callback still receives a result.
 */
package com.jalvonia.android.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class FirebaseInfoRetriever {

    companion object {
        fun getInfo(activity: AppCompatActivity, callback: (FirebaseInfo) -> (Unit)) {
            // Tied to the activity's lifecycle scope, so if the activity is destroyed first the
            // coroutine is cancelled and the callback never runs; otherwise it runs on the main
            // thread.
            activity.lifecycleScope.launch {
                val advertiserId = requestAdvertiserId(activity)
                val fcmToken = requestToken()
                callback(FirebaseInfo(advertiserId, fcmToken))
            }
        }

        internal suspend fun requestToken(): String {
            return withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    FirebaseMessaging.getInstance().token.await()
                }.onFailure {
                    Timber.e(it, "getFCMToken: ${it.message}")
                }.getOrElse {
                    ""
                }
            }
        }

        internal suspend fun requestAdvertiserId(context: Context): String {
            return withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    // A null ID is turned into an exception so it takes the same logged,
                    // empty-string path as a thrown failure.
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                        ?: error("AdvertisingId is null")
                }.onFailure {
                    Timber.e(it, "getAdvertiserId: ${it.message}")
                }.getOrElse {
                    ""
                }
            }
        }
    }
}
