// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the outcome of a bidding query.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onFailure(String errorMessage) {}

    public void onSuccess(QueryInfo queryInfo) {}
}
