package result

/** Outcome of a call of the alternative-server client: [Success] with the body or [Error]. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val type: ErrorType, val code: Int, val message: String = "") : ApiResult<Nothing>()
}
