package ads

import billing.RevenueCatSubscriptionPackageType

/**
 * The paywall flow an ads deep link (deep_link_value) selects: the subscription package type the
 * ads-flow paywalls are chosen by, under the name the attribution code uses.
 */
typealias AdsFlow = RevenueCatSubscriptionPackageType

/**
 * The deep_link_value of each flow, after the debug screen's ads-flow list.
 */
val AdsFlow.key: String
    get() = when (this) {
        RevenueCatSubscriptionPackageType.YEAR_MONTH_3D_TRIAL -> "ads_flow"
        RevenueCatSubscriptionPackageType.YEAR_MONTH_7D_TRIAL -> "ads_flow_7_days"
        RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL -> "ads_flow_365"
        RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL -> "ads_flow_365_trial_7"
        RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_MONTH -> "ads_flow_365_trial_7_or_31"
        RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL_EXTENDED -> "ads_flow_365_extended"
        RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_EXTENDED -> "ads_flow_365_trial_7_extended"
    }
