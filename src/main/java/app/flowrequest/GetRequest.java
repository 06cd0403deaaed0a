package app.flowrequest;

import fi.velvotro.polarflow.http.listener.FlowListener;

public class GetRequest extends BaseRequest {

    /**
     * Creates a new request without a body.
     *
     * @param method        the HTTP method
     * @param url           URL of the request to make
     * @param flowListener  Listener
     */
    public GetRequest(int method, String url,
                      FlowListener flowListener) {
        // Passes a null body, so getHeaders never sends a Content-Type header, whatever
        // getBodyContentType returns.
        super(method, url, null, flowListener);
    }

    /**
     * Returns null (no request body)
     * @return null
     */
    @Override
    public String getBodyContentType() {
        return null;
    }
}
