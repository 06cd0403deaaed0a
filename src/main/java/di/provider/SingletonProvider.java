/*
 * Wraps a provider so its value is computed once and then cached. get() reads the volatile cache
 * without locking and enters the synchronized resolve() only while the UNINITIALIZED sentinel is
 * still there. resolve() checks the cache again under the lock, so two threads racing past get()
 * still call the delegate once.
 */
package di.provider;

public final class SingletonProvider<T> implements Provider<T> {
    /**
     * A sentinel is used rather than null, so a null result from the delegate is cached and
     * counted as computed.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object cachedValue;
    private volatile Provider<T> delegate;

    private SingletonProvider(Provider<T> delegate) {
        this.cachedValue = UNINITIALIZED;
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.requireNonNull(delegate);
        // A provider that already caches is returned as is, so it is not wrapped twice.
        if (delegate instanceof SingletonProvider) {
            return delegate;
        }
        return new SingletonProvider(delegate);
    }

    @Override
    public T get() {
        T t = (T) this.cachedValue;
        return t == UNINITIALIZED ? resolve() : t;
    }

    private synchronized T resolve() {
        T t = (T) this.cachedValue;
        if (t == UNINITIALIZED) {
            t = this.delegate.get();
            // If delegate.get() re-entered this provider and cached a different value first,
            // checkNotRecursive throws; the same value passes.
            this.cachedValue = checkNotRecursive(this.cachedValue, t);
            // Dropping the delegate after the first result lets it be garbage collected.
            this.delegate = null;
        }
        return t;
    }

    private static <T> T checkNotRecursive(T oldValue, T newValue) {
        if (oldValue == UNINITIALIZED || oldValue == newValue) {
            return newValue;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + oldValue + " & " + newValue + ". " + "This is likely due to a circular dependency.");
    }
}
