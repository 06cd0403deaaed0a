package fi.velvotro.polarflow.http.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;

import fi.velvotro.polarflow.core.utils.Logger;

import netcore.HttpNetworkResponse;

import nettools.CacheHeaderParser;

import remote.HttpResponse;

public class FlowZipListener extends FlowListener {

    @Override
    public String getAcceptMediaType() {
        return "application/zip";
    }


    @Override
    public Response parseNetworkResponse(HttpNetworkResponse networkResponse) {
        try {
            // The zip body is kept as raw bytes; cache headers go into the Volley cache entry.
            return Response.success(new HttpResponse(networkResponse), CacheHeaderParser.parseCacheHeaders(networkResponse));
        } catch (ParseError e) {
            // A failed read becomes an error response rather than an exception.
            Logger.error("FlowRequest", "FlowZipListener: Unable to parse byte array from response");
            return Response.error(e);
        }
    }
}
