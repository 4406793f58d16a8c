// Stand-in for the Dravivan ad SDK (not served): work that is told when a full pool turned it away.
package com.dravivan.sdk.utils.async;

public interface RejectRunnable extends Runnable {
    void rejected();
}
