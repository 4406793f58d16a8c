/*
 * Holds two GDPR flags from the privacy part of an init response. defaults() builds it with both
 * flags false, and fromJson() builds it from a JSON object. toJson() writes the flags back under
 * the same two keys, so an object that is read and then serialized keeps its values.
 */
package app.init.response;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponsePrivacyIntelligentConsentApi;

import json.JsonFactory;

public final class IntelligentConsent
        implements InitResponsePrivacyIntelligentConsentApi
{
    public final boolean gdprApplies;
    public final boolean gdprEnabled;

    public IntelligentConsent()
    {
        gdprApplies = false;
        gdprEnabled = false;
    }

    /**
     * Parameters come in the order enabled, applies, which is the reverse of the field
     * declarations; positional callers must keep this order or the two flags swap silently.
     */
    public IntelligentConsent(final boolean gdprEnabled, final boolean gdprApplies)
    {
        this.gdprApplies = gdprApplies;
        this.gdprEnabled = gdprEnabled;
    }

    @NonNull
    public static InitResponsePrivacyIntelligentConsentApi defaults()
    {
        return new IntelligentConsent();
    }

    @NonNull
    public static InitResponsePrivacyIntelligentConsentApi fromJson(@NonNull final JsonObjectApi sourceObject)
    {
        final boolean gdprEnabled = sourceObject.e("gdpr_enabled", false);
        final boolean gdprApplies = sourceObject.e("gdpr_applies", false);

        return new IntelligentConsent(gdprEnabled, gdprApplies);
    }

    @Override
    public boolean a()
    {
        return gdprApplies;
    }

    @Override
    public boolean b()
    {
        return gdprEnabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi intelligentConsentObject = JsonFactory.build();

        intelligentConsentObject.h("gdpr_enabled", gdprEnabled);
        intelligentConsentObject.h("gdpr_applies", gdprApplies);

        return intelligentConsentObject;
    }
}
