/*
 * Each constant carries the name sent to analytics, which getEventName returns.
 */
package events;

/**
 * Analytics event names used outside the EventTracking facade.
 */
public enum AnalyticsEvent {
    FIRST_LOGIN("first_login"),
    LIMIT_OFF("limit_off"),
    POPUP_LOCATION_BUTTON_CLICK("popup_location_button_click"),
    /**
     * The sent names start with a digit, so they cannot be constant names and are kept as strings.
     */
    DATA_2GB_USED("2gb_used"),
    DATA_4GB_USED("4gb_used"),
    DATA_6GB_USED("6gb_used"),
    DATA_8GB_USED("8gb_used");

    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
