// Stand-in for the CAS mediation SDK (not served): the manager of one CAS Id.
package com.cleversolutions.ads;

import android.content.Context;

public class MediationManager {
    private final String managerId;
    private final Context context;

    public MediationManager(String managerId, Context context) {
        this.managerId = managerId;
        this.context = context;
    }

    public String getManagerID() {
        return managerId;
    }

    public Context getContext() {
        return context;
    }
}
