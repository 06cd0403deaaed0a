package fi.velvotro.polarflow.http.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;

import fi.velvotro.polarflow.core.utils.Logger;

import netcore.HttpNetworkResponse;

import nettools.CacheHeaderParser;

import remote.JsonResponse;

public abstract class FlowJsonListener extends FlowListener {

    @Override
    public String getAcceptMediaType() {
        return "application/json; charset=utf-8";
    }


    @Override
    public Response parseNetworkResponse(HttpNetworkResponse networkResponse) {
        try {
            // Cache headers from the response go into the Volley cache entry.
            return Response.success(new JsonResponse(networkResponse), CacheHeaderParser.parseCacheHeaders(networkResponse));
        }
        catch (ParseError e) {
            // A body that cannot be parsed becomes an error response instead of crashing the
            // request.
            Logger.error("FlowRequest", "FlowJSONListener: Unable to parse JSON object from response");
            return Response.error(e);
        }
    }
}
