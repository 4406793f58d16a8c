// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): loads and shows rewarded videos. No Mintegral service
// exists here, so a load is answered with no ads on the main thread and nothing is ever ready.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public class MBRewardVideoHandler implements BaseExtraInterfaceForHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean muted;
    private JSONObject extraInfo;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** 1 mutes the video, 2 plays it with sound. */
    public void playVideoMute(int mute) {
        muted = mute == 1;
    }

    @Override
    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        answer();
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        showFailed();
    }

    public void show(Activity activity) {
        showFailed();
    }

    public String getCreativeIdWithUnitId() {
        return null;
    }

    private void answer() {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardVideoListener l = listener;
            if (l != null) l.onVideoLoadFail(ids, "EXCEPTION_RETURN_EMPTY");
        });
    }

    private void showFailed() {
        RewardVideoListener l = listener;
        if (l != null) l.onShowFail(ids, "Ad is not ready");
    }
}
