package ads

/**
 * Paywall flows an ads deep link (deep_link_value) can select; each matches one trial plan of the
 * debug screen's ads-flow list.
 */
enum class AdsFlow(val key: String) {
    YEAR_MONTH_3D_TRIAL("ads_flow"),
    YEAR_MONTH_7D_TRIAL("ads_flow_7_days"),
    YEAR_3D_TRIAL("ads_flow_365"),
    YEAR_7D_TRIAL("ads_flow_365_trial_7"),
    YEAR_7D_TRIAL_MONTH("ads_flow_365_trial_7_or_31"),
    YEAR_3D_TRIAL_EXTENDED("ads_flow_365_extended"),
    YEAR_7D_TRIAL_EXTENDED("ads_flow_365_trial_7_extended"),
}
