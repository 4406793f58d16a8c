// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry): the event
// sender. There is no attribution server here, so events are kept in memory where a test can read
// them. One-letter members are the names the app calls.
package com.kochava.tracker.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Events {
    private static final Events INSTANCE = new Events();

    private final List<Map.Entry<String, Map<String, Object>>> sent = Collections.synchronizedList(new ArrayList<>());
    private volatile String userId;

    private Events() {
    }

    public static Events getInstance() {
        return INSTANCE;
    }

    /** Sends an event with its parameters. */
    public void a(String eventName, Map<String, ?> params) {
        sent.add(new java.util.AbstractMap.SimpleEntry<>(eventName, new HashMap<String, Object>(params)));
    }

    /** Sets the user id sent with later events. */
    public void f(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<Map.Entry<String, Map<String, Object>>> getSentEvents() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
