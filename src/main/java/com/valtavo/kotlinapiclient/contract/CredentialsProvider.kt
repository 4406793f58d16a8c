package com.valtavo.kotlinapiclient.contract

/**
 * Supplies the account login. Both getters return non-null Strings.
 */
interface CredentialsProvider {
    fun getUsername(): String
    fun getPassword(): String
}
