/*
 * Wraps the socket factory of a TLS SSLContext so that each socket it creates is limited to a
 * chosen protocol list and a filtered cipher suite list. Each constructor builds the context from
 * optional key and trust managers and keeps its factory as the delegate, then fills both lists
 * only while they are still null. Every createSocket override asks the delegate for a socket and
 * then applies both lists to it. Because the lists are static, the delegate of the first instance
 * decides them for every later instance in the process.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSLSocketFactory which enables only the preferred TLS protocols and filters out
 * SSL, RC4, MD5 and anonymous cipher suites on every created socket.
 */
class TlsSocketFactory extends SSLSocketFactory {

    private final static String TAG = "aa";

    /**
     * Preferred TLS Protocols, Start with most secure
     */
    private final static String[] PREFERRED_PROTOCOLS = {"TLSv1.2", "TLSv1.1", "TLSv1"};
    /**
     * Shared by all instances; stays null until the first initProtocols call fills it.
     */
    private static String[] enabledProtocols = null;

    /**
     * Protocols to use if the supported protocols cannot be determined
     */
    private final static String[] FALLBACK_PROTOCOLS = {"TLSv1"};

    /**
     * Ciphers to use if the default ciphers cannot be determined
     */
    private final static String[] FALLBACK_CIPHERS = {"TLS_DHE_DSS_WITH_AES_128_CBC_SHA", "TLS_DHE_RSA_WITH_AES_128_CBC_SHA", "TLS_RSA_WITH_AES_128_CBC_SHA"};
    private static String[] enabledCipherSuites = null;

    private SSLSocketFactory delegate;

    /**
     * Passing null managers lets SSLContext.init fall back to the platform's default key and trust
     * managers.
     */
    public TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        initContext(null, null);
    }

    public TlsSocketFactory(KeyManager keyManagers[], TrustManager[] trustManagers) throws NoSuchAlgorithmException, KeyManagementException {
        initContext(keyManagers, trustManagers);
    }

    private void initContext(KeyManager[] keyManagers, TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the context use its default source of randomness.
        context.init(keyManagers, trustManagers, null);

        applyContext(context);
    }

    private void applyContext(SSLContext context) throws NoSuchAlgorithmException, KeyManagementException {
        delegate = context.getSocketFactory();
        // The delegate must be assigned before these two calls, because both query it for
        // supported protocols and default ciphers.
        initProtocols();
        initCipherSuites();
    }


    /*
     * init enabled protocols. Must be called after delegate has been initiated.
     */
    private void initProtocols() {

        // Computed once per process; later instances reuse the first result even if they were
        // built with other managers.
        if (enabledProtocols != null) {
            return;
        }

        // If creating or querying the probe socket throws, the FALLBACK_PROTOCOLS list is used
        // instead.
        String[] supportedProtocols;
        SSLSocket socket = null;
        try {
            LogCat.i(TAG, "initProtocols() supported protocols:");
            // create an unconnected socket to get supported protocols
            socket = (SSLSocket) delegate.createSocket();

            supportedProtocols = socket.getSupportedProtocols();
            // The sort is required so that the binarySearch lookup below gives correct results.
            Arrays.sort(supportedProtocols);

            for (int i = 0; i < supportedProtocols.length; i++) {
                LogCat.v(TAG, i + ": " + supportedProtocols[i]);
            }
        } catch (Exception e) {
            // fallback
            supportedProtocols = FALLBACK_PROTOCOLS;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        List<String> tempEnabledProtocols = new ArrayList<>();
        LogCat.i(TAG, "initProtocols() prefererd protocols:");
        // Walking the preferred list keeps its order, most secure first: supported
        // {"SSLv3","TLSv1","TLSv1.2"} yields {"TLSv1.2","TLSv1"}. If none match, the enabled list
        // is empty.
        for (int i = 0; i < PREFERRED_PROTOCOLS.length; i++) {
            if (Arrays.binarySearch(supportedProtocols, PREFERRED_PROTOCOLS[i]) >= 0) {
                tempEnabledProtocols.add(PREFERRED_PROTOCOLS[i]);
                LogCat.v(TAG, i + ": " + PREFERRED_PROTOCOLS[i]);
            }
        }

        enabledProtocols = tempEnabledProtocols.toArray(new String[tempEnabledProtocols.size()]);
    }

    private void initCipherSuites() {

        if (enabledCipherSuites != null) {
            return;
        }

        String[] supportedCiphers;
        try {
            LogCat.i(TAG, "initCiphers() supported chiphers:");
            // Only the delegate's default suites are taken, not every suite it supports.
            supportedCiphers = delegate.getDefaultCipherSuites();
            Arrays.sort(supportedCiphers);

            for (int i = 0; i < supportedCiphers.length; i++) {
                LogCat.v(TAG, i + ": " + supportedCiphers[i]);
            }
        } catch (Exception e) {
            LogCat.stackTrace(TAG, e.getClass().getSimpleName(), e);
            // The fallback list still passes through the filter below.
            supportedCiphers = FALLBACK_CIPHERS;
        }

        List<String> preferredCiphers = new ArrayList<>();
        LogCat.i(TAG, "initCiphers() preferred chiphers:");
        for (int i = 0; i < supportedCiphers.length; i++) {
            String suite = supportedCiphers[i];
            // Drops suites by name: "SSL_RSA_WITH_RC4_128_MD5" fails on its prefix alone, and any
            // name containing "_anon" is removed as well.
            if (!suite.startsWith("SSL_") && !suite.contains("_RC4") && !suite.contains("_MD5") && !suite.contains("_anon")) {
                preferredCiphers.add(suite);
                LogCat.v(TAG, i + ": " + suite);
            }
        }

        enabledCipherSuites = preferredCiphers.toArray(new String[preferredCiphers.size()]);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // This getter and the next return the same filtered list, so callers see only the suites
        // that sockets will actually enable.
        return enabledCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return enabledCipherSuites;
    }

    private static void applyEnabledSettings(SSLSocket socket) {
        // Without this step a socket would keep the delegate's own default protocols and suites.
        socket.setEnabledProtocols(enabledProtocols);
        socket.setEnabledCipherSuites(enabledCipherSuites);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; with autoClose true, closing the
        // returned socket also closes s.
        SSLSocket socket = (SSLSocket) delegate.createSocket(s, host, port, autoClose);
        applyEnabledSettings(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        applyEnabledSettings(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) delegate.createSocket(host, port, localHost, localPort);
        applyEnabledSettings(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) delegate.createSocket(host, port);
        applyEnabledSettings(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) delegate.createSocket(host, port);
        applyEnabledSettings(socket);
        return socket;
    }
}
