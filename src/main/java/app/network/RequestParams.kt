/*
 * Turns the credential, network and server-preference providers into plain request values. The
 * email/password map and the fingerprint both carry the hashed password; only getPassword returns
 * the raw one. A null username or password becomes an empty string.
 */
package app.network

import apiclient.util.ApiUtils
import apiclient.util.SecretCipher
import com.valtavo.kotlinapiclient.contract.CredentialsProvider
import com.valtavo.kotlinapiclient.contract.NetworkStateProvider
import com.valtavo.kotlinapiclient.contract.ServerPreferences

fun buildCredentialParams(credentials: CredentialsProvider): MutableMap<String, String> = mutableMapOf(
    "email" to (credentials.username.orEmpty()),
    "password" to (credentials.password?.let(ApiUtils::hashString).orEmpty())
)

/**
 * The JvmName is needed because this extension and the function above would otherwise compile to
 * the same JVM signature.
 */
@JvmName("credentialParamsOf")
fun CredentialsProvider.buildCredentialParams(): MutableMap<String, String> = buildCredentialParams(this)

fun getPassword(credentials: CredentialsProvider): String = credentials.password.orEmpty()

fun getNetworkStateValue(networkState: NetworkStateProvider): String? = networkState.networkType

fun getServerName(serverPreferences: ServerPreferences): String = serverPreferences.getRegion().originalName

fun computeSignature(credentials: CredentialsProvider): String =
    SecretCipher.buildFingerprint(
        credentials.username.orEmpty(),
        credentials.password?.let(ApiUtils::hashString).orEmpty()
    )
