/*
 * The success case of Results, carrying the returned value.
 */
package com.jalvonia.android.api

data class Success<T>(val value: T) : Results<T>()
