package errors

import com.jalvonia.android.api.ErrorCode

/** The error kinds of an [ApiResult.Failure]: the app's [ErrorCode] under the name the API layer uses. */
typealias ErrorType = ErrorCode
