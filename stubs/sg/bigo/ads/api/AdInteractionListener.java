// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): what happens to a shown ad.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
