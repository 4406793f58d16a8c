/*
 * Lists the selectable regions, each with a string resource ID for its display label, an English
 * name and a code. Most codes are two-letter uppercase country codes, but AUTO and GLOBAL use
 * lowercase words instead.
 */
package com.jalvonia.android.model

import androidx.annotation.StringRes
import app.res.StringResources

/**
 * type holds a resource ID, not text, so it must be resolved through Android resources to get the
 * label.
 */
enum class RegionType(
    @StringRes val type: Int,
    val originalName: String,
    val regionCode: String
) {
    AUTO(
        StringResources.label_region_auto,
        "Auto",
        "auto"
    ),
    GLOBAL(
        StringResources.label_region_global,
        "Global",
        "global"
    ),
    CHINA(
        StringResources.label_region_china,
        "China",
        "CN"
    ),
    IRAN(
        StringResources.label_region_iran,
        "Iran",
        "IR"
    ),
    EGYPT(
        StringResources.label_region_egypt,
        "Egypt",
        "EG"
    ),
    RUSSIA(
        StringResources.label_region_russia,
        "Russia",
        "RU"
    ),
    TURKMENISTAN(
        StringResources.label_region_turkmenistan,
        "Turkmenistan",
        "TM"
    ),
    MYANMAR(
        StringResources.label_region_myanmar,
        "Myanmar",
        "MM"
    );
}
