/*
 * Reads an input stream fully into a byte array with Guava ByteStreams, without closing it.
 */
package wear.datalayer;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

public class StreamBytesReader {
    public byte[] readAll(InputStream inputStream) throws IOException {
        return ByteStreams.toByteArray(inputStream);
    }
}
