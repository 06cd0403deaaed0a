/*
 * Base for listeners that receive a parsed JSONObject or an error from Volley. It stores the
 * WebFuture and request URL for subclasses, which supply both callbacks and a request id.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fi.velvotro.polarflow.service.RemoteManager;

import org.json.JSONObject;

public abstract class JSONListener implements Response.Listener<JSONObject>, Response.ErrorListener{

	public RemoteManager.WebFuture ret;
	public void setWebFuture(RemoteManager.WebFuture ret){
		this.ret = ret;
	}

    public abstract void onErrorResponse(VolleyError error);
	public abstract void onResponse(JSONObject response) ;
    public abstract String getRequestID();

	private String requestUrl;
	public void setRequestUrl(String url){
		requestUrl = url;
	}
	public String getRequestUrl(){
		return requestUrl;
	}

}
