/*
 * Reads a stream to its end into a byte array when AwaitableResult runs the operation, turning
 * read errors into ExecutionException. The stream is closed in every outcome. The
 * ByteStreamsWrapper can be swapped through a package-private setter.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Reads the given input stream fully into a byte array and closes the stream.
 */
public class InputStreamToByteArrayResult extends AwaitableResult<byte[]> {

    private final InputStream mInputStream;
    private ByteStreamsWrapper mByteStreams;

    public InputStreamToByteArrayResult(InputStream inputStream) {
        mInputStream = inputStream;
        mByteStreams = new ByteStreamsWrapper();
    }

    @Override
    protected byte[] performOperation() throws ExecutionException {
        try {
            return mByteStreams.toByteArray(mInputStream);
        } catch (IOException e) {
            // The IOException is kept as the cause.
            throw new ExecutionException(e);
        } finally {
            // Closing in finally releases the stream whether the read succeeds or throws. A close
            // error is swallowed so it cannot replace the read result or the original exception.
            try {
                mInputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Takes effect only if called before performOperation runs.
     */
    void setByteStreamsWrapper(final ByteStreamsWrapper wrapper) {
        mByteStreams = wrapper;
    }
}
