package fi.velvotro.polarflow.service.wear.datalayer.task;

import java.io.InputStream;

/**
 * Factory for producing awaitable results.
 */
public class AwaitableResultFactory {

    /**
     * Create InputStreamToByteArrayResult
     * @param inputStream InputStream where data is read from
     * @return InputStreamToByteArrayResult
     */
    public InputStreamToByteArrayResult createInputStreamToByteArrayResult(InputStream inputStream) {
        return new InputStreamToByteArrayResult(inputStream);
    }
}
