// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package e7): dependency check settings.
package e7;

import com.kochava.core.job.dependency.internal.DependencyConfigApi;

public final class c_2 implements DependencyConfigApi {
    private final long recheckMillis;

    private c_2(long recheckMillis) {
        this.recheckMillis = recheckMillis;
    }

    /** Checked again whenever the tracker's state changes. */
    public static DependencyConfigApi d() {
        return new c_2(0L);
    }

    @Override
    public long getRecheckMillis() {
        return recheckMillis;
    }
}
