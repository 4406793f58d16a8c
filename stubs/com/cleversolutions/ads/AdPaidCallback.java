// Stand-in for the CAS mediation SDK (not served): a show callback that also hears the revenue.
package com.cleversolutions.ads;

public interface AdPaidCallback extends AdCallback {
    void onAdRevenuePaid(AdStatusHandler ad);
}
