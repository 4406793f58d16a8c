// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package F7): the base of the tracker's dependencies.
package F7;

import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.DependencyApi;

public abstract class a_2 implements DependencyApi {
    protected final String id;
    protected final ClassLoggerApi logger;

    protected a_2(String id, ClassLoggerApi logger) {
        this.id = id;
        this.logger = logger;
    }

    @Override
    public String getId() {
        return id;
    }

    /** How the dependency is to be checked. */
    public abstract DependencyConfigApi o(d_2 context);

    /** Whether the dependency is met now. */
    public abstract DependencyResultApi q(d_2 context);
}
