// Stand-in for the CAS mediation SDK (com.cleveradssolutions:cas-sdk, not served): the entry point
// that builds and holds the mediation manager. No ad service exists here; building the manager
// initialises it at once, without error, and reports that on the main thread.
package com.cleversolutions.ads.android;

import com.cleversolutions.ads.AdsSettings;
import com.cleversolutions.ads.TargetingOptions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.InitialConfiguration;
import com.cleversolutions.ads.InitializationListener;
import com.cleversolutions.ads.MediationManager;

public final class CAS {
    private static volatile MediationManager manager;

    /** The app's ad settings. */
    public static final AdsSettings settings = new AdsSettings();

    public static final TargetingOptions targeting = new TargetingOptions();

    public static final TargetingOptions targetingOptions = targeting;

    private CAS() {}

    /** The version of this stand-in, which the adapters report as the mediation's. */
    public static String getSDKVersion() {
        return "4.0.0";
    }

    public static ManagerBuilder buildManager() {
        return new ManagerBuilder();
    }

    /** The manager built last, or null before the first build. */
    public static MediationManager getManager() {
        return manager;
    }

    public static final class ManagerBuilder {
        private String casId = "";
        private InitializationListener listener;
        private ConsentFlow consentFlow;

        public ManagerBuilder withCasId(String casId) {
            this.casId = casId;
            return this;
        }

        public ManagerBuilder withCompletionListener(InitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public ManagerBuilder withConsentFlow(ConsentFlow consentFlow) {
            this.consentFlow = consentFlow;
            return this;
        }

        public MediationManager build(Context context) {
            MediationManager built = new MediationManager(casId, context.getApplicationContext());
            manager = built;
            InitializationListener listener = this.listener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> listener.onCASInitialized(new InitialConfiguration(null, built)));
            }
            return built;
        }
    }
}
