/*
 * Turns in-memory gzip data or any input stream into a byte array. gunzip wraps the bytes in a
 * GZIP stream and drains it through readFully, rethrowing any IOException unchecked so callers
 * need not declare it.
 */
package fi.velvotro.polarflow.core.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public abstract class ByteStreamUtils {
    public static byte[] gunzip(byte[] byteArray) {
        // The GZIP header is parsed in the constructor, so malformed input fails here;
        // try-with-resources then closes the whole stream chain.
        try (GZIPInputStream gZIPInputStream = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(byteArray)))) {
            return readFully(gZIPInputStream);
        } catch (IOException e) {
            // The throw keyword only tells the compiler this path ends, because sneakyThrow never
            // returns and raises the original IOException itself.
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, so empty input gives an empty
     * array; the input stream is left open for the caller to close.
     */
    public static byte[] readFully(InputStream inputStream) throws IOException {
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                // Writes only the count actually read, since a read can fill less than the whole
                // buffer.
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                return byteArray;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the IOException passes through unchanged.
        throw (T) thrown;
    }
}
