package fi.velvotro.polarflow.models.favourites.favouriteslibrary;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

import n8.a_2;

import q5.e_2;

/**
 * Factory that builds a TrainingTargetHelper from a provider of its DurationFormatter.
 */
public final class TrainingTargetHelper_Factory implements e_2 {
    private final a_2 durationUtilsProvider;

    public TrainingTargetHelper_Factory(a_2 provider) {
        this.durationUtilsProvider = provider;
    }

    public static TrainingTargetHelper_Factory create(a_2 provider) {
        return new TrainingTargetHelper_Factory(provider);
    }

    /**
     * Builds a helper directly from an already resolved formatter, bypassing the provider.
     */
    public static TrainingTargetHelper newInstance(DurationFormatter durationFormatter) {
        return new TrainingTargetHelper(durationFormatter);
    }

    @Override
    public TrainingTargetHelper get() {
        // The provider is resolved on every call, so each get() builds a fresh helper; the cast
        // fails at runtime if the provider yields another type.
        return newInstance((DurationFormatter) this.durationUtilsProvider.get());
    }
}
