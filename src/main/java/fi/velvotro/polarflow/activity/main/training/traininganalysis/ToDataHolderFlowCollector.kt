/*
 * Turns each emitted pair of an optional training session and a measurement system into a
 * TrainingDataHolder and sends it downstream as a DataHolderEvent, or sends an EmptyEvent instead.
 * emit fills the holder in a fixed order. Session-wide settings and device features come first.
 * One pass over the exercises then appends statistics, samples, zones, laps, hills, altitude and
 * temperature data to the holder's lists, and the view model post-processes the result. The view
 * model supplies repositories, device data, sync state and the helper that appends each proto or
 * its fallback. Sessions without exercises and missing or deleted sessions take a shorter path,
 * and any exception sends an EmptyEvent.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.TrainingDataHolder
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder
import fi.velvotro.polarflow.core.utils.TemperatureUtils
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.polarflow.models.trainingsession.Hill
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.util.CollectionUtils
import fi.velvotro.polarflow.util.MapUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones
import kotlinx.coroutines.flow.FlowCollector
import sampleranges.IndexRange
import sessionevent.DataHolderEvent
import sessionevent.EmptyEvent

/**
 * Both constructor values are kept for the collector's lifetime, but each emit call builds a new
 * holder, so no holder state carries over between emissions.
 */
internal class ToDataHolderFlowCollector(
    private val downstream: FlowCollector<Any>,
    private val model: TrainingAnalysisViewModel,
) : FlowCollector<Pair<TrainingSessionInterface?, SystemOfMeasurement>> {
    /**
     * The first element of the pair picks the path. A session with at least one exercise produces
     * one DataHolderEvent and returns. Otherwise an EmptyEvent may be sent, and a deleted session
     * may also get a bare holder.
     */
    override suspend fun emit(value: Pair<TrainingSessionInterface?, SystemOfMeasurement>) {
        val trainingSession: TrainingSessionInterface? = value.first
        val imperial = value.second

        try {
            if (trainingSession != null) {
                // We have a non-null session
                if (trainingSession.exercises.isNotEmpty()) {
                    // We have a list of exercises to show
                    val tdh: TrainingDataHolder = TrainingDataHolder(trainingSession)
                    tdh.sessionProto = trainingSession.trainingSessionProto
                    tdh.exerciseList = trainingSession.exercises
                    // The flag comes from whether the session proto has its sport set, and when it
                    // is set the exercise index is set to -1.
                    tdh.swimmingUnitsFlag = tdh.sessionProto.hasSport()
                    if (tdh.swimmingUnitsFlag) {
                        tdh.exerciseIndex = -1
                    }
                    // Base protos are gathered in a separate pass before the main loop, in
                    // exerciseList order, with the default PbExerciseBase offered as the fallback
                    // for each exercise.
                    for (exerciseInterface in tdh.exerciseList) {
                        model.addValueOrFallback(
                            exerciseInterface.baseProto,
                            Training.PbExerciseBase.getDefaultInstance(),
                            tdh.exerciseBaseList,
                        )
                    }
                    // Physical information stored on the session wins, and the repository's local
                    // copy is used only when it is null; its weight and maximum heart rate feed
                    // the holder.
                    val pi =
                        trainingSession.userPhysicalInformation
                            ?: model.physicalInformationRepository.getLocalPhysicalInformation()
                    tdh.weight = pi.weight
                    tdh.tdhPhysicalInfo = pi
                    tdh.setMaximumHeartRate(pi.maximumHeartRate.value)
                    // The second element of the pair is only compared with IMPERIAL here, and
                    // every later unit choice in this method, such as temperature conversion and
                    // ascent, reads tdh.imperial.
                    tdh.imperial =
                        imperial.equals(SystemOfMeasurement.IMPERIAL)
                    tdh.linkShared = trainingSession.isLinkShared
                    // Swimming units and the training load view are read without any reference to
                    // this session, from the legacy sport profile and the device DAO.
                    tdh.swimmingUnits = SportProfileLegacyAccess.getSwimmingUnits()
                    tdh.trainingLoadView =
                        TrainingLoadUtils.getSupportedTrainingLoadView(
                            model.deviceDao,
                        )

                    // pro records whether any paired device supports training load display.
                    // updateProtocol decides, after the loop, whether loadEnergyNutrientSummary
                    // runs.
                    var pro: Boolean = false
                    var updateProtocol: Boolean = false

                    // updateProtocol starts from the features of the device model named in the
                    // session proto, built from its spec with a null second argument.
                    val deviceSpec =
                        model.deviceCatalogue.getDeviceSpec(tdh.sessionProto.modelName)
                    val df = DeviceFeatures(deviceSpec, null)
                    updateProtocol = df.supportsEnergyNutrientSummary()

                    // Stop as soon as both features have been found on some paired device
                    for (userDevice in model.deviceDao.getPolarDevices()) {
                        // Example: if the session's own model already supports the summary,
                        // updateProtocol is true before the loop, so the first device that
                        // supports training load display ends the search at once.
                        if (!pro && userDevice.features.supportsTrainingLoadDisplay()) {
                            pro = true
                            if (updateProtocol) break
                        }
                        // A paired device turns updateProtocol on only when its model equals the
                        // session's model and it supports the summary.
                        if (!updateProtocol &&
                            userDevice.deviceSpec.model == deviceSpec.model &&
                            userDevice.features.supportsEnergyNutrientSummary()
                        ) {
                            updateProtocol = true
                            if (pro) {
                                break
                            }
                        }
                    }

                    tdh.trainingLoadPro = pro
                    tdh.modelSupported = model.isModelSupported(tdh.sessionProto.modelName)

                    // isLatestSession is assigned only when a latest session exists and its proto
                    // has a start, and the match is made by equal start values; in all other cases
                    // the holder keeps the value it was created with.
                    val latestSession = model.getLatestTrainingSession()
                    if (latestSession != null) {
                        if (latestSession.trainingSessionProto.hasStart()) {
                            tdh.isLatestSession =
                                tdh.sessionProto.start == latestSession.trainingSessionProto.start
                        }
                    }
                    // A missing feeling is stored as -1.0f and a missing note as empty text.
                    tdh.feeling = if (tdh.sessionProto.hasFeeling()) tdh.sessionProto.feeling else -1.0f
                    tdh.noteText = if (tdh.sessionProto.hasNote()) tdh.sessionProto.note.text else ""
                    // mapData stays null when maps are unsupported, which makes the addExercise
                    // call at the end of each pass do nothing.
                    if (MapUtils.isMapSupported(BaseApplication.appContext)) {
                        tdh.mapData = MapDataHolder(tdh.exerciseList.size)
                    }

                    // Each pass appends entries in exerciseList order. The altitude, ascent,
                    // descent and body temperature lists only grow for exercises that have the
                    // needed data, so their positions need not match the exercise index.
                    tdh.exerciseList.forEachIndexed { index, exercise ->
                        val autoLaps = exercise.autoLapsProto
                        val laps = exercise.lapsProto
                        val samples = exercise.samplesProto
                        // Hills are looked up by the exercise's start time, and the result is
                        // appended to hillsList even when it is null.
                        val hills: List<Hill>? = tdh.hillsProvider.getHillsForExercise(exercise.startTime)
                        tdh.hillsList.add(hills)
                        model.addValueOrFallback(
                            exercise.statsProto,
                            ExerciseStatistics.PbExerciseStatistics.getDefaultInstance(),
                            tdh.exerciseStatsList,
                        )
                        model.addValueOrFallback(
                            exercise.swimSamplesProto,
                            SwimmingSamples.PbSwimmingSamples.getDefaultInstance(),
                            tdh.swimmingSamplesList,
                        )
                        model.addValueOrFallback(
                            samples,
                            ExerciseSamples.PbExerciseSamples.getDefaultInstance(),
                            tdh.exerciseSamplesList,
                        )
                        model.addValueOrFallback(
                            exercise.zonesProto,
                            Zones.PbRecordedZones.getDefaultInstance(),
                            tdh.exerciseZonesList,
                        )
                        // getOrNull keeps a shorter zones list from throwing; the heart rate,
                        // power and speed zone lists only grow when a zones entry exists at this
                        // exercise's index.
                        val zones = tdh.exerciseZonesList.getOrNull(index)
                        if (zones != null) {
                            model.addValueOrFallback(zones.heartRateZoneList, emptyList(), tdh.hrZonesList)
                            model.addValueOrFallback(zones.powerZoneList, emptyList(), tdh.powerZonesList)
                            model.addValueOrFallback(zones.speedZoneList, emptyList(), tdh.speedZonesList)
                        }
                        model.addValueOrFallback(
                            autoLaps,
                            ExerciseLap.PbAutoLaps.getDefaultInstance(),
                            tdh.autoLapsList,
                        )
                        model.addValueOrFallback(
                            laps,
                            ExerciseLap.PbLaps.getDefaultInstance(),
                            tdh.manualLapsList,
                        )

                        // Altitude and body temperature processing runs only when the exercise has
                        // a samples proto.
                        if (samples != null) {
                            val samplesList = listOf(samples)
                            // Samples recorded while the sensor was offline are left out
                            val altitudeOfflineRanges = samples.altitudeOfflineList.mapNotNull { offline ->
                                if (offline.hasStartIndex() && offline.hasStopIndex()) {
                                    IndexRange(offline.startIndex, offline.stopIndex)
                                } else {
                                    null
                                }
                            }
                            // Offline samples are removed rather than blanked, so the remaining
                            // values close up. For example, ten samples with an offline range
                            // covering indices 3 to 5 leave seven, and the sample that was at
                            // index 6 moves to index 3. Offline entries lacking a start or stop
                            // index remove nothing.
                            val altitudes = samples.altitudeSamplesList.filterIndexed { sampleIndex, _ ->
                                altitudeOfflineRanges.none { it.contains(sampleIndex) }
                            }
                            tdh.altitudeArrayList.add(CollectionUtils.toFloatArray(altitudes))
                            // The offset is computed from this exercise's samples alone, wrapped
                            // in a one-element list with 0 as the first argument, and is then
                            // applied to the array just added.
                            val altitudeOffset = TrainingAnalysisHelper.getAltitudeOffset(0, samplesList)
                            TrainingAnalysisHelper.applyAltitudeOffset(
                                altitudeOffset,
                                tdh.altitudeArrayList.lastOrNull(),
                            )
                            // altitudeArrayList only grows for exercises with samples, so the
                            // array for this exercise is the one just added at the end.
                            val altitudeArray = tdh.altitudeArrayList.lastOrNull()
                            // Ascent and descent are appended only for a non-empty altitude array,
                            // so exercises without altitude data add nothing to either list.
                            if (altitudeArray != null && altitudeArray.isNotEmpty()) {
                                tdh.ascentList.add(
                                    TrainingAnalysisHelper.calculateAscent(
                                        altitudeArray,
                                        tdh.imperial,
                                    ),
                                )
                                tdh.descentList.add(
                                    TrainingAnalysisHelper.calculateDescent(
                                        altitudeArray,
                                        tdh.imperial,
                                    ),
                                )
                            }

                            // Body temperature is skipped when every sample is zero
                            if (samples.bodyTemperatureList.isNotEmpty() &&
                                !(
                                    samples.bodyTemperatureList.minOrNull() == 0f &&
                                        samples.bodyTemperatureList.maxOrNull() == 0f
                                    )
                            ) {
                                // Offline ranges are built the same way as for altitude, but here
                                // they blank samples instead of removing them.
                                val temperatureOfflineRanges =
                                    samples.bodyTemperatureOfflineList.mapNotNull { offline ->
                                        if (offline.hasStartIndex() && offline.hasStopIndex()) {
                                            IndexRange(offline.startIndex, offline.stopIndex)
                                        } else {
                                            null
                                        }
                                    }
                                var hasTemperature = false
                                // mapIndexed keeps one entry per sample and uses null for offline
                                // or zero readings, so indices still match the samples. Example:
                                // readings 0, 36.5 and 37.0 with index 2 offline become null, 36.5
                                // and null, and hasTemperature turns true because of 36.5.
                                // Readings stay as Celsius Doubles unless imperial, in which case
                                // they go through celsiusToFahrenheit.
                                val temperatures =
                                    samples.bodyTemperatureList.mapIndexed { sampleIndex, temperature ->
                                        if (temperatureOfflineRanges.any { it.contains(sampleIndex) }) {
                                            null
                                        } else if (temperature != 0f) {
                                            hasTemperature = true
                                            if (!tdh.imperial) {
                                                temperature.toDouble()
                                            } else {
                                                TemperatureUtils.celsiusToFahrenheit(temperature)
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                // The list is not appended when every entry is null, which happens
                                // when each non-zero reading fell inside an offline range.
                                if (hasTemperature) {
                                    tdh.bodyTemperatureList.add(temperatures)
                                }
                            }
                        }

                        // These choices write shared holder fields, so the last exercise that
                        // meets a condition decides mapSampleDataType and mapSegmentType.
                        if (autoLaps != null && autoLaps.autoLapsCount > 0) {
                            tdh.mapSampleDataType = TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS
                            tdh.autoLapsShown = true
                        }
                        // hills must be non-null here, because a null lookup result throws and the
                        // surrounding catch sends an EmptyEvent. Hills take over the map only when
                        // the exercise has neither auto laps nor manual laps.
                        if (hills!!.isNotEmpty()) {
                            if (autoLaps?.autoLapsList.isNullOrEmpty() && laps?.lapsList.isNullOrEmpty()) {
                                tdh.mapSegmentType = TrainingAnalysisHelper.MapSegmentType.HILLS
                                tdh.mapSampleDataType = TrainingAnalysisHelper.MapSampleDataType.HILLS_ALL
                            }
                        }
                        // Records for each exercise whether laps of either kind coexist with
                        // non-empty hills, the case where the hills branch above leaves the map
                        // settings alone.
                        val hasLapsAndHills =
                            (!autoLaps?.autoLapsList.isNullOrEmpty() || !laps?.lapsList.isNullOrEmpty()) &&
                                hills.isNotEmpty()
                        tdh.hillsWithLapsList.add(hasLapsAndHills)
                        tdh.mapData?.addExercise(
                            index,
                            exercise.baseProto,
                            exercise.routeProto,
                            samples,
                            autoLaps,
                            laps,
                            hills,
                        )
                    }

                    // processDataHolder runs only after every exercise has been added. The energy
                    // summary load follows it, and both happen before the holder is emitted.
                    model.processDataHolder(tdh)
                    if (updateProtocol) {
                        model.loadEnergyNutrientSummary(tdh)
                    }
                    // The return keeps this path from ever reaching the empty and deleted handling
                    // below.
                    downstream.emit(DataHolderEvent(tdh))
                    return
                }
            }
            // Reached for a null session or one without exercises; while a session sync is
            // running, no EmptyEvent is sent.
            if (!model.sessionSyncState.isSyncing()) {
                downstream.emit(EmptyEvent)
            }
            if (trainingSession == null) {
                return
            }
            // A deleted session gets a holder built from the session alone, with no exercise data.
            // When no sync is running, it follows the EmptyEvent above, so downstream receives two
            // events in that order.
            if (trainingSession.isDeleted) {
                downstream.emit(
                    DataHolderEvent(TrainingDataHolder(trainingSession)),
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while building or emitting, including the non-null assertion on
            // hills, ends in an EmptyEvent.
            downstream.emit(EmptyEvent)
        }
    }
}
