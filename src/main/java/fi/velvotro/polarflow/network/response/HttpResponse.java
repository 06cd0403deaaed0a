package fi.velvotro.polarflow.network.response;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

/**
 * A response whose body is kept as the raw bytes (protobuf, zip or empty bodies).
 */
public class HttpResponse extends RemoteResponse<byte[]> {

    public HttpResponse(NetworkResponse response) throws ParseError {
        super(response);
    }

    @Override
    public byte[] getData() {
        return bytes;
    }
}
