// Stand-in for the Kochava SDK (com.kochava.*, not served by the registry): a queue of payloads waiting to be sent, oldest first.
package com.kochava.tracker.payload.internal;

import com.kochava.core.json.internal.JsonObjectApi;

public interface PayloadQueueApi {
    /** Adds a listener of changes. */
    void g(PayloadQueueChangedListener listener);

    int length();

    /** Adds a payload at the end; false when the queue is full. */
    boolean add(JsonObjectApi payload);

    /** The oldest payload, or null when empty. */
    JsonObjectApi peek();

    /** Removes the oldest payload. */
    void removeFirst();

    /** Removes every payload. */
    void removeAll();
}
