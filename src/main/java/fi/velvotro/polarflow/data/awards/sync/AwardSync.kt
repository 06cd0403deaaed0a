/*
 * Builds the award sync task, which reconciles award data between the local database, the remote
 * API and the device over a date window. When the task is called, it runs three passes one after
 * another: new event awards, then weekly awards, then event awards. Each pass builds its own
 * database, remote and device accessors and reference parameters. The results are merged only when
 * all three are valid. An invalid pass or any exception turns the whole task into Failed, and
 * remote-only tasks are rejected.
 */
package fi.velvotro.polarflow.data.awards.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.SyncTaskProvider
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.data.awards.AwardDev
import fi.velvotro.polarflow.data.awards.NewEventAwardSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.util.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

class AwardSync(
    private val api: AwardApi,
    private val dao: AwardDao,
    private val dev: AwardDev,
    private val user: CurrentUserProvider,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) : SyncTaskProvider {
    fun createAwardSyncTask(deviceUuid: DeviceUuid, urlDecodedLocalTime: String): SyncTask {
        // Range runs from the Monday five weeks back up to today
        val toDate = LocalDate.now()
        // withDayOfWeek stays inside the same Monday-to-Sunday week. If today is a Wednesday, five
        // weeks back is also a Wednesday, and moving to Monday starts the window 37 days before
        // today. On a Monday the window starts exactly 35 days back.
        val fromDate = toDate.minusWeeks(5).withDayOfWeek(DateTimeConstants.MONDAY)
        return createAwardSyncTask(deviceUuid, fromDate, toDate, urlDecodedLocalTime)
    }

    /**
     * The formatter's current local-time string is used only by the weekly remote accessor, for
     * every full sync.
     */
    override fun getDefaultFullSyncTask(deviceUuid: DeviceUuid) =
        createAwardSyncTask(deviceUuid, FormatUtils.getISO8601LocaltimeWithOffsetEncoded())

    /**
     * Awards have no date-range remote-only task, so a caller asking the provider for one gets an
     * exception instead of a task.
     */
    override fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for Awards!")
    }

    private fun createAwardSyncTask(
        deviceUuid: DeviceUuid,
        from: LocalDate,
        to: LocalDate,
        localTime: String
    ): SyncTask {
        // The date window and the local-time string are captured when the task is created, so a
        // task run later still syncs the window computed at creation.
        return object : SyncTask() {
            override fun getName(): String {
                return "AwardSyncTask"
            }

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // With neither remote nor device reachable, the task returns Skipped
                        // before any database lookup or accessor is created.
                        if (!isRemoteAvailable && !deviceAvailable) return@runBlocking SyncTaskResult.Skipped
                        // Each suspend call finishes before the next starts, so the three passes
                        // run strictly in this order on the runBlocking thread.
                        val newEventAwardSyncResult = syncNewEventAwards(
                            deviceUuid,
                            fromDate = from,
                            toDate = to,
                            deviceAvailable = deviceAvailable,
                            remoteAvailable = isRemoteAvailable
                        )

                        // The runBlocking scope is handed to the synchronizer as its dispatcher,
                        // so its coroutines run inside this blocking call.
                        val weeklyAwardSyncResult = syncWeeklyAwards(
                            deviceUuid,
                            fromDate = from,
                            toDate = to,
                            encodedLocalTime = localTime,
                            deviceAvailable = deviceAvailable,
                            remoteAvailable = isRemoteAvailable,
                            customDispatcher = this
                        )
                        val eventAwardSyncResult = syncEventAwards(
                            deviceUuid,
                            fromDate = from,
                            toDate = to,
                            deviceAvailable = deviceAvailable,
                            remoteAvailable = isRemoteAvailable,
                            customDispatcher = this
                        )

                        // The three results are chained with a final Success that carries the date
                        // window, so the combined result reports from and to.
                        return@runBlocking if (newEventAwardSyncResult.isValid() &&
                            weeklyAwardSyncResult.isValid() &&
                            eventAwardSyncResult.isValid()
                        ) {
                            newEventAwardSyncResult
                                .and(weeklyAwardSyncResult)
                                .and(eventAwardSyncResult)
                                .and(SyncTaskResult.Success(false, false, emptySet(), from, to))
                        } else {
                            SyncTaskResult.Failed
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception from the passes is logged and mapped to Failed, so the caller
                    // of call never receives a thrown exception.
                    Logger.warn("AwardSync", "Logging unexpected event from award sync.", ex)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Builds event-award accessors and reference parameters, then lets a DataSynchronizer from the
     * factory reconcile them under the tag EventAwardSync.
     */
    suspend fun syncEventAwards(
        tUuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean,
        customDispatcher: CoroutineScope
    ): SyncTaskResult {
        // Device sync needs both the live availability flag and the stored support flag for this
        // device, while remote sync depends only on availability.
        val deviceSupportsAwards = dao.deviceSupportsAwards(tUuid)

        val refObject = ReferenceParameters(
            fromDate,
            toDate,
            syncWithRemote = remoteAvailable,
            syncWithDevice = deviceAvailable and deviceSupportsAwards
        )

        val databaseAccessor = EventAwardDatabaseAccessor(dao)
        val remoteAccessor = EventAwardRemoteAccessor(user.userId, api)
        val deviceAccessor = EventAwardDeviceAccessor(dev)

        return dataSynchronizerFactory.create(
            refObject,
            databaseAccessor,
            deviceAccessor,
            remoteAccessor,
            customDispatcher,
            "EventAwardSync",
            emptySet()
        ).sync()
    }

    /**
     * Uses the same event-award accessors as syncEventAwards but runs them through
     * NewEventAwardSync directly, without the factory or a dispatcher scope.
     */
    suspend fun syncNewEventAwards(
        tUuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean
    ): SyncTaskResult {
        val deviceSupportsAwards = dao.deviceSupportsAwards(tUuid)

        val refObject = ReferenceParameters(
            fromDate,
            toDate,
            syncWithRemote = remoteAvailable,
            syncWithDevice = deviceAvailable and deviceSupportsAwards
        )

        val databaseAccessor = EventAwardDatabaseAccessor(dao)
        val remoteAccessor = EventAwardRemoteAccessor(user.userId, api)
        val deviceAccessor = EventAwardDeviceAccessor(dev)

        val newEventAwardSyncTask = NewEventAwardSync(
            referenceParameters = refObject,
            databaseAccessor = databaseAccessor,
            deviceAccessor = deviceAccessor,
            remoteAccessor = remoteAccessor
        )

        return newEventAwardSyncTask.sync()
    }

    /**
     * Same shape as syncEventAwards but with weekly-award accessors under the tag WeeklyAwardSync.
     */
    suspend fun syncWeeklyAwards(
        tUuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate,
        encodedLocalTime: String,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean,
        customDispatcher: CoroutineScope
    ): SyncTaskResult {
        val deviceSupportsAwards = dao.deviceSupportsAwards(tUuid)

        val refObject = ReferenceParameters(
            fromDate,
            toDate,
            syncWithRemote = remoteAvailable,
            syncWithDevice = deviceAvailable and deviceSupportsAwards
        )

        val databaseAccessor = WeeklyAwardDatabaseAccessor(dao)
        // Only the weekly remote accessor receives the encoded local time.
        val remoteAccessor = WeeklyAwardRemoteAccessor(user.userId, api, encodedLocalTime)
        val deviceAccessor = WeeklyAwardDeviceAccessor(dev)

        return dataSynchronizerFactory.create(
            refObject,
            databaseAccessor,
            deviceAccessor,
            remoteAccessor,
            customDispatcher,
            "WeeklyAwardSync",
            emptySet()
        ).sync()
    }
}
