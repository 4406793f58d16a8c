// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package H7): the source of class loggers.
package H7;

import com.kochava.core.log.internal.ClassLogger;
import com.kochava.core.log.internal.ClassLoggerApi;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 f() {
        return INSTANCE;
    }

    public ClassLoggerApi c(String sdkName, String className) {
        return new ClassLogger(sdkName, className);
    }
}
