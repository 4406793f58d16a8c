/*
 * Base contract: a suspend execute mapping typed Params to a result.
 */
package com.jalvonia.android.usecase

interface UseCase<P : UseCase.Params, R> {
    interface Params

    object EmptyParams : Params

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(params: P = EmptyParams as P): R
}
