/*
 * Carries the endpoint URIs and a per-event-name JSON map from an init response. fromJson() turns
 * each string key into a Uri through optParseUri, and the constructor stores the results for the
 * accessors of the interface. The session begin and end accessors can fall back to the shared
 * session URI; every other accessor returns its field directly. toJson() writes each field back
 * under the key fromJson() reads, so the two methods must change together to keep a stored object
 * readable.
 */
package app.init.response;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseNetworkingUrlsApi;

import json.JsonFactory;

public final class NetworkingUrls
        implements InitResponseNetworkingUrlsApi
{
    /**
     * Every Uri field is marked non-null, and the no-argument constructor sets each of them to
     * Uri.EMPTY.
     */
    @NonNull public final Uri     initUrl;
    @NonNull public final Uri     installUrl;
    @NonNull public final Uri     attributionGetUrl;
    @NonNull public final Uri     updateUrl;
    @NonNull public final Uri     identityLinkUrl;
    @NonNull public final Uri     smartlinkUrl;
    @NonNull public final Uri     pushTokenAddUrl;
    @NonNull public final Uri     pushTokenRemoveUrl;
    @NonNull public final Uri     sessionDefaultUrl;
    @NonNull public final Uri     sessionBeginUrl;
    @NonNull public final Uri     sessionEndUrl;
    @NonNull public final Uri     eventDefaultUrl;
    /**
     * Kept as raw JSON rather than parsed into URIs; f() returns this same object, not a copy.
     */
    @NonNull public final JsonObjectApi eventByNameJson;

    /**
     * Used by defaults(); with every URI at Uri.EMPTY, either branch of h() and n() yields
     * Uri.EMPTY.
     */
    public NetworkingUrls()
    {
        initUrl = Uri.EMPTY;
        installUrl = Uri.EMPTY;
        attributionGetUrl = Uri.EMPTY;
        updateUrl = Uri.EMPTY;
        identityLinkUrl = Uri.EMPTY;
        smartlinkUrl = Uri.EMPTY;
        pushTokenAddUrl = Uri.EMPTY;
        pushTokenRemoveUrl = Uri.EMPTY;
        sessionDefaultUrl = Uri.EMPTY;
        sessionBeginUrl = Uri.EMPTY;
        sessionEndUrl = Uri.EMPTY;
        eventDefaultUrl = Uri.EMPTY;
        eventByNameJson = JsonFactory.build();
    }

    /**
     * Stores each argument as given; fromJson() passes them in this exact order, so adding a URI
     * means updating both the signature and that call.
     */
    public NetworkingUrls(@NonNull final Uri initUrl,
                          @NonNull final Uri installUrl,
                          @NonNull final Uri attributionGetUrl,
                          @NonNull final Uri updateUrl,
                          @NonNull final Uri identityLinkUrl,
                          @NonNull final Uri smartlinkUrl,
                          @NonNull final Uri pushTokenAddUrl,
                          @NonNull final Uri pushTokenRemoveUrl,
                          @NonNull final Uri sessionDefaultUrl,
                          @NonNull final Uri sessionBeginUrl,
                          @NonNull final Uri sessionEndUrl,
                          @NonNull final Uri eventDefaultUrl,
                          @NonNull final JsonObjectApi eventByNameJson)
    {
        this.initUrl = initUrl;
        this.installUrl = installUrl;
        this.attributionGetUrl = attributionGetUrl;
        this.updateUrl = updateUrl;
        this.identityLinkUrl = identityLinkUrl;
        this.smartlinkUrl = smartlinkUrl;
        this.pushTokenAddUrl = pushTokenAddUrl;
        this.pushTokenRemoveUrl = pushTokenRemoveUrl;
        this.sessionDefaultUrl = sessionDefaultUrl;
        this.sessionBeginUrl = sessionBeginUrl;
        this.sessionEndUrl = sessionEndUrl;
        this.eventDefaultUrl = eventDefaultUrl;
        this.eventByNameJson = eventByNameJson;
    }

    @NonNull
    public static InitResponseNetworkingUrlsApi defaults()
    {
        return new NetworkingUrls();
    }

    @NonNull
    public static InitResponseNetworkingUrlsApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        // These locals are the second argument given to optParseUri for each key, and all twelve
        // are Uri.EMPTY, so changing one endpoint's fallback means changing only its local.
        final Uri initUrl = Uri.EMPTY;
        final Uri installUrl = Uri.EMPTY;
        final Uri attributionGetUrl = Uri.EMPTY;
        final Uri updateUrl = Uri.EMPTY;
        final Uri identityLinkUrl = Uri.EMPTY;
        final Uri smartlinkUrl = Uri.EMPTY;
        final Uri pushTokenAddUrl = Uri.EMPTY;
        final Uri pushTokenRemoveUrl = Uri.EMPTY;
        final Uri sessionDefaultUrl = Uri.EMPTY;
        final Uri sessionBeginUrl = Uri.EMPTY;
        final Uri sessionEndUrl = Uri.EMPTY;
        final Uri eventDefaultUrl = Uri.EMPTY;

        final Uri init = Utils.ValueUtils.optParseUri(sourceObject.getString("init", ""), initUrl);
        final Uri install = Utils.ValueUtils.optParseUri(sourceObject.getString("install", ""), installUrl);
        final Uri attributionGet = Utils.ValueUtils.optParseUri(sourceObject.getString("get_attribution", ""), attributionGetUrl);
        final Uri update = Utils.ValueUtils.optParseUri(sourceObject.getString("update", ""), updateUrl);
        // This key is camelCase, unlike the snake_case keys around it, and toJson() writes the
        // same spelling; the two must stay identical for a stored object to read back.
        final Uri identityLink = Utils.ValueUtils.optParseUri(sourceObject.getString("identityLink", ""), identityLinkUrl);
        final Uri smartlink = Utils.ValueUtils.optParseUri(sourceObject.getString("smartlink", ""), smartlinkUrl);
        final Uri pushTokenAdd = Utils.ValueUtils.optParseUri(sourceObject.getString("push_token_add", ""), pushTokenAddUrl);
        final Uri pushTokenRemove = Utils.ValueUtils.optParseUri(sourceObject.getString("push_token_remove", ""), pushTokenRemoveUrl);
        // The shared "session" value feeds sessionDefaultUrl, which h() and n() return when the
        // dedicated begin or end URI fails isUriValid.
        final Uri sessionDefault = Utils.ValueUtils.optParseUri(sourceObject.getString("session", ""), sessionDefaultUrl);
        final Uri sessionBegin = Utils.ValueUtils.optParseUri(sourceObject.getString("session_begin", ""), sessionBeginUrl);
        final Uri sessionEnd = Utils.ValueUtils.optParseUri(sourceObject.getString("session_end", ""), sessionEndUrl);
        final Uri eventDefault = Utils.ValueUtils.optParseUri(sourceObject.getString("event", ""), eventDefaultUrl);
        // event_by_name is taken as a JSON object and not parsed here, so the individual event
        // URIs inside it are not checked.
        final JsonObjectApi eventByName = sourceObject.f("event_by_name", true);

        return new NetworkingUrls(init, install, attributionGet, update, identityLink, smartlink, pushTokenAdd, pushTokenRemove,
                                  sessionDefault, sessionBegin, sessionEnd, eventDefault, eventByName);
    }

    @Override
    @NonNull
    public Uri m()
    {
        return initUrl;
    }

    @Override
    @NonNull
    public Uri l()
    {
        return installUrl;
    }

    @Override
    @NonNull
    public Uri e()
    {
        return attributionGetUrl;
    }

    @Override
    @NonNull
    public Uri d()
    {
        return identityLinkUrl;
    }

    @Override
    @NonNull
    public Uri o()
    {
        return smartlinkUrl;
    }

    @Override
    @NonNull
    public Uri k()
    {
        return pushTokenAddUrl;
    }

    @Override
    @NonNull
    public Uri i()
    {
        return updateUrl;
    }

    @Override
    @NonNull
    public Uri j()
    {
        return pushTokenRemoveUrl;
    }

    /**
     * Example: if fromJson() left sessionBeginUrl as Uri.EMPTY and isUriValid rejects it, this
     * returns the URI read from the "session" key instead.
     */
    @Override
    @NonNull
    public Uri h()
    {
        // Use the dedicated begin URL when set, otherwise the shared session URL
        if (Utils.ValueUtils.isUriValid(sessionBeginUrl)) {
            return sessionBeginUrl;
        }

        return sessionDefaultUrl;
    }

    /**
     * Mirrors h() for sessionEndUrl, so begin and end can each be overridden on their own while
     * sharing one default.
     */
    @Override
    @NonNull
    public Uri n()
    {
        // Use the dedicated end URL when set, otherwise the shared session URL
        if (Utils.ValueUtils.isUriValid(sessionEndUrl)) {
            return sessionEndUrl;
        }

        return sessionDefaultUrl;
    }

    @Override
    @NonNull
    public Uri g()
    {
        return eventDefaultUrl;
    }

    @Override
    @NonNull
    public JsonObjectApi f()
    {
        return eventByNameJson;
    }

    /**
     * Uses the exact keys fromJson() reads. The fallback in h() and n() is not applied here, so
     * session_begin and session_end keep their own stored values.
     */
    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi networkingUrls = JsonFactory.build();

        // Networking URLs
        networkingUrls.c("init", initUrl.toString());
        networkingUrls.c("install", installUrl.toString());
        networkingUrls.c("get_attribution", attributionGetUrl.toString());
        networkingUrls.c("update", updateUrl.toString());
        networkingUrls.c("identityLink", identityLinkUrl.toString());
        networkingUrls.c("smartlink", smartlinkUrl.toString());
        networkingUrls.c("push_token_add", pushTokenAddUrl.toString());
        networkingUrls.c("push_token_remove", pushTokenRemoveUrl.toString());
        networkingUrls.c("session", sessionDefaultUrl.toString());
        networkingUrls.c("session_begin", sessionBeginUrl.toString());
        networkingUrls.c("session_end", sessionEndUrl.toString());
        networkingUrls.c("event", eventDefaultUrl.toString());
        // The event map is passed as the JSON object itself rather than as a string like the URIs
        // above.
        networkingUrls.i("event_by_name", eventByNameJson);

        return networkingUrls;
    }
}
