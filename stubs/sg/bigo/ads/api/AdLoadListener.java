// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): the result of a load.
package sg.bigo.ads.api;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onError(AdError error);
}
