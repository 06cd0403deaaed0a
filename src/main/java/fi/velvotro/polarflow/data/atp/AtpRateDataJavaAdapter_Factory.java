/*
 * Dagger factory that builds an AtpRateDataJavaAdapter through its constructor, with no module
 * involved. get() resolves an AtpRateData and wraps it.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;

public final class AtpRateDataJavaAdapter_Factory implements Factory<AtpRateDataJavaAdapter> {
    private final javax.inject.Provider<AtpRateData> atpRateDataProvider;

    public AtpRateDataJavaAdapter_Factory(javax.inject.Provider<AtpRateData> atpRateDataProvider) {
        this.atpRateDataProvider = atpRateDataProvider;
    }

    @Override // javax.inject.Provider
    public AtpRateDataJavaAdapter get() {
        return newInstance(this.atpRateDataProvider.get());
    }

    public static AtpRateDataJavaAdapter_Factory create(javax.inject.Provider<AtpRateData> atpRateDataProvider) {
        return new AtpRateDataJavaAdapter_Factory(atpRateDataProvider);
    }

    /**
     * Calls the constructor directly, so changing the adapter's constructor parameters requires
     * matching changes here and in get().
     */
    public static AtpRateDataJavaAdapter newInstance(AtpRateData atpRateData) {
        return new AtpRateDataJavaAdapter(atpRateData);
    }
}
