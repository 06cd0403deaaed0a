/*
 * Completes the WebFuture with success or the Volley error, ignoring the parsed JSON object. It
 * supplies null as its request id.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class SimpleJSONListener extends JSONListener{

	@Override
	public String getRequestID() {
		return null;
	}
	
	@Override
	public void onResponse(JSONObject obj) {
		ret.setResult();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ret.setError(error);
	}

}
