/*
 * Completes the WebFuture on success or error without any of the logging that APIListener does.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.VolleyError;

public class SimpleApiListener extends APIListener {
	@Override
	public void onResponse(Integer response) {
		ret.setResult();
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ret.setError(error);
	}
}
