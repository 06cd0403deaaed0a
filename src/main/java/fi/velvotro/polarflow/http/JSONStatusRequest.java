/*
 * Sends an optional protobuf body and decodes the reply as JSON, returning the object with its
 * status code and headers in a JSONStatusResponse. A null body means no Content-Type header is
 * added. The Accept value defaults to application/json and can be replaced through the second
 * constructor. Charset or JSON failures become a Volley ParseError for the error listener.
 * Otherwise deliverResponse passes the result to the stored listener.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import fi.velvotro.polarflow.service.RemoteManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONStatusRequest extends Request<JSONStatusResponse> {
    private byte[] body = null;
    private String acceptString = "application/json";

    private Response.Listener<JSONStatusResponse> mListener;

    public JSONStatusRequest(int method, String url, byte[] body, Response.Listener<JSONStatusResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.mListener = listener;
    }

    /**
     * Same as the first constructor, but it replaces the Accept header value that getHeaders
     * sends.
     */
    public JSONStatusRequest(int method, String url, byte[] body, Response.Listener<JSONStatusResponse> listener, Response.ErrorListener errorListener, String acceptString) {
        super(method, url, errorListener);
        this.body = body;
        this.mListener = listener;
        this.acceptString = acceptString;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(RemoteManager.userAgentHeaderField, RemoteManager.userAgent);
        headers.put("Authorization", RemoteManager.AUTH);
        // The protobuf Content-Type is announced only when a body will be sent.
        if (body != null) {
            headers.put("Content-Type", "application/x-protobuf");
        }
        headers.put("Accept", acceptString);
        headers.put("Accept-Language", "en");
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        return body;
    }

    @Override
    protected Response<JSONStatusResponse> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {
            // The charset is read from the Content-Type response header, with UTF-8 as the
            // fallback when none is given.
            String jsonString = new String(
                response.data,
                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            // Only successful, non-empty responses carry a JSON body
            JSONObject jsonObject = null;
            // For example, a 204 reply with an empty body yields a JSONStatusResponse with null
            // JSON and status 204, still delivered as success. Any status outside 200–299 that
            // reaches this point also leaves the JSON null.
            if(response.statusCode >= 200 && response.statusCode < 300  && jsonString.length() > 0 )  {
               jsonObject = new JSONObject(jsonString);
            }
            result = Response.success(
                new JSONStatusResponse(jsonObject, response.statusCode, response.headers),
                HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONStatusResponse response) {
        mListener.onResponse(response);
    }
}
