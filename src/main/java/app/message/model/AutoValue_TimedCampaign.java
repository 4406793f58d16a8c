/*
 * Implements TimedCampaign as an immutable value of a campaign id and two millisecond durations,
 * compared and hashed on all three. Its Builder gathers the values, rejects a null id at once and
 * will not build until every value is set.
 */
package app.message.model;

/**
 * The value class AutoValue makes for TimedCampaign (no annotation processor runs in this build).
 */
final class AutoValue_TimedCampaign extends TimedCampaign {
    private final String campaignId;
    private final long ttlMillis;
    private final long durationMillis;

    private AutoValue_TimedCampaign(String campaignId, long ttlMillis, long durationMillis) {
        this.campaignId = campaignId;
        this.ttlMillis = ttlMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    @Override
    public long getTtlMillis() {
        return ttlMillis;
    }

    @Override
    public long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any TimedCampaign can be equal to this one, since the comparison reads the other object
        // through its getters.
        if (!(o instanceof TimedCampaign)) return false;
        TimedCampaign that = (TimedCampaign) o;
        return campaignId.equals(that.getCampaignId())
                && ttlMillis == that.getTtlMillis()
                && durationMillis == that.getDurationMillis();
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and then multiplied by 1000003, so field order affects the
        // result; each long folds its high 32 bits into its low ones, as Long.hashCode does.
        int h = 1000003;
        h ^= campaignId.hashCode();
        h *= 1000003;
        h ^= (int) ((ttlMillis >>> 32) ^ ttlMillis);
        h *= 1000003;
        h ^= (int) ((durationMillis >>> 32) ^ durationMillis);
        return h;
    }

    static final class Builder extends TimedCampaign.Builder {
        private String campaignId;
        /**
         * The boxed Long lets null mean a duration that was never set, which a plain long
         * defaulting to 0 could not show.
         */
        private Long ttlMillis;
        private Long durationMillis;

        @Override
        public TimedCampaign.Builder setCampaignId(String value) {
            if (value == null) throw new NullPointerException("Null campaignId");
            this.campaignId = value;
            return this;
        }

        @Override
        public TimedCampaign.Builder setTtlMillis(long value) {
            this.ttlMillis = value;
            return this;
        }

        @Override
        public TimedCampaign.Builder setDurationMillis(long value) {
            this.durationMillis = value;
            return this;
        }

        @Override
        public TimedCampaign build() {
            // Collects the name of every unset property, so with only the id set the message ends
            // " ttlMillis durationMillis".
            String missing = "";
            if (campaignId == null) missing += " campaignId";
            if (ttlMillis == null) missing += " ttlMillis";
            if (durationMillis == null) missing += " durationMillis";
            if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
            return new AutoValue_TimedCampaign(campaignId, ttlMillis, durationMillis);
        }
    }
}
