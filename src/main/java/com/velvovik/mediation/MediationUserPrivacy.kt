package com.velvovik.mediation

/**
 * The user's privacy choices handed to each network: null where the user made none.
 */
interface MediationUserPrivacy {
    fun isTaggedForChildDirectedTreatment(): Boolean?

    fun isCoppaApplied(): Boolean = isTaggedForChildDirectedTreatment() == true

    /** Consent under GDPR for the network [networkId]. */
    fun getSubjectToGDPR(networkId: Int): Boolean?

    fun getDoNotSell(): Boolean?
}
