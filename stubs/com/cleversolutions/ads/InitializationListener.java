// Stand-in for the CAS mediation SDK (not served): called once the manager is initialised.
package com.cleversolutions.ads;

public interface InitializationListener {
    void onCASInitialized(InitialConfiguration config);
}
