package trial

/**
 * Which trial pair the ads-flow paywall offers: the first plan gets [trialFreeDays], the others
 * [defaultFreeDays].
 */
enum class TrialType(val trialFreeDays: Int, val defaultFreeDays: Int) {
    YEAR_MONTH_3D_TRIAL(3, 3),
    YEAR_MONTH_7D_TRIAL(7, 7),
    YEAR_7D_TRIAL_MONTH(7, 0)
}
