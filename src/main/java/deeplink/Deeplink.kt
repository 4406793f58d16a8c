package deeplink

/**
 * The deep-link types under the package names the screens import.
 */
typealias AdsFlow = ads.AdsFlow
typealias DeeplinkTarget = com.jalvonia.android.util.deeplink.PaywallType
typealias DeeplinkManager = com.jalvonia.android.util.deeplink.DeeplinkManager
