/*
 * Builds an SSLSocketFactory whose certificate checks go to the platform's default X509 trust
 * manager. getTrustManager finds that manager through a TrustManagerFactory set up with the
 * default keystore and wraps it. getSslSocketFactory installs the wrapper in a fresh SSLContext.
 */
package com.fennotix.cache;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static SSLSocketFactory getSslSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // No key managers are given (null), so this context presents no client certificate; a
            // new SecureRandom seeds it.
            sslContext.init(null,
                    new X509TrustManager[]{getTrustManager()},
                    new SecureRandom());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

    /**
     * 使用系统默认的证书校验
     */
    public static X509TrustManager getTrustManager() {
        X509TrustManager systemManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory returns; if none is found or the lookup
            // throws, systemManager stays null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    systemManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous class can capture it.
        final X509TrustManager defaultManager = systemManager;
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // With no default manager, every chain is rejected rather than passed through.
                if (defaultManager == null) {
                    throw new CertificateException("No default trust manager");
                }
                defaultManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (defaultManager == null) {
                    throw new CertificateException("No default trust manager");
                }
                defaultManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                if (defaultManager == null) {
                    // Returns an empty array rather than null when there is no default manager.
                    return new X509Certificate[0];
                }
                return defaultManager.getAcceptedIssuers();
            }
        };
    }
}
