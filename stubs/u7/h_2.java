// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package u7): the clock.
package u7;

public final class h_2 {
    private h_2() {
    }

    /** Now, in milliseconds. */
    public static long b() {
        return System.currentTimeMillis();
    }
}
