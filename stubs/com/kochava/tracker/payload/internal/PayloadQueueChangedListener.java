// Stand-in for the Kochava SDK (com.kochava.*, not served by the registry): told when a payload queue changes.
package com.kochava.tracker.payload.internal;

import payloadqueue.PayloadQueueChangedAction;

public interface PayloadQueueChangedListener {
    void c(PayloadQueueApi payloadQueue, PayloadQueueChangedAction type);
}
