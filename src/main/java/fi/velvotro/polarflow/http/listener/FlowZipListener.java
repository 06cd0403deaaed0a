/*
 * Listener for zip downloads: it asks for application/zip, wraps the raw reply bytes in an
 * HttpResponse with Volley cache headers, and on delivery casts the reply back to HttpResponse for
 * the typed onResponse that subclasses override. Calling super from that override stores the reply
 * and completes the future, and a ParseError is logged and returned as a Volley error.
 */
package fi.velvotro.polarflow.http.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;

import fi.velvotro.polarflow.core.utils.Logger;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.HttpHeaderParser;

import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.RemoteResponse;

public class FlowZipListener extends FlowListener {

    @Override
    public String getAcceptMediaType() {
        return "application/zip";
    }


    @Override
    public Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            return Response.success(new HttpResponse(networkResponse), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (ParseError e) {
            Logger.error("FlowRequest", "FlowZipListener: Unable to parse byte array from response");
            return Response.error(e);
        }
    }


    @Override
    public void onResponse(RemoteResponse response) {
        // Hands the parsed reply to the typed callback that subclasses override.
        onResponse((HttpResponse) response);
    }


    public void onResponse(HttpResponse response) {
        super.onResponse(response);
    }
}
