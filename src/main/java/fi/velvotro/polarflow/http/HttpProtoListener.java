/*
 * Base for listeners that receive FlowProtoResponse replies and errors from Volley. Subclasses
 * supply the callbacks and a request id, while this class stores the WebFuture and request URL
 * they use.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fi.velvotro.polarflow.service.RemoteManager;

public abstract class HttpProtoListener implements Response.Listener<FlowProtoResponse>, Response.ErrorListener{

	/**
	 * Set through setWebFuture before delivery, since subclass callbacks complete it.
	 */
	public RemoteManager.WebFuture ret;

	public void setWebFuture(RemoteManager.WebFuture ret){
		this.ret = ret;
	}
	private String requestURL;
	public void setRequestURL(String url){
		requestURL = url;
	}
	public String requestURL(){
		return requestURL;
	}


	public abstract void onErrorResponse(VolleyError error);
	public abstract void onResponse(FlowProtoResponse response);
	public abstract String getRequestID();
}
