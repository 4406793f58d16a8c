// Stand-in for com.wireguard.android:tunnel (not served): a tunnel as the backend sees it.
package com.wireguard.android.backend;

public interface Tunnel {
    enum State { DOWN, TOGGLE, UP }

    String getName();

    void onStateChange(State newState);
}
