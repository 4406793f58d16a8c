/*
 * Holds the privacy rules from an init response: privacy profiles, several allow and deny string
 * lists, a flag for the allowed-event-name list, and a nested IntelligentConsent. fromJson()
 * converts string arrays with jsonArrayToStringArray and profile entries with profilesFromJson().
 * toJson() reverses this with stringArrayToJsonArray and profilesToJson() under the same keys.
 * Fields are kept as arrays, and each list accessor returns a fresh ArrayList, so callers can
 * change what they get back without touching this object.
 */
package app.init.response;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponsePrivacyApi;
import com.kochava.tracker.init.internal.InitResponsePrivacyIntelligentConsentApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.JsonArrayFactory;
import json.JsonFactory;
import privacy.PrivacyProfileFactory;

public final class Privacy
        implements InitResponsePrivacyApi
{
    /**
     * The constructor stores the arrays as passed in, not copied, so later changes to them by
     * their creator show through every accessor.
     */
    @NonNull public final PrivacyProfileApi[]                         profiles;
    @NonNull public final String[]                                    allowCustomId;
    @NonNull public final String[]                                    denyDatapoint;
    @NonNull public final String[]                                    denyEventName;
    @NonNull public final String[]                                    allowEventName;
    /**
     * Read and written under its own key, independent of whether allowEventName has any entries.
     */
    public final          boolean                                     allowEventNameEnabled;
    @NonNull public final String[]                                    denyIdentityLink;
    @NonNull public final InitResponsePrivacyIntelligentConsentApi    intelligentConsent;

    /**
     * Every array starts with length zero, not null, so the list accessors return empty lists;
     * IntelligentConsent.defaults() leaves both GDPR flags false.
     */
    public Privacy()
    {
        profiles = new PrivacyProfileApi[0];
        allowCustomId = new String[0];
        denyDatapoint = new String[0];
        denyEventName = new String[0];
        allowEventName = new String[0];
        allowEventNameEnabled = false;
        denyIdentityLink = new String[0];
        intelligentConsent = IntelligentConsent.defaults();
    }

    public Privacy(@NonNull final PrivacyProfileApi[] profiles,
                   @NonNull final String[] allowCustomId,
                   @NonNull final String[] denyDatapoint,
                   @NonNull final String[] denyEventName,
                   @NonNull final String[] allowEventName,
                   final boolean allowEventNameEnabled,
                   @NonNull final String[] denyIdentityLink,
                   @NonNull final InitResponsePrivacyIntelligentConsentApi intelligentConsent)
    {
        this.profiles = profiles;
        this.allowCustomId = allowCustomId;
        this.denyDatapoint = denyDatapoint;
        this.denyEventName = denyEventName;
        this.allowEventName = allowEventName;
        this.allowEventNameEnabled = allowEventNameEnabled;
        this.denyIdentityLink = denyIdentityLink;
        this.intelligentConsent = intelligentConsent;
    }

    @NonNull
    public static InitResponsePrivacyApi defaults()
    {
        return new Privacy();
    }

    /**
     * Walks the array by index and converts each object entry with PrivacyProfileFactory.fromJson.
     * Positions where the lookup returns null are dropped, so for three entries with the middle
     * one null the result holds two profiles and the later indexes shift down by one.
     */
    @NonNull
    public static PrivacyProfileApi[] profilesFromJson(@NonNull final JsonArrayApi profileJson)
    {
        final List<PrivacyProfileApi> profiles = new ArrayList<PrivacyProfileApi>();

        JsonObjectApi profileJsonObject;
        for (int i = 0; i < profileJson.length(); i++) {
            profileJsonObject = profileJson.r(i, false);

            if (profileJsonObject != null) {
                profiles.add(PrivacyProfileFactory.fromJson(profileJsonObject));
            }
        }

        // Passing a zero-length array lets toArray allocate a correctly sized PrivacyProfileApi[]
        // for the result.
        return profiles.toArray(new PrivacyProfileApi[0]);
    }

    @SuppressWarnings("SameParameterValue")
    @NonNull
    public static JsonArrayApi profilesToJson(@NonNull final PrivacyProfileApi[] profiles)
    {
        final JsonArrayApi profileJson = JsonArrayFactory.build();

        // Null elements, which a hand-built array could contain, are skipped, so the JSON array
        // can be shorter than profiles.
        for (final PrivacyProfileApi privacyProfile : profiles) {
            if (privacyProfile != null) {
                profileJson.n(privacyProfile.toJson(), true);
            }
        }

        return profileJson;
    }

    @NonNull
    public static InitResponsePrivacyApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        // Each key is read independently; allow_event_names_enabled is given false as its second
        // argument, the same value the no-argument constructor uses.
        final JsonArrayApi profiles = sourceObject.k("profiles", true);
        final JsonArrayApi allowCustomIds = sourceObject.k("allow_custom_ids", true);
        final JsonArrayApi denyDatapoints = sourceObject.k("deny_datapoints", true);
        final JsonArrayApi denyEventNames = sourceObject.k("deny_event_names", true);
        final JsonArrayApi allowEventNames = sourceObject.k("allow_event_names", true);
        final boolean allowEventNameEnabled = sourceObject.e("allow_event_names_enabled", false);
        final JsonArrayApi denyIdentityLinks = sourceObject.k("deny_identity_links", true);
        // The nested object goes to IntelligentConsent.fromJson, so the gdpr keys live one level
        // down under intelligent_consent, matching how toJson() nests intelligentConsent.toJson().
        final JsonObjectApi intelligentConsent = sourceObject.f("intelligent_consent", true);

        return new Privacy(
                profilesFromJson(profiles),
                Utils.ValueUtils.jsonArrayToStringArray(allowCustomIds),
                Utils.ValueUtils.jsonArrayToStringArray(denyDatapoints),
                Utils.ValueUtils.jsonArrayToStringArray(denyEventNames),
                Utils.ValueUtils.jsonArrayToStringArray(allowEventNames),
                allowEventNameEnabled,
                Utils.ValueUtils.jsonArrayToStringArray(denyIdentityLinks),
                IntelligentConsent.fromJson(intelligentConsent));
    }

    /**
     * Arrays.asList wraps the array and new ArrayList copies it, so the returned list can be
     * resized or edited without affecting profiles; the profile objects themselves are shared.
     */
    @Override
    @NonNull
    public List<PrivacyProfileApi> getProfiles()
    {
        return new ArrayList<PrivacyProfileApi>(Arrays.asList(profiles));
    }

    /**
     * Same copy pattern as getProfiles(); each call allocates a new list, so repeated calls in a
     * loop cost one copy each.
     */
    @Override
    @NonNull
    public List<String> f()
    {
        return new ArrayList<String>(Arrays.asList(allowCustomId));
    }

    @Override
    @NonNull
    public List<String> d()
    {
        return new ArrayList<String>(Arrays.asList(denyDatapoint));
    }

    @Override
    @NonNull
    public List<String> g()
    {
        return new ArrayList<String>(Arrays.asList(denyEventName));
    }

    @Override
    @NonNull
    public List<String> c()
    {
        return new ArrayList<String>(Arrays.asList(allowEventName));
    }

    @Override
    public boolean b()
    {
        return allowEventNameEnabled;
    }

    @Override
    @NonNull
    public List<String> e()
    {
        return new ArrayList<String>(Arrays.asList(denyIdentityLink));
    }

    @Override
    @NonNull
    public InitResponsePrivacyIntelligentConsentApi a()
    {
        return intelligentConsent;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi privacyObject = JsonFactory.build();

        // profilesToJson drops null profiles, so a round trip through toJson() and fromJson()
        // carries no null entries.
        privacyObject.o("profiles", profilesToJson(profiles));
        privacyObject.o("allow_custom_ids", Utils.ValueUtils.stringArrayToJsonArray(allowCustomId));
        privacyObject.o("deny_datapoints", Utils.ValueUtils.stringArrayToJsonArray(denyDatapoint));
        privacyObject.o("deny_event_names", Utils.ValueUtils.stringArrayToJsonArray(denyEventName));
        privacyObject.o("allow_event_names", Utils.ValueUtils.stringArrayToJsonArray(allowEventName));
        privacyObject.h("allow_event_names_enabled", allowEventNameEnabled);
        privacyObject.o("deny_identity_links", Utils.ValueUtils.stringArrayToJsonArray(denyIdentityLink));
        privacyObject.i("intelligent_consent", intelligentConsent.toJson());

        return privacyObject;
    }
}
