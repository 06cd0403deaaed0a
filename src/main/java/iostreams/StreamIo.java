package iostreams;

import java.io.IOException;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import org.apache.commons.io.IOExceptionList;
import org.apache.commons.io.IOIndexedException;

/**
 * Helpers for applying {@link IoConsumer} actions to streams.
 */
abstract class StreamIo {

    static final Object SENTINEL = new Object();

    /**
     * Performs an action for each element of this stream. This is a terminal operation.
     * <p>
     * The behavior of this operation is explicitly nondeterministic for parallel stream pipelines.
     * While this operation does <em>not</em> guarantee to respect the encounter order of the stream, it <em>should</em> do so when possible.
     *
     * @param <T> the type of elements
     * @param stream the stream to consume, null ignored.
     * @param ioConsumer The action to apply to the elements, null ignored.
     * @throws IOExceptionList If an I/O error occurs.
     */
    @SuppressWarnings("resource")
    static <T> void forEachThrowing(final Stream<T> stream, final IoConsumer<? super T> ioConsumer) throws IOExceptionList {
        // A failing element does not stop the rest; all failures are thrown together as one
        // IOExceptionList.
        forEachWithHandler(stream, ioConsumer, StreamIo::passThrough);
    }

    /**
     * Performs an action for each element of this stream. This is a terminal operation.
     * <p>
     * The behavior of this operation is explicitly nondeterministic for parallel stream pipelines.
     * While this operation does <em>not</em> guarantee to respect the encounter order of the stream, it <em>should</em>
     * do so when possible.
     *
     * @param <T> The stream element type.
     * @param stream The stream.
     * @param ioConsumer The action to apply to the elements.
     * @param wrapper Not used; failures are always wrapped in an {@link IOIndexedException} with their index.
     * @throws IOExceptionList If an I/O error occurs.
     */
    @SuppressWarnings("resource")
    static <T> void forEachWithHandler(final Stream<T> stream, final IoConsumer<? super T> ioConsumer,
            final BiFunction<Integer, IOException, ? extends IOException> wrapper) throws IOExceptionList {
        // A null stream becomes empty and a null consumer becomes a no-op. IOIndexedException::new
        // fits the wrapper signature by taking the element index and the cause, so each listed
        // failure records where it occurred.
        IoStream.ofStream(stream).forEachCollectingErrors(ioConsumer, IOIndexedException::new);
    }

    private static IOException passThrough(final Integer index, final IOException ioe) {
        return ioe;
    }

    /**
     * Returns a sequential ordered stream whose elements are the specified values.
     *
     * @param <T> the type of stream elements
     * @param values the elements of the new stream. May be null.
     * @return the new stream
     */
    static <T> Stream<T> streamOf(final T... values) {
        // A null varargs array gives an empty stream instead of failing in Stream.of.
        return values == null ? Stream.empty() : Stream.of(values);
    }

    /**
     * Converts a consumer instance to a non-null instance, returning IoConsumer.noOp() if given null.
     *
     * @param <T> The consumed type.
     * @param consumer The consumer instance to convert, may be null.
     * @return a non-null consumer.
     */
    static <T> IoConsumer<T> orNoOp(final IoConsumer<T> consumer) {
        // Returns the shared no-op instance, so null consumers cost no allocation.
        return consumer == null ? IoConsumer.noOp() : consumer;
    }

}
