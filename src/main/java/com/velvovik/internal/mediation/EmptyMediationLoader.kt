package com.velvovik.internal.mediation

import com.velvovik.mediation.core.MediationAdapter

/**
 * The adapter of a network that is not in the build: every format fails with code 10, so the
 * mediation goes on to the next unit.
 */
object EmptyMediationLoader : MediationAdapter() {
    @JvmStatic
    val empty: MediationAdapter
        get() = this

    override val logTag: String
        get() = "Unavailable"
}
