package trackerjob;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;

/**
 * What a tracker job works on: the tracker's profile (its payload queue and settings) and the
 * sender of payloads.
 */
public final class JobParams {
    /** The stored state a job reads and changes. */
    public interface Profile {
        PayloadQueueApi payloadQueue();

        Settings settings();
    }

    /** The tracker settings kept in the profile. */
    public interface Settings {
        JsonObjectApi getDefaultEventParameters();

        void setDefaultEventParameters(JsonObjectApi parameters);
    }

    /** Sends one payload to the attribution server; true when it was accepted. */
    public interface PayloadSender {
        boolean send(JsonObjectApi payload);
    }

    public final Profile profile;
    public final PayloadSender sender;

    public JobParams(Profile profile, PayloadSender sender) {
        this.profile = profile;
        this.sender = sender;
    }
}
