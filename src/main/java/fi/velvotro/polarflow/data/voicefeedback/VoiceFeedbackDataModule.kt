/*
 * Hilt module wiring the voice feedback data layer in the singleton component: the Room DAO is
 * wrapped as a VoiceFeedbackDao, which feeds the repository, which in turn feeds the
 * coroutine-to-Java adapter.
 */
package fi.velvotro.polarflow.data.voicefeedback

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.voicefeedback.room.VoiceFeedbackRoomAccessor
import javax.inject.Singleton
import device.prefs.DevicePreferences

@Module
@InstallIn(SingletonComponent::class)
class VoiceFeedbackDataModule {
    @Provides
    fun provideVoiceFeedbackCoroutineJavaAdapter(
        voiceFeedbackRepository: VoiceFeedbackRepository,
        dispatcherProvider: DispatcherSet
    ): VoiceFeedbackCoroutineJavaAdapter {
        return VoiceFeedbackCoroutineJavaAdapter(
            voiceFeedbackRepository, dispatcherProvider
        )
    }

    @Provides
    @Singleton
    fun provideVoiceFeedbackDao(roomDao: VoiceFeedbackRoomDao): VoiceFeedbackDao {
        // The Room DAO is hidden behind the VoiceFeedbackDao type, so the repository depends only
        // on that type.
        return VoiceFeedbackRoomAccessor(roomDao)
    }

    @Provides
    @Singleton
    fun provideVoiceFeedbackRepository(
        dao: VoiceFeedbackDao, user: CurrentUserProvider,
        deviceRepository: DeviceRepository, analytics: Analytics, deviceSharedPreferences: DevicePreferences
    ): VoiceFeedbackRepository {
        return VoiceFeedbackRepository(dao, user, deviceRepository, analytics, deviceSharedPreferences)
    }
}
