package apiclient.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.telephony.TelephonyManager
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import java.util.Locale
import kotlin.math.ceil

/**
 * Device checks the API client bases its region and client choices on.
 */
object RegionChecks {
    private val ipv4 = Regex("^(\\d{1,3})(\\.\\d{1,3}){3}$")

    /** True when the network, the SIM or the locale is in the country [isoCode]. */
    fun isInCountry(context: Context, isoCode: String): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .any { it.equals(isoCode, ignoreCase = true) }
    }

    /** Russia: RegionResolverImpl hands this to detectRegion as its isRussia flag. */
    fun isRegionAllowed(context: Context, serverPreferences: ServerPreferences): Boolean = isInCountry(context, "RU")

    /** China: RegionResolverImpl hands this to detectRegion as its isChina flag. */
    fun isCarrierRegion(context: Context, serverPreferences: ServerPreferences): Boolean = isInCountry(context, "CN")

    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isIpAddress(host: String): Boolean = ipv4.matches(host) || host.contains(':')

    /** Seconds since [start], rounded up to one decimal. */
    fun elapsedSeconds(start: Long): Double = ceil((System.currentTimeMillis() - start) / 1000.0 * 10.0) / 10.0
}
