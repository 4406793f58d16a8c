/*
 * Iterates the units of an AdConfig whose source id equals `type` and that have a positive price
 * at the same position in at least one prices array. It works by lookahead: `next` holds the
 * upcoming match, init finds the first one, and next() returns it before searching again. A null
 * container yields nothing.
 */
package com.velvovik.internal.content

import com.velvovik.internal.main.AdConfig
import com.velvovik.internal.mediation.MediationInfoData

internal class BidIterator(
    @JvmField val container: AdConfig?,
    @JvmField val type: Int
) : Iterator<MediationInfoData> {

    @JvmField
    var index = 0
    @JvmField
    var next: MediationInfoData? = null

    init {
        findNext()
    }

    fun findNext() {
        next = null

        val bidConfig = container ?: return
        while (index < bidConfig.units.size) {
            // The index advances before the check, so the next search resumes after the unit just
            // returned.
            val position = index++
            val mediation = bidConfig.units[position]
            if (mediation.source.id == type) {
                for (fs in bidConfig.prices) {
                    // A missing prices array or position counts as non-positive. For example, with
                    // prices [[0.0, 2.5]] and matching units at positions 0 and 1, only unit 1 is
                    // returned.
                    if ((fs?.getOrNull(position)?.toDouble() ?: -1000000.0) > 0.0) {
                        next = mediation
                        return
                    }
                }
            }
        }
    }

    override fun hasNext(): Boolean {
        return next != null
    }

    override fun next(): MediationInfoData {
        // Throws a NullPointerException when hasNext is false.
        val current = next!!
        findNext()
        return current
    }

}
