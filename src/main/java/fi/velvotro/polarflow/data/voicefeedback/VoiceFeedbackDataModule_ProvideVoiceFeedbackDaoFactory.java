/*
 * Dagger factory that yields a VoiceFeedbackDao by adapting a VoiceFeedbackRoomDao through the
 * module's provide method. get resolves the Room DAO on each call. The static provide method
 * rejects a null result from the module.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceFeedbackDataModule_ProvideVoiceFeedbackDaoFactory implements Factory<VoiceFeedbackDao> {
    private final VoiceFeedbackDataModule module;
    private final Provider<VoiceFeedbackRoomDao> roomDaoProvider;

    /**
     * The single provider must supply the Room DAO that the module wraps.
     */
    public VoiceFeedbackDataModule_ProvideVoiceFeedbackDaoFactory(VoiceFeedbackDataModule module, Provider<VoiceFeedbackRoomDao> provider) {
        this.module = module;
        this.roomDaoProvider = provider;
    }

    public static VoiceFeedbackDataModule_ProvideVoiceFeedbackDaoFactory create(VoiceFeedbackDataModule module, Provider<VoiceFeedbackRoomDao> provider) {
        return new VoiceFeedbackDataModule_ProvideVoiceFeedbackDaoFactory(module, provider);
    }

    @Override
    public VoiceFeedbackDao get() {
        // The Room DAO is resolved only here, at request time, and not when the factory is
        // created.
        return provideVoiceFeedbackDao(this.module, this.roomDaoProvider.get());
    }

    public static VoiceFeedbackDao provideVoiceFeedbackDao(VoiceFeedbackDataModule instance, VoiceFeedbackRoomDao voiceFeedbackRoomDao) {
        // A null from the module method raises an exception here instead of being handed to
        // callers.
        return (VoiceFeedbackDao) Preconditions.checkNotNullFromProvides(instance.provideVoiceFeedbackDao(voiceFeedbackRoomDao));
    }
}
