/*
 * Captures one backend reply as status, headers and body, and can be passed between components as
 * a Parcelable. It is built either from a finished HttpURLConnection or from an exception that
 * ended the request. The connection constructor reads the status first because the status picks
 * which stream holds the body. For non-200 replies, it copies a JSON message field from the body
 * into the status. The exception constructor maps network failures to the non-server codes of
 * HttpResponseStatus.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import de.rendavia.mobileshop.ticketkauf.mticket.common.DeviceInfo;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.HeaderMap;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;
import de.rendavia.mobileshop.ticketmanager.response.JsonUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLException;

public class ServerResponse implements Parcelable
{
    private static final String TAG = "b";

    private HttpResponseStatus status;
    private HeaderMap headers;
    private String body;

    public ServerResponse(HttpURLConnection connection) throws IOException
    {
        this.status = new HttpResponseStatus(connection);
        this.headers = new HeaderMap(connection.getHeaderFields());
        String bodyText = null;
        try
        {
            // Codes below 400 are read from the normal stream. Codes of 400 and above use the
            // error stream, since getInputStream throws for those; a 404, for example, reads the
            // error stream.
            bodyText = JsonUtils.readStream(
                    status.getStatusCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream());
        }
        catch (IOException e)
        {
            // A failed read leaves the body null rather than failing the whole response; status
            // and headers are still kept.
            bodyText = null;
            LogCat.stackTrace(TAG, e.getClass().getSimpleName() + " while reading input stream. " + e.getMessage(), e);
        }
        this.body = bodyText;

        // Any code other than 200, including other 2xx and 3xx codes, triggers the message lookup.
        // The result may be null, which hasServerMessage treats as no message.
        if (status.getStatusCode() != HttpURLConnection.HTTP_OK)
        {
            status.setServerMessage(getErrorMessageFromServer());
            if (status.hasServerMessage())
            {
                LogCat.w(TAG, "Server responds with: " + status.getServerMessage());
            }
        }
    }

    public ServerResponse(Context context, Throwable exception)
    {
        super();
        // An ApiException2 already wraps a real server reply, so its status, headers and body are
        // reused unchanged and no exception is attached.
        if (exception instanceof ApiException2)
        {
            status = ((ApiException2) exception).getResponse().status;
            headers = ((ApiException2) exception).getResponse().headers;
            body = ((ApiException2) exception).getResponse().body;
            return;
        }

        if (exception instanceof ConnectException)
        {
            // A refused or failed connection is reported as a connection timeout.
            status = new HttpResponseStatus(HttpResponseStatus.NETWORK_CONNECTION_TIMEOUT);
        }
        else if (exception instanceof SocketTimeoutException)
        {
            status = new HttpResponseStatus(HttpResponseStatus.NETWORK_SOCKET_TIMEOUT);
        }
        else if (exception instanceof SSLException)
        {
            status = new HttpResponseStatus(HttpResponseStatus.NETWORK_SOCKET_TIMEOUT);
        }
        else if (exception instanceof InvalidSignatureException)
        {
            status = new HttpResponseStatus(HttpResponseStatus.INVALID_SIGNATURE);
        }
        else if (exception instanceof UnknownHostException)
        {
            // An unresolved host is reported as NETWORK_UNREACHABLE when the device has a network
            // and as NETWORK_NO_INTERNET when it has none.
            if (DeviceInfo.isNetworkAvailable(context))
            {
                status = new HttpResponseStatus(HttpResponseStatus.NETWORK_UNREACHABLE);
            }
            else
            {
                status = new HttpResponseStatus(HttpResponseStatus.NETWORK_NO_INTERNET);
            }
        }
        else
        {
            status = new HttpResponseStatus(HttpResponseStatus.UNKNOWN_ERROR);
        }
        // Every status built from an exception other than ApiException2 carries that exception.
        // Headers and body stay null.
        status.setException(exception);
    }

    private ServerResponse(Parcel in)
    {
        status = in.readParcelable(HttpResponseStatus.class.getClassLoader());
        // Headers travel as a Bundle. A null bundle, written when there were no headers, becomes
        // null again here.
        Bundle headerBundle = in.readBundle(getClass().getClassLoader());
        headers = headerBundle != null ? new HeaderMap(headerBundle) : null;
        body = in.readString();
    }

    /**
     * Calculates the offset of the `Date` response header and the `localTime`
     *
     * @param localTime The current local time in milliseconds
     * @return The server time offset in milliseconds. This value can be added to the local time in order to get the server time. On parsing errors 0 will be returned.
     */
    public long getServerTimeOffset(long localTime)
    {
        // A missing Date header gives an offset of 0, so local time is used unchanged.
        String header = getHeader("Date");
        if (header == null)
        {
            return 0;
        }
        // Uses English day and month names regardless of the device locale, matching the HTTP date
        // form of weekday, day, month, year, time and zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        try
        {
            // For example, if the header parses to 10:00:05 and the request started at 10:00:00
            // local time, the result is 5000 ms, which is added to local time.
            Date date = simpleDateFormat.parse(header);
            // calculate the offset between requestStartTime (local time) & header date (server time) Note: date is already in milliseconds
            return date.getTime() - localTime;
        }
        catch (IllegalArgumentException | ParseException e)
        {
            LogCat.stackTrace(TAG, e.getClass().getSimpleName() + " in getServerTimeOffset: " + e.getMessage(), e);
        }

        return 0;
    }

    public final String getBody()
    {
        return this.body;
    }

    public final HttpResponseStatus getStatus()
    {
        return status;
    }

    public final String getHeader(String headerName)
    {
        // Returns null both when there are no headers, as for exception-built responses, and when
        // the named header is absent.
        if (headers != null && headers.hasHeader(headerName))
        {
            return headers.getHeaderValue(headerName);
        }
        else
        {
            return null;
        }
    }

    /**
     * Extracts a human-readable error message from the server response body.
     *
     * @return The error message or <code>null</code> if no human-readable message could be found in the response body.
     */
    private String getErrorMessageFromServer()
    {
        String rV = null;

        String contentType = getHeader("Content-Type");

        // Only a non-empty body whose Content-Type starts with application/json is parsed, so
        // application/json; charset=utf-8 also qualifies.
        if (body != null && body.length() > 0 && contentType != null && contentType.startsWith("application/json"))
        {
            try
            {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(body);
                if (element.isJsonObject())
                {
                    JsonObject jsonObject = element.getAsJsonObject();

                    if (jsonObject.has("message"))
                    {
                        JsonElement jsonMessage = jsonObject.get("message");
                        if (jsonMessage.isJsonPrimitive())
                        {
                            JsonPrimitive jsonMessagePrimitive = jsonMessage.getAsJsonPrimitive();
                            if (jsonMessagePrimitive.isString())
                            {
                                // For example, {"message":"Ticket expired"} yields Ticket expired,
                                // while {"message":42} or an array body yields null.
                                rV = jsonMessagePrimitive.getAsString();
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any parse failure, such as malformed JSON, is logged and leaves the result null
                // instead of breaking response construction.
                LogCat.stackTrace(TAG, "getErrorMessageFromServer() parsing of json body failed", e);
            }
        }

        return rV;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Written in the order the Parcel constructor reads them: status, header bundle, then
        // body.
        out.writeParcelable(status, 0);
        out.writeBundle(headers != null ? headers.toBundle() : null);
        out.writeString(body);
    }

    public static final Parcelable.Creator<ServerResponse> CREATOR = new Parcelable.Creator<ServerResponse>()
    {
        public ServerResponse createFromParcel(Parcel in)
        {
            return new ServerResponse(in);
        }

        public ServerResponse[] newArray(int size)
        {
            return new ServerResponse[size];
        }
    };

}
