/*
 * Turns stored training sessions into analysis state for the UI, delivered as LiveData. A session
 * flow is combined with the unit-preference flow, and each emission rebuilds a holder whose
 * per-exercise lists are index-aligned. That holder is then wrapped as LoadResult.Success or
 * LoadResult.Failure. Loads run on dataLoadDispatcher added to viewModelScope's context. The only
 * state kept between calls is the selected index.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import catalogue.DeviceCatalogue
import network.NetworkConnectionStatusProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.polarflow.models.activity.ActivityData as DailyActivity
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionType
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.TrainingDataHolder as TrainingSessionDataHolder
import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.util.TrainingEnergyNutrientsCalculator
import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.FuelingReminderCalculatorAndroidImpl
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Every data load in this class uses dataLoadDispatcher, either through withContext or as the
 * LiveData context, so it can be replaced in tests.
 */
class TrainingAnalysisViewModel constructor(
    private val trainingSessionRepository: TrainingSessionRepository,
    private val trainingSessionTargetRepository: TrainingSessionTargetRepository,
    private val linkShareRepository: LinkShareRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val movementRepository: MovementRepository,
    private val sportRepository: SportRepository,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    private val analytics: Analytics,
    private val dailyActivitySync: DailyActivitySync,
    private val deviceDao: DeviceDao,
    private val deviceCatalogue: DeviceCatalogue,
    private val dataLoadDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Holds -1 until setSelectedIndex is first called.
     */
    private val selectedIndex = MutableLiveData<Int>(-1)

    /**
     * Returns the same mutable object rather than a read-only view, so a caller can change the
     * index through either path.
     */
    val selectedIndexLiveData: MutableLiveData<Int>
        get() = selectedIndex

    /**
     * Each call creates a new LiveData that forwards the holder flow. The flow is collected on
     * viewModelScope's context plus the load dispatcher, and each change to the session or to the
     * units emits a fresh LoadResult.
     */
    fun getTrainingSessionDataHolderLiveData(trainingSessionNaturalKey: String) = liveData {
        emitSource(
            trainingSessionRepository.getLegacyTrainingSessionFlow(
                trainingSessionNaturalKey,
                trainingSessionTargetRepository,
                true,
            ).toDataHolderFlow().asLiveData(viewModelScope.coroutineContext + dataLoadDispatcher),
        )
    }

    /**
     * Null emissions from the repository are dropped, so observers only ever receive non-null
     * movement lists.
     */
    fun loadAllMovementsLiveData() = liveData {
        emitSource(
            movementRepository.getAllMovements()
                .filter { it != null }
                .asLiveData(viewModelScope.coroutineContext + dataLoadDispatcher),
        )
    }

    /**
     * The block runs on the load dispatcher and emits the repository's result as a single value
     * for the given date range.
     */
    fun loadTrainingSessionDateTimes(
        fromDate: LocalDate,
        toDate: LocalDate,
    ) = liveData(viewModelScope.coroutineContext + dataLoadDispatcher) {
        emit(
            trainingSessionRepository.getValidTrainingSessionDateTimes(
                fromDate,
                toDate,
            ),
        )
    }

    fun logTrainingSessionOpened(trainingSessionInterface: TrainingSessionInterface) {
        // Order matters: a session carrying both tests is logged as a running performance test,
        // because that check comes first.
        val trainingSessionType = when {
            trainingSessionInterface.runningPerformanceTest != null -> TrainingSessionType.RUNNING_PERFORMANCE_TEST
            trainingSessionInterface.cyclingPerformanceTest != null -> TrainingSessionType.CYCLING_PERFORMANCE_TEST
            else -> TrainingSessionType.TRAINING
        }
        analytics.logOpenTrainingSession(trainingSessionType)
    }

    /**
     * Returns false when the catalogue has no spec for the model name, because the null spec
     * leaves supportedFeatures null.
     */
    private suspend fun isManualPoolLengthSettingSupported(modelName: String): Boolean =
        withContext(dataLoadDispatcher) {
            val deviceSpec: DeviceSpec? = deviceCatalogue.getDeviceSpec(modelName)
            val supportedFeatures = deviceSpec?.let { DeviceFeatures(it, null) }
            supportedFeatures?.supportsManualPoolLength() ?: false
        }

    fun setSelectedIndex(index: Int) {
        // Assigns LiveData.value directly, which Android requires to happen on the main thread.
        selectedIndex.value = index
    }

    private suspend fun getLatestTrainingSession(): TrainingSessionInterface? {
        // The cutoff is one day after now, so sessions later today still count; the first snapshot
        // returned is treated as the latest.
        val trainingSessionSnapshots = trainingSessionRepository
            .getValidTrainingSessionSnapshotsBefore(1, DateTime.now().plusDays(1))
        // Returns null when there is no snapshot, without querying for a full session.
        val latestTrainingSessionSnapshot = trainingSessionSnapshots.firstOrNull() ?: return null

        return trainingSessionRepository.getLegacyTrainingSession(latestTrainingSessionSnapshot.dateTime)
    }

    /**
     * Adds exactly one element per call, whether the value or the fallback, so lists filled in
     * parallel stay the same length.
     */
    private fun <T> addValueOrFallback(value: T?, fallback: T, list: MutableList<T>) {
        if (value != null) {
            list.add(value)
        } else {
            list.add(fallback)
        }
    }

    /**
     * Builds the daily-activity list that the energy calculation needs.
     */
    private suspend fun loadActivityData(analysisState: TrainingSessionDataHolder) = withContext(dataLoadDispatcher) {
        val dailyActivities = mutableListOf<DailyActivity>()
        with(dailyActivities) {
            // A stored session always gets exactly three entries, in before, during, after order,
            // with an empty DailyActivity filling any gap. Example: if only "during" exists, the
            // list is [empty, during, empty].
            if (!analysisState.trainingSession.isTemporaryTrainingSession()) {
                addValueOrFallback(analysisState.activityBeforeTraining, DailyActivity(), this)
                addValueOrFallback(analysisState.activityDuringTraining, DailyActivity(), this)
                addValueOrFallback(analysisState.activityAfterTraining, DailyActivity(), this)
            } else {
                // A temporary session keeps only the activities that are present, so its list can
                // have fewer than three entries.
                analysisState.activityBeforeTraining?.let { add(it) }
                analysisState.activityDuringTraining?.let { add(it) }
                analysisState.activityAfterTraining?.let { add(it) }

                // Add the remaining days that are not yet in the list
                val dates = dailyActivities.map { (it as DailyActivity).date }
                // dates is captured before this loop, so a date repeated inside dailyActivities is
                // added once per occurrence. Example: before=D1, and dailyActivities D1, D2 gives
                // [D1, D2].
                analysisState.dailyActivities.forEach { activity ->
                    if (!dates.contains(activity.date)) {
                        add(activity)
                    }
                }
            }
        }

        dailyActivities
    }

    /**
     * Stores its result on the holder; the units are set on that result later, in
     * toDataHolderFlow, but only if it is non-null by then.
     */
    private suspend fun calculateEnergyNutrients(analysisState: TrainingSessionDataHolder) {
        val dailyActivity = loadActivityData(analysisState)
        // The per-exercise lists passed here rely on buildDataHolder's index alignment, so index i
        // refers to the same exercise in each list.
        analysisState.energyNutrientsData = TrainingEnergyNutrientsCalculator.calculateAllEnergyNutrients(
            analysisState.trainingSession.isTemporaryTrainingSession(),
            analysisState.exerciseBases,
            analysisState.exerciseList,
            analysisState.exerciseSamplesList,
            analysisState.trainingSession,
            analysisState.sessionProto,
            analysisState.physicalInformation,
            dailyActivity,
            FuelingReminderCalculatorAndroidImpl(),
        )
    }

    /**
     * Every per-exercise list of the holder gets one entry per exercise, in exercise order; a
     * missing proto is replaced by its default instance, so index i means the same exercise in
     * all of them.
     */
    private suspend fun buildDataHolder(
        trainingSession: TrainingSessionInterface,
        usedUnits: SystemOfMeasurement,
    ): TrainingSessionDataHolder {
        val holder = TrainingSessionDataHolder(trainingSession)
        holder.sessionProto = trainingSession.trainingSessionProto
        // Physical information stored with the session wins; the local one is only a fallback.
        holder.physicalInformation = trainingSession.userPhysicalInformation
            ?: physicalInformationRepository.getLocalPhysicalInformation()
        // Any system other than IMPERIAL counts as metric.
        holder.useImperialUnits = usedUnits == SystemOfMeasurement.IMPERIAL
        holder.temporary = trainingSession.isTemporaryTrainingSession()
        holder.linkShared = trainingSession.isLinkShared
        // A session proto with its own sport is a multisport session, shown first as one summary
        // of the whole session (exercise index -1).
        holder.summaryMode = holder.sessionProto?.hasSport() == true
        if (holder.summaryMode) {
            // A session proto without a sport leaves exerciseIndex at the holder's own default.
            holder.exerciseIndex = -1
        }
        holder.exerciseList.addAll(trainingSession.exercises)
        // Sized to the exercise count before the loop, because setExercise writes by index.
        holder.mapInfo = MapDataHolder(holder.exerciseList.size)
        holder.exerciseList.forEachIndexed { index, exercise ->
            val zones = exercise.zonesProto ?: Zones.PbRecordedZones.getDefaultInstance()
            // Hills are looked up by the exercise start time; a missing result becomes an empty
            // list, keeping the hills list aligned.
            val hills = trainingSession.getHillsForExercise(exercise.startTime) ?: emptyList()
            addValueOrFallback(exercise.baseProto, Training.PbExerciseBase.getDefaultInstance(), holder.exerciseBases)
            addValueOrFallback(exercise.statsProto, ExerciseStatistics.PbExerciseStatistics.getDefaultInstance(), holder.exerciseStatistics)
            addValueOrFallback(exercise.swimSamplesProto, SwimmingSamples.PbSwimmingSamples.getDefaultInstance(), holder.swimmingSamples)
            addValueOrFallback(exercise.samplesProto, ExerciseSamples.PbExerciseSamples.getDefaultInstance(), holder.exerciseSamplesList)
            holder.recordedZones.add(zones)
            holder.heartRateZones.add(zones.heartRateZoneList)
            holder.speedZones.add(zones.speedZoneList)
            holder.powerZones.add(zones.powerZoneList)
            addValueOrFallback(exercise.autoLapsProto, ExerciseLap.PbAutoLaps.getDefaultInstance(), holder.autoLaps)
            addValueOrFallback(exercise.lapsProto, ExerciseLap.PbLaps.getDefaultInstance(), holder.laps)
            holder.hillsPerExercise.add(hills)
            // True only when the exercise has at least one auto lap or manual lap and at least one
            // hill. Example: 3 laps and no hills gives false.
            holder.segmentsAvailable.add(((exercise.autoLapsProto?.autoLapsCount ?: 0) > 0 || (exercise.lapsProto?.lapsCount ?: 0) > 0) && hills.isNotEmpty())
            // The map receives the raw, possibly null protos, not the default instances used for
            // the lists above.
            holder.mapInfo.setExercise(index, exercise.baseProto, exercise.routeProto, exercise.samplesProto, exercise.autoLapsProto, exercise.lapsProto, hills)
        }
        // Marked loaded only after every per-exercise list has been filled.
        holder.setLoaded(true)
        return holder
    }

    /**
     * combine re-runs the transform whenever either the session or the unit preference emits, so a
     * unit change rebuilds the whole holder.
     */
    private suspend fun Flow<TrainingSessionInterface?>.toDataHolderFlow(): Flow<LoadResult> =
        combine(
            this,
            userPreferencesRepository.getUsedUnitsFlow(),
        ) { trainingSession, usedUnits ->
            Pair(trainingSession?.let { buildDataHolder(it, usedUnits) }, usedUnits)
        }.let { it ->
            flow {
                // Each pair becomes one emitted LoadResult, so LoadResult emissions match combined
                // emissions one for one.
                it.collect { (dataHolder, usedUnits) ->
                    emit(
                        if (dataHolder == null || dataHolder.sessionProto == null || dataHolder.sessionProto.serializedSize == 0) {
                            // Missing data or an empty proto is emitted as a failure.
                            LoadResult.Failure
                        } else {
                            // Units are only copied when energy data was already computed on the
                            // holder.
                            dataHolder.energyNutrientsData?.usedUnits =
                                usedUnits

                            LoadResult.Success(dataHolder)
                        },
                    )
                }
            }
        }

    private suspend fun setSportIdFromProto(
        analysisState: TrainingSessionDataHolder,
    ) {
        // Produces one sport id per exercise base, in exercise order. Default-instance bases
        // contribute the proto's default sport value.
        var sportIdsFromExerciseBases = analysisState.exerciseBases
            .map { exerciseBase ->
                exerciseBase.sport.value
            }
            .toMutableList()

        // Only in the summary view (index -1) with includeProtoSport set does the list grow to
        // exercises + 1 entries, with the session sport at index 0.
        if (analysisState.includeProtoSport && analysisState.exerciseIndex == -1) {
            // Prepend the sport stored in the session proto.
            sportIdsFromExerciseBases.add(0, analysisState.sessionProto.sport.value)
        }
        // The list is cleared first, so repeated calls replace the references instead of appending
        // to them.
        analysisState.sportReferences.clear()
        // Sports are fetched one at a time in list order, so sportReferences[i] matches the id at
        // position i.
        sportIdsFromExerciseBases.forEach { id ->
            analysisState.sportReferences.add(sportRepository.getSport(id))
        }
    }
}
