package app.flowrequest;

import fi.velvotro.polarflow.http.listener.FlowListener;

public class PostRequest extends BaseRequest {

    /**
     * Creates a request with a protobuf body.
     *
     * @param method        the HTTP method
     * @param url           URL of the request to make
     * @param requestBody   Request payload data
     * @param flowListener  Listener
     */
    public PostRequest(int method, String url, byte[] requestBody,
                       FlowListener flowListener) {
        super(method, url, requestBody, flowListener);
    }

    @Override
    public String getBodyContentType() {
        // Sent as Content-Type only when the body is non-null. It is the same type that
        // parseNetworkError decodes from error bodies.
        return "application/x-protobuf";
    }
}
