/*
 * Sealed result of a call: Success carries data, while Error and NetworkError carry an exception.
 * Being covariant with Nothing, either error fits any CallResult type.
 */
package com.jalvonia.android.util

sealed class CallResult<out R> {

    data class Success<out T>(val data: T) : CallResult<T>()
    data class Error(val exception: Exception) : CallResult<Nothing>()
    data class NetworkError(val exception: Exception) : CallResult<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is NetworkError -> "NetworkError[exception=$exception]"
        }
    }
}
