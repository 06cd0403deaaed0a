/*
 * Closes a resource without letting a close failure hide an earlier error. A null closeable is
 * ignored, and with no cause the close runs plainly.
 */
package closeio;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class Closeables {
    public static final void closeAndSuppress(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeFailure) {
                    // With a cause present, a close failure is attached to it as suppressed and
                    // not thrown, so the caller's original exception stays the primary one.
                    ExceptionsKt.addSuppressed(cause, closeFailure);
                }
            }
        } catch (Throwable thrown) {
            // Any other throwable is rethrown unchanged through rethrow, checked ones included.
            // This covers a close failure when cause is null.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
