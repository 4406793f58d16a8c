/*
 * A Mapbox MarkerView subtype that adds no members of its own; its only constructor passes the
 * given marker options straight to MarkerView.
 */
package com.jalvonia.android.util;

import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.MarkerView;

public class PulseMarkerView extends MarkerView {

    public PulseMarkerView(BaseMarkerViewOptions baseMarkerViewOptions) {
        super(baseMarkerViewOptions);
    }
}
