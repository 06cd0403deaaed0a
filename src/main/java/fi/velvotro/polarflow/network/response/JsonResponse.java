package fi.velvotro.polarflow.network.response;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response whose body is a JSON object, decoded in the charset the headers give. An empty body
 * gives a null object; a body that is no JSON object fails the request with a ParseError.
 */
public class JsonResponse extends RemoteResponse<JSONObject> {

    private final JSONObject json;

    public JsonResponse(NetworkResponse response) throws ParseError {
        super(response);
        try {
            String text = bytes == null ? "" : new String(bytes, HttpHeaderParser.parseCharset(headers, "utf-8"));
            this.json = text.trim().isEmpty() ? null : new JSONObject(text);
        } catch (UnsupportedEncodingException | JSONException e) {
            throw new ParseError(e);
        }
    }

    @Override
    public JSONObject getData() {
        return json;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public JSONArray getJSONArray(String name) throws JSONException {
        return json.getJSONArray(name);
    }
}
