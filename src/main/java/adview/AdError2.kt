/*
 * Holds an ad failure as an integer code plus a log message. When no message is given, the
 * companion's describe table supplies one from the code, and shared instances cover the common
 * codes.
 */
package adview

/**
 * Why an ad failed to load or to show: a code and a message for the logs.
 */
open class AdError2(val code: Int, message: String? = null) {

    /**
     * A null message falls back to the code's description, so message is never null. Codes outside
     * 1..8, including 0, read "Internal error"; for example AdError2(42) has the message "Internal
     * error".
     */
    val message: String = message ?: describe(code)

    /**
     * Message-only errors take code 0, and a null message here also becomes "Internal error".
     */
    constructor(message: String?) : this(CODE_INTERNAL_ERROR, message)

    fun errorMessage(): String = message

    override fun toString(): String = "AdError($code, $message)"

    companion object {
        const val CODE_INTERNAL_ERROR = 0
        const val CODE_NOT_READY = 1
        const val CODE_NO_CONNECTION = 2
        const val CODE_NO_FILL = 3
        const val CODE_TIMEOUT = 4
        const val CODE_EXPIRED = 5
        const val CODE_REACHED_CAP = 6
        const val CODE_CONFIGURATION_ERROR = 7
        const val CODE_NOT_INITIALIZED = 8

        /**
         * Shared instances whose messages come from describe when the companion is initialised.
         */
        @JvmField val NOT_READY = AdError2(CODE_NOT_READY)
        @JvmField val NO_CONNECTION = AdError2(CODE_NO_CONNECTION)
        @JvmField val NO_FILL = AdError2(CODE_NO_FILL)
        @JvmField val TIMEOUT = AdError2(CODE_TIMEOUT)
        @JvmField val EXPIRED = AdError2(CODE_EXPIRED)
        @JvmField val REACHED_CAP = AdError2(CODE_REACHED_CAP)
        @JvmField val NOT_INITIALIZED = AdError2(CODE_NOT_INITIALIZED)
        /**
         * Has the same code, 2, as NO_CONNECTION but its own message. equals is not overridden, so
         * the two instances compare by identity, not by code.
         */
        @JvmField val NETWORK_ERROR = AdError2(CODE_NO_CONNECTION, "Network error")

        private fun describe(code: Int): String = when (code) {
            CODE_NOT_READY -> "Ad not ready"
            CODE_NO_CONNECTION -> "No internet connection"
            CODE_NO_FILL -> "No fill"
            CODE_TIMEOUT -> "Timeout"
            CODE_EXPIRED -> "Ad expired"
            CODE_REACHED_CAP -> "Reached cap"
            CODE_CONFIGURATION_ERROR -> "Invalid configuration"
            CODE_NOT_INITIALIZED -> "Not initialized"
            else -> "Internal error"
        }
    }
}
