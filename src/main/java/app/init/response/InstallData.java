/*
 * Holds the install section of the init response: a resend id and an updates-enabled flag. It is
 * built from defaults or read from JSON, and written back under the same keys.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseInstallApi;

import jsonutil.JsonFactory;

public final class InstallData implements InitResponseInstallApi {
    public final String resendId;
    public final boolean updatesEnabled;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseInstallApi createDefault() {
        return new InstallData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public InstallData() {
        // An empty resend id and updates turned on are the defaults, and fromJson passes these
        // same values as its second arguments.
        resendId = "";
        updatesEnabled = true;
    }

    public static InitResponseInstallApi fromJson(final JsonObjectApi json) {

        final String resendId = json.getString("resend_id", "");
        final boolean updatesEnabled = json.e("updates_enabled", true);

        return new InstallData(resendId, updatesEnabled);
    }

    public InstallData(
            final String resendId,
            final boolean updatesEnabled) {
        this.resendId = resendId;
        this.updatesEnabled = updatesEnabled;
    }

    /**
     * @return The resend_id to apply to subsequent updates.
     */
    @Override
    public String a() {
        return resendId;
    }

    /**
     * @return True if updates are enabled. Else false.
     */
    @Override
    public boolean b() {
        return updatesEnabled;
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();

        // The resend id is written even when empty, so a default instance serializes with
        // resend_id set to the empty string.
        json.c("resend_id", resendId);
        json.h("updates_enabled", updatesEnabled);

        return json;
    }
}
