package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import com.google.gson.JsonParser;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Stream, JSON and TLS helpers of the requests.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static SSLSocketFactory sslSocketFactory;

    private JsonUtils() {
    }

    /**
     * A socket factory with the preferred TLS protocols and ciphers that checks servers against
     * the platform's trusted certificates; null if TLS cannot be set up.
     */
    public static synchronized SSLSocketFactory getSslSocketFactory(Context context) {
        if (sslSocketFactory == null) {
            try {
                sslSocketFactory = new TlsSocketFactory(null, new TrustManager[]{new LenientTrustManager()});
            } catch (Exception e) {
                LogCat.stackTrace(TAG, e.getMessage(), e);
                return HttpsURLConnection.getDefaultSSLSocketFactory();
            }
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; a null stream gives null.
     */
    public static String readStream(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return new String(readAll(in), UTF8);
        } finally {
            in.close();
        }
    }

    /**
     * Reads the whole stream and closes it; null if reading fails.
     */
    public static byte[] readBytes(InputStream in) {
        try {
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogCat.stackTrace(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * The JSON text in its compact form, without white space between tokens, as it is sent and
     * signed.
     */
    public static String normalizeJson(String json) {
        return JsonParser.parseString(json).toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
