/*
 * Answers device questions from system services: whether Google Play services is installed and
 * enabled, whether the active network reaches the internet or runs over a VPN, and whether
 * notifications may be posted. The Context-receiver forms carry JvmName because each would
 * otherwise compile to the same static JVM signature as its Context-parameter twin. Both network
 * checks share activeCapabilities, and a null from it reads as false.
 */
package com.jalvonia.android.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat

private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

/** True when Google Play services is installed and enabled on this device. */
fun isGooglePlayServicesAvailable(context: Context): Boolean =
    try {
        // A package that is present but disabled gives false through the enabled flag; an absent
        // one throws NameNotFoundException, which is caught below.
        context.packageManager.getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

@JvmName("isGooglePlayServicesAvailableOn")
fun Context.isGooglePlayServicesAvailable(): Boolean = isGooglePlayServicesAvailable(this)

fun isGoogleServicesAvailable(context: Context): Boolean = isGooglePlayServicesAvailable(context)

@JvmName("isGoogleServicesAvailableOn")
fun Context.isGoogleServicesAvailable(): Boolean = isGooglePlayServicesAvailable(this)

private fun activeCapabilities(context: Context): NetworkCapabilities? {
    // A missing service or no active network yields null rather than an exception.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
    return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
}

/** True when the active network reaches the internet. */
fun isNetworkConnected(context: Context): Boolean =
    activeCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

@JvmName("isNetworkConnectedOn")
fun Context.isNetworkConnected(): Boolean = isNetworkConnected(this)

/** True when the active network runs through a VPN. */
fun isVpnConnected(context: Context): Boolean =
    activeCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

/** Below Android 13 notifications need no runtime permission. */
fun hasNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
