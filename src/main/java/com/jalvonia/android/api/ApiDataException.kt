/*
 * Thrown as an IOException that carries an ErrorCode and a numeric code.
 */
package com.jalvonia.android.api

import java.io.IOException

class ApiDataException(val errorCode: ErrorCode, val code: Int): IOException() {
    override val message: String
        get() = "Error when load data from API"
}
