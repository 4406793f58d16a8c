// Stand-in for org.amnezia.awg (amneziawg-android, not served): a tunnel as the backend sees it.
package org.amnezia.awg.backend;

public interface Tunnel {
    enum State { DOWN, TOGGLE, UP }

    String getName();

    void onStateChange(State newState);
}
