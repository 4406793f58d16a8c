// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): what every loaded Bigo ad offers.
package sg.bigo.ads.api;

public interface Ad {
    AdBid getBid();

    String getCreativeId();

    boolean isExpired();

    void destroy();
}
