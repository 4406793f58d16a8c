// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): loads native ads. No Bigo service exists here,
// so every load is answered with no fill on the main thread.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public final class NativeAdLoader {
    private final AdLoadListener listener;
    private final String ext;

    private NativeAdLoader(AdLoadListener listener, String ext) {
        this.listener = listener;
        this.ext = ext;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "No fill for slot " + request.getSlotId()));
            }
        });
    }

    public static final class Builder {
        private AdLoadListener listener;
        private String ext;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withExt(String ext) {
            this.ext = ext;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener, ext);
        }
    }
}
