package iostreams;

import java.io.IOException;

/**
 * Represents an operation upon two input arguments and produces a result, possibly throwing an {@link IOException}.
 *
 * This is a functional interface whose functional method is {@link #apply(Object, Object)}.
 *
 * @param <T> the type of the first argument to the function.
 * @param <U> the type of the second argument to the function.
 * @param <R> the type of the result of the function.
 */
@FunctionalInterface
public interface IoBiFunction<T, U, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t the first function argument.
     * @param u the second function argument.
     * @return the function result.
     * @throws IOException if an I/O error occurs.
     */
    R apply(T t, U u) throws IOException;

}
