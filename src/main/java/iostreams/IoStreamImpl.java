package iostreams;

import java.util.stream.Stream;

/**
 * An {@link IoStream} implementation.
 */
final class IoStreamImpl<T> extends DelegateStream implements IoStream<T> {

    /**
     * @param stream delegate.
     */
    private IoStreamImpl(final Stream<T> stream) {
        super(stream);
    }

    /**
     * Creates an {@link IoStream} from a {@link Stream}.
     *
     * @param <T> the type of stream elements
     * @param stream the source stream.
     * @return a new instance, or an empty stream if the input is null.
     */
    static <T> IoStream<T> ofStream(final Stream<T> stream) {
        // A null stream maps to an empty IoStream instead of failing in the DelegateStream
        // constructor.
        return stream != null ? new IoStreamImpl<T>(stream) : IoStream.empty();
    }
}
