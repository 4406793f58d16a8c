package rewarded

/**
 * Whether a connect waits for a rewarded ad: while it is pending, the location picker shows the
 * rewarded ad on the next server choice and clears the flag once the ad is ready. One instance
 * for the process.
 */
class RewardedConnectTracker private constructor() {

    @Volatile
    var isPending: Boolean = false

    fun reset() {
        isPending = false
    }

    companion object {
        private val tracker by lazy { RewardedConnectTracker() }

        fun getInstance(): RewardedConnectTracker = tracker
    }
}
