/*
 * Three refresh states: idle, a failure wrapping its ApiResult.Failure, or a retry that carries a
 * delayMillis wait.
 */
package com.jalvonia.android.util.download

import errors.ApiResult

sealed interface RefreshUserDataState {
    object Idle : RefreshUserDataState
    class Failed(val error: ApiResult.Failure) : RefreshUserDataState
    class RetryAfter(val delayMillis: Long): RefreshUserDataState
}
