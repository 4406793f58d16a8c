/*
 * Holds one consent record (whether consent applies, its state and when that state was set) and
 * converts it to and from JSON. create builds a record only when permission blocking is on. merge
 * reconciles a stored record with an update, treating null as unknown. toJson and fromJson share
 * one set of keys so records round-trip, while b writes a separate shape.
 */
package app.tracker.jobs2;

import app.context.LogManager;
import app.core.json.JsonFactory;
import app.core.util.TimeUtil;
import app.tracker.consent.ConsentState;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.payload.internal.PayloadConsentApi;

public final class PayloadConsent
        implements PayloadConsentApi
{
    public static final ClassLoggerApi logger = LogManager.getInstance().buildClassLogger("Tracker", "PayloadConsent");

    public final boolean applies;

    public final ConsentState state;

    public final long stateTime;

    public PayloadConsent(boolean applies,
                          ConsentState state,
                          long stateTime)
    {
        this.applies = applies;
        this.state = state;
        this.stateTime = stateTime;
    }

    public static PayloadConsentApi create(boolean permissionBlocking,
                                           boolean userBlocking,
                                           ConsentState consentState,
                                           long stateTime)
    {
        // A null result means no consent record; merge later treats null as unknown, so a null
        // original is replaced by any update.
        if (!permissionBlocking) {
            // Permission does not block
            return null;
        }

        return new PayloadConsent(userBlocking,
                                  consentState,
                                  stateTime);
    }

    public static PayloadConsentApi fromJson(JsonObjectApi jsonObject)
    {
        if (jsonObject == null) {
            // Null object
            return null;
        }

        // Missing keys fall back to the defaults given here: not applying, an empty state string
        // and a state time of zero.
        final boolean applies = jsonObject.e("applies", false);
        final ConsentState state = ConsentState.fromValue(jsonObject.getString("state", ""));
        final long stateTime = jsonObject.g("state_time", 0L);
        return new PayloadConsent(applies, state, stateTime);
    }

    public static PayloadConsentApi merge(PayloadConsentApi original,
                                          PayloadConsentApi update)
    {
        if (update == null) {
            // No update, keep the original
            return original;
        }

        if (original == null) {
            // An update unknown to known replaces
            logger.e("Consent updated unknown to known");
            return update;
        }

        // Checks run in order and the first match wins; for PayloadConsent values, an answered
        // update replaces an unanswered original whatever either applies flag is.
        if (update.c() && !original.c()) {
            // An update not answered to answered replaces
            logger.e("Consent updated not answered to answered");
            return update;
        }

        // Example: the original applies and is not answered, the update does not apply and is not
        // answered; the previous check fails because the update is unanswered, this one passes, so
        // the update is returned.
        if (original.e() && !update.e() && !original.c()) {
            // An update applies to not applies replaces
            logger.e("Consent updated not applies to not applies");
            return update;
        }

        // An update otherwise does nothing
        return original;
    }

    @Override
    public JsonObjectApi b()
    {
        final JsonObjectApi jsonObject = JsonFactory.buildObject();
        jsonObject.h("required", applies);
        // Unlike toJson, this shape names the flag required and omits the state; the time is
        // written only for a GRANTED state.
        if (state == ConsentState.GRANTED) {
            jsonObject.b("time", TimeUtil.convertTime(stateTime));
        }
        return jsonObject;
    }

    @Override
    public boolean c()
    {
        return state != ConsentState.NOT_ANSWERED;
    }

    @Override
    public boolean d()
    {
        // False only when consent applies and the state is answered but not GRANTED.
        return state == ConsentState.GRANTED || state == ConsentState.NOT_ANSWERED || !applies;
    }

    @Override
    public boolean e()
    {
        return applies;
    }

    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonFactory.buildObject();
        jsonObject.h("applies", applies);
        jsonObject.c("state", state.value);
        jsonObject.b("state_time", stateTime);
        return jsonObject;
    }
}
