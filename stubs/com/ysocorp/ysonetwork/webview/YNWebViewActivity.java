// Stand-in for the YSO Network SDK (com.ysocorp:ysonetwork, not served): the screen its full-screen ads are shown in.
// No ad ever loads here, so it only closes.
package com.ysocorp.ysonetwork.webview;

import android.app.Activity;
import android.os.Bundle;

public class YNWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
