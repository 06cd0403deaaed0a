/*
 * Turns sleep records read from the Room database into app model objects. It does this either by
 * copying each column of a detailed sleep entity into the model, or by parsing stored sleep score
 * bytes into a PbSleepScore message and reading its fields. The two list methods walk their input
 * in order and pass each entity to the matching single-item method, so each output list has the
 * same length and order as its input. All mapping runs inside withContext on the Default
 * dispatcher, so every method here must be called from a coroutine. Score fields missing from the
 * message get a -1 sentinel instead of a value.
 */
package fi.velvotro.polarflow.data.sleep.utils

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.core.database.domains.sleep.SleepScoreRoomEntity
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import fi.velvotro.remote.representation.protobuf.SleepScore
import timeutil.DateTimeUtils
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.withContext

/**
 * Holds no state; every method works only on its arguments.
 */
object SleepRoomAccessorHelper {
    /**
     * Maps each entity to a DetailedSleepData in input order, so entities [A, B] give [data(A),
     * data(B)] and an empty list gives an empty list.
     */
    suspend fun constructDetailedSleepDataList(
        roomSleepEntities: List<DetailedSleepDataRoomEntity>
    ): List<DetailedSleepData> {
        return withContext(Default) {
            // Sized to the input count up front, since exactly one item is added per entity.
            val sleeps: MutableList<DetailedSleepData> = ArrayList(roomSleepEntities.size)

            for (sleepDataItem in roomSleepEntities) {
                // createDetailedSleepDataObject also switches to Default; because this block
                // already runs there, the nested call stays on the same dispatcher.
                sleeps.add(createDetailedSleepDataObject(sleepDataItem))
            }

            sleeps
        }
    }

    /**
     * Maps each entity to SleepScoreData in input order, using only its serialized
     * sleepScoreBytes; no other column of the entity is read here.
     */
    suspend fun constructSleepScoreList(
        roomSleepEntities: List<SleepScoreRoomEntity>
    ): List<SleepScoreData> {
        return withContext(Default) {
            val sleeps: MutableList<SleepScoreData> = ArrayList(roomSleepEntities.size)

            for (sleepDataItem in roomSleepEntities) {
                // A null sleepScoreBytes is passed on unchanged and replaced by an empty array
                // inside createSleepScoreObject.
                sleeps.add(createSleepScoreObject(sleepDataItem.sleepScoreBytes))
            }

            sleeps
        }
    }

    /**
     * Copies each entity column positionally into the DetailedSleepData constructor, so the
     * argument order here must follow that constructor's parameter order. If two neighbouring
     * parameters share a type, swapping them still compiles but stores values in the wrong fields.
     */
    suspend fun createDetailedSleepDataObject(detailedSleepData: DetailedSleepDataRoomEntity): DetailedSleepData {
        return withContext(Default) {
            // Arguments come in groups: recorded phases and timing, then UI copies of phases,
            // durations and start times, then continuity and stage durations, then scores with
            // their baselines and averages, and last the two last-modified times.
            DetailedSleepData(
                detailedSleepData.date,
                detailedSleepData.recordingDeviceModel,
                detailedSleepData.phases,
                detailedSleepData.durations,
                detailedSleepData.startTimes,
                detailedSleepData.sleepStartTimeMs,
                detailedSleepData.sleepEndTimeMs,
                detailedSleepData.originalStartTimeMs,
                detailedSleepData.originalEndTimeMs,
                detailedSleepData.timezoneOffsetMinutes,
                detailedSleepData.sleepDuration,
                detailedSleepData.sleepGoal,
                detailedSleepData.sleepQualityRate,
                detailedSleepData.sleepStartOffset,
                detailedSleepData.sleepEndOffset,
                detailedSleepData.sleepCyclesCount,

                detailedSleepData.phasesForUi,
                detailedSleepData.durationsForUi,
                detailedSleepData.startTimesForUi,

                detailedSleepData.sleepContinuity,
                detailedSleepData.sleepContinuityIndexClass,
                detailedSleepData.sleepFeedbackIndex,
                detailedSleepData.timeSleptDuration,
                detailedSleepData.sleepSpan,
                detailedSleepData.interruptionsDuration,
                detailedSleepData.sleepEfficiency,
                detailedSleepData.longInterruptionsDuration,
                detailedSleepData.lightSleepDuration,
                detailedSleepData.remSleepDuration,
                detailedSleepData.deepSleepDuration,
                detailedSleepData.unknownSleepDuration,

                detailedSleepData.sleepScore,
                detailedSleepData.scoreGroupDuration,
                detailedSleepData.scoreTimeLongInterruptions,
                detailedSleepData.scoreContinuity,
                detailedSleepData.scoreEfficiency,
                detailedSleepData.scoreRem,
                detailedSleepData.scoreN3,
                detailedSleepData.scoreGroupSolidity,
                detailedSleepData.scoreGroupRefresh,
                detailedSleepData.scoreRate,
                detailedSleepData.sleepScoreBaseline,
                detailedSleepData.scoreSleepTimeBaseline,
                detailedSleepData.sleepTimeAverage,
                detailedSleepData.scoreGroupSolidityBaseline,
                detailedSleepData.scoreTimeLongInterruptionsBaseline,
                detailedSleepData.sleepTimeLongInterruptionsAverage,
                detailedSleepData.scoreContinuityBaseline,
                detailedSleepData.sleepContinuityAverage,
                detailedSleepData.scoreEfficiencyBaseline,
                detailedSleepData.sleepEfficiencyAverage,
                detailedSleepData.scoreGroupRefreshBaseline,
                detailedSleepData.scoreRemBaseline,
                detailedSleepData.scoreRemPercentAverage,
                detailedSleepData.scoreN3Baseline,
                detailedSleepData.scoreN3PercentAverage,

                detailedSleepData.sleepAnalysisResultLastModifiedMillis,
                detailedSleepData.sleepScoreLastModifiedMillis
            )
        }
    }

    /**
     * Builds one SleepScoreData from serialized PbSleepScore bytes; null input is treated as an
     * empty byte array before parsing.
     */
    suspend fun createSleepScoreObject(sleepScoreBytes: ByteArray?): SleepScoreData {
        // Parsing runs here on the caller's dispatcher, before the switch below, so only the field
        // mapping runs on Default.
        val builder: SleepScore.PbSleepScore = RoomAccessorUtils.buildPbSleepScore(sleepScoreBytes ?: ByteArray(0))

        return withContext(Default) {
            // Each field is read only when its has-check passes; otherwise a sentinel is used. The
            // sentinel is -1L for the three timestamps, which are otherwise converted to epoch
            // millis with DateTimeUtils, and -1f for float scores. It is -1 for the int fields
            // scoreRate, sleepTimeAverage and sleepTimeLongInterruptionsAverage. For example, a
            // message with sleepScore 72.5 and no scoreRem yields sleepScore 72.5 and scoreRem
            // -1f. A stored value of exactly -1 cannot be told apart from a missing one.
            SleepScoreData(
                if (builder.hasCreatedTimestamp()) DateTimeUtils.systemDateTimeToMillis(builder.createdTimestamp) else -1L,
                if (builder.hasModifiedTimestamp()) DateTimeUtils.systemDateTimeToMillis(builder.modifiedTimestamp) else -1L,
                if (builder.hasSleepResultDate()) DateTimeUtils.dateToMillis(builder.sleepResultDate) else -1L,

                if (builder.hasSleepScore()) builder.sleepScore else -1f,
                if (builder.hasScoreSleepTimeOwnTarget()) builder.scoreSleepTimeOwnTarget else -1f,
                if (builder.hasScoreSleepTimeRecommendation()) builder.scoreSleepTimeRecommendation else -1f,
                if (builder.hasScoreContinuity()) builder.scoreContinuity else -1f,
                if (builder.hasScoreEfficiency()) builder.scoreEfficiency else -1f,
                if (builder.hasScoreEfficiencyBaseline()) builder.scoreEfficiencyBaseline else -1f,
                if (builder.hasSleepEfficiencyAverage()) builder.sleepEfficiencyAverage else -1f,
                if (builder.hasScoreRem()) builder.scoreRem else -1f,
                if (builder.hasScoreN3()) builder.scoreN3 else -1f,
                if (builder.hasScoreTimeLongInterruptions()) builder.scoreTimeLongInterruptions else -1f,
                if (builder.hasScoreGroupDuration()) builder.scoreGroupDuration else -1f,
                if (builder.hasScoreGroupSolidity()) builder.scoreGroupSolidity else -1f,
                if (builder.hasScoreGroupRefresh()) builder.scoreGroupRefresh else -1f,
                if (builder.hasScoreRate()) builder.scoreRate else -1,

                if (builder.hasSleepScoreBaseline()) builder.sleepScoreBaseline else -1f,
                if (builder.hasScoreSleepTimeBaseline()) builder.scoreSleepTimeBaseline else -1f,
                if (builder.hasSleepTimeAverage()) builder.sleepTimeAverage else -1,
                if (builder.hasScoreGroupSolidityBaseline()) builder.scoreGroupSolidityBaseline else -1f,
                if (builder.hasScoreTimeLongInterruptionsBaseline()) builder.scoreTimeLongInterruptionsBaseline else -1f,
                if (builder.hasSleepTimeLongInterruptionsAverage()) builder.sleepTimeLongInterruptionsAverage else -1,
                if (builder.hasScoreContinuityBaseline()) builder.scoreContinuityBaseline else -1f,
                if (builder.hasSleepContinuityAverage()) builder.sleepContinuityAverage else -1f,
                if (builder.hasScoreGroupRefreshBaseline()) builder.scoreGroupRefreshBaseline else -1f,
                if (builder.hasScoreRemBaseline()) builder.scoreRemBaseline else -1f,
                if (builder.hasScoreRemPercentAverage()) builder.scoreRemPercentAverage else -1f,
                if (builder.hasScoreN3Baseline()) builder.scoreN3Baseline else -1f,
                if (builder.hasScoreN3PercentAverage()) builder.scoreN3PercentAverage else -1f
            )
        }
    }
}
