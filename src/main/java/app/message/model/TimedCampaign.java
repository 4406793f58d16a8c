/*
 * Immutable campaign record with an id and two millisecond values, generated by AutoValue. The
 * generated class supplies equals, hashCode and toString, and its builder's build throws if any
 * property was never set.
 */
package app.message.model;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class TimedCampaign {
    /**
     * AutoValue rejects a null id, because the property is not marked nullable.
     */
    abstract public String getCampaignId();

    abstract public long getTtlMillis();

    abstract public long getDurationMillis();

    public static Builder builder() {
        return new AutoValue_TimedCampaign.Builder();
    }

    @AutoValue.Builder
    abstract public static class Builder {
        abstract public Builder setCampaignId(final String value);

        abstract public Builder setTtlMillis(final long value);

        abstract public Builder setDurationMillis(final long value);

        abstract public TimedCampaign build();
    }
}
