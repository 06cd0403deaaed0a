/*
 * Completes the WebFuture with success or the Volley error and ignores the reply contents. It
 * gives a null request id.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.VolleyError;

public class SimpleHttpProtoListener extends HttpProtoListener {

	@Override
	public String getRequestID() {
		return null;
	}
	
	@Override
	public void onResponse(FlowProtoResponse response) {
		ret.setResult();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ret.setError(error);
	}

}
