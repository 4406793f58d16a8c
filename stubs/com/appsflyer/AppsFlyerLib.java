// Stand-in for com.appsflyer:af-android-sdk (not served by the registry): the attribution client.
// There is no attribution server here: start() reports success at once, no conversion data or deep
// link ever arrives on its own (a test may hand one in with deliverConversionData/deliverDeepLink),
// and logged events are kept in memory where a test can read them.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.share.AppsFlyerConversionListener;
import com.appsflyer.share.SessionReadyListener;
import com.appsflyer.share.attribution.AppsFlyerRequestListener;
import com.appsflyer.share.deeplink.DeepLinkListener;
import com.appsflyer.share.deeplink.DeepLinkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** One logged event: its name and values. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<>());
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;
    private String devKey;
    private String customerUserId;
    private String oneLinkId;
    private boolean debugLog;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.oneLinkId = oneLinkId;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /** The session is ready at once: no server is asked. */
    public void registerSessionReadyListener(SessionReadyListener listener) {
        listener.onSessionReady();
    }

    public void start(AppsFlyerRequestListener listener) {
        started = true;
        if (listener != null) listener.onSuccess();
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    /** The id of this installation, made once and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("uid", null);
        if (id == null) {
            id = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("uid", id).apply();
        }
        return id;
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        events.add(new LoggedEvent(name, values == null ? new HashMap<>() : new HashMap<>(values)));
        if (listener != null) listener.onSuccess();
    }

    public List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Hands conversion data to the listener given to init, as the attribution server would. */
    public void deliverConversionData(Map<String, Object> data) {
        if (conversionListener != null) conversionListener.onConversionDataSuccess(data);
    }

    /** Hands a deep-link result to the subscribed listener, as the attribution server would. */
    public void deliverDeepLink(DeepLinkResult result) {
        if (deepLinkListener != null) deepLinkListener.onDeepLinking(result);
    }
}
