// Stand-in for the CAS mediation SDK (not served): what the app tells the networks about itself.
package com.cleversolutions.ads;

import android.location.Location;
import java.util.Set;

public final class TargetingOptions {
    /** The app id to report, or null for the package name. */
    public String appID = null;
    /** The URL of the content the ads are shown next to. */
    public String contentUrl = null;
    /** The user's age in years, or 0 when not known. */
    public int age = 0;
    /** 0 unknown, 1 male, 2 female. */
    public int gender = 0;
    /** Where the user is, or null. */
    public Location location = null;
    /** Words about the app's content, or null. */
    public Set<String> keywords = null;
}
