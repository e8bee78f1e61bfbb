/*
 * Performs one HTTP call to the backend. The constructor opens and configures an
 * HttpURLConnection. execute then sends the request, reads the reply into a ServerResponse and
 * hands it to the subclass to parse. Subclasses supply the steps through abstract hooks called in
 * a fixed order: configureConnection during construction, then requiresPreparation and
 * prepareRequest, prepareBody, checkResponseStatus, verifyResponseSignature and finally
 * parseResponse. The connection, requestBody and request start time are shared by these steps.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import de.rendavia.android.libesp.MobileShopPrefKey;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.AppPreferences;
import de.rendavia.mobileshop.ticketkauf.mticket.common.PreferenceStore;
import de.rendavia.mobileshop.ticketkauf.mticket.common.ServerTime;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.AuthenticationException;
import de.rendavia.mobileshop.ticketmanager.response.HeaderMap;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;
import de.rendavia.mobileshop.ticketmanager.response.JsonUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public abstract class ApiRequest<ResponseObject>
{
    protected static final String TAG = "a";
    private final Context context;

    protected URL url;
    protected String requestBody;

    protected HttpURLConnection connection;
    private ServerResponse response;

    /**
     * Set just before the request is sent, and later used with the Date header to compute the
     * server time offset.
     */
    private long requestStartTime = 0;

    public ApiRequest(Context context, URL url)
    {
        this.context = context;
        this.url = url;

        // This is a JVM system property, so keep-alive is turned off for the whole process, not
        // only for this connection.
        System.setProperty("http.keepAlive", "false");

        try
        {
            // If opening fails, the IOException is only printed. The constructor then returns
            // normally without the headers below being set.
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection)
            {
                ((HttpsURLConnection) connection).setSSLSocketFactory(JsonUtils.getSslSocketFactory(
                        context));
                ((HttpsURLConnection) connection).setHostnameVerifier(JsonUtils.getHostnameVerifier());
            }

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(60 * 1000);

            // Called from the constructor, so a subclass override runs before the subclass's own
            // constructor body and field initializers. It must rely only on its parameter.
            configureConnection(connection);

            final int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            connection.setRequestProperty("Host", url.getHost() + ":" + port);
            connection.setRequestProperty("Accept-Language", PreferenceStore
                    .getString(context, MobileShopPrefKey.CUSTOMER_LANGUAGE, "en"));
            connection.setRequestProperty("Accept-Charset", "utf-8");
            {
                Backend activeBackend = BackendRegistry.getActiveBackend();
                String deviceInfo = android.os.Build.MANUFACTURER + " " + Build.DEVICE + " - '" + Build.MODEL + "'";
                String androidVersion = Build.VERSION.RELEASE + ", SDK: " + Build.VERSION.SDK_INT;

                connection.setRequestProperty("User-Agent",
                        activeBackend.getCustomerName() +
                                "/" + Backend.getApiVersion() +
                                "/" + Backend.getReleaseDate() +
                                "/" + activeBackend.getBackendId() +
                                " (" + deviceInfo + "; Android; " + androidVersion + ")");
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    protected final void setBasicAuthorization(String authToken)
    {
        // Encodes the raw token, for example user:secret, as Base64 without line breaks, since a
        // wrapped value would split the header. getBytes uses the platform default charset.
        String auth = Base64.encodeToString(authToken.getBytes(),
                Base64.NO_WRAP);
        connection.setRequestProperty("Authorization", "Basic " + auth);
    }

    public final ResponseObject execute() throws AuthenticationException, InvalidSignatureException, IOException, ApiException2
    {
        if (requiresPreparation())
        {
            // prepareRequest may throw AuthenticationException, which stops execute before
            // anything is sent.
            prepareRequest();
        }

        prepareBody();

        {
            HeaderMap map = new HeaderMap(connection.getRequestProperties());
        }

        ResponseObject rV;

        // Only a POST with a body writes data, and getOutputStream opens the connection itself.
        // Every other case, including a POST whose body was never set, just connects.
        if (connection.getRequestMethod().equals("POST") && requestBody != null)
        {
            final OutputStreamWriter outMessage = new OutputStreamWriter(
                    connection.getOutputStream(), "utf-8");
            requestStartTime = System.currentTimeMillis();
            outMessage.write(requestBody);

            outMessage.close();
        }
        else
        {
            requestStartTime = System.currentTimeMillis();
            connection.connect();
        }

        // readResponse throws on a rejected status, so parseResponse only receives responses that
        // the subclass accepted.
        this.response = readResponse(connection);

        rV = parseResponse(this.response);

        return rV;
    }

    protected ServerResponse readResponse(HttpURLConnection connection) throws InvalidSignatureException, IOException, ApiException2
    {
        // The whole body is read into the ServerResponse before disconnect. Reversing this order
        // would drop the body.
        ServerResponse response = new ServerResponse(connection);

        connection.disconnect();

        // A failing status check throws before signature verification and before the server time
        // and dynamic-content flag are updated.
        checkResponseStatus(response);
        verifyResponseSignature(response);

        // calculate the time offset from requestStartTime to current time and the server `date` header field
        ServerTime.setServerTimeOffset(context, response.getServerTimeOffset(requestStartTime));

        String isDynamicContentRequired = response.getHeader("X-Eos-Dynamic-Content-Required");
        // If the header is absent, the stored flag is left untouched. If it is present, only the
        // value 1 (case-insensitive) means required; any other value stores false.
        if (isDynamicContentRequired != null)
        {
            boolean isRequired = "1".equalsIgnoreCase(isDynamicContentRequired);
            AppPreferences.setDynamicContentRequired(context, isRequired);
        }

        return response;
    }

    public final ServerResponse getResponse()
    {
        return response;
    }

    protected final Context getContext()
    {
        return context;
    }

    /**
     * Methods below need to be implemented by sub classes
     * to prepare and parse the certain request
     */

    protected abstract ResponseObject parseResponse(ServerResponse response);

    protected abstract void configureConnection(HttpURLConnection connection);

    protected abstract boolean requiresPreparation();

    protected abstract void prepareRequest() throws AuthenticationException;

    protected abstract void prepareBody();

    protected abstract void checkResponseStatus(ServerResponse response) throws ApiException2;

    protected abstract void verifyResponseSignature(ServerResponse response) throws InvalidSignatureException;
}
