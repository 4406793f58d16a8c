// Stand-in for the Mapbox Android SDK's MarkerView (mapbox-android-sdk, not served by the registry).
// Only what util/PulseMarkerView uses: the constructor that takes the marker's options.
package com.mapbox.mapboxsdk.annotations;

public class MarkerView {

    private final BaseMarkerViewOptions options;

    public MarkerView(BaseMarkerViewOptions baseMarkerViewOptions) {
        this.options = baseMarkerViewOptions;
    }
}
