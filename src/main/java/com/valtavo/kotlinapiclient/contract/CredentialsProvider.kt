/*
 * Holds an optional username and password; either may be null.
 */
package com.valtavo.kotlinapiclient.contract

interface CredentialsProvider {
    val username: String?
    val password: String?
}
