package ads

import adview.BigoErrorCodes

/**
 * The name a network's auction result reports for the network id the mediation hands in.
 */
object BidCodes {
    fun toNetworkCode(network: Int): String = BigoErrorCodes.getNetworkName(network)
}
