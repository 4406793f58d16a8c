package trial

/**
 * The extended trial of the third ads-flow paywall: titles of its year, six-month and month
 * plans, and the free days each gets.
 */
enum class TrialExtension(val daysFree: Int) {
    YEAR_3D_TRIAL_EXTENDED(3),
    YEAR_7D_TRIAL_EXTENDED(7);

    val planNames: List<String> get() = listOf("1 Year", "6 Months", "1 Month")
}
