/*
 * Answers region questions by handing the allow, carrier and country checks to RegionChecks with
 * the stored Context and preferences. It resolves a region by passing the saved region, the locale
 * country, the network country and both flags to detectRegion.
 */
package apiclient.util

import android.content.Context
import android.telephony.TelephonyManager
import app.network.detectRegion
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.model.RegionType
import com.valtavo.kotlinapiclient.util.RegionResolver
import java.util.Locale

internal class RegionResolverImpl(
    private val context: Context,
    private val serverPreferences: ServerPreferences,
) : RegionResolver {
    override fun isRegionAllowed(): Boolean = RegionChecks.isRegionAllowed(context, serverPreferences)

    override fun resolveRegion(): RegionType {
        val pref = serverPreferences.getRegion()
        val locale = Locale.getDefault().country
        // Yields "" when the telephony service is missing or reports no network country.
        val sim = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkCountryIso ?: ""
        return detectRegion(pref, locale, sim, isRegionAllowed(), isCarrierRegion())
    }

    override fun isInCountry(isoCode: String): Boolean = RegionChecks.isInCountry(context, isoCode)

    override fun isCarrierRegion(): Boolean = RegionChecks.isCarrierRegion(context, serverPreferences)
}
