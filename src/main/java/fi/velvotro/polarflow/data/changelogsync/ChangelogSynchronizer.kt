/*
 * Runs a two-way, changelog-based sync between local data domains and a backend. synchronize first
 * fetches the stored sync snapshot and builds one sync window per requested domain. It then sends
 * the local changelog entries with those windows and gets back per-domain operations listing items
 * to delete, load or upload. processChanges applies the deletes, fetches and stores new remote
 * data, and uploads the requested local data; each of these transfers retries partial failures
 * once. Only domains without transfer failures get new markers saved back in the snapshot, and
 * domains flagged for slow sync trigger one nested synchronize call over the last month.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.Timestamp
import com.velvotro.sync.transport_messages.SyncTransportProto.AddOrUpdateItem
import com.velvotro.sync.transport_messages.SyncTransportProto.BackendSyncInfo
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventBatch
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType
import com.velvotro.sync.transport_messages.SyncTransportProto.ClientBackendSyncInfo
import com.velvotro.sync.transport_messages.SyncTransportProto.DataBatch
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import com.velvotro.sync.transport_messages.SyncTransportProto.DomainSyncInfo
import com.velvotro.sync.transport_messages.SyncTransportProto.DomainSyncOperations
import com.velvotro.sync.transport_messages.SyncTransportProto.DomainSyncSnapshot
import com.velvotro.sync.transport_messages.SyncTransportProto.LoadDataItem
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncSnapshot
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncWindow
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.isSameAs
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.mergeWith
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.splitToBatches
import fi.velvotro.polarflow.data.user.UserDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.CategorizedChanges
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.DomainSyncOperationStatus
import fi.velvotro.polarflow.models.sync.changelogsync.Generic
import fi.velvotro.polarflow.models.sync.changelogsync.InvalidChange
import fi.velvotro.polarflow.models.sync.changelogsync.toFeatureType
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.isChangelogFeature
import fi.velvotro.polarflow.models.sync.toDomain
import fi.velvotro.remote.representation.protobuf.Errors
import kotlinx.coroutines.delay
import app.sync.ApiResponseChecker
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Caps the requests per transfer: each batch upload and each data load is tried at most twice,
 * with a 500 ms pause only between a partially accepted attempt and the next one.
 */
private const val MAX_SYNC_RETRIES = 2

/**
 * Keeps no state between calls; all sync progress lives in the backend snapshot and in the local
 * database reached through the accessor.
 */
class ChangelogSynchronizer(
    private val user: CurrentUserProvider,
    private val api: ChangelogSynchronizerApi,
    private val databaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val userDao: UserDao,
    internal val featureStatusProvider: FeatureStatusProvider,
    private val executedSyncsContainer: ExecutedSyncsContainer,
    internal val remoteConfig: RemoteConfig,
    private val backendChangelogStatusProvider: BackendChangelogStatusProvider,
    internal val syncResultNotifier: SyncResultNotifier
) {

    // Builds the ClientBackendSyncInfo and collects the local changelog markers per domain
    private suspend fun createClientBackendSyncInfoAndLocalMarker(
        syncSnapshot: SyncSnapshot,
        domainSyncWindows: Map<Int, SyncWindow>
    ): Pair<ClientBackendSyncInfo, MutableMap<Int, String?>> {
        // For each requested domain, local changes are read from the client marker the backend
        // last stored, so only newer entries are sent; the marker reached is returned so
        // synchronize can put it into the new snapshot.
        val domainSyncInfoList = mutableListOf<DomainSyncInfo>()
        val clientLocalMarkers = mutableMapOf<Int, String?>()
        domainSyncWindows.forEach { domainSyncWindow ->
            val domainId = domainSyncWindow.key

            val domainSyncSnapshot = syncSnapshot.domainSnapshotsList.firstOrNull { it.domainId == domainId }
            // When the backend has no snapshot for the domain, or its stored marker isn't a
            // number, null is passed and loadChanges gets no start marker.
            val startMarker = domainSyncSnapshot?.clientChangesMarker?.toLongOrNull()
            val domain = Domain.fromId(domainId)
            val changesFromDatabase = databaseAccessor.loadChanges(startMarker, null, domain)

            // Recorded from all loaded changes before the filter below, so the marker also moves
            // past entries held back because backend writes are disabled for the domain.
            clientLocalMarkers[domainId] = changesFromDatabase.changesMarker

            // A domain the backend has no snapshot for gets one that carries only its id.
            val domainSyncSnapshotToUse =
                domainSyncSnapshot ?: DomainSyncSnapshot.newBuilder()
                    .setDomainId(domainSyncWindow.key)
                    .build()

            // Drops additions and updates, or deletions, when the backend status provider says
            // that kind of write is disabled for the domain; events of any other type are always
            // kept.
            val filteredChanges = changesFromDatabase.changes.filter { changeEvent ->
                when (changeEvent.type) {
                    ChangeEventType.ADD, ChangeEventType.UPDATE ->
                        !backendChangelogStatusProvider.isAddOrUpdateToBackendDisabled(domain)
                    ChangeEventType.DELETE ->
                        !backendChangelogStatusProvider.isDeleteToBackendDisabled(domain)
                    else -> true
                }
            }

            Logger.verbose(
                "ChangelogSynchronizer",
                "createClientBackendSyncInfoAndLocalMarker: ADD domainSyncSnapshot " +
                    "$domainSyncSnapshotToUse filteredChanges $filteredChanges " +
                    "domainSyncWindow.value: ${domainSyncWindow.value}"
            )
            // Each entry pairs the backend's snapshot, the filtered local changes and the window
            // chosen in synchronize.
            val domainSyncInfo =
                DomainSyncInfo
                    .newBuilder()
                    .setDomainSyncSnapshot(domainSyncSnapshotToUse)
                    .addAllChanges(filteredChanges)
                    .setSyncWindow(domainSyncWindow.value)
                    .build()
            domainSyncInfoList.add(domainSyncInfo)
        }

        val clientBackendSyncInfo = ClientBackendSyncInfo.newBuilder()
            .addAllDomainInfo(domainSyncInfoList)
            .build()

        return Pair(clientBackendSyncInfo, clientLocalMarkers)
    }

    // Categorizes backend changes into items to add or update, items to delete and items to send.
    private suspend fun getCategorizedChanges(
        backendChanges: List<ChangeEvent>,
        backendRequestedItems: List<ChangeEvent>,
        domainSyncWindow: SyncWindow,
        domainId: Int
    ): CategorizedChanges {

        // Only ADD and UPDATE events can need a load; DELETE events are collected separately
        // below.
        val changeEvents = backendChanges.filter {
            it.type == ChangeEventType.ADD || it.type == ChangeEventType.UPDATE
        }

        val domain = Domain.fromId(domainId)

        // Local metadata for all candidate ids is fetched in one call and then matched to events
        // by id.
        val localDatas = databaseAccessor.loadDataMetadata(domain, changeEvents.map { it.metadata.id })
        // Only changes newer than the local data, or missing locally, are loaded from the remote.
        // Nothing is loaded for generic domains without a sync time frame.
        val newItems = mutableListOf<ChangeEvent>()
        // For a Generic domain, the window's start and end must differ. Example:
        // getGenericSyncParameters gives fromDate = toDate = today, and non-time-frame domains get
        // a 0..0 window, so both cases have equal start and end seconds and nothing is loaded for
        // such a domain. Deletions and requested items still pass through.
        if (domain !is Generic || domainSyncWindow.startTime != domainSyncWindow.endTime) {
            changeEvents.forEach { changeEvent ->
                val localData = localDatas.firstOrNull { localData -> localData.id == changeEvent.metadata.id }
                if (localData != null) {
                    // Compares whole seconds only: a remote item modified in the same second as
                    // the local copy, or earlier, counts as already present and is skipped.
                    if (changeEvent.metadata.modifiedTimestamp.seconds > localData.modifiedTimestamp.seconds) {
                        newItems.add(changeEvent)
                    } else {
                        Logger.verbose(
                            "ChangelogSynchronizer",
                            "Not loading changeEvent from remote because local has it already: $changeEvent "
                        )
                    }
                } else {
                    // An item unknown locally is always loaded.
                    newItems.add(changeEvent)
                }
            }
        }

        // Deletions come from the full backend list and are not limited by the Generic window
        // check above.
        val itemsToDelete = backendChanges.filter { changeEvent ->
            changeEvent.type == ChangeEventType.DELETE
        }

        Logger.verbose(
            "ChangelogSynchronizer",
            "getCategorizedChanges itemsToSend: $backendRequestedItems itemsToAddOrUpdate $newItems"
        )
        // Requested items are passed on unchanged; this method only sorts the backend's own
        // changes.
        return CategorizedChanges(newItems, itemsToDelete, backendRequestedItems)
    }

    internal suspend fun getGenericSyncParameters(
        changelogSyncParameters: List<ChangelogSyncParameters>
    ): List<ChangelogDomainSyncParameters> {
        // Without a GENERIC entry there is nothing to build, so the database isn't queried.
        if (changelogSyncParameters.none { it.feature == PolarFeatureType.GENERIC }) {
            return emptyList()
        }
        // Generic domains start with today as both their from and to date.
        val today = LocalDate.now()

        // Domain ids already covered by explicitly requested features; these are excluded so that
        // no domain is requested twice.
        val existingFeaturesAndDomains = changelogSyncParameters
            .filter { it.feature != PolarFeatureType.GENERIC }
            .flatMap { param ->
                param.feature.toDomain().map { domain ->
                    domain.domainId
                }
            }

        val domainIdsWithData = databaseAccessor.getAllDomainIdsWithData()

        // Any domain that holds local data and isn't covered above is treated as generic.
        val allGenericDomains = domainIdsWithData.filter {
            existingFeaturesAndDomains.contains(it) == false
        }
        val genericDomainParameters = allGenericDomains.map {
            ChangelogDomainSyncParameters(it, today, today)
        }
        // Device sync windows saved locally are combined with the defaults by mergeWith;
        // synchronize deletes them for domains whose snapshot was saved.
        val savedSyncWindows = databaseAccessor.getDeviceSyncWindows()

        return genericDomainParameters.mergeWith(savedSyncWindows)
    }

    private suspend fun getSyncSnapshotFromRemote(): SyncSnapshot {
        Logger.debug("ChangelogSynchronizer", "Getting sync snapshot from remote")
        // The snapshot is keyed by the user id and by the unique client id stored for that user.
        val userId = user.getUserId()
        val uid = userDao.getUniqueClientId(userId)
        val response = api.loadSyncSnapshot(userId, uid)
        // A failed response throws, which synchronize turns into a Failed result before any local
        // data has changed.
        if (!response.isSuccessful) {
            throw RemoteErrorInRequestException(
                "Error when getting sync snapshot: " + "$response"
            )
        }
        // A successful response with no body ends in a NullPointerException, which synchronize
        // also catches as a failure.
        return response.body()!!
    }

    private suspend fun processChanges(
        itemsToDelete: List<ChangeEvent>,
        itemsToAddOrUpdate: List<ChangeEvent>,
        itemsToSend: List<ChangeEvent>
    ): MutableList<Int> {

        // Failed domain ids may repeat across the load and upload steps; callers only test
        // membership.
        val failedDomains: MutableList<Int> = mutableListOf()
        // Deletions run first and unconditionally; they are not retried and never reported as
        // failures.
        databaseAccessor.deleteItems(itemsToDelete)
        if (itemsToAddOrUpdate.isNotEmpty()) {
            // The first value holds domains whose items still failed after the retries; only the
            // loaded containers are written locally.
            val (failedLoadData, dataLoaded) = loadDataFromRemote(itemsToAddOrUpdate)
            val changelogChanges = dataLoaded.map { dataContainer ->
                val itemToAdd = itemsToAddOrUpdate.first { it.metadata.id == dataContainer.metadata.id }
                ChangelogChange(dataContainer, itemToAdd.type, itemToAdd.eventTimestamp)
            }
            // TODO: Handle cases when multiple devices have added same products (e.g same exercise in two devices)
            databaseAccessor.addOrUpdateData(changelogChanges)
            failedDomains.addAll(failedLoadData)
        }

        // Returning here skips the local read and the upload when the backend requested nothing.
        if (itemsToSend.isEmpty()) {
            return failedDomains
        }
        Logger.debug("ChangelogSynchronizer", "processChanges itemsToSend: $itemsToSend")
        // Requested items are read from the local database and sent in size-limited batches.
        val dataToSend = databaseAccessor.loadData(itemsToSend)

        val failedAddOrUpdate = addOrUpdateDataToRemote(dataToSend)
        failedDomains.addAll(failedAddOrUpdate)
        return failedDomains
    }

    private suspend fun saveSyncSnapshotToRemote(snapshot: SyncSnapshot) {
        val domains = snapshot.domainSnapshotsList.map { Domain.fromId(it.domainId) }
        Logger.debug("ChangelogSynchronizer", "Saving sync snapshot to remote for domains: $domains")

        val userId = user.getUserId()
        val uid = userDao.getUniqueClientId(userId)
        val response = api.saveSyncSnapshot(userId, uid, snapshot)
        if (!response.isSuccessful) {
            throw RemoteErrorInRequestException("Error when saving sync snapshot: $response")
        }
    }

    /**
     * Uploads one batch with at most MAX_SYNC_RETRIES requests and returns the domain ids of items
     * still unsent. Example: batch A, B, C is answered 202 with A SUCCESS, B VALIDATION_ERROR and
     * C some other failure status. A is marked synced, B is invalidated locally and not retried,
     * and only C is resent after 500 ms; if C fails again, C's domain is returned.
     */
    private suspend fun sendBatchToRemote(batch: List<DataContainer>): List<Int> {
        var dataLeft = batch
        val itemsSuccessfullySaved = mutableListOf<DataMetadata>()
        val itemsFailedOutdatedOrValidationErrorSaved = mutableListOf<InvalidChange>()
        var retryNumber = 0

        while (retryNumber < MAX_SYNC_RETRIES && dataLeft.isNotEmpty()) {
            retryNumber++
            val item = DataBatch.newBuilder().addAllItems(dataLeft).build()
            val response = api.addOrUpdateData(user.getUserId(), item)
            val statusCode = response.code()
            // Status codes other than 200 and 202 change nothing, so the same items are sent again
            // at once; after the last try, the domains of the whole remaining batch are reported
            // as failed.
            when (statusCode) {
                200 -> {
                    // A 200 means every item was saved; the saved metadata comes from the response
                    // body.
                    dataLeft = emptyList()
                    itemsSuccessfullySaved.addAll(response.body()!!.itemsList.mapNotNull { it.metadata })
                    break
                }
                202 -> {
                    Logger.debug("ChangelogSynchronizer", "Status code ACCEPTED when sending data to remote")
                    // Cleared first so that a 202 with no body leaves nothing to retry:
                    // itemsFailed is then null and the filter below keeps no items.
                    dataLeft = emptyList()
                    // Items failing with other statuses than validation error or outdated data are retried
                    val itemsResponse = response.body()?.itemsList
                    val itemsFailed =
                        itemsResponse?.filter {
                            it.status != AddOrUpdateItem.Status.SUCCESS
                        }

                    itemsFailed?.forEach { itemFailed ->
                        Logger.warn(
                            "ChangelogSynchronizer",
                            "Sending item to remote failed! Domain ${itemFailed.metadata.domainId} " +
                                "id: ${itemFailed.metadata.id} status: ${itemFailed.status.name} " +
                                "status message: ${itemFailed.statusMessage}"
                        )
                    }
                    itemsSuccessfullySaved.addAll(
                        itemsResponse?.filter {
                            it.status == AddOrUpdateItem.Status.SUCCESS
                        }?.map {
                            it.metadata
                        } ?: emptyList()
                    )
                    // Validation errors and outdated data won't succeed on a resend, so they are
                    // gathered for invalidateChanges instead of being retried.
                    itemsFailedOutdatedOrValidationErrorSaved.addAll(
                        itemsFailed?.filter {
                            it.status == AddOrUpdateItem.Status.VALIDATION_ERROR ||
                                it.status == AddOrUpdateItem.Status.OUTDATED_DATA
                        }?.map {
                            InvalidChange(it.metadata, it.status)
                        } ?: emptyList()
                    )
                    // Filters the original batch, not the previous remainder, and keeps the items
                    // that isSameAs matches to a failure with a retryable status.
                    dataLeft = batch.filter { datacontainer ->
                        itemsFailed
                            ?.filter {
                                it.status != AddOrUpdateItem.Status.SUCCESS &&
                                    it.status != AddOrUpdateItem.Status.VALIDATION_ERROR &&
                                    it.status != AddOrUpdateItem.Status.OUTDATED_DATA
                            }
                            ?.any { failedItem ->
                                failedItem.metadata.isSameAs(datacontainer.metadata)
                            } ?: false
                    }
                    // No pause after the final attempt, since the loop is about to end.
                    if (retryNumber < MAX_SYNC_RETRIES) {
                        delay(500)
                    }
                }
            }
        }

        // Successes from every attempt are marked in one call after the loop, even when the list
        // is empty.
        databaseAccessor.setSyncedToRemote(itemsSuccessfullySaved)

        if (itemsFailedOutdatedOrValidationErrorSaved.isNotEmpty()) {
            databaseAccessor.invalidateChanges(itemsFailedOutdatedOrValidationErrorSaved)
        }
        // Each domain appears once, even when several of its items failed.
        return dataLeft.map { item -> item.metadata.domainId }.distinct()
    }

    private suspend fun syncWithRemote(clientBackendSyncInfo: ClientBackendSyncInfo): BackendSyncInfo {
        Logger.debug("ChangelogSynchronizer", "Syncing with remote")
        val userId = user.getUserId()
        val response = api.syncWithClient(userId, clientBackendSyncInfo)
        // Success is judged by ApiResponseChecker rather than by the response's own isSuccessful
        // flag.
        if (ApiResponseChecker.isSuccess(response)) {
            Logger.verbose("ChangelogSynchronizer", "BackendSyncInfo: ${response.body()}")
            return response.body()!!
        } else {
            val errorBody = response.errorBody()
            // The error body is decoded as protobuf errors only for logging; a parse failure is
            // logged and the request still ends in the exception below.
            errorBody?.let {
                try {
                    val error = Errors.PbErrors.parseFrom(it.bytes())
                    Logger.debug("ChangelogSynchronizer", "Error: $error")
                } catch (e: Exception) {
                    Logger.warn("ChangelogSynchronizer", "Could not parse error body")
                }
            }

            throw RemoteErrorInRequestException("Error when getting backend sync info: " + "$response")
        }
    }

    /**
     * Sends data to remote. Returns domains (if any) failed to sync
     */
    suspend fun addOrUpdateDataToRemote(itemsToSend: List<DataContainer>): List<Int> {
        Logger.debug("ChangelogSynchronizer", "Starting to send ${itemsToSend.size} items to remote")

        // The limit is handed to splitToBatches; batches are sent one after another and their
        // failed domains are merged without repeats.
        val maxBatchSize = 4000000L
        val batches = itemsToSend.splitToBatches(maxBatchSize)
        return batches.map { batch -> sendBatchToRemote(batch) }.flatten().distinct()
    }

    fun createFullSyncTask(): SyncTask {
        // Every feature type flagged as a changelog feature is synced with today as both its from
        // and to date.
        val changelogFeatures = PolarFeatureType.values().filter {
            it.isChangelogFeature
        }
        val params = changelogFeatures.map { feature ->
            ChangelogSyncParameters(feature, LocalDate.now(), LocalDate.now())
        }
        return createSyncTask(params)
    }

    fun createSyncTask(changelogSyncParameters: List<ChangelogSyncParameters>): SyncTask {
        // The parameters are passed unchanged together with this synchronizer.
        return ChangelogSyncTask(changelogSyncParameters, this)
    }

    /**
     * loads data from remote. Returns domains (if any) failed to sync and list of data containers loaded
     */
    suspend fun loadDataFromRemote(
        changeEvents: List<ChangeEvent>
    ): Pair<List<Int>, MutableList<DataContainer>> {
        Logger.debug("ChangelogSynchronizer", "Starting to load ${changeEvents.size} items from remote")

        // The loop ends early only on a 200; otherwise it runs all MAX_SYNC_RETRIES attempts.
        var retryNumber = 0
        var dataToLoad = changeEvents
        val dataLoaded = mutableListOf<DataContainer>()

        while (retryNumber < MAX_SYNC_RETRIES) {
            retryNumber++
            val changesToLoad = ChangeEventBatch.newBuilder().addAllChanges(dataToLoad).build()
            val response = api.loadData(user.getUserId(), changesToLoad)
            val statusCode = response.code()
            when (statusCode) {
                200 -> {
                    // A 200 means every requested item was returned; entries whose data container
                    // is null are dropped.
                    dataLoaded.addAll(response.body()!!.itemsList.mapNotNull { it.dataContainer })
                    dataToLoad = emptyList()
                    break
                }
                202 -> {
                    Logger.debug("ChangelogSynchronizer", "Status code ACCEPTED when loading data from remote")
                    // It may be possible that some items were successfully loaded and some not
                    val itemsResponse = response.body()!!.itemsList
                    // Items loaded successfully
                    dataLoaded.addAll(
                        itemsResponse.filter {
                            // SUCCESS items are kept even when other items in the same response
                            // failed.
                            it.status == LoadDataItem.Status.SUCCESS
                        }.map { it.dataContainer }
                    )
                    // Only items not loaded successfully are retried
                    dataToLoad = changeEvents.filter { changeEvent ->
                        itemsResponse.any { loadDataItem ->
                            loadDataItem.errorMetadata?.id == changeEvent.metadata.id
                        }
                    }
                    // Same pause rule as for uploads.
                    if (retryNumber < MAX_SYNC_RETRIES) {
                        delay(500)
                    }
                }
            }
        }

        dataToLoad.forEach {
            Logger.debug("ChangelogSynchronizer", "LoadDataFromRemote failed for id: ${it.metadata.id}")
        }
        // Whatever is left after the last attempt marks its domains as failed; synchronize then
        // does not save snapshots for those domains.
        val failedDomains = dataToLoad.map { it.metadata.domainId }.distinct()

        return Pair(failedDomains, dataLoaded)
    }

    suspend fun synchronize(
        domainSyncParameters: List<ChangelogDomainSyncParameters>,
        isSlowSyncReset: Boolean = false
    ): SyncTaskResult {
        // Taken before any request and cut to whole seconds; after a slow sync,
        // clearDataOutsideOfSyncWindow uses it as the reference time.
        val syncStartTime = DateTime.now()
        val syncStartTimeProto = Timestamp.newBuilder().setSeconds(syncStartTime.millis / 1000).build()
        Logger.debug(
            "ChangelogSynchronizer",
            "ChangelogSync starting with parameters: $domainSyncParameters and is slowSyncReset: $isSlowSyncReset"
        )
        // An empty request list returns Skipped without contacting the backend; a nested slow-sync
        // call with only Generic domains also ends here.
        if (domainSyncParameters.isEmpty()) return SyncTaskResult.Skipped

        // Set in both branches below; any exception on the sync path makes the whole call Failed.
        var syncTaskResult: SyncTaskResult
        try {
            val syncSnapshot = getSyncSnapshotFromRemote()
            val domainSyncWindows = mutableMapOf<Int, SyncWindow>()
            // Time-frame domains get their dates as start-of-day seconds, computed by Joda in the
            // default time zone; other domains get a 0..0 window. With fromDate equal to toDate,
            // the start and end seconds are identical. A later parameter with the same domain id
            // overwrites an earlier one.
            domainSyncParameters.forEach { parameter ->
                if (Domain.fromId(parameter.domainId).allowTimeFrameSync()) {
                    domainSyncWindows[parameter.domainId] =
                        SyncWindow
                            .newBuilder()
                            .setStartTime(
                                Timestamp
                                    .newBuilder()
                                    .setSeconds(parameter.fromDate.toDateTimeAtStartOfDay().millis / 1000)
                            )
                            .setEndTime(
                                Timestamp
                                    .newBuilder()
                                    .setSeconds(parameter.toDate.toDateTimeAtStartOfDay().millis / 1000)
                            )
                            .build()
                } else {
                    domainSyncWindows[parameter.domainId] =
                        SyncWindow
                            .newBuilder()
                            .setStartTime(Timestamp.newBuilder().setSeconds(0))
                            .setEndTime(Timestamp.newBuilder().setSeconds(0))
                            .build()
                }
            }

            // Markers are gathered before the exchange and used only when building snapshots
            // below.
            val (clientBackendSyncInfo, clientLocalMarkers) = createClientBackendSyncInfoAndLocalMarker(syncSnapshot, domainSyncWindows)
            val backendSyncInfo = syncWithRemote(clientBackendSyncInfo)

            val domainSnapshotList = mutableListOf<DomainSyncSnapshot>()

            val itemsToDelete = mutableListOf<ChangeEvent>()
            val itemsToAddOrUpdate = mutableListOf<ChangeEvent>()
            val itemsToSend = mutableListOf<ChangeEvent>()
            val syncStatuses = mutableMapOf<Int, DomainSyncOperationStatus>()

            // Each backend operation is handled per domain: successful ones are categorized and
            // get a new snapshot, while failed ones are only logged and marked unsuccessful.
            backendSyncInfo.opsList.forEach { domainSyncOperations ->
                val domainId = domainSyncOperations.domainId
                if (domainSyncOperations.status == DomainSyncOperations.Status.SUCCESS) {
                    // An operation for a domain that wasn't requested is ignored and gets no
                    // status entry.
                    val domainSyncWindow = domainSyncWindows[domainId] ?: return@forEach
                    if (domainSyncOperations.slowSyncRequired) {
                        Logger.debug("ChangelogSynchronizer", "Slow sync required for domain: $domainId")
                        val domainToBeSlowSynced = Domain.fromId(domainId)
                        // Domains without time-frame sync are wiped before their changes are
                        // categorized, so every item the backend lists is then loaded as missing
                        // locally; time-frame domains are trimmed later instead.
                        if (!domainToBeSlowSynced.allowTimeFrameSync()) {
                            Logger.info(
                                "ChangelogSynchronizer",
                                "Clearing all data from domain: $domainToBeSlowSynced"
                            )
                            databaseAccessor.clearAllSyncedData(domainToBeSlowSynced)
                        }
                        // Reset the executed syncs of the domain's feature
                        executedSyncsContainer.clearFeatureSyncs(domainToBeSlowSynced.toFeatureType())
                    }
                    // Categorization happens inside this loop; the actual deletes, loads and
                    // uploads run once for all domains afterwards.
                    val categorizedChangelogChanges = getCategorizedChanges(
                        domainSyncOperations.clientItemsToChangeList,
                        domainSyncOperations.backendRequestedItemsList,
                        domainSyncWindow,
                        domainId
                    )
                    itemsToDelete.addAll(categorizedChangelogChanges.itemsToDelete)
                    itemsToAddOrUpdate.addAll(categorizedChangelogChanges.itemsToAddOrUpdate)
                    itemsToSend.addAll(categorizedChangelogChanges.itemsToSend)

                    // add domain snapshot to list, we may need it to mark the marker to the
                    // changelog of the mobile
                    val snapshot =
                        DomainSyncSnapshot
                            .newBuilder()
                            .setDomainId(domainId)
                            .setSyncTimestamp(domainSyncOperations.syncTimestamp)
                            .setBackendChangesMarker(domainSyncOperations.backendChangesMarker)
                    val clientLocalMarker = clientLocalMarkers[domainId]
                    if (clientLocalMarker != null) {
                        snapshot.setClientChangesMarker(clientLocalMarker)
                    }
                    domainSnapshotList.add(snapshot.build())
                    // Success here reflects only the backend operation; transfer failures are
                    // applied when the results are built.
                    syncStatuses[domainId] =
                        DomainSyncOperationStatus(true, domainSyncOperations.slowSyncRequired)
                } else {
                    Logger.warn(
                        "ChangelogSynchronizer",
                        "DomainSyncOperations status is " +
                            "FAILED for domainId: $domainId with message: ${domainSyncOperations.statusMessage}"
                    )
                    syncStatuses[domainId] =
                        DomainSyncOperationStatus(false, false)
                }
            }

            // Failures are tracked per domain: one item that fails to transfer keeps its whole
            // domain from having its snapshot saved, so that domain's markers stay where they were
            // in the backend.
            val failedDomains = processChanges(itemsToDelete, itemsToAddOrUpdate, itemsToSend)

            val notFailedDomainSnapshotList = domainSnapshotList.filter { !failedDomains.contains(it.domainId) }

            // Mark the client markers to the remote changelog.
            if (notFailedDomainSnapshotList.isNotEmpty()) {
                // The client marker is read again after processChanges instead of reusing the one
                // gathered before the exchange; when loadChanges returns no marker, the marker
                // already in the snapshot is kept.
                val up1 =
                    notFailedDomainSnapshotList.map {
                        // Read the local changelog marker starting from the client marker saved in the backend
                        val clientChangesMarker =
                            it.clientChangesMarker.toLongOrNull()
                        val localData = databaseAccessor.loadChanges(clientChangesMarker, null, Domain.fromId(it.domainId))
                        val changesMarker = localData.changesMarker ?: it.clientChangesMarker
                        Logger.verbose("ChangelogSynchronizer", "Read mobile marker for domain ${it.domainId}. Mobile marker in backend :$clientChangesMarker Mobile local marker: $changesMarker")
                        it.toBuilder().setClientChangesMarker(changesMarker).build()
                    }

                // One snapshot holding every domain that synced without failures is saved; a
                // failed save throws and makes the result Failed, while local changes already made
                // stay in place.
                val up2 = SyncSnapshot.newBuilder().addAllDomainSnapshots(up1).build()
                saveSyncSnapshotToRemote(up2)
            }

            // A domain counts for trimming only when the backend asked for slow sync and its
            // snapshot was saved.
            val domainsToSlowSync = syncStatuses.filter {
                val domainSyncOperation = it.value
                val slowSyncRequired = domainSyncOperation.slowSyncRequired
                val isSuccessfullySynced =
                    notFailedDomainSnapshotList.any { domainSyncSnapshot ->
                        domainSyncSnapshot.domainId == it.key
                    }
                slowSyncRequired && isSuccessfullySynced
            }

            // After a slow sync, clear the local data outside of the sync window of the synced domains
            if (isSlowSyncReset == false) {
                domainsToSlowSync.keys.forEach { domainId ->
                    val domainSyncWindow = domainSyncWindows[domainId] ?: return@forEach
                    val domain = Domain.fromId(domainId)
                    if (domain.allowTimeFrameSync()) {
                        Logger.info(
                            "ChangelogSynchronizer",
                            "Clear data outside of current syncwindow from domain: $domain"
                        )
                        databaseAccessor.clearDataOutsideOfSyncWindow(
                            syncStartTimeProto,
                            domainSyncWindow,
                            domain
                        )
                    }
                }
            }
            // Check first if any domains need slow sync. But no loops when doing slowsync reset
            var anotherSyncTaskResult: SyncTaskResult = SyncTaskResult.Skipped
            // The nested call passes isSlowSyncReset true, which stops further nesting. It covers
            // one month back up to today for every flagged non-Generic domain, including domains
            // whose transfers failed here. For example, when run on a given day, fromDate is one
            // month before that day and toDate is that day.
            if (isSlowSyncReset == false && syncStatuses.values.any { it.slowSyncRequired }) {
                val slowSyncParameters = syncStatuses.filter { it.value.slowSyncRequired }.mapNotNull {
                    val domain = Domain.fromId(it.key)
                    if (domain is Generic) {
                        null
                    } else {
                        val now = LocalDate.now()
                        ChangelogDomainSyncParameters(domain.domainId, now.minusMonths(1), now)
                    }
                }
                anotherSyncTaskResult = synchronize(slowSyncParameters, true)
            }

            // Delete the device sync windows of the successfully synced domains
            databaseAccessor.deleteDeviceSyncWindows(notFailedDomainSnapshotList.map {
                Domain.fromId(it.domainId)
            }.distinct())

            // Each requested domain reports under its feature type; when several domains share a
            // feature, the last one processed overwrites the others.
            val resultMapToReturn = mutableMapOf<PolarFeatureType, SyncTaskResult.SuccessAndTimeFrame>()
            domainSyncParameters.forEach { parameters ->
                val success: Boolean = syncStatuses[parameters.domainId]?.let { domainSyncOperationStatus ->
                    domainSyncOperationStatus.success && !failedDomains.contains(parameters.domainId)
                } ?: false
                val value =
                    SyncTaskResult.SuccessAndTimeFrame(success, parameters.fromDate, parameters.toDate)
                resultMapToReturn[Domain.fromId(parameters.domainId).toFeatureType()] = value
            }

            // The nested slow-sync result, or Skipped when none ran, is combined with this result
            // through and.
            syncTaskResult = SyncTaskResult.ResultMap(true, false, resultMapToReturn).and(anotherSyncTaskResult)
        } catch (ex: Exception) {
            Logger.debug("ChangelogSynchronizer", "Changelog sync failed!", ex)
            syncTaskResult = SyncTaskResult.Failed
        }

        return syncTaskResult
    }
}
