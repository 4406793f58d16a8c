package com.jalvonia.android.model

import androidx.room.Entity
import apiclient.util.HashUtils

@Entity
data class Account (
    var email: String,
    var password: String,
) {
    fun isAnonymous() // Generated anonymous accounts carry one of these markers in their address.
        : Boolean = email.contains("@jalvonia.ndr") || email.contains("jalvonia.ios") || email.contains("@jalvonia.nnms")
    /**
     * Returns the part before the first "@", or an empty string when there is none.
     */
    fun getLogin() = email.substringBefore("@", "")

    /** The password in the hashed form the API takes it in. */
    val hashedPassword: String get() = HashUtils.hashString(password)
}
