package app.pref.field

import billing.RevenueCatSubscriptionPackageType

/**
 * The ads-flow plan the debug screen picks: the subscription package type the ads-flow paywalls
 * are chosen by, under the name the debug screen uses.
 */
typealias TrialPlan = RevenueCatSubscriptionPackageType
