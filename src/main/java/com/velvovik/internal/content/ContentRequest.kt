/*
 * Parameter map tagged with the unit label, mediation name and AdNetwork source of one content
 * item.
 */
package com.velvovik.internal.content

import com.velvovik.internal.mediation.AdNetwork
import java.util.HashMap

internal class ContentRequest(
    value: HashMap<String, Any?>?,
    @JvmField val unitLabel: String,
    @JvmField val mediation: String,
    @JvmField val source: AdNetwork
) : BaseMediationParameters(value) {

    fun getUnitLabel(): String {
        return unitLabel
    }

}
