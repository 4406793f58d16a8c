package cas

import adview.BigoErrorCodes

/**
 * The name an auction result reports for a network id, or null for a network that is not known.
 */
object AdNetworkNames {
    fun nameOf(network: Int): String? =
        BigoErrorCodes.getNetworkName(network).takeIf { network != BigoErrorCodes.UNKNOWN_SOURCE && it != "Unknown" }
}
