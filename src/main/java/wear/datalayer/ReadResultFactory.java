/*
 * Creates a new StreamReadTask for each input stream handed to it.
 */
package wear.datalayer;

import java.io.InputStream;

public class ReadResultFactory {
    public StreamReadTask create(InputStream inputStream) {
        return new StreamReadTask(inputStream);
    }
}
