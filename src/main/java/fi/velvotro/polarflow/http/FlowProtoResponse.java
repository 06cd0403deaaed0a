/*
 * Holds the raw body bytes, HTTP status code and response headers of a request reply, stored as
 * passed in from Volley's NetworkResponse, so a listener can decode them itself.
 */
package fi.velvotro.polarflow.http;

import java.util.Map;

public final class FlowProtoResponse {

    private byte[] data;
    private int statusCode;
    private Map<String, String> responseHeaders;

    public FlowProtoResponse(byte[] data, int statusCode, Map<String, String> responseHeaders) {
        this.data = data;
        this.statusCode = statusCode;
        this.responseHeaders = responseHeaders;
    }

    public byte[] getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

}
