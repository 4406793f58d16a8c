package util

/**
 * Pixel arithmetic for ad views.
 */
object DisplayUtils {

    // A size in pixels rounded to the nearest whole pixel.
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
