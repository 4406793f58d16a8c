// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the assets of an adapter's native ad.
package com.google.android.gms.ads.mediation;

import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike the library's mapper, which also carries images, extras and AdChoices content and has
 * trackViews, recordImpression and handleClick hooks, this one only stores the assets set on it.
 */
public class NativeAdMapper {
    private String headline, body, callToAction, advertiser, price, store;
    private Double starRating;
    private NativeAd.Image icon;
    private boolean overrideClickHandling, overrideImpressionRecording, hasVideoContent;
    private float mediaContentAspectRatio;
    private View mediaView;

    public String getHeadline() { return headline; }
    public void setHeadline(String v) { headline = v; }
    public String getBody() { return body; }
    public void setBody(String v) { body = v; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String v) { callToAction = v; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String v) { advertiser = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getStore() { return store; }
    public void setStore(String v) { store = v; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double v) { starRating = v; }
    public NativeAd.Image getIcon() { return icon; }
    public void setIcon(NativeAd.Image v) { icon = v; }
    public boolean getOverrideClickHandling() { return overrideClickHandling; }
    public void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }
    public void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }
    public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
    public void setMediaContentAspectRatio(float v) { mediaContentAspectRatio = v; }
    public boolean hasVideoContent() { return hasVideoContent; }
    public void setHasVideoContent(boolean v) { hasVideoContent = v; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View v) { mediaView = v; }
}
