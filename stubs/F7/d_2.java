// Stand-in for the Kochava tracker SDK (not served by the registry), obfuscated package F7): what a dependency check reads.
package F7;

import com.kochava.tracker.profile.internal.ProfileApi;

public final class d_2 {
    /** The tracker's stored profile. */
    public final ProfileApi b;

    public d_2(ProfileApi profile) {
        this.b = profile;
    }
}
