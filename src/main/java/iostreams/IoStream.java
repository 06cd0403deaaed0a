package iostreams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import org.apache.commons.io.IOExceptionList;

/**
 * A sequence of elements supporting sequential operations, backed by a {@link java.util.stream.Stream Java stream}.
 *
 * @param <T> the type of stream elements
 *
 * @see StreamIo
 * @see java.util.stream.Stream Java stream
 */
public interface IoStream<T> extends DelegatingCloseable {

    /**
     * The list and the index live in atomic holders because the calling lambda captures them and
     * must see updates.
     */
    private static <T> void acceptRecordingErrors(final IoConsumer<T> ioConsumer, final AtomicReference<List<IOException>> ioExceptionList,
            final BiFunction<Integer, IOException, ? extends IOException> wrapper, final AtomicInteger index, final T t) {
        try {
            ioConsumer.accept(t);
        } catch (final IOException e) {
            // The list is created lazily, so null after the loop means no consumer failed.
            if (ioExceptionList.get() == null) {
                ioExceptionList.set(new ArrayList<>());
            }
            // With a null wrapper the list stays empty, so the failure is dropped and nothing is
            // thrown.
            if (wrapper != null) {
                ioExceptionList.get().add(wrapper.apply(index.get(), e));
            }
        }
        // Runs after success and failure alike, so index is the zero-based element position. For
        // example, a failure on the third element reports 2.
        index.incrementAndGet();
    }

    /**
     * Returns an empty sequential {@code IoStream}.
     *
     * @param <T> the type of stream elements
     * @return an empty sequential stream
     */
    @SuppressWarnings("resource")
    static <T> IoStream<T> empty() {
        // Stream.empty() is never null, so ofStream does not come back here.
        return IoStreamImpl.ofStream(Stream.empty());
    }

    /**
     * Creates an {@link IoStream} from a {@link Stream}.
     *
     * @param <T> the type of stream elements
     * @param stream the source stream.
     * @return a new instance, or an empty stream if the input is null.
     */
    static <T> IoStream<T> ofStream(final Stream<T> stream) {
        return IoStreamImpl.ofStream(stream);
    }

    /**
     * Performs an action for each element of this stream. This is a terminal operation.
     * <p>
     * The behavior of this operation is explicitly nondeterministic for parallel stream pipelines.
     * While this operation does <em>not</em> guarantee to respect the encounter order of the stream, it <em>should</em>
     * do so when possible.
     *
     * @param ioConsumer The action to apply to the elements, null ignored.
     * @param wrapper Wraps an {@link IOException}, null ignored.
     * @throws IOExceptionList If an I/O error occurs.
     */
    @SuppressWarnings("unchecked")
    default void forEachCollectingErrors(final IoConsumer<? super T> ioConsumer,
            final BiFunction<Integer, IOException, ? extends IOException> wrapper) throws IOExceptionList {
        // Records any IOException during the forEach, but throws an exception at the end.
        final AtomicReference<List<IOException>> ioExceptionList = new AtomicReference<>();
        final AtomicInteger index = new AtomicInteger();
        final IoConsumer<? super T> ioConsumerNotNull = StreamIo.orNoOp(ioConsumer);
        ((Stream<T>) getDelegate()).forEach(t -> acceptRecordingErrors(ioConsumerNotNull, ioExceptionList, wrapper, index, t));
        // Throws only if at least one exception was recorded; every element has been visited by
        // then.
        IOExceptionList.checkEmpty(ioExceptionList.get(), null);
    }

}
