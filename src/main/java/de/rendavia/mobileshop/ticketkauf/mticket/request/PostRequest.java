/*
 * Adapts the request base for POST. It fixes the method and enables output, lets subclasses supply
 * the body text and content type, and accepts only status 200. Signature verification and body
 * preparation do nothing here but are not final, so subclasses can override them.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.request;

import android.content.Context;

import de.rendavia.mobileshop.ticketmanager.response.ApiException2;
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class PostRequest<ResponseObject> extends ApiRequest<ResponseObject>
{

    public PostRequest(Context context, URL url)
    {
        super(context, url);
    }

    @Override
    protected final void configureConnection(HttpURLConnection connection)
    {
        try
        {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
        }
        catch (ProtocolException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before execute sends, because execute writes only a non-null requestBody.
     * Content-Length is the byte count from getBytes; for example, the body {} gives 2.
     */
    protected final void setRequestBody(String body, String contentType)
    {
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));

        this.requestBody = body;
    }

    @Override
    protected void checkResponseStatus(ServerResponse response) throws ApiException2
    {
        // Any other code, including 201 or 204, throws ApiException2 carrying the whole response.
        if (response.getStatus().getStatusCode() != HttpURLConnection.HTTP_OK)
        {
            throw new ApiException2(response);
        }
    }

    /**
     * Empty stub to prohibit sub classes from doing anything here.
     */
    @Override
    protected void verifyResponseSignature(ServerResponse response) throws InvalidSignatureException
    {
        // nothing to do here...
    }

    /**
     * Empty stub to prohibit sub classes from doing anything here.
     */
    @Override
    protected void prepareBody()
    {
        // nothing to do here
    }

}
