/*
 * Sealed root of API call results; because T is covariant, a Results<Sub> fits where a
 * Results<Super> is expected.
 */
package com.jalvonia.android.api

sealed class Results<out T>
