/*
 * Keeps favourite training targets in three LiveData lists (other, route and segment), sorts them
 * by the chosen filter, and lets the user reorder the selected ones and save that selection for a
 * device. In ADD_TARGET and FAVOURITE_LIBRARY modes the lists are fed by the repository's
 * allFavourites stream through mapToFavouriteData. In other modes they are rebuilt from the
 * device-supported favourites, merged with the current in-app edits, whenever favouritesUpdated
 * fires or loadFavourites runs. Every path ends in updateLists, which splits the entries by type,
 * sorts each group and recounts the selected entries. setDeviceUuid must run before
 * hasDeviceFavouritesChanged or saveFavourites, and setTargetDateTime must run before
 * addFavouriteTargetToCalendar. Observers are added in init and removed in onCleared, using the
 * same mode test.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import preferences.SyncPreferences
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.partners.PartnersRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionId
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.KotlinUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * mode is fixed for the view model's lifetime and picks which repository stream feeds the lists,
 * both in init and in onCleared.
 */
class FavouritesLibraryViewModel(
    private val favouriteRepository: FavouriteRepository,
    private val deviceRepository: DeviceRepository,
    private val remoteSyncManager: RemoteSyncManager,
    private val trainingSessionTargetRepository: TrainingSessionTargetRepository,
    private val userData: UserDataRepository,
    private val mode: FavouriteLibraryMode,
    private val syncPreferences: SyncPreferences,
    private val partnersRepository: PartnersRepository,
) : ViewModel(), OnFavouriteTargetChangedListener {

    /**
     * Loading is posted before the repository call; Success or Failure follows once the call
     * returns.
     */
    sealed class FavouriteLibraryState {
        object Loading : FavouriteLibraryState()
        object Success : FavouriteLibraryState()
        object Failure : FavouriteLibraryState()
    }

    /**
     * Only addFavouriteTargetToCalendar reads this, so it throws
     * UninitializedPropertyAccessException if setTargetDateTime was never called.
     */
    private lateinit var targetDateTime: DateTime
    /**
     * onFavouritesUpdated and loadFavourites check isInitialized first, but
     * hasDeviceFavouritesChanged and saveFavourites read this directly and need setDeviceUuid to
     * have run.
     */
    private lateinit var deviceUuid: DeviceUuid

    /**
     * These lists also hold the selection and order: collectSelectedTargets,
     * mergeChangedFavourites and onTargetChanged all read their current values back.
     */
    val otherFavourites = MutableLiveData<List<FavouriteData>>()
    val routeFavourites = MutableLiveData<List<FavouriteData>>()
    val segmentFavourites = MutableLiveData<List<FavouriteData>>()
    val calendarStatus = MutableLiveData<FavouriteLibraryState>()
    val deviceName = MutableLiveData<String>()
    val maxFavouriteTargets = MutableLiveData<Int>()
    val favouriteCount = MutableLiveData<Int>()
    /**
     * Set to 0 when the device reports no last sync time.
     */
    val lastDeviceSyncTime = MutableLiveData<Long>()
    val syncTrigger = SingleLiveEvent<Any>()

    /**
     * Starts as NAME until setFilter is called; every re-sort reads it.
     */
    private var filter: FavouritesFilter = FavouritesFilter.NAME

    /**
     * Kept as fields so that onCleared can remove the same instances, because observeForever is
     * not tied to any lifecycle.
     */
    private val allFavouritesObserver = Observer<List<FavouriteTargetData>> {
        mapToFavouriteData(it)
    }

    private val favouritesUpdatedObserver = Observer<Any?> {
        onFavouritesUpdated()
    }

    init {
        if (mode == FavouriteLibraryMode.ADD_TARGET || mode == FavouriteLibraryMode.FAVOURITE_LIBRARY) {
            favouriteRepository.statusProvider.allFavourites.observeForever(allFavouritesObserver)
        } else {
            favouriteRepository.statusProvider.favouritesUpdated.observeForever(favouritesUpdatedObserver)
        }

        // The collection runs in viewModelScope and stops when the view model is cleared; any sync
        // batch that contains route or segment data triggers a reload.
        remoteSyncManager.getSyncedFeaturesFlow()
            .onEach { set ->
                if (set.contains(PolarFeatureType.ROUTE_DATA) || set.contains(PolarFeatureType.ROUTE_SEGMENT_DATA)) {
                    Logger.verbose("FavouritesLibraryViewModel", "Routes updated, loading favourites")
                    loadFavourites()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each entry starts with false and -1, and the last argument is true only for OTHER targets or
     * in FAVOURITE_LIBRARY mode.
     */
    private fun mapToFavouriteData(data: List<FavouriteTargetData>) {
        val list = mutableListOf<FavouriteData>()
        data.forEach {
            list.add(
                FavouriteData(
                    it,
                    false,
                    -1,
                    it.type == FavouriteTargetType.OTHER || mode == FavouriteLibraryMode.FAVOURITE_LIBRARY,
                )
            )
        }
        updateLists(list)
    }

    /**
     * Works on a copy, so the caller's list is not changed. With NAME, "Run" and "run" tie on the
     * lowercased name, so their order comes from sport id, then type, then sortValue descending,
     * then created newest first.
     */
    private fun sortFavourites(list: List<FavouriteData>): List<FavouriteData> {
        val newList = list.toMutableList()

        // Stable sorts applied in order, so the last comparator is the primary key
        val comparators = when (filter) {
            FavouritesFilter.NAME -> listOf(
                NameCreatedComparator(),
                NameSortValueComparator(),
                NameTypeComparator(),
                NameSportComparator(),
                NameComparator()
            )
            // Most recently modified comes first; ties fall back to sport id, type, sortValue
            // descending, then name.
            FavouritesFilter.MODIFIED -> listOf(
                ModifiedNameComparator(),
                ModifiedSortValueComparator(),
                ModifiedTypeComparator(),
                ModifiedSportComparator(),
                ModifiedTimeComparator()
            )
            // Sport id is the main key, then type, sortValue descending, name, and finally created
            // newest first.
            FavouritesFilter.KIND -> listOf(
                KindCreatedComparator(),
                KindNameComparator(),
                KindSortValueComparator(),
                KindTypeComparator(),
                KindSportComparator()
            )
            // Uses the stored index only; equal indexes keep their earlier order because sortWith
            // is stable.
            FavouritesFilter.INDEX -> listOf(
                IndexComparator()
            )
        }

        // The size check skips lists with zero or one entry, which are already in order.
        comparators.forEach { comparator ->
            if (newList.size > 1) {
                newList.sortWith(comparator)
            }
        }

        return newList
    }

    /**
     * Does nothing until a device is set, because the rebuild needs deviceUuid.
     */
    private fun onFavouritesUpdated() {
        if (::deviceUuid.isInitialized) {
            viewModelScope.launch {
                val favourites = getDeviceSupportedFavourites()
                updateLists(favourites)
            }
        }
    }

    /**
     * Entries already shown keep their current order, walking the other, route and segment lists.
     * Device entries not seen yet are appended after them in repository order. For example,
     * current other [A, B] with device [B, C, A] gives [A, B, C]. Shown entries the device no
     * longer returns are dropped.
     */
    private suspend fun getDeviceSupportedFavourites(): List<FavouriteData> {
        val deviceFavourites = favouriteRepository.getSupportedFavourites(deviceUuid).toMutableList()
        val list = mutableListOf<FavouriteData>()

        mergeChangedFavourites(otherFavourites.value, deviceFavourites, list)
        mergeChangedFavourites(routeFavourites.value, deviceFavourites, list)
        mergeChangedFavourites(segmentFavourites.value, deviceFavourites, list)

        list.addAll(deviceFavourites)

        return list
    }

    // Keeps the current order and app-side edits for favourites the device still supports
    private fun mergeChangedFavourites(source: List<FavouriteData>?, deviceFavourites: MutableList<FavouriteData>, newList: MutableList<FavouriteData>) {
        // Entries are matched by ecosystemId. Removing the match from deviceFavourites keeps it
        // from being appended a second time by the addAll in getDeviceSupportedFavourites.
        source?.forEach { data ->
            val favouriteData = deviceFavourites.firstOrNull { deviceData -> deviceData.target.ecosystemId == data.target.ecosystemId }
            favouriteData?.let {
                newList.add(if (!data.changedInApp) it else data)
                deviceFavourites.remove(it)
            }
        }
    }

    /**
     * The when in onTargetChanged is exhaustive without else, so these five types cover every
     * target and no entry is dropped here.
     */
    private fun updateLists(favourites: List<FavouriteData>) {
        val other = favourites.filter { it.target.type == FavouriteTargetType.OTHER }
        val routes = favourites.filter { it.target.type == FavouriteTargetType.ROUTE || it.target.type == FavouriteTargetType.KOMOOT || it.target.type == FavouriteTargetType.STRAVA_ROUTE }
        val segments = favourites.filter { it.target.type == FavouriteTargetType.STRAVA_SEGMENT }

        otherFavourites.value = sortFavourites(other)
        routeFavourites.value = sortFavourites(routes)
        segmentFavourites.value = sortFavourites(segments)

        // Must come after the three lists are set, because the count is read back from them.
        updateFavouriteCount()
    }

    /**
     * Although marked suspend, this launches its own coroutine and returns before the repository
     * call ends; callers get the outcome only through calendarStatus.
     */
    suspend fun addFavouriteTargetToCalendar(favouriteId: Long) {
        Logger.verbose("FavouritesLibraryViewModel", "Add favourite target $favouriteId")
        viewModelScope.launch {
            calendarStatus.value = FavouriteLibraryState.Loading
            val success = favouriteRepository.createTargetFromFavourite(favouriteId, targetDateTime, trainingSessionTargetRepository)
            if (success) calendarStatus.value = FavouriteLibraryState.Success else calendarStatus.value = FavouriteLibraryState.Failure
        }
    }

    fun resetSyncPreferences() = syncPreferences.reset()

    suspend fun getPartners() = partnersRepository.getPartners()

    /**
     * Builds a snapshot stamped with the current time, holding the selected ids in other, route,
     * segment order; the repository decides whether it differs from what is stored.
     */
    suspend fun hasDeviceFavouritesChanged(): Boolean {
        val favourites = DeviceFavouriteTrainingSessionTargets(
            modified = KotlinUtils.nowIso8601Timestamp(),
            favouriteIds = collectSelectedTargets()
        )
        return favouriteRepository.hasDeviceFavouritesChanged(deviceUuid, favourites)
    }

    /**
     * In the list modes the result comes back through allFavouritesObserver rather than from this
     * call; in other modes the lists are rebuilt here directly, or nothing happens if no device is
     * set.
     */
    fun loadFavourites() {
        viewModelScope.launch {
            if (mode == FavouriteLibraryMode.ADD_TARGET || mode == FavouriteLibraryMode.FAVOURITE_LIBRARY) {
                favouriteRepository.loadFavourites()
            } else if (::deviceUuid.isInitialized) {
                val favourites = getDeviceSupportedFavourites()
                updateLists(favourites)
            }
        }
    }

    fun refreshSyncTrigger() = syncTrigger.clear()

    /**
     * A second snapshot is built for saving, so it carries a slightly later timestamp than the one
     * used for the comparison.
     */
    suspend fun saveFavourites() {
        val hasChanged = hasDeviceFavouritesChanged()
        if (hasChanged) {
            val favourites = DeviceFavouriteTrainingSessionTargets(
                modified = KotlinUtils.nowIso8601Timestamp(),
                favouriteIds = collectSelectedTargets()
            )
            favouriteRepository.saveDeviceFavourites(deviceUuid, favourites)
        }
    }

    /**
     * The device flow keeps name, favourite limit and last sync time up to date for as long as
     * viewModelScope is active; null emissions are skipped.
     */
    fun setDeviceUuid(deviceUuid: DeviceUuid) {
        this.deviceUuid = deviceUuid
        deviceRepository.getDeviceFlow(deviceUuid)
            .filterNotNull()
            .onEach {
                deviceName.value = it.deviceSpec.marketingName
                maxFavouriteTargets.value = it.features.maxNumberOfFavouriteTrainingTargets
                lastDeviceSyncTime.value = it.lastDeviceSyncTime?.millis ?: 0L
            }
            .launchIn(viewModelScope)
    }

    /**
     * INDEX is not persisted. The lists are re-sorted in place without a reload, and
     * favouriteCount is left alone because the selection does not change.
     */
    fun setFilter(filter: FavouritesFilter) {
        this.filter = filter

        if (filter != FavouritesFilter.INDEX) {
            userData.setFavouritesFilter(filter, mode)
        }

        otherFavourites.value?.let { otherFavourites.value = sortFavourites(it) }
        routeFavourites.value?.let { routeFavourites.value = sortFavourites(it) }
        segmentFavourites.value?.let { segmentFavourites.value = sortFavourites(it) }
    }

    fun setTargetDateTime(dateTime: DateTime) {
        targetDateTime = dateTime
    }

    /**
     * For example, with a last sync at 10:00 and now 10:06, the cutoff is 10:01; 10:00 is before
     * it, so the result is true.
     */
    fun isSyncNeeded(): Boolean {
        val targetDate = DateTime.now().minusMinutes(5)
        return syncPreferences.lastSyncTime.isBefore(targetDate)
    }

    /**
     * Runs on the IO dispatcher. When the last sync is older than five minutes, the sync
     * preferences are reset first and true is passed to syncForToday; otherwise false is passed.
     */
    fun syncFavourites() {
        viewModelScope.launch(Dispatchers.IO) {
            val shouldSyncAll = isSyncNeeded()
            if (shouldSyncAll) resetSyncPreferences()
            remoteSyncManager.syncForToday(listOf(PolarFeatureType.ROUTE_DATA, PolarFeatureType.ROUTE_SEGMENT_DATA, PolarFeatureType.FAVOURITE), shouldSyncAll)
        }
    }

    fun updateFavouriteCount() {
        favouriteCount.value = collectSelectedTargets().size
    }

    /**
     * fromIndex and toIndex count only the selected entries. For example, selected [A, B, C] plus
     * unselected [D], moving 0 to 2, gives [B, C, A, D] with indexes 0, 1 and 2. The moved entry
     * is copied with changedInApp set, so mergeChangedFavourites later keeps this version over the
     * device one.
     */
    override fun onTargetChanged(fromIndex: Int, toIndex: Int, type: FavouriteTargetType) {
        val liveData: MutableLiveData<List<FavouriteData>> = when (type) {
            FavouriteTargetType.OTHER -> otherFavourites
            FavouriteTargetType.ROUTE, FavouriteTargetType.KOMOOT, FavouriteTargetType.STRAVA_ROUTE -> routeFavourites
            FavouriteTargetType.STRAVA_SEGMENT -> segmentFavourites
        }

        liveData.value?.let { data ->
            val (selectedFavourites, unselectedFavourites) = data.partition { it.selected }
            val newList = selectedFavourites.toMutableList()

            // Out-of-range indexes leave the list untouched. Both indexes are checked against the
            // size before removal, so toIndex can be at most size - 1.
            if (newList.size <= fromIndex || newList.size <= toIndex) return

            val fromValue = newList[fromIndex].copy(changedInApp = true)

            newList.removeAt(fromIndex)
            newList.add(toIndex, fromValue)
            newList.forEachIndexed { index, favouriteData -> favouriteData.index = index }
            newList.addAll(unselectedFavourites)

            liveData.value = newList
        }
    }

    /**
     * The order here (other, route, segment, each in its list order) is the order that gets
     * compared and saved, so reordering in onTargetChanged changes what is saved.
     */
    private fun collectSelectedTargets(): List<FavouriteTrainingSessionId> {
        val list = mutableListOf<FavouriteTrainingSessionId>()
        val liveDataList = listOf(otherFavourites, routeFavourites, segmentFavourites)
        liveDataList.forEach { liveData ->
            list.addAll(
                liveData
                    .value
                    .orEmpty()
                    .filter { data -> data.selected }
                    .map { data -> FavouriteTrainingSessionId(data.target.ecosystemId) }
            )
        }

        return list
    }

    /**
     * Uses the same mode test as init, so the observer that was actually registered is the one
     * removed.
     */
    override fun onCleared() {
        if (mode == FavouriteLibraryMode.ADD_TARGET || mode == FavouriteLibraryMode.FAVOURITE_LIBRARY) {
            favouriteRepository.statusProvider.allFavourites.removeObserver(allFavouritesObserver)
        } else {
            favouriteRepository.statusProvider.favouritesUpdated.removeObserver(favouritesUpdatedObserver)
        }
        super.onCleared()
    }

    /**
     * Entries with equal indexes compare as 0, so the stable sort keeps their earlier relative
     * order.
     */
    private class IndexComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.index, b.index)
    }

    private class ModifiedNameComparator : Comparator<FavouriteData> {
        /**
         * Names are lowercased, so the name order ignores case.
         */
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.name.lowercase(), b.target.name.lowercase())
    }

    private class ModifiedSortValueComparator : Comparator<FavouriteData> {
        /**
         * Arguments are swapped, so larger sortValue comes first; the created and modified
         * comparators use the same swap to put the newest first.
         */
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.sortValue, a.target.sortValue)
    }

    private class ModifiedTypeComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.type, b.target.type)
    }

    private class ModifiedSportComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.sportId, b.target.sportId)
    }

    private class ModifiedTimeComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.modified, a.target.modified)
    }

    private class KindCreatedComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.created, a.target.created)
    }

    private class KindNameComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.name.lowercase(), b.target.name.lowercase())
    }

    private class KindSortValueComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.sortValue, a.target.sortValue)
    }

    private class KindTypeComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.type, b.target.type)
    }

    private class KindSportComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.sportId, b.target.sportId)
    }

    private class NameCreatedComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.created, a.target.created)
    }

    private class NameSortValueComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(b.target.sortValue, a.target.sortValue)
    }

    private class NameTypeComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.type, b.target.type)
    }

    private class NameSportComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.sportId, b.target.sportId)
    }

    private class NameComparator : Comparator<FavouriteData> {
        override fun compare(a: FavouriteData, b: FavouriteData) = compareValues(a.target.name.lowercase(), b.target.name.lowercase())
    }
}
