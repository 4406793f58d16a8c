// Stand-in for the Monetrix ad SDK (not served): the screen a full-screen ad is shown in. The stand-in
// shows a plain ad: a label and a close button. Showing reports the ad displayed; closing reports it
// closed (a rewarded ad earns its reward when it is closed after it was shown).
package com.monetrix.adsdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    private PlainScreenAd ad;
    private boolean displayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = PlainScreenAd.showing;
        PlainScreenAd.showing = null;
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> ad.clicked());
        root.addView(label, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !displayed) {
            displayed = true;
            ad.displayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            ad.closed(displayed);
            ad = null;
        }
    }
}
