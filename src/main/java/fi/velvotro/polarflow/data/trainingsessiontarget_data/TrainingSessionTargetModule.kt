/*
 * Factory functions that assemble the training session target data layer. They build an API from
 * Retrofit, device access wrapping a DeviceFileStore, and a repository that combines the API, the
 * DAO, the user provider, widget sync, the sync controller and the task factory. A Java adapter
 * wraps that repository. The API and DAO must exist before the repository, and the repository
 * before the adapter.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import widget.WidgetSync

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetArabicaDevice
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

import retrofit2.Retrofit

object TrainingSessionTargetModule {
    /**
     * Retrofit builds the implementation from the annotations on the TrainingSessionTargetApi
     * interface, using the base URL and converters set on the instance passed in.
     */
    fun provideTrainingSessionTargetApi(retrofit: Retrofit): TrainingSessionTargetApi {
        return retrofit.create(TrainingSessionTargetApi::class.java)
    }

    fun provideTrainingSessionTargetDev(polarDevice: DeviceFileStore): TrainingSessionTargetDev {
        // Callers see only the TrainingSessionTargetDev interface, not the
        // TrainingSessionTargetArabicaDevice type behind it.
        return TrainingSessionTargetArabicaDevice(polarDevice)
    }

    fun provideTrainingSessionTargetRepository(
        api: TrainingSessionTargetApi,
        dao: TrainingSessionTargetDao,
        userProvider: CurrentUserProvider,
        widgetSync: WidgetSync,
        syncExecutor: SyncController,
        featureSyncProvider: SyncTaskFactory
    ): TrainingSessionTargetRepository {
        // Arguments pass through in declaration order. Each call builds a new repository, so the
        // caller decides whether one instance is shared.
        return TrainingSessionTargetRepository(api, dao, userProvider, widgetSync, syncExecutor, featureSyncProvider)
    }

    fun provideTrainingTargetRepositoryCoroutineJavaAdapter(
        repository: TrainingSessionTargetRepository
    ): TrainingTargetRepositoryCoroutineJavaAdapter {
        // Each call wraps the given repository in a new adapter, so adapters built from the same
        // repository share its state.
        return TrainingTargetRepositoryCoroutineJavaAdapter(repository)
    }
}
