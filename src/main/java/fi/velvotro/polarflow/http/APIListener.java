/*
 * Completes a RemoteManager.WebFuture from a Volley request whose result is an Integer status.
 * Each outcome is first logged with the stored URL under the request id, then marked as success or
 * passed on as the error.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fi.velvotro.polarflow.service.RemoteManager;
import fi.velvotro.polarflow.util.FlowLog;

public class APIListener implements Response.Listener<Integer>, Response.ErrorListener{

	/**
	 * Must be set through setWebFuture before Volley delivers, because both callbacks complete it.
	 */
	public RemoteManager.WebFuture ret;
	private static final String DEFAULT_ID = "DefaultRequest";

	public void setWebFuture(RemoteManager.WebFuture w){
		ret =  w;
	}

	private final String requestID;
	public APIListener(String request_id){
		requestID = request_id;
	}
	public APIListener(){
		// Uses "DefaultRequest" as the log tag when no id is given.
		this(DEFAULT_ID);
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		FlowLog.e(requestID, requestUrl()+" failed with exception: "+error);
		ret.setError(error);
	}

	@Override
	public void onResponse(Integer response) {

		FlowLog.v(requestID, requestUrl()+" " + response.toString());
        ret.setResult();
	}
	private String requestUrl;
	public void setRequestUrl(String url){
		requestUrl = url;
	}
	public String requestUrl(){
		return requestUrl;
	}
}
