// Stand-in for the CAS mediation SDK (not served): what the app is told about a shown ad.
package com.cleversolutions.ads;

public interface AdStatusHandler {
    int getSourceId();

    String getSourceName();

    String getUnitId();

    String getCreativeId();

    String getPlacement();

    /** 0 undisclosed, 1 floor or bid price, 2 estimated, 3 precise. */
    int getRevenuePrecision();

    /** USD per thousand impressions. */
    double getCostPerMille();

    /** The revenue of this impression, in USD per thousand, as reported. */
    double getRevenue();
}
