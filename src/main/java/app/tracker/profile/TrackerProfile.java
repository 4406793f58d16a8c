/*
 * Owns the tracker's persisted state: several profile sections backed by one preferences store,
 * and six payload queues. initialize creates everything, publishes it under a static lock, loads
 * each profile and may run a migration. Every accessor waits for loading and then reads its field
 * under that lock. e copies profile and init-response values into the data point manager, rate
 * limiter and privacy profile manager. h and p reset state and share the same lock.
 */
package app.tracker.profile;

import app.tracker.jobs2.PayloadConsent;
import app.tracker.jobs2.PayloadQueueFactory;
import app.tracker.jobs2.PayloadType;
import tracker.dependency.IdGenerator;

import app.core.log.LogManager;
import app.tracker.consent.ConsentState;
import app.core.time.TimeProvider;
import app.core.json.JsonFactory;
import app.core.module.BaseComponent;
import app.core.storage.StoragePrefsFactory;
import app.core.util.ReferrerWindow;
import app.core.util.ValueUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.init.internal.InitResponseApi;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerApi;
import com.kochava.tracker.profile.internal.ProfileApi;
import com.kochava.tracker.profile.internal.ProfileEngagementApi;
import com.kochava.tracker.profile.internal.ProfileEventApi;
import com.kochava.tracker.profile.internal.ProfileInitApi;
import com.kochava.tracker.profile.internal.ProfileInstallApi;
import com.kochava.tracker.profile.internal.ProfileMainApi;
import com.kochava.tracker.profile.internal.ProfilePrivacyApi;
import com.kochava.tracker.profile.internal.ProfileSessionApi;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

import java.util.ArrayList;
import java.util.List;

final public class TrackerProfile extends BaseComponent implements ProfileApi {
    public static final ClassLoggerApi logger = LogManager.getInstance().createClassLogger("Tracker", "Profile");
    /**
     * The lock is static, so it is shared by every TrackerProfile instance. It guards all the
     * profile and queue fields below.
     */
    public static final Object lock = new Object();

    /**
     * Passed to the main, init and privacy profiles when initialize builds them.
     */
    public final long startMillis;

    /**
     * These fields stay null until initialize assigns them, so every accessor depends on
     * initialize having run first.
     */
    public ProfileMainApi mainProfile;
    public ProfileInitApi initProfile;
    public ProfileInstallApi installProfile;
    public ProfileSessionApi sessionProfile;
    public ProfileEngagementApi engagementProfile;
    public ProfilePrivacyApi privacyProfile;
    public ProfileEventApi eventProfile;

    /**
     * One preferences instance is handed to all seven profiles, so they persist into the same
     * store.
     */
    public StoragePrefsApi storagePrefs;
    /**
     * Each queue has its own storage name. h and p are the only methods here that empty them.
     */
    public PayloadQueueApi eventsQueue;
    public PayloadQueueApi updatesQueue;
    public PayloadQueueApi identityLinkQueue;
    public PayloadQueueApi tokenQueue;
    public PayloadQueueApi sessionQueue;
    public PayloadQueueApi clicksQueue;

    /**
     * Returns the interface type, so callers reach the state only through the ProfileApi methods.
     */
    @NonNull
    public static ProfileApi create(@NonNull Context context,
                                    @NonNull TaskManagerApi taskManager,
                                    long startMillis) {
        return new TrackerProfile(context, taskManager, startMillis);
    }

    public TrackerProfile(@NonNull Context context,
                          @NonNull TaskManagerApi taskManager,
                          long startMillis) {
        super(context, taskManager);
        this.startMillis = startMillis;
    }

    /**
     * Builds the store, the queues and the profiles in locals without holding the lock. It then
     * assigns and loads them all in one synchronized block, so a reader holding the lock sees
     * either no fields or a complete set.
     */
    @Override
    public void initialize() {
        // The store is created first because every profile constructor below needs it.
        final StoragePrefsApi storagePrefs_Local = StoragePrefsFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile");

        // All six queues get the same final argument, 100, and differ only in their storage name.
        final PayloadQueueApi eventsQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.events_queue", 100);
        final PayloadQueueApi updatesQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.updates_queue", 100);
        final PayloadQueueApi identityLinkQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.identitylink_queue", 100);
        final PayloadQueueApi tokenQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.token_queue", 100);
        final PayloadQueueApi sessionQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.session_queue", 100);
        final PayloadQueueApi clicksQueue_Local = PayloadQueueFactory.create(context, taskManager, "com.kochava.tracker.tracker.profile.clicks_queue", 100);

        // Only the main, init and privacy profiles also receive startMillis.
        final ProfileMainApi mainProfile_Local = new MainProfile(storagePrefs_Local, startMillis);
        final ProfileInitApi initProfile_Local = new InitProfile(storagePrefs_Local, startMillis);
        final ProfileInstallApi installProfile_Local = new InstallProfile(storagePrefs_Local);
        final ProfileSessionApi sessionProfile_Local = new SessionProfile(storagePrefs_Local);
        final ProfileEngagementApi engagementProfile_Local = new EngagementProfile(storagePrefs_Local);
        final ProfilePrivacyApi privacyProfile_Local = new PrivacyProfile(storagePrefs_Local, startMillis);
        final ProfileEventApi eventProfile_Local = new EventProfile(storagePrefs_Local);

        synchronized (lock) {
            mainProfile = mainProfile_Local;
            initProfile = initProfile_Local;
            installProfile = installProfile_Local;
            sessionProfile = sessionProfile_Local;
            engagementProfile = engagementProfile_Local;
            privacyProfile = privacyProfile_Local;
            eventProfile = eventProfile_Local;

            storagePrefs = storagePrefs_Local;
            eventsQueue = eventsQueue_Local;
            updatesQueue = updatesQueue_Local;
            identityLinkQueue = identityLinkQueue_Local;
            tokenQueue = tokenQueue_Local;
            sessionQueue = sessionQueue_Local;
            clicksQueue = clicksQueue_Local;

            // Loading runs after all the fields are assigned, and still under the lock.
            // ProfileMigrator can therefore use profiles that are already loaded.
            mainProfile.load();
            initProfile.load();
            installProfile.load();
            sessionProfile.load();
            engagementProfile.load();
            privacyProfile.load();
            eventProfile.load();

            // The migration receives only the main, install and engagement profiles. It runs only
            // when e0 returns true after loading.
            if (mainProfile.e0()) {
                ProfileMigrator.migrate(context, startMillis, mainProfile, installProfile, engagementProfile);
            }
        }
    }

    /**
     * Each accessor from here to b follows the same pattern. It calls waitUntilLoaded(5000) first,
     * then returns its field under the lock so the caller reads the value initialize published.
     */
    @NonNull
    @Override
    public ProfileMainApi o() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return mainProfile;
        }
    }

    @NonNull
    @Override
    public ProfileInitApi init() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return initProfile;
        }
    }

    @NonNull
    @Override
    public ProfileInstallApi q() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return installProfile;
        }
    }

    @NonNull
    @Override
    public ProfileSessionApi i() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return sessionProfile;
        }
    }

    @NonNull
    @Override
    public ProfileEngagementApi a() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return engagementProfile;
        }
    }

    @NonNull
    @Override
    public ProfilePrivacyApi n() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return privacyProfile;
        }
    }

    @NonNull
    @Override
    public ProfileEventApi s() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return eventProfile;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi k() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return eventsQueue;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi g() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return updatesQueue;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi f() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return identityLinkQueue;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi m() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return tokenQueue;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi l() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return sessionQueue;
        }
    }

    @NonNull
    @Override
    public PayloadQueueApi b() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            return clicksQueue;
        }
    }

    /**
     * Unlike requiresGdprConsent, a NOT_ANSWERED state makes this false even when both privacy
     * flags are true.
     */
    @Override
    public boolean c() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            // True when GDPR applies and the consent was declined.
            return initProfile.R().getPrivacy().a().b() && initProfile.R().getPrivacy().a().a() &&
                    (privacyProfile.Y() == ConsentState.DECLINED);
        }
    }

    /**
     * True only when both privacy flags from the init response are true and the consent is either
     * DECLINED or NOT_ANSWERED. For example, flags true and true with NOT_ANSWERED gives true, and
     * the same flags with any other state give false.
     */
    public boolean requiresGdprConsent() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            final boolean isGdprApplicable = initProfile.R().getPrivacy().a().b() &&
                    initProfile.R().getPrivacy().a().a();

            return isGdprApplicable && (privacyProfile.Y() == ConsentState.DECLINED ||
                    privacyProfile.Y() == ConsentState.NOT_ANSWERED);
        }
    }

    /**
     * Copies the current profile and init-response values into the given data point manager, rate
     * limiter and privacy profile manager. The whole copy runs under the lock, so values from
     * different profiles come from one consistent moment. h calls this again after a reset, so
     * callers see the cleared state.
     */
    @Override
    public void e(@NonNull InstanceStateApi instanceState,
                  @NonNull DataPointManagerApi dataPointManager,
                  @NonNull PrivacyProfileManagerApi privacyProfileManager,
                  @NonNull RateLimitApi rateLimiter) {
        waitUntilLoaded(5000);

        synchronized (lock) {
            // R() is read once into a local here. Later lines still call initProfile.R() directly.
            final InitResponseApi initResponse = initProfile.R();

            // Injects identity related properties into the data point manager.
            dataPointManager.n().H(ValueUtils.coalesce(mainProfile.e(), instanceState.g()));
            dataPointManager.n().a(mainProfile.v());
            dataPointManager.n().setInitToken(ValueUtils.orDefault(initResponse.getConfig().a(), null));
            dataPointManager.n().L(installProfile.D0());

            // Injects privacy related properties into the data point manager.
            dataPointManager.k(initResponse.getPrivacy().d());
            dataPointManager.u(initResponse.getPrivacy().f());
            // Passes a newly built list each time, derived from four enabled flags of the init
            // response.
            dataPointManager.h(getDisabledFeatures(initResponse));
            dataPointManager.t(initResponse.getPrivacy().g());
            dataPointManager.g(
                     initResponse.getPrivacy().c(),
                     initResponse.getPrivacy().b());
            dataPointManager.v(initResponse.getPrivacy().e());
            dataPointManager.n().p(mainProfile.Q());
            dataPointManager.n().r(engagementProfile.B());

            // Injects install meta into the data point manager.
            dataPointManager.n().f(installProfile.d());
            dataPointManager.n().I(installProfile.x0());

            // Injects all possible referrers into the datapoint manager.
            dataPointManager.m().i(installProfile.k());
            dataPointManager.m().b(installProfile.n());
            dataPointManager.m().q(installProfile.h());
            dataPointManager.m().o(installProfile.j());
            dataPointManager.m().c(installProfile.c0());

            // Injects further identifiers into the datapoint manager.
            dataPointManager.n().x(installProfile.O());
            dataPointManager.m().w(installProfile.g0());

            // Set rate limit.
            rateLimiter.b(initResponse.r().b());

            // Sets the payload types disabled by the init response.
            PayloadType.setDisabled(initResponse.r().a());

            // Loads the privacy profiles from the init response.
            privacyProfileManager.f(initResponse.getPrivacy().getProfiles());
            // These keyed entries must be registered before privacyProfileManager.c() and a() are
            // read below, because those results feed the data points.
            privacyProfileManager.e("_alat", installProfile.g0());
            privacyProfileManager.e("_dlat", dataPointManager.m().B());
            // Set before the limit values are copied into the data points below. Calling
            // requiresGdprConsent here is fine because Java monitors are reentrant, so taking the
            // lock again does not deadlock.
            privacyProfileManager.e("_gdpr", requiresGdprConsent());

            // Set privacy limit values into data point
            dataPointManager.r(privacyProfileManager.c());
            dataPointManager.e(privacyProfileManager.a());

            // Set consent
            dataPointManager.d(initResponse.getPrivacy().a().b());
            // The consent object combines both privacy flags from the init response with two
            // values read from the privacy profile.
            dataPointManager.j(PayloadConsent.create(
                    initResponse.getPrivacy().a().b(),
                    initResponse.getPrivacy().a().a(),
                    privacyProfile.Y(),
                    privacyProfile.z()
            ));

            // When i0 is false, the value is explicitly set to null, so a value left over from an
            // earlier call does not survive.
            if(initProfile.i0()){
                dataPointManager.n().u((initProfile.R().s().a()));
            }
            else {
                dataPointManager.n().u(null);
            }

            // Set last, after every other value has been pushed into the manager.
            dataPointManager.b(initProfile.isReady());
        }
    }

    /**
     * Returns a new mutable list in a fixed order: session types, then push-token types, then
     * Update, then GetAttribution. For example, with sessions and attribution disabled it returns
     * [SessionBegin, SessionEnd, GetAttribution]. With all four flags enabled it returns an empty
     * list.
     */
    @NonNull
    public final List<PayloadType> getDisabledFeatures(@NonNull InitResponseApi initResponse) {
        final List<PayloadType> disabledPayloadTypes = new ArrayList<>();

        if (!initResponse.q().isEnabled()) {
            disabledPayloadTypes.add(PayloadType.SessionBegin);
            disabledPayloadTypes.add(PayloadType.SessionEnd);
        }

        if (!initResponse.t().isEnabled()) {
            disabledPayloadTypes.add(PayloadType.PushTokenAdd);
            disabledPayloadTypes.add(PayloadType.PushTokenRemove);
        }

        if (!initResponse.l().b()) {
            disabledPayloadTypes.add(PayloadType.Update);
        }

        if (!initResponse.g().isEnabled()) {
            disabledPayloadTypes.add(PayloadType.GetAttribution);
        }

        return disabledPayloadTypes;
    }

    /**
     * Resets main, init, install and engagement values and empties the token, events, session and
     * clicks queues. Through p it also resets the install and empties the other two queues, so all
     * six queues end up empty. Everything runs in one synchronized block.
     */
    @Override
    public void h(@NonNull InstanceStateApi instanceState,
                  @NonNull DataPointManagerApi dataPointManager,
                  @NonNull PrivacyProfileManagerApi privacyProfileManager,
                  @NonNull RateLimitApi rateLimiter) {
        waitUntilLoaded(5000);

        synchronized (lock) {
            logger.c("Resetting the Kochava Device ID such that this will look like a new device");
            mainProfile.p0(false);
            mainProfile.I(null);
            initProfile.l(0);
            initProfile.w(0);
            initProfile.a0(false);

            // The data point manager is cleared before p runs and before e repopulates it at the
            // end.
            dataPointManager.n().G();

            // p locks the same monitor again. Java monitors are reentrant, so this nested call
            // does not block the current thread.
            p();

            installProfile.l0(0);
            // The install profile is stamped with the current time, so it matches the moment of
            // the reset.
            installProfile.Z(TimeProvider.now());
            installProfile.f(JsonFactory.createEmpty());
            installProfile.c(JsonFactory.createEmpty());

            tokenQueue.removeAll();
            engagementProfile.j0(JsonFactory.createEmpty());
            engagementProfile.W(false);
            engagementProfile.o0(0);
            eventsQueue.removeAll();
            sessionQueue.removeAll();
            clicksQueue.removeAll();

            // Pushes the reset values back into the managers. Without this call they would keep
            // values from before the reset.
            e(instanceState, dataPointManager, privacyProfileManager, rateLimiter);
        }
    }

    /**
     * Clears the install state and the updates and identity-link queues, and gives the install a
     * fresh id from IdGenerator. A referrer is kept only when it passes the window test below. h
     * also calls this method, while already holding the lock.
     */
    @Override
    public void p() {
        waitUntilLoaded(5000);

        synchronized (lock) {
            logger.c("Resetting the install such that it will be sent again");

            // The window is computed once before any reset, so all four referrer checks compare
            // against the same value.
            final long referrerWindow = ReferrerWindow.calculate(context);

            // Reset the install
            installProfile.l(0);
            installProfile.K(null);
            installProfile.N(false);
            installProfile.t(IdGenerator.generate());
            updatesQueue.removeAll();
            installProfile.x(JsonFactory.createEmpty());
            installProfile.P(false);
            identityLinkQueue.removeAll();

            // The same test is repeated for each of the four referrers. A null referrer is
            // skipped.
            final GoogleReferrerApi googleReferrer = installProfile.k();
            if (googleReferrer != null) {
                // A referrer is cleared when a() is false, or when c() lies strictly between 0 and
                // the window. For example, with a window of 100, c() = 50 clears it, while c() = 0
                // or c() = 150 with a() true keeps it.
                if (!googleReferrer.a() || (googleReferrer.c() > 0 && googleReferrer.c() < referrerWindow)) {
                    installProfile.i(null);
                }
            }

            final HuaweiReferrerApi huaweiReferrer = installProfile.n();
            if (huaweiReferrer != null) {
                if (!huaweiReferrer.a() || (huaweiReferrer.c() > 0 && huaweiReferrer.c() < referrerWindow)) {
                    installProfile.b(null);
                }
            }

            final SamsungReferrerApi samsungReferrer = installProfile.h();
            if (samsungReferrer != null) {
                if (!samsungReferrer.a() || (samsungReferrer.c() > 0 && samsungReferrer.c() < referrerWindow)) {
                    installProfile.q(null);
                }
            }

            final MetaReferrerApi metaReferrer = installProfile.j();
            if (metaReferrer != null) {
                if (!metaReferrer.a() || (metaReferrer.c() > 0 && metaReferrer.c() < referrerWindow)) {
                    installProfile.o(null);
                }
            }
        }
    }
}
