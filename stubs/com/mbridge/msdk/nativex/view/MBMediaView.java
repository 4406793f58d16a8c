// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): the view a native ad's media plays in.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    private boolean soundOn;
    private boolean allowVideoRefresh = true;
    private OnMBMediaViewListener listener;
    private Campaign campaign;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setVideoSoundOnOff(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        this.listener = listener;
    }

    public void setAllowVideoRefresh(boolean allowVideoRefresh) {
        this.allowVideoRefresh = allowVideoRefresh;
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    /** Releases the view (the SDK spells it so). */
    public void destory() {
        listener = null;
        campaign = null;
        removeAllViews();
    }
}
