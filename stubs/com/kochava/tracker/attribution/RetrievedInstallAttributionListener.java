// Stand-in for the Kochava tracker SDK (com.kochava.tracker, not served by the registry).
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttribution installAttribution);
}
