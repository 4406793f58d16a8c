// Stand-in for the Mapbox Android SDK's marker view options (mapbox-android-sdk, not served by the
// registry). Only what util/PulseMarkerView uses: the options a marker view is built from.
package com.mapbox.mapboxsdk.annotations;

public abstract class BaseMarkerViewOptions {
}
