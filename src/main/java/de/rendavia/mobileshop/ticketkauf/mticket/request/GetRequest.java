package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.content.Context;

import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class GetRequest<ResponseObject> extends ApiRequest<ResponseObject>
{

    public GetRequest(Context context, URL url)
    {
        super(context, url);
    }

    /**
     * GET-Requests only need to set the connections method to GET
     */
    @Override
    protected final void configureConnection(HttpURLConnection connection)
    {
        // setRequestMethod throws only for an unknown method or an already connected connection.
        // Here it runs from the constructor, before any connect.
        try
        {
            connection.setRequestMethod("GET");
        }
        catch (ProtocolException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empty stub to prohibit sub classes from doing anything here.
     */
    @Override
    protected final void prepareRequest()
    {
        // nothing to do here
    }

    /**
     * Empty stub to prohibit sub classes from doing anything here.
     */
    @Override
    protected final void prepareBody()
    {
        // nothing to do here
    }

    /**
     * 200 and 401 both pass. A 401 reaches parseResponse, so subclasses must handle an
     * unauthorized reply there. Every other code, other 2xx and 3xx included, throws
     * ApiException2.
     */
    @Override
    protected final void checkResponseStatus(ServerResponse response) throws ApiException2
    {
        int status = response.getStatus().getStatusCode();
        switch (status)
        {
            case HttpURLConnection.HTTP_OK:
                break;

            case HttpURLConnection.HTTP_UNAUTHORIZED:
                break;

            default:
                throw new ApiException2(response);
        }
    }

    /**
     * Empty stub to prohibit sub classes from doing anything here.
     */
    @Override
    protected final void verifyResponseSignature(ServerResponse response) throws InvalidSignatureException
    {
        // nothing to do here...
    }

}
