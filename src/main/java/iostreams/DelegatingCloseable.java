package iostreams;

import java.io.Closeable;
import java.util.stream.BaseStream;

/**
 * Operations common to all delegating types.
 *
 * @see DelegateStream
 */
public interface DelegatingCloseable extends Closeable {

    /**
     * Gets the delegate object to wrap and delegate all operations.
     *
     * @return the delegate object to wrap and delegate all operations.
     */
    BaseStream getDelegate();

    /**
     * Invokes {@link #close()} on the delegate.
     *
     * @see #close()
     */
    @Override
    default void close() {
        // Narrows Closeable.close so it declares no IOException; the stream's close handlers run
        // here.
        getDelegate().close();
    }

}
