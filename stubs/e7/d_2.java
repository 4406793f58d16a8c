// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package e7): dependency states.
package e7;

import com.kochava.core.job.dependency.internal.DependencyResultApi;

public final class d_2 implements DependencyResultApi {
    private final boolean met;
    private final long waitMillis;

    private d_2(boolean met, long waitMillis) {
        this.met = met;
        this.waitMillis = waitMillis;
    }

    /** Met. */
    public static DependencyResultApi c() {
        return new d_2(true, 0L);
    }

    /** Not met, for an unknown time. */
    public static DependencyResultApi d() {
        return new d_2(false, -1L);
    }

    /** Not met for the given milliseconds. */
    public static DependencyResultApi e(long waitMillis) {
        return new d_2(false, waitMillis);
    }

    @Override
    public boolean isMet() {
        return met;
    }

    @Override
    public long getWaitMillis() {
        return waitMillis;
    }
}
