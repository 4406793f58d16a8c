package com.jalvonia.android.util.notifications

/**
 * Each property holds a fixed string key in value, such as float_traffic_used_month for
 * TRAFFIC_USED_MONTH.
 */
enum class WPProperties(val value: String) {
    PLAN_KEY("string_plan_key"),
    ACCOUNT_TYPE("string_account_type"),
    TRIAL_STARTED("bool_trial_started"),
    DATE_LAST_CONNECTION("date_last_connection_attempt"),
    DATE_LAST_ERROR("date_last_connection_error"),
    TRAFFIC_USED_MONTH("float_traffic_used_month")
}
