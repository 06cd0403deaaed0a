/*
 * Dagger factory that wraps a FindMyPhoneRepository in a new FindMyPhoneRepositoryJavaAdapter.
 * Each get() call resolves the repository Provider and builds a fresh adapter, with no caching in
 * this factory.
 */
package fi.velvotro.polarflow.data.findmyphone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindMyPhoneRepositoryJavaAdapter_Factory implements Factory<FindMyPhoneRepositoryJavaAdapter> {
    private final Provider<FindMyPhoneRepository> repositoryProvider;

    public FindMyPhoneRepositoryJavaAdapter_Factory(Provider<FindMyPhoneRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static FindMyPhoneRepositoryJavaAdapter_Factory create(Provider<FindMyPhoneRepository> provider) {
        return new FindMyPhoneRepositoryJavaAdapter_Factory(provider);
    }

    /**
     * Static, so an adapter can be built directly from a repository without the factory or a
     * Provider.
     */
    public static FindMyPhoneRepositoryJavaAdapter newInstance(FindMyPhoneRepository findMyPhoneRepository) {
        return new FindMyPhoneRepositoryJavaAdapter(findMyPhoneRepository);
    }

    @Override
    public FindMyPhoneRepositoryJavaAdapter get() {
        return newInstance(this.repositoryProvider.get());
    }
}
