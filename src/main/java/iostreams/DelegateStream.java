package iostreams;

import java.util.Objects;
import java.util.stream.BaseStream;

/**
 * A base class for delegating stream objects.
 *
 * @see BaseStream
 */
abstract class DelegateStream implements DelegatingCloseable {

    private final BaseStream delegate;

    /**
     * Constructs an instance.
     *
     * @param delegate the delegate stream to wrap and delegate all operations.
     */
    DelegateStream(final BaseStream delegate) {
        // Fails at construction with a message naming delegate, so getDelegate never returns null.
        this.delegate = Objects.requireNonNull(delegate, "delegate");
    }

    /**
     * Gets the delegate object to wrap and delegate all operations.
     *
     * @return the delegate object to wrap and delegate all operations.
     */
    @Override
    public BaseStream getDelegate() {
        return delegate;
    }
}
