package apiclient

import com.valtavo.kotlinapiclient.contract.ApiLogger

/**
 * The logger the API client's parts share: hands each line to the host's logger and keeps a logging failure
 * from breaking the call that logs.
 */
class ApiLoggerWrapper(private val logger: ApiLogger) : ApiLogger {
    override fun error(tag: String, message: String) = guard { logger.error(tag, message) }

    override fun debug(tag: String, message: String) = guard { logger.debug(tag, message) }

    override fun info(tag: String, message: String) = guard { logger.info(tag, message) }

    private inline fun guard(block: () -> Unit) {
        try {
            block()
        } catch (_: Exception) {
        }
    }
}
