/*
 * Fixes the UseCase parameter type to EmptyParams for no-argument use cases.
 */
package com.jalvonia.android.usecase

interface EmptyParamsUseCase<R> : UseCase<UseCase.EmptyParams, R>
