/*
 * Dagger factory that builds TrainingTargetHelper objects. create stores a provider, and each get
 * call takes a DurationFormatter from that provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package fi.velvotro.polarflow.models.favourites.favouriteslibrary;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrainingTargetHelper_Factory implements Factory {
    private final Provider durationUtilsProvider;

    public TrainingTargetHelper_Factory(Provider provider) {
        this.durationUtilsProvider = provider;
    }

    public static TrainingTargetHelper_Factory create(Provider provider) {
        return new TrainingTargetHelper_Factory(provider);
    }

    public static TrainingTargetHelper newInstance(DurationFormatter durationFormatter) {
        return new TrainingTargetHelper(durationFormatter);
    }

    @Override
    public TrainingTargetHelper get() {
        // The provider is untyped, so this cast fails at runtime if it supplies something other
        // than a DurationFormatter.
        return newInstance((DurationFormatter) this.durationUtilsProvider.get());
    }
}
