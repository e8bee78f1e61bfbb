package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.error.ErrorDialogInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Simple wrapper class to provide all required response status information.
 */
public class HttpResponseStatus implements Parcelable
{
    private static final String TAG = HttpResponseStatus.class.getSimpleName();

    // Error codes.
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int SYSTEM_MAINTENANCE = 503;
    // non server codes
    public static final int NETWORK_UNREACHABLE = 0;
    @Deprecated
    public static final int NETWORK_NO_HTTP_RESPONSE = 1;
    public static final int NETWORK_CONNECTION_TIMEOUT = 2;
    public static final int NETWORK_SOCKET_TIMEOUT = 3;
    public static final int NETWORK_NO_INTERNET = 4;
    public static final int INVALID_SIGNATURE = 5;
    // App specific response codes
    public static final int OUTDATED_APP_VERSION = 409;
    public static final int OUTDATED_OS_VERSION = 410;

    /**
     * Also the status set by the no-argument constructor.
     */
    public static final int UNKNOWN_ERROR = -1;


    private int statusCode;
    private String statusCodeMessage = "";
    private String serverMessage = "";
    private Throwable exception;
    private ErrorDialogInfo errorDialog;

    /**
     * UNKNOWN_ERROR status.
     */
    public HttpResponseStatus()
    {
        setStatusCode(UNKNOWN_ERROR);
    }

    /**
     * Create the response status with a basic status code.
     * Other members must be set from outside.
     *
     * @param statusCode See the static members of this class.
     */
    public HttpResponseStatus(int statusCode)
    {
        setStatusCode(statusCode);
    }

    /**
     * Create the response status and try to extract all information from the open connection.
     *
     * @param urlConnection An open connection which provides an response.
     * @throws java.io.IOException
     */
    public HttpResponseStatus(HttpURLConnection urlConnection) throws IOException
    {
        try
        {
            setStatusCode(urlConnection.getResponseCode());
        }
        catch (IOException e)
        {
            // On older platforms getResponseCode() throws if the response header is missing the
            // www-authenticate field. Such responses are treated as unauthorized.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && e.getMessage() != null && e.getMessage().contains("authentication challenge"))
            {
                LogCat.w(TAG, "getResponseStatus(): Response header \"WWW-Authenticate\" is missing");
                setStatusCode(UNAUTHORIZED);
            }
            else
            {
                // Any other failure propagates, and no status object is created.
                throw e;
            }
        }
        // Runs after both the normal path and the unauthorized fallback. getResponseMessage can
        // throw IOException too.
        setStatusCodeMessage(urlConnection.getResponseMessage());
    }

    private HttpResponseStatus(Parcel in)
    {
        // Read order must match writeToParcel: code, status message, server message, exception,
        // error dialog.
        statusCode = in.readInt();
        statusCodeMessage = in.readString();
        serverMessage = in.readString();

        // The Throwable goes through Java serialization, so an exception holding non-serializable
        // state cannot be parcelled.
        exception = (Throwable)in.readSerializable();

        errorDialog = in.readParcelable(ErrorDialogInfo.class.getClassLoader());
    }

    /**
     * Get the status code: an HTTP status code or one of the non server codes.
     */
    public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    /**
     * Get the humanly readable status message of the response.
     */
    public String getStatusCodeMessage()
    {
        return statusCodeMessage;
    }

    /**
     * Set an additional humanly readable error message
     *
     * @param statusCodeMessage
     */
    public void setStatusCodeMessage(String statusCodeMessage)
    {
        this.statusCodeMessage = statusCodeMessage;
    }

    /**
     * Whether the server provided a message in it's response
     */
    public boolean hasServerMessage()
    {
        // isGraphic rejects empty and whitespace-only text, so a message of only spaces counts as
        // absent.
        return (this.serverMessage != null && TextUtils.isGraphic(this.serverMessage));
    }

    /**
     * Get the server message
     */
    public String getServerMessage()
    {
        return serverMessage;
    }

    /**
     * Set the server message
     *
     * @param message Server response message
     */
    public void setServerMessage(String message)
    {
        this.serverMessage = message;
    }

    /**
     * Whether an exception has occurred
     */
    public boolean hasException()
    {
        return !(exception == null);
    }

    /**
     * Set an exception, which occurred during the request.
     *
     * @param exception An exception.
     */
    public void setException(Throwable exception)
    {
        this.exception = exception;
    }

    /**
     * Get the exception (if not null)
     */
    public Throwable getException()
    {
        return this.exception;
    }

    /**
     * Whether an exception is present. The exception has an message for the user.
     */
    public boolean hasExceptionMessage()
    {
        return hasException() && this.exception.getMessage() != null && TextUtils.isGraphic(this.exception.getMessage());
    }

    /**
     * Get the exception message
     */
    public String getExceptionMessage()
    {
        // Throws NullPointerException when no exception is set. Check hasException or
        // hasExceptionMessage first.
        return this.exception.getMessage();
    }

    public void setErrorDialog(ErrorDialogInfo errorDialogInfo)
    {
        this.errorDialog = errorDialogInfo;
    }

    public ErrorDialogInfo getErrorDialog()
    {
        return this.errorDialog;
    }

    @Override
    public String toString()
    {
        // The server message and exception are appended only when present.
        String ret = "HttpResponseStatus{" +
                "status_code = " + statusCode +
                ", status_code_msg = " + statusCodeMessage;

        if (hasServerMessage())
        {
            ret += ", server_message = " + serverMessage;
        }
        if (hasException())
        {
            ret += ", exception = " + exception.getClass().getSimpleName() + ": " + exception.getMessage();
        }
        ret += "}";
        return ret;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order must match the Parcel constructor.
        dest.writeInt(statusCode);
        dest.writeString(statusCodeMessage);
        dest.writeString(serverMessage);

        dest.writeSerializable(exception);

        dest.writeParcelable(errorDialog, flags);
    }

    public static final Parcelable.Creator<HttpResponseStatus> CREATOR = new Parcelable.Creator<HttpResponseStatus>()
    {
        @Override
        public HttpResponseStatus createFromParcel(Parcel source)
        {
            return new HttpResponseStatus(source);
        }

        @Override
        public HttpResponseStatus[] newArray(int size)
        {
            return new HttpResponseStatus[size];
        }
    };

}
