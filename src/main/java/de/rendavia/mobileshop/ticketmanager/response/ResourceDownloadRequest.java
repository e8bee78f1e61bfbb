/*
 * Downloads a resource's URL with a GET request and streams the body straight into a target file.
 * readResponse does the writing and stores the value returned by FileUtils.writeStreamToFile in
 * the sha1 field. Both readResponse and parseResponse return null, so a caller runs the request
 * and then reads getSha1.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.model.resource.Resource;
import de.rendavia.mobileshop.ticketkauf.mticket.request.GetRequest;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.services.resources.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ResourceDownloadRequest extends GetRequest {

    private final File target;
    /**
     * Stays null until readResponse has written the file.
     */
    private String sha1 = null;

    private ResourceDownloadRequest(Context applicationContext, URL url, File target) {
        super(applicationContext, url);
        this.target = target;
    }

    @Override
    protected final Object parseResponse(ServerResponse response) {
        // Always null; the result is the written file's SHA-1 from getSha1.
        return null;
    }

    @Override
    protected final boolean requiresPreparation() {
        return true;
    }

    @Override
    protected final ServerResponse readResponse(HttpURLConnection connection) throws InvalidSignatureException, IOException, ApiException2 {
        HttpResponseStatus status = new HttpResponseStatus();

        status.setStatusCode(connection.getResponseCode());
        status.setStatusCodeMessage(connection.getResponseMessage());

        new HeaderMap(connection.getHeaderFields());
        status.getStatusCode();

        // Writes the whole body into target. An IOException from the connection or the write
        // propagates before the assignment, so sha1 keeps its previous value.
        this.sha1 = FileUtils.writeStreamToFile(connection.getInputStream(), this.target, true);
        // Returns null; callers read getSha1 instead.
        return null;
    }

    public final String getSha1() {
        return this.sha1;
    }

    public static ResourceDownloadRequest create(Context applicationContext, Resource res, File file) throws MalformedURLException {
        // Throws MalformedURLException when the resource's URL string cannot be parsed, before any
        // request object exists.
        URL url = new URL(res.getUrl());
        return new ResourceDownloadRequest(applicationContext, url, file);
    }

}
