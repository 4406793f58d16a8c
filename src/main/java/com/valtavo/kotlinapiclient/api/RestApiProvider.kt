package com.valtavo.kotlinapiclient.api

/**
 * Interface that must be implemented by providers that are used to instantiate a [RestApi] implementation.
 */
interface RestApiProvider {

    /**
     * Callers obtain RestApi here, so the HTTP setup stays with each implementation.
     */
    fun provideApi(): RestApi
}
