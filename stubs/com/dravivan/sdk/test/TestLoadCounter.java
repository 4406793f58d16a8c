// Stand-in for the Dravivan ad SDK (not served): its counters of work its thread pools turned away.
package com.dravivan.sdk.test;

public final class TestLoadCounter {
    public static volatile int threadPollRejected;
    public static volatile int threadPollRejected2;
    public static volatile int threadPollRejected3;

    private TestLoadCounter() {}
}
