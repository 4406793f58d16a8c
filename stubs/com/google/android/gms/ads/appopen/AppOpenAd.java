// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an app-open ad. The stand-in
// network fills an app-open load with a plain ad (the other formats end in no fill): shown, it covers the screen with a
// label and a Close button; it reports to its callback that it showed and made an impression, and once closed that it
// was dismissed. An ad shows once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}

    /**
     * Always succeeds: it posts a filled ad to the main thread without reaching any network and
     * ignores the context and request, whereas an SDK load can end in no fill or a network error.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new PlainAppOpenAd(adUnitId)));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setImmersiveMode(boolean immersiveMode);

    public abstract void show(Activity activity);

    private static final class PlainAppOpenAd extends AppOpenAd {
        private final ResponseInfo responseInfo;
        private FullScreenContentCallback callback;
        private OnPaidEventListener paidListener;
        private boolean shown;

        PlainAppOpenAd(String adUnitId) {
            // The id is the ad unit id plus "-plain" rather than one assigned by an ad server.
            responseInfo = new ResponseInfo(adUnitId + "-plain", null, null);
        }

        @Override
        public ResponseInfo getResponseInfo() { return responseInfo; }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

        @Override
        public OnPaidEventListener getOnPaidEventListener() { return paidListener; }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

        /**
         * Ignored here.
         */
        @Override
        public void setImmersiveMode(boolean immersiveMode) {}

        @Override
        public void show(Activity activity) {
            if (shown) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            // A full-screen Dialog on the given activity stands in for the SDK's own ad activity;
            // closing it by the button or by Back runs the dismiss listener.
            Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            TextView label = new TextView(activity);
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            root.addView(label, new FrameLayout.LayoutParams(-1, -1));
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> screen.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            screen.setContentView(root);
            screen.setOnDismissListener(d -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
            screen.show();
            // Both events fire right away, in the same call, with no click events, and the paid
            // listener is never called here, unlike the SDK.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        }
    }
}
