/*
 * Listener for JSON replies: it asks for JSON, wraps the raw network reply in a JsonResponse with
 * Volley cache headers, and on delivery casts the reply back to JsonResponse for the typed
 * onResponse. The base class then stores the reply and completes the future.
 */
package fi.velvotro.polarflow.http.listener;

import com.android.volley.ParseError;
import com.android.volley.Response;

import fi.velvotro.polarflow.core.utils.Logger;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.HttpHeaderParser;

import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.network.response.RemoteResponse;

public abstract class FlowJsonListener extends FlowListener {

    @Override
    public String getAcceptMediaType() {
        return "application/json; charset=utf-8";
    }


    @Override
    public Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // A ParseError becomes a Volley error response, which reaches onErrorResponse instead
            // of onResponse.
            return Response.success(new JsonResponse(networkResponse), HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        catch (ParseError e) {
            Logger.error("FlowRequest", "FlowJSONListener: Unable to parse JSON object from response");
            return Response.error(e);
        }
    }


    @Override
    public void onResponse(RemoteResponse response) {
        // Hands the parsed reply to the typed callback that subclasses override.
        onResponse((JsonResponse) response);
    }


    /**
     * Overrides must call super, or the reply is not stored and the future never succeeds.
     */
    public void onResponse(JsonResponse response) {
        super.onResponse(response);
    }
}
