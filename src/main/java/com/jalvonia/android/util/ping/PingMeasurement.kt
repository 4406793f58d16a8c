package com.jalvonia.android.util.ping

import com.jalvonia.android.model.Locations

/**
 * One measured location with its ping in ms.
 */
typealias PingMeasurement = Pair<Locations, Float>
