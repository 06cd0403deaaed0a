/*
 * Copies the body of a GET reply into a caller-owned Utils.Bytes holder, then completes the
 * WebFuture. The caller reads the data from that holder once the future resolves.
 */
package fi.velvotro.polarflow.http;

import com.android.volley.VolleyError;
import com.velvotro.pftp.Utils;

import fi.velvotro.polarflow.service.RemoteManager;
import fi.velvotro.polarflow.util.FlowLog;

public class GetProtoListener extends HttpProtoListener {

	Utils.Bytes refToData;

	public GetProtoListener(Utils.Bytes data) {
		super();
		refToData = data;
	}

	@Override
	public void onResponse(FlowProtoResponse response) {
		try {
			// A null body leaves the holder's earlier bytes in place, yet success is still
			// reported.
			if (response.getData() != null) {
				refToData.bytes = response.getData();
			}
			ret.setResult();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			ret.setError(e);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		FlowLog.e(RemoteManager.TAG, "Error response at HTTP GET: " + error.getMessage());
		ret.setError(error);
	}

	@Override
	public String getRequestID() {
		return null;
	}

}
