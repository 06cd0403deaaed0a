package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper for ByteStreams
 */
public class ByteStreamsWrapper {
    /**
     * Read all the data from input stream to byte array
     *
     * @param inputStream InputStream where data is read
     * @return Data read from input stream
     * @throws IOException if reading fails
     */
    public byte[] toByteArray(InputStream inputStream) throws IOException {
        // Reads until end of stream, so it blocks until the sender closes the stream.
        return ByteStreams.toByteArray(inputStream);
    }
}
