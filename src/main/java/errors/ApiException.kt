package errors

/** Carries a failed [ApiResult] through code that reports failure by throwing. */
class ApiException(val errorType: ErrorType, val code: Int) :
    Exception("${errorType.name} (code $code)")
