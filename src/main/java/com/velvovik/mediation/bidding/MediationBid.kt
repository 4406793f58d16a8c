package com.velvovik.mediation.bidding

/**
 * One bid of an OpenRTB response: its price, creative and markup, and the notice URLs with the
 * auction macros (${AUCTION_PRICE}, ${AUCTION_LOSS}) still in them.
 */
class MediationBid(
    @JvmField val id: String,
    @JvmField val auctionId: String,
    @JvmField val price: Double,
    @JvmField val currency: String,
    @JvmField val markup: String,
    @JvmField val creativeId: String?,
    private val winUrl: String?,
    private val billingUrl: String?,
    private val lossUrl: String?
) {
    private fun String.expand(price: Double, loss: Int?): String {
        var url = replace("\${AUCTION_PRICE}", price.toString())
            .replace("\${AUCTION_ID}", auctionId)
            .replace("\${AUCTION_BID_ID}", id)
            .replace("\${AUCTION_CURRENCY}", "USD")
        if (loss != null) url = url.replace("\${AUCTION_LOSS}", loss.toString())
        return url
    }

    fun getWinUrl(clearingPrice: Double): String? = winUrl?.expand(clearingPrice, null)

    fun getBillingUrl(clearingPrice: Double): String? = billingUrl?.expand(clearingPrice, null)

    fun getLossUrl(reason: Int, price: Double): String? = lossUrl?.expand(price, reason)

    /** The markup with the clearing price put into its price macros. */
    fun buildMarkup(markup: String, bidPrice: Double, clearingPrice: Double, extra: String): String =
        markup.expand(if (clearingPrice > 0.0) clearingPrice else bidPrice, null) + extra
}
