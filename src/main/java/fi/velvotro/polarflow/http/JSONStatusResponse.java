/*
 * Carries the outcome of a JSONStatusRequest: the parsed JSON plus the status code and headers.
 * The JSON is null for empty or non-2xx replies, so callers check it before use. The nested
 * Listener is the base for callbacks that complete a RemoteManager.WebFuture with such a response.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fi.velvotro.polarflow.service.RemoteManager;

import java.util.Map;

import org.json.JSONObject;

/** JSON response together with its status code and headers **/
public class JSONStatusResponse {

    private final JSONObject responseJSON;
    private final int statusCode;
    private final Map<String,String> headers; // response headers

    public JSONStatusResponse(JSONObject json, int statusCode, Map<String, String> headers) {
        this.responseJSON = json;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public JSONObject getResponseJSON() {
        return responseJSON;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() { return headers; }

    /**
     * Subclasses implement both callbacks and a request id. ret must be set via setWebFuture
     * before Volley delivers, because the callbacks complete it.
     */
    public static abstract class Listener implements Response.Listener<JSONStatusResponse>, Response.ErrorListener{
        public RemoteManager.WebFuture ret;
        public void setWebFuture(RemoteManager.WebFuture ret){
            this.ret = ret;
        }
        public abstract void onErrorResponse(VolleyError error);
        public abstract void onResponse(JSONStatusResponse response) ;
        public abstract String getRequestID();
    }
}
