/*
 * Holds the networking section of the init response: a tracking wait and a per-request spacing in
 * seconds, the URL set, and a raw JSON retry waterfall. The getters convert seconds to
 * milliseconds on demand. c() builds its array from getRetryWaterfallSeconds, which filters the
 * stored JSON array and falls back to a fixed list. toJson writes the stored values, not the
 * converted ones.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseNetworkingApi;
import com.kochava.tracker.init.internal.InitResponseNetworkingUrlsApi;

import java.util.ArrayList;
import java.util.List;

import jsonutil.JsonArrayFactory;
import jsonutil.JsonFactory;
import util.ArrayUtil;
import util.TimeUtil;

public final class NetworkingData implements InitResponseNetworkingApi {
    public final double trackingWait;
    public final double secondsPerRequest;
    public final InitResponseNetworkingUrlsApi urls;
    public final JsonArrayApi retryWaterfall;

    /**
     * Used exclusively for creating the defaults.
     */
    public static InitResponseNetworkingApi createDefault() {
        return new NetworkingData();
    }

    /**
     * Used for creating the defaults.
     * {@link #createDefault}
     */
    public NetworkingData() {
        trackingWait = 10.0;
        secondsPerRequest = 0.0;
        urls = NetworkingUrls.defaults();
        // The default waterfall is an empty JSON array, which getRetryWaterfallSeconds turns into
        // the fixed fallback list.
        retryWaterfall = JsonArrayFactory.create();
    }

    public static InitResponseNetworkingApi fromJson(final JsonObjectApi json) {
        final double trackingWait = json.r("tracking_wait", 10.0);
        final double secondsPerRequest = json.r("seconds_per_request", 0.0);

        final InitResponseNetworkingUrlsApi urls = NetworkingUrls.fromJson(json.f("urls", true));
        final JsonArrayApi retryWaterfall = json.k("retry_waterfall", true);

        return new NetworkingData(
                trackingWait,
                secondsPerRequest,
                urls,
                retryWaterfall);
    }

    public NetworkingData(
            final double trackingWait,
            final double secondsPerRequest,
            final InitResponseNetworkingUrlsApi urls,
            final JsonArrayApi retryWaterfall) {
        this.trackingWait = trackingWait;
        this.secondsPerRequest = secondsPerRequest;
        this.urls = urls;
        this.retryWaterfall = retryWaterfall;
    }

    /**
     * @return The tracking wait in milliseconds.
     */
    @Override
    public long d() {
        return TimeUtil.secondsToMillis(trackingWait);
    }

    /**
     * @return The time in milliseconds between individual requests, or -1 if negative.
     */
    @Override
    public long b() {
        // Any negative spacing maps to -1, so -0.5 gives -1. A value of 0.0 is not negative and
        // goes through the normal conversion.
        if (secondsPerRequest < 0.0) {
            return -1;
        }

        return TimeUtil.secondsToMillis(secondsPerRequest);
    }

    /**
     * @return The networking urls.
     */
    @Override
    public InitResponseNetworkingUrlsApi a() {
        return urls;
    }

    /**
     * @return The time in milliseconds to wait between retry attempts when a request fails.
     */
    @Override
    public long[] c() {
        final double[] waterfallSeconds = getRetryWaterfallSeconds();
        final long[] waterfall = new long[waterfallSeconds.length];
        for (int i = 0; i < waterfall.length; i += 1) {
            // Each seconds value is scaled by 1000 and rounded to the nearest millisecond, so 7.0
            // gives 7000 and 0.0004 gives 0.
            waterfall[i] = Math.round(waterfallSeconds[i] * 1000); // Milliseconds as whole number values.
        }

        return waterfall;
    }

    public final double[] getRetryWaterfallSeconds() {
        final List<Double> pre = new ArrayList<>();
        for (int i = 0; i < retryWaterfall.length(); i += 1) {
            // Entries for which this call returns null are skipped, so the result can be shorter
            // than the JSON array.
            final Double item = retryWaterfall.q(i, null);
            if (item != null) {
                pre.add(item);
            }
        }

        // When nothing usable remains, including for the empty default array, the fixed list of 7,
        // 30, 300 and 1800 seconds is returned. c() turns that list into 7000, 30000, 300000 and
        // 1800000 milliseconds.
        if (pre.isEmpty()) {
            return new double[]{7.0, 30.0, 300.0, 1800.0};
        }

        return ArrayUtil.toDoubleArray(pre);
    }

    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonFactory.create();
        json.v("tracking_wait", trackingWait);
        json.v("seconds_per_request", secondsPerRequest);
        json.i("urls", urls.toJson());
        // The raw array is written back, not the filtered or fallback values, so an empty
        // waterfall stays empty in the output.
        json.o("retry_waterfall", retryWaterfall);
        return json;
    }
}
