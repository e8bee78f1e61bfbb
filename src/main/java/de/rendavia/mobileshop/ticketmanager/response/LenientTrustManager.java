package de.rendavia.mobileshop.ticketmanager.response;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A trust manager which logs server checks and delegates all checks to the
 * platform's default trust manager.
 */
public class LenientTrustManager implements X509TrustManager {

    private static final String TAG = "ab";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
    private X509TrustManager defaultTrustManager;

    public LenientTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        super();

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        // Takes the first manager and casts it. This relies on that manager being an
        // X509TrustManager.
        defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // return it to the default trust manager
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // Only the auth type is logged, never the certificates. The outcome, including any
        // CertificateException, comes from the default manager.
        LogCat.v(TAG, "checkServerTrusted: " + authType);
        // just delegate the call to the default implementation
        defaultTrustManager.checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // just delegate to the default implementation
        return defaultTrustManager.getAcceptedIssuers();
    }
}
