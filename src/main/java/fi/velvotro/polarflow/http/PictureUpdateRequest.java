/*
 * Uploads raw JPEG bytes with the given Volley method and reports only the HTTP status code, which
 * fits an Integer listener such as APIListener. Headers carry RemoteManager's user agent and
 * authorization plus an explicit image/jpeg Content-Type; no Accept header is set. After Volley
 * parses the reply on its worker thread, deliverResponse passes the status to the stored listener.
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

public class PictureUpdateRequest extends Request<Integer> {
    private static final String PROTOCOL_CONTENT_TYPE = "image/jpeg";

    private Response.Listener<Integer> listener;
    private byte[] body;

    public PictureUpdateRequest(int method, String url, byte[] body, Response.Listener<Integer> flowProtoResponseListener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        listener = flowProtoResponseListener;
        this.body = body;

        // A policy is installed only when none exists: 2500 ms timeout, a single retry and
        // multiplier 1, giving the retry 5000 ms.
        if ((getRetryPolicy() == null))
            setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(RemoteManager.userAgentHeaderField, RemoteManager.userAgent);
        headers.put("Authorization", RemoteManager.AUTH);
        headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        return body;
    }

    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        // The reply body is discarded, so a status of 201 reaches the listener as the Integer 201.
        return Response.success(response.statusCode, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Integer response) {
        listener.onResponse(response);
    }
}
