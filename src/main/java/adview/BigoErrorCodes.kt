package adview

import java.util.Locale

/**
 * The ad networks the mediation knows, by source id and by the name an adapter or a network
 * reports. A name that is not known maps to 32, an id that is not known to "Unknown".
 */
object BigoErrorCodes {

    const val UNKNOWN_SOURCE = 32

    private val names = mapOf(
        0 to "AdMob",
        1 to "Vungle",
        3 to "Chartboost",
        4 to "UnityAds",
        5 to "AppLovin",
        6 to "SuperAwesome",
        7 to "StartApp",
        9 to "Facebook",
        10 to "InMobi",
        11 to "Fyber",
        12 to "MyTarget",
        14 to "IronSource",
        15 to "YandexAds",
        16 to "HyprMX",
        18 to "Smaato",
        19 to "Bigo",
        20 to "Ogury",
        21 to "Madex",
        23 to "Mintegral",
        24 to "Pangle",
        25 to "YsoNetwork",
        27 to "Dravivan",
        29 to "Verve",
        30 to "GoogleAdManager",
        33 to "CAS",
    )

    private val ids = names.entries.associate { it.value.lowercase(Locale.ENGLISH) to it.key } +
        mapOf("google" to 0, "googlemobileads" to 0, "admobadapter" to 0, "bigoads" to 19, "alysonetwork" to 25, "liftoff" to 1, "meta" to 9,
            "audiencenetwork" to 9, "dtexchange" to 11, "yandex" to 15, "bytedance" to 24)

    fun getNetworkName(network: Int): String = names[network] ?: "Unknown"

    fun mapSourceId(name: String): Int = ids[name.lowercase(Locale.ENGLISH)] ?: UNKNOWN_SOURCE

    // The source id of an adapter named by its class name without the "Adapter" suffix.
    fun toErrorCode(adapterName: String): Int = mapSourceId(adapterName)
}
