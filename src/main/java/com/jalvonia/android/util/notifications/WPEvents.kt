package com.jalvonia.android.util.notifications

/**
 * Each value is the event name sent to TelnoTec. Changing one changes the event recorded there.
 */
enum class WPEvents(val value: String) {
    FIRST_LOGIN("first_login"),
    LIMIT_OFF("limit_off"),
    SIGNUP_ANONYMOUS("sign_up_anonymous"),
    ERROR_CONNECTING_API_SERVERS("error_connecting_to_default_API_servers"),
    CHECKOUT_CANCELED("checkout_canceled"),
    POPUP_LOCATION_BUTTON_CLICK("popup_location_button_click"),
    POPUP_STREAMING_BUTTON_CLICK("popup_streaming_button_click"),
    DATA_2GB_USED("2gb_used"),
    DATA_4GB_USED("4gb_used"),
    DATA_6GB_USED("6gb_used"),
    DATA_8GB_USED("8gb_used")

}
