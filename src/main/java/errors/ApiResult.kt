package errors

/**
 * Outcome of an API call: [Success] with the decoded body, or [Failure] with the error type,
 * the HTTP code (-1 when there was no HTTP status) and an optional message.
 *
 * [Error] is the common base of the failed outcomes, so callers may match either `Failure` or
 * `Error` next to `Success`.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data

        val response: T get() = data
    }

    sealed class Error(
        val type: ErrorType,
        val code: Int,
        open val message: String?
    ) : ApiResult<Nothing>() {
        val value: ErrorType get() = type

        val error: ErrorType get() = type

        val requestCode: Int get() = code
    }

    data class Failure(
        val errorType: ErrorType,
        val errorCode: Int = -1,
        override val message: String? = null
    ) : Error(errorType, errorCode, message)
}
