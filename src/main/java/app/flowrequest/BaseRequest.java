/*
 * Sends a fixed byte body through Volley and hands response parsing and delivery to a
 * FlowListener, which is also registered with Volley as the error listener. Subclasses choose the
 * body content type, and getHeaders combines it with the accept type the listener reports.
 * Successful responses are logged and parsed by the listener, then delivered back to it through
 * handleResponse. Network errors are logged with their status and any readable error body before
 * Volley's default error handling runs.
 */
package app.flowrequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.remote.representation.protobuf.Errors;

import fi.velvotro.polarflow.network.response.RemoteResponse;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest extends Request {
    private byte[] body;
    private FlowListener listener;

    /**
     * The listener must be non-null, because it is given the request URL right away.
     */
    public BaseRequest(int method, String url, byte[] requestBody, FlowListener listener) {
        super(method, url, listener);
        this.body = requestBody;
        this.listener = listener;
        listener.setRequestUrl(url);
    }

    private String acceptMediaType() {
        return listener.getAcceptMediaType();
    }

    /**
     * Maps Volley's Request.Method integer constants to readable names for logging; for example, 1
     * gives "POST", and any value outside -1..7 gives "N/A".
     */
    public static String httpMethodName(int method) {
        switch (method) {
            case -1:
                return "DEPRECATED_GET_OR_POST";
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
            default:
                return "N/A";
        }
    }

    protected void handleResponse(RemoteResponse response) {
        listener.onResponse(response);
    }

    public FlowListener getListener() {
        return listener;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
    }

    /**
     * Volley passes in the result from the listener's parseNetworkResponse; the cast assumes that
     * result is a RemoteResponse.
     */
    @Override
    protected void deliverResponse(Object response) {
        handleResponse((RemoteResponse) response);
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public abstract String getBodyContentType();

    /**
     * Content-Type is sent only when there is both a content type and a body, so a GetRequest
     * (null type and null body) sends none. Accept is read from the listener on each call and is
     * left out when it is null.
     */
    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        String bodyContentType = getBodyContentType();
        if (bodyContentType != null && body != null) {
            headers.put("Content-Type", bodyContentType);
        }
        if (acceptMediaType() != null) {
            headers.put("Accept", acceptMediaType());
        }
        return headers;
    }

    @Override
    public String toString() {
        // "%6s" right-aligns the method name in six columns, so GET becomes three spaces then
        // "GET", followed by a space and the URL.
        return String.format("%6s %s", new Object[]{httpMethodName(getMethod()), getUrl()});
    }

    /**
     * The status logged is 0 when no response arrived. The body is decoded only for the two exact
     * content types checked below, and decoding errors are ignored, so logging never changes the
     * error that Volley's default handling returns.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            Logger.warn("FlowRequest", String.format("[%3d] %s", new Object[]{Integer.valueOf(networkResponse.statusCode), toString()}));
            if (networkResponse.data != null && networkResponse.data.length > 0) {
                try {
                    String contentType = networkResponse.headers.get("Content-Type");
                    String errorDesc = null;
                    if ("application/x-protobuf".equals(contentType)) {
                        errorDesc = Errors.PbErrors.parseFrom(networkResponse.data).toString();
                    } else if ("application/json; charset=utf-8".equals(contentType)) {
                        errorDesc = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                    }
                    if (errorDesc != null) {
                        Logger.debug("FlowRequest", errorDesc);
                    }
                } catch (InvalidProtocolBufferException e) {
                } catch (UnsupportedEncodingException e2) {
                }
            }
        } else {
            Logger.warn("FlowRequest", String.format("[%3d] %s", new Object[]{Integer.valueOf(0), toString()}));
        }
        return super.parseNetworkError(volleyError);
    }

    /**
     * This method is final, so subclasses cannot change parsing: it logs the status and returns
     * the listener's Response to Volley unchanged.
     */
    @Override
    protected final Response parseNetworkResponse(NetworkResponse networkResponse) {
        Logger.debug("FlowRequest", String.format("[%3d] %s", new Object[]{Integer.valueOf(networkResponse.statusCode), toString()}));
        return this.listener.parseNetworkResponse(networkResponse);
    }
}
