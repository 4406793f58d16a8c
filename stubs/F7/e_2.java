// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package F7): dependency ids.
package F7;

public final class e_2 {
    private e_2() {
    }

    public static final String S = "DependencyAttributionWait";
}
