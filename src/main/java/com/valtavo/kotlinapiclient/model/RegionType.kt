/*
 * Pairs each region with a capitalized name and a code: uppercase two-letter country codes, except
 * lowercase auto and global.
 */
package com.valtavo.kotlinapiclient.model

enum class RegionType(val originalName: String, val regionCode: String) {
    AUTO("Auto", "auto"),
    GLOBAL("Global", "global"),
    CHINA("China", "CN"),
    IRAN("Iran", "IR"),
    EGYPT("Egypt", "EG"),
    RUSSIA("Russia", "RU"),
    TURKMENISTAN("Turkmenistan", "TM"),
    MYANMAR("Myanmar", "MM")
}
