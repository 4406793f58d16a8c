// Stand-in for the Dravivan ad SDK (not served): the screen its full-screen ads are shown in. No
// ad ever loads here, so it only closes.
package com.dravivan.sdk.core.imp.interstitial;

import android.app.Activity;
import android.os.Bundle;

public class InterstitialAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
