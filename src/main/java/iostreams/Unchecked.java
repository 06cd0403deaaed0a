package iostreams;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Calls functions, rethrowing {@link IOException} as {@link UncheckedIOException}.
 */
public abstract class Unchecked {

    /**
     * Calls the given triFunction, rethrowing IOException as an unchecked exception.
     *
     * @param triFunction the function to call.
     * @param t1 the first argument to the function.
     * @param t2 the second argument to the function.
     * @param t3 the third argument to the function.
     * @param <T1> the type of the first argument.
     * @param <T2> the type of the second argument.
     * @param <T3> the type of the third argument.
     * @param <R> the type of the return.
     * @return the result of calling the triFunction.
     * @throws UncheckedIOException if an {@link java.io.IOException} occurs.
     */
    public static <T1, T2, T3, R> R callUnchecked(final TriFunction<T1, T2, T3, R> triFunction, final T1 t1, final T2 t2, final T3 t3) {
        try {
            // apply() declares no IOException; this lets the catch below compile
            if (false) {
                throw (IOException) null;
            }
            // Runtime exceptions and errors from apply pass through unwrapped.
            return triFunction.apply(t1, t2, t3);
        } catch (final IOException e) {
            // An IOException thrown without being declared still lands here and is wrapped.
            throw wrap(e);
        }
    }

    private static UncheckedIOException wrap(final IOException e) {
        // The IOException is kept as the cause, so getCause returns it.
        return new UncheckedIOException(e);
    }
}
