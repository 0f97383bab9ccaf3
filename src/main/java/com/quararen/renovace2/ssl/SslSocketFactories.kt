/*
 * The SSLContext gets no key managers and only the trust manager picked by create. Its sockets
 * therefore present no client certificate and accept exactly the servers trustManager accepts.
 */
package com.quararen.renovace2.ssl

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** An SSL socket factory together with the trust manager it checks servers with. */
class SslSocketFactories private constructor(val trustManager: X509TrustManager) {
    val sslSocketFactory: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    companion object {
        /** Trusts [certificates] when some are given, else the system's trusted authorities. */
        @JvmStatic
        fun create(certificates: Array<InputStream>): SslSocketFactories {
            val keyStore = if (certificates.isEmpty()) null else KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null)
                val factory = CertificateFactory.getInstance("X.509")
                // Aliases cert0, cert1 and so on follow array order, so no entry overwrites
                // another; a stream that is not an X.509 certificate makes generateCertificate
                // throw.
                certificates.forEachIndexed { i, c -> setCertificateEntry("cert$i", factory.generateCertificate(c)) }
            }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
            // first throws NoSuchElementException if the factory returns no X509TrustManager.
            return SslSocketFactories(tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager)
        }
    }
}
