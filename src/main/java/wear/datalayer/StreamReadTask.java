package wear.datalayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Task that reads a whole stream into a byte array and closes it.
 * 
 */
public class StreamReadTask extends AwaitableResult {

    /**
     * Stream being read
     */
    private final InputStream is;
    private StreamBytesReader reader;

    public StreamReadTask(InputStream is) {
        super();
        this.is = is;
        reader = new StreamBytesReader();
    }

    /**
     * Read the stream contents into a byte array and return it.
     */
    @Override
    protected byte[] compute() throws ExecutionException {
        // An IOException becomes an ExecutionException, so callers of the awaitable see one
        // failure type.
        try {
            return reader.readAll(is);
        } catch (IOException e) {
            throw new ExecutionException(e);
        }
        finally {
            // The stream is closed on success and on failure alike. An error while closing is
            // dropped so it cannot replace the result or the read error.
            try {
                this.is.close();
            } catch (IOException e) {}
        }
    }

}
