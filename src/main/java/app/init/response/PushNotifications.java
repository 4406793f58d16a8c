/*
 * Holds the push notification settings from an init response: an enabled flag and a resend
 * identifier. fromJson() builds it from JSON, defaults() supplies the starting values, and
 * toJson() writes it back under the keys enabled and resend_id.
 */
package app.init.response;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponsePushNotificationsApi;

import json.JsonFactory;

public final class PushNotifications
        implements InitResponsePushNotificationsApi
{
    public final boolean enabled;
    @NonNull public final String  resendId;

    public PushNotifications()
    {
        enabled = false;
        resendId = "";
    }

    public PushNotifications(final boolean enabled,
                             @NonNull final String resendId)
    {
        this.enabled = enabled;
        this.resendId = resendId;
    }

    @NonNull
    public static InitResponsePushNotificationsApi defaults()
    {
        return new PushNotifications();
    }

    @NonNull
    public static InitResponsePushNotificationsApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        final boolean enabled = sourceObject.e("enabled", false);
        final String resendId = sourceObject.getString("resend_id", "");

        return new PushNotifications(enabled, resendId);
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @NonNull
    @Override
    public String a()
    {
        return resendId;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi pushNotificationsObject = JsonFactory.build();

        pushNotificationsObject.h("enabled", enabled);
        pushNotificationsObject.c("resend_id", resendId);

        return pushNotificationsObject;
    }
}
