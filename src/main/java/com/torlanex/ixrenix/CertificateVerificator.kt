/*
 * Checks whether an encoded leaf certificate and its chain are trusted by the Android system CA
 * store. The constructor sets up an X.509 parser and a default-algorithm trust manager factory
 * over that store, and wraps any setup failure in a KeyStoreException. verifyCertificate parses
 * the leaf, then each chain entry in order, and runs each trust manager's server check on the
 * resulting array. Any failure is logged and returned as false.
 */
package com.torlanex.ixrenix

import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CertificateVerificator @Throws(KeyStoreException::class) constructor() {
    private val certificateFactory: CertificateFactory
    private val trustManagerFactory: TrustManagerFactory

    init {
        try {
            this.certificateFactory = CertificateFactory.getInstance("X.509")

            val trustManagerFactoryKS = KeyStore.getInstance("AndroidCAStore")
            // Null stream and password load the system store as it is, with no file to read.
            trustManagerFactoryKS.load(null, null)

            this.trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())

            this.trustManagerFactory.init(trustManagerFactoryKS)
        } catch (e: CertificateException) {
            throw KeyStoreException(e)
        } catch (e: IOException) {
            throw KeyStoreException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw KeyStoreException(e)
        }
    }

    fun verifyCertificate(certificate: ByteArray?, rawChain: List<ByteArray>?): Boolean {
        try {
            val certificates = ArrayList<X509Certificate>()
            var cert =
                certificateFactory
                    .generateCertificate(ByteArrayInputStream(certificate)) as X509Certificate
            // The leaf goes first, so the array runs from the server certificate upward, the order
            // checkServerTrusted expects.
            certificates.add(cert)
            // A null rawChain throws here and is caught below, so the method returns false.
            for (chain in rawChain!!) {
                cert =
                    certificateFactory
                        .generateCertificate(ByteArrayInputStream(chain)) as X509Certificate
                certificates.add(cert)
            }

            for (manager in trustManagerFactory.trustManagers) {
                val trustManager = manager as X509TrustManager
                trustManager.checkServerTrusted(certificates.toTypedArray<X509Certificate>(), "UNKNOWN")
            }
            return true
        } catch (e: Exception) {
            LOG.error("Failed to verify certificate: $e")
            return false
        }
    }

    companion object {
        private val LOG = Logger("CertificateVerificator")
    }
}
