package iostreams;

import java.io.IOException;

import org.apache.commons.io.IOExceptionList;

/**
 * Represents an operation that accepts a single input argument returns no result.
 * Unlike most other functional interfaces, {@code IoConsumer} is expected to operate via side-effects.
 *
 * This is a functional interface whose functional method is {@link #accept(Object)}.
 *
 * @param <T> the type of the input to the operation.
 *
 * @see java.util.function.Consumer
 */
@FunctionalInterface
public interface IoConsumer<T> {

    /** A constant no-op consumer. */
    IoConsumer<?> NO_OP = t -> {
    };

    /**
     * Returns a no-op consumer instance.
     *
     * @param <T> the type of the input to the operation.
     */
    @SuppressWarnings("unchecked")
    static <T> IoConsumer<T> noOp() {
        // One shared instance serves every T. The cast holds because the lambda never reads its
        // argument.
        return (IoConsumer<T>) NO_OP;
    }

    /**
     * Syntactic sugar for iterating with proper generic types.
     *
     * @param <T> The type argument to {@link IoConsumer}.
     * @param ioConsumer The action to apply to the elements as an {@code IoConsumer}.
     * @param elements The elements to consume.
     * @throws IOExceptionList If an I/O error occurs.
     */
    static <T> void forEachIo(final IoConsumer<T> ioConsumer, final T... elements) throws IOExceptionList {
        // A null elements array yields an empty stream. Every element is visited, and failures are
        // thrown together afterwards, each tagged with its index.
        StreamIo.forEachThrowing(StreamIo.streamOf(elements), ioConsumer);
    }

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     * @throws IOException if an I/O error occurs.
     */
    void accept(T t) throws IOException;

}
