package fi.velvotro.polarflow.activity.main.training.traininganalysis

import analysis.AnalysisState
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
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionType
import fi.velvotro.polarflow.util.TrainingEnergyNutrientsCalculator
import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.FuelingReminderCalculatorAndroidImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import org.joda.time.LocalDate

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
     * -1 means nothing is selected yet.
     */
    private val selectedIndex = MutableLiveData<Int>(-1)

    val selectedIndexLiveData: MutableLiveData<Int>
        get() = selectedIndex

    fun getTrainingSessionDataHolderLiveData(trainingSessionNaturalKey: String) = liveData {
        emitSource(
            trainingSessionRepository.getLegacyTrainingSessionFlow(
                trainingSessionNaturalKey,
                trainingSessionTargetRepository,
                true,
            ).toDataHolderFlow().asLiveData(viewModelScope.coroutineContext + dataLoadDispatcher),
        )
    }

    fun loadAllMovementsLiveData() = liveData {
        emitSource(
            movementRepository.getAllMovements()
                .filter { it != null }
                .asLiveData(viewModelScope.coroutineContext + dataLoadDispatcher),
        )
    }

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
        // Running test takes precedence if both performance tests are present; a session with
        // neither is logged as plain training.
        val trainingSessionType = when {
            trainingSessionInterface.runningPerformanceTest != null -> TrainingSessionType.RUNNING_PERFORMANCE_TEST
            trainingSessionInterface.cyclingPerformanceTest != null -> TrainingSessionType.CYCLING_PERFORMANCE_TEST
            else -> TrainingSessionType.TRAINING
        }
        analytics.logOpenTrainingSession(trainingSessionType)
    }

    private suspend fun isManualPoolLengthSettingSupported(modelName: String): Boolean =
        withContext(dataLoadDispatcher) {
            val deviceSpec: DeviceSpec? = deviceCatalogue.getDeviceSpec(modelName)
            // A model name missing from the catalogue gives a null spec, which is passed on
            // unchanged.
            val supportedFeatures = deviceSpec?.let { DeviceFeatures(it, null) }
            supportedFeatures?.supportsManualPoolLength() ?: false
        }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    private suspend fun getLatestTrainingSession(): TrainingSessionInterface? {
        // The cutoff is one day ahead of now so sessions dated later today are still included;
        // only the single newest snapshot is requested.
        val trainingSessionSnapshots = trainingSessionRepository
            .getValidTrainingSessionSnapshotsBefore(1, DateTime.now().plusDays(1))
        // With no snapshot in range there is no latest session and null is returned.
        val latestTrainingSessionSnapshot = trainingSessionSnapshots.firstOrNull() ?: return null

        return trainingSessionRepository.getLegacyTrainingSession(latestTrainingSessionSnapshot.dateTime)
    }

    /**
     * Keeps the list length fixed: a null value is replaced by the fallback instead of being
     * skipped.
     */
    private fun <T> addValueOrFallback(value: T?, fallback: T, list: MutableList<T>) {
        if (value != null) {
            list.add(value)
        } else {
            list.add(fallback)
        }
    }

    private suspend fun loadActivityData(analysisState: AnalysisState) = withContext(dataLoadDispatcher) {
        val dailyActivities = mutableListOf<Any>()
        with(dailyActivities) {
            // A stored session always yields exactly three entries, before, during and after, with
            // an empty DailyActivity standing in for any missing one, so position identifies the
            // period.
            if (!analysisState.trainingSession.isTemporaryTrainingSession()) {
                addValueOrFallback(analysisState.activityBeforeTraining, DailyActivity(), this)
                addValueOrFallback(analysisState.activityDuringTraining, DailyActivity(), this)
                addValueOrFallback(analysisState.activityAfterTraining, DailyActivity(), this)
            } else {
                // A temporary session adds only the periods that exist, then every other day from
                // dailyActivities whose date is not already present, so no date appears twice.
                analysisState.activityBeforeTraining?.let { add(it) }
                analysisState.activityDuringTraining?.let { add(it) }
                analysisState.activityAfterTraining?.let { add(it) }

                // Add the remaining days that are not yet in the list
                val dates = dailyActivities.map { (it as DailyActivity).date }
                analysisState.dailyActivities.forEach { activity ->
                    if (!dates.contains(activity.date)) {
                        add(activity)
                    }
                }
            }
        }

        dailyActivities
    }

    private suspend fun calculateEnergyNutrients(analysisState: AnalysisState) {
        val dailyActivity = loadActivityData(analysisState)
        // The activity list comes from loadActivityData, so its shape differs between temporary
        // and stored sessions as described there.
        analysisState.energyNutrientsData = TrainingEnergyNutrientsCalculator.calculateAllEnergyNutrients2(
            analysisState.trainingSession.isTemporaryTrainingSession(),
            analysisState.exerciseBaseList,
            analysisState.exerciseList,
            analysisState.exerciseSamplesList,
            analysisState.trainingSession,
            analysisState.tsProto,
            analysisState.userPhysicalInformation,
            dailyActivity,
            FuelingReminderCalculatorAndroidImpl(),
        )
    }

    /**
     * Each emission of the session flow or the used-units flow produces a new pair, so either
     * source changing re-emits the latest holder.
     */
    private suspend fun Flow<TrainingSessionDataHolder?>.toDataHolderFlow(): Flow<TrainingSessionDataHolder?> =
        combine(
            this,
            userPreferencesRepository.getUsedUnitsFlow(),
        ) { dataHolder, usedUnits ->
            Pair(dataHolder, usedUnits)
        }.let { it ->
            flow {
                it.collect { (dataHolder, usedUnits) ->
                    emit(
                        if (dataHolder?.sessionProto?.status?.name.isNullOrEmpty()) {
                            // Missing data or an empty proto is emitted as null.
                            null
                        } else {
                            // The unit preference is written into the holder on every emission, so
                            // a unit change re-emits the same holder with updated units.
                            dataHolder?.energyNutrientsData?.usedUnits =
                                usedUnits

                            dataHolder
                        },
                    )
                }
            }
        }

    private suspend fun setSportIdFromProto(
        analysisState: AnalysisState,
    ) {
        var sportIdsFromExerciseBases = analysisState.exerciseBaseList
            .map { exerciseBase ->
                exerciseBase.sport.value
            }
            .toMutableList()

        // The proto sport is prepended only when no single exercise is selected (exerciseIndex is
        // -1), making the list one longer than the exercise bases.
        if (analysisState.includeProtoSport && analysisState.exerciseIndex == -1) {
            // Prepend the sport stored in the session proto.
            sportIdsFromExerciseBases.add(0, analysisState.tsProto.sport.value)
        }
        // Cleared first so repeated calls replace the references instead of appending to the
        // previous ones.
        analysisState.sportReferences.clear()
        sportIdsFromExerciseBases.forEach { id ->
            analysisState.sportReferences.add(sportRepository.getSport(id))
        }
    }
}
