/*
 * Shortens FlowUseCase types that take the base Params interface.
 */
package com.jalvonia.android.usecase

interface EmptyParamsFlowUseCase<R> : FlowUseCase<FlowUseCase.Params, R>
