/*
 * Sends a protobuf byte body with the given Volley method and returns the reply's raw bytes,
 * status and headers as a FlowProtoResponse. Every request carries RemoteManager's user agent and
 * Authorization header, and both sends and accepts application/x-protobuf. Volley calls
 * parseNetworkResponse off the main thread, then deliverResponse, which forwards to the listener
 * stored in the constructor.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import fi.velvotro.polarflow.service.RemoteManager;

import java.util.HashMap;
import java.util.Map;

public class FlowProtoRequest extends Request<FlowProtoResponse> {
    private static final String PROTOCOL_CONTENT_TYPE = "application/x-protobuf";

    private Response.Listener<FlowProtoResponse> listener;
    private byte[] body;

    public FlowProtoRequest(int data_request, String url, byte[] body, Response.Listener<FlowProtoResponse> flowProtoResponseListener,
            Response.ErrorListener errorListener) {
        super(data_request, url, errorListener);
        listener = flowProtoResponseListener;
        this.body = body;

        // A policy is installed only when none is present: 2500 ms timeout, one retry and backoff
        // multiplier 1, so the retry gets 5000 ms.
        if (getRetryPolicy() == null)
            setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(RemoteManager.userAgentHeaderField, RemoteManager.userAgent);
        headers.put("Authorization", RemoteManager.AUTH);
        headers.put("Accept", PROTOCOL_CONTENT_TYPE);
        headers.put("Accept-Language", "en");
        return headers;
    }

    @Override
    public String getBodyContentType()
    {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        return body;
    }

    @Override
    protected Response<FlowProtoResponse> parseNetworkResponse(NetworkResponse response) {
        // Never yields an error here: the bytes are wrapped undecoded, leaving decoding and status
        // checks to the listener.
        return Response.success(new FlowProtoResponse(response.data, response.statusCode, response.headers),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(FlowProtoResponse response) {
        listener.onResponse(response);
    }
}
