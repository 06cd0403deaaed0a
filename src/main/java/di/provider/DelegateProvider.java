/*
 * Placeholder provider whose real provider is attached later, once, through setDelegate; get()
 * forwards to that provider.
 */
package di.provider;

public final class DelegateProvider<T> implements Provider<T> {
    private Provider<T> delegate;

    public static <T> void setDelegate(Provider<T> delegateProvider, Provider<T> realProvider) {
        // The raw cast means passing a provider that is not a DelegateProvider fails with
        // ClassCastException.
        assignDelegate((DelegateProvider) delegateProvider, realProvider);
    }

    private static <T> void assignDelegate(DelegateProvider<T> delegateProvider, Provider<T> realProvider) {
        Preconditions.requireNonNull(realProvider);
        // A second setDelegate on the same placeholder throws rather than replacing the first.
        if (delegateProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegateProvider.delegate = realProvider;
    }

    @Override
    public T get() {
        Provider<T> provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        // Calling get() before setDelegate ends here.
        throw new IllegalStateException();
    }
}
