/*
 * Base Volley listener that records the outcome of one request and signals it through a
 * RemoteFuture. On success it stores the parsed reply and calls succeed; on error it stores the
 * HTTP status and body when the error carries a network response, then calls fail. setWebFuture
 * must be called before a reply arrives, since both paths use the future. getStatusCode reports
 * the status from whichever outcome was stored.
 */
package fi.velvotro.polarflow.http.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;

import providers.RemoteFuture;

import fi.velvotro.polarflow.network.response.RemoteResponse;

public abstract class FlowListener implements Response.ErrorListener {

    private static final String TAG = "FlowListener";

    private ErrorResponse mErrorResponse = null;
    protected RemoteFuture mWebFuture;
    private RemoteResponse mRemoteResponse = null;

    private String mRequestURL;


    public abstract String getAcceptMediaType();


    public ErrorResponse getErrorResponse() {
        return mErrorResponse;
    }


    public String getRequestUrl() {
        return mRequestURL;
    }


    public RemoteResponse getResponse() {
        return mRemoteResponse;
    }


    /**
     * Get response HTTP status code.
     * If error occurred, this can be used to get error response code.
     * @return HTTP status code, e.g. 200 for success, or -1 if none is known
     */
    public int getStatusCode() {
        // A success status wins over an error status, and a negative code counts as unknown; an
        // error with no network response and no stored reply yields -1.
        if (mRemoteResponse != null && mRemoteResponse.getStatusCode() >= 0) {
            return mRemoteResponse.getStatusCode();
        } else if (mErrorResponse != null && mErrorResponse.getStatus() >= 0) {
            return mErrorResponse.getStatus();
        } else {
            return -1;
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // An error without a network response leaves mErrorResponse as it was.
        if (response != null)  {
            mErrorResponse = new ErrorResponse(response.statusCode, response.data);
        }
        mWebFuture.fail(error);
    }


    public void onResponse(RemoteResponse response) {
        mRemoteResponse = response;
        mWebFuture.succeed();
    }


    public abstract Response parseNetworkResponse(NetworkResponse networkResponse);


    public void setRequestUrl(String url) {
        mRequestURL = url;
    }


    public void setWebFuture(RemoteFuture future) {
        mWebFuture = future;
    }

    /**
     * Contains the status code and body of an error response.
     */
    public static class ErrorResponse {

        final int statusCode;
        final byte[] body;

        ErrorResponse(int statusCode, byte[] body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public int getStatus() {
            return statusCode;
        }

        @Override
        public String toString() {
            // Reports only the body length, never its bytes.
            return "FlowListener {"
                    + "status=" + statusCode + ", "
                    + (body != null ? "bytes = " + body.length : "bytes = null")
                    + '}';
        }
    }
}
