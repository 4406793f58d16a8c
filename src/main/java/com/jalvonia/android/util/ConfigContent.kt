package com.jalvonia.android.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// VPN configs are kept encrypted in the database (AES/CBC with the app's key, as CryptoHelper
// decrypts). Without a key there is nothing to encrypt with, so the text is kept as it is.

fun String.encryptContent(): String {
    val key = CryptoHelper.getKey()
    if (key.isEmpty()) return this
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
        IvParameterSpec(CryptoHelper.getIv().toByteArray(Charsets.UTF_8))
    )
    return Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}

/** The config text stored by encryptContent; null when it can't be decrypted. */
fun String.decryptContent(): String? =
    if (CryptoHelper.getKey().isEmpty()) this else CryptoHelper.decryptPkcs7(this)
