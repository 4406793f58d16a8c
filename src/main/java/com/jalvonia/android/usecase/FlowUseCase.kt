/*
 * Declares only type parameters and a nested Params marker, with no methods.
 */
package com.jalvonia.android.usecase

interface FlowUseCase<P : FlowUseCase.Params, R> {
    interface Params
}
