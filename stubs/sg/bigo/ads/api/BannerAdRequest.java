/* Stand-in for Bigo Ads (an ad service, not rebuilt here): a banner request. */
package sg.bigo.ads.api;

public class BannerAdRequest {
    final String slotId;
    final AdSize size;

    private BannerAdRequest(String slotId, AdSize size) {
        this.slotId = slotId;
        this.size = size;
    }

    public static class Builder {
        private String slotId;
        private AdSize size = AdSize.BANNER;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAdSizes(AdSize... sizes) {
            size = sizes[0];
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(slotId, size);
        }
    }
}
