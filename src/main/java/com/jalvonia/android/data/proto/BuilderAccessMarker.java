package com.jalvonia.android.data.proto;

/** Marker type for the Builder constructor used by dynamicMethod. */
public abstract class BuilderAccessMarker {
}
