// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): what slot (and bid) a native load asks for.
package sg.bigo.ads.api;

public final class NativeAdRequest {
    private final String slotId;
    private final String bid;

    private NativeAdRequest(String slotId, String bid) {
        this.slotId = slotId;
        this.bid = bid;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getBid() {
        return bid;
    }

    public static final class Builder {
        private String slotId;
        private String bid;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(slotId, bid);
        }
    }
}
