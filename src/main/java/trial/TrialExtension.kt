package trial

import app.res.StringResources

/**
 * The extended trial of the third ads-flow paywall: title resources of its year, six-month and
 * month plans, and the free days each gets.
 */
enum class TrialExtension(val daysFree: Int) {
    YEAR_3D_TRIAL_EXTENDED(3),
    YEAR_7D_TRIAL_EXTENDED(7);

    val planNames: List<Int>
        get() = listOf(
            StringResources.label_annual_plan,
            StringResources.label_six_month_plan,
            StringResources.label_one_month_plan,
        )
}
