/*
 * Makes payload queues, each stored as one JSON array of payload strings under a single key in a
 * private SharedPreferences file named after the queue, so payloads persist across restarts. Each
 * operation reads the whole array, changes it and writes it back while holding the queue's lock,
 * and after the lock is released, listeners hear of every add, remove and clear.
 */
package app.tracker.jobs2;

import android.content.Context;
import android.content.SharedPreferences;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import payloadqueue.PayloadQueueChangedAction;

/**
 * Makes the tracker's payload queues: kept in the app's preferences under the queue's name, so
 * payloads wait across restarts, and bounded to a maximum length.
 */
public final class PayloadQueueFactory {
    private PayloadQueueFactory() {
    }

    public static PayloadQueueApi create(Context context, TaskManagerApi taskManager, String name, int maxLength) {
        // Two queues made with the same name share one preferences file, and so one stored array,
        // but each has its own lock and listener list.
        return new PayloadQueue(context.getSharedPreferences(name, Context.MODE_PRIVATE), maxLength);
    }

    private static final class PayloadQueue implements PayloadQueueApi {
        private static final String KEY = "payloads";

        private final SharedPreferences prefs;
        private final int maxLength;
        /**
         * A copy-on-write list lets changed iterate while other threads register listeners,
         * without a ConcurrentModificationException.
         */
        private final List<PayloadQueueChangedListener> listeners = new CopyOnWriteArrayList<>();

        PayloadQueue(SharedPreferences prefs, int maxLength) {
            this.prefs = prefs;
            this.maxLength = maxLength;
        }

        @Override
        public void g(PayloadQueueChangedListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public synchronized int length() {
            return read().length();
        }

        @Override
        public boolean add(JsonObjectApi payload) {
            synchronized (this) {
                final JSONArray items = read();
                // A full queue rejects the payload, returns false and notifies no one; with
                // maxLength 0, every add is refused.
                if (items.length() >= maxLength) {
                    return false;
                }
                items.put(payload.toString());
                write(items);
            }
            // Listeners run after the synchronized block ends, so none of them holds the queue's
            // lock.
            changed(PayloadQueueChangedAction.Add);
            return true;
        }

        @Override
        public synchronized JsonObjectApi peek() {
            final JSONArray items = read();
            return items.length() == 0 ? null : JsonObject.fromString(items.optString(0));
        }

        @Override
        public void removeFirst() {
            synchronized (this) {
                final JSONArray items = read();
                // Removing from an empty queue writes nothing and notifies no listener.
                if (items.length() == 0) {
                    return;
                }
                items.remove(0);
                write(items);
            }
            changed(PayloadQueueChangedAction.Remove);
        }

        @Override
        public void removeAll() {
            synchronized (this) {
                write(new JSONArray());
            }
            changed(PayloadQueueChangedAction.RemoveAll);
        }

        private JSONArray read() {
            try {
                // A missing key reads as an empty array, and stored text that fails to parse is
                // treated as empty too, so the next write replaces it.
                return new JSONArray(prefs.getString(KEY, "[]"));
            } catch (JSONException e) {
                return new JSONArray();
            }
        }

        private void write(JSONArray items) {
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the next read already sees this array.
            prefs.edit().putString(KEY, items.toString()).apply();
        }

        private void changed(PayloadQueueChangedAction action) {
            for (PayloadQueueChangedListener listener : listeners) {
                listener.c(this, action);
            }
        }
    }
}
