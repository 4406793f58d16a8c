// Stand-in for com.google.firebase:firebase-analytics (not served by the registry): the analytics
// client the app logs events and user properties to. It keeps what it is sent, in memory, where a
// test can read it; nothing leaves the device.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context context;
    private final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
    private volatile String userId;

    private FirebaseAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }

    private volatile boolean collectionEnabled = true;

    public void logEvent(String name, Bundle params) {
        // Any name and bundle is stored as given, with no checks, where the library enforces its
        // event name and parameter limits.
        if (collectionEnabled) events.add(new Pair<>(name, params));
    }

    /** While collection is off, logged events are dropped. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name); else userProperties.put(name, value);
    }

    /** The id of this installation, made once and kept in the app's preferences. */
    public Task<String> getAppInstanceId() {
        // The id is a random UUID without dashes, kept in this stub's own preferences file and
        // resolved at once; the library gets it from its measurement service.
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    /** What was logged so far, oldest first (name, parameters). */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getUserProperties() {
        synchronized (userProperties) {
            return new HashMap<>(userProperties);
        }
    }

    public static class Event {
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
        public static final String SIGN_UP = "sign_up";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String ITEMS = "items";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
        public static final String PRICE = "price";
        public static final String SIGN_UP_METHOD = "sign_up_method";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
    }
}
