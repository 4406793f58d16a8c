package app.tracker.consent;

/**
 * The user's answer to the consent question, as stored in payload consent ("state").
 */
public enum ConsentState {
    NOT_ANSWERED("not_answered"),
    GRANTED("granted"),
    DECLINED("declined");

    public final String value;

    ConsentState(String value) {
        this.value = value;
    }

    /**
     * An unknown or empty value reads as not answered.
     */
    public static ConsentState fromValue(String value) {
        for (ConsentState state : values()) {
            if (state.value.equals(value)) {
                return state;
            }
        }
        return NOT_ANSWERED;
    }
}
