/*
 * Sends a Volley request with a caller-chosen method, content type and raw byte body, and hands
 * the raw reply back as a FlowProtoResponse. Headers are rebuilt on each getHeaders call from
 * RemoteManager's shared user agent and authorization values. The Authorization header is added
 * only when the constructor flag is true. Volley parses the reply on its worker thread, then calls
 * deliverResponse, which forwards it to the listener given at construction.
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

public class CustomDataRequest extends Request<FlowProtoResponse> {
    private boolean useAuthorization = true;

    private Response.Listener<FlowProtoResponse> listener;
    private byte[] body;
    private String contentType;

    public CustomDataRequest(int data_request, String url, String contentType, byte[] body,
            Response.Listener<FlowProtoResponse> flowProtoResponseListener,
            Response.ErrorListener errorListener, boolean useAuthorization) {

        super(data_request, url, errorListener);
        listener = flowProtoResponseListener;
        this.body = body;
        this.contentType = contentType;
        this.useAuthorization = useAuthorization;

        // A policy is installed only when none exists: 2500 ms timeout, one retry and multiplier
        // 1, so the retry waits 2500 + 2500 = 5000 ms.
        if (getRetryPolicy() == null)
            setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(RemoteManager.userAgentHeaderField, RemoteManager.userAgent);
        if(useAuthorization)
            headers.put("Authorization", RemoteManager.AUTH);
        // The same contentType value serves as Accept here and as the body type in
        // getBodyContentType.
        headers.put("Accept", contentType);
        headers.put("Accept-Language", "en");
        return headers;
    }

    @Override
    public String getBodyContentType()
    {
        return contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        return body;
    }

    @Override
    protected Response<FlowProtoResponse> parseNetworkResponse(NetworkResponse response) {
        // A reply that reaches parsing always counts as success; the status code and headers are
        // kept so the listener decides what they mean.
        return Response.success(new FlowProtoResponse(response.data, response.statusCode, response.headers),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(FlowProtoResponse response) {
        listener.onResponse(response);
    }
}
