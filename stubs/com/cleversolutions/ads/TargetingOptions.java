// Stand-in for the CAS mediation SDK (not served): what the app tells the networks about itself.
package com.cleversolutions.ads;

public final class TargetingOptions {
    /** The app id to report, or null for the package name. */
    public String appID = null;
    /** The URL of the content the ads are shown next to. */
    public String contentUrl = null;
}
