package iostreams;

/**
 * Represents a function that accepts three arguments and produces a result.
 * This is the three-arity specialization of Function.
 * This is a functional interface whose functional method is {@link #apply(Object, Object, Object)}.
 *
 * @param <T> the type of the first argument to the function.
 * @param <U> the type of the second argument to the function.
 * @param <V> the type of the third argument to the function.
 * @param <R> the type of the result of the function.
 */
@FunctionalInterface
public interface TriFunction<T, U, V, R> {

    /**
     * Applies the function.
     *
     * @param t the first input argument to the function.
     * @param u the second input argument to the function.
     * @param v the third input argument to the function.
     * @return the result of the function.
     */
    R apply(T t, U u, V v);
}
