package billing

/**
 * The subscription package an ad-attributed install is offered; it picks the ads-flow paywall.
 */
enum class RevenueCatSubscriptionPackageType {
    YEAR_7D_TRIAL,
    YEAR_3D_TRIAL,
    YEAR_7D_TRIAL_MONTH,
    YEAR_MONTH_7D_TRIAL,
    YEAR_MONTH_3D_TRIAL,
    YEAR_7D_TRIAL_EXTENDED,
    YEAR_3D_TRIAL_EXTENDED
}
