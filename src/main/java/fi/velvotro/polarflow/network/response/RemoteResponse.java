package fi.velvotro.polarflow.network.response;

import com.android.volley.NetworkResponse;

import java.util.Collections;
import java.util.Map;

/**
 * A parsed reply of the remote service as the request listeners hand it on: the status code, the
 * response headers, the raw body and the body in the form the listener asked for.
 */
public abstract class RemoteResponse<T> {

    public final int statusCode;
    public final Map<String, String> headers;
    public final byte[] bytes;

    protected RemoteResponse(NetworkResponse response) {
        this.statusCode = response.statusCode;
        this.headers = response.headers != null ? response.headers : Collections.<String, String>emptyMap();
        this.bytes = response.data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStatus() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /** The body in the listener's form: bytes for binary responses, the JSON object for JSON ones. */
    public abstract T getData();

    public T getBody() {
        return getData();
    }

    public T getContent() {
        return getData();
    }

    public String getSummary() {
        return "status=" + statusCode + ", bytes=" + (bytes != null ? bytes.length : 0);
    }

    public String getDescription() {
        return getSummary();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " {" + getSummary() + "}";
    }
}
