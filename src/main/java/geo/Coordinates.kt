package geo

/**
 * A point on the globe in degrees.
 */
data class Coordinates(val latitude: Double, val longitude: Double)
