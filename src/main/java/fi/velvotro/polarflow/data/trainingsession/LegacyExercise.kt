/*
 * Wraps one exercise of a training session as raw serialized protobuf byte arrays and decodes them
 * on demand through ExerciseInterface. Each optional section getter reads its byte array into a
 * local. If the bytes are present it parses them with the generated parseFrom of the matching
 * message, and if they are null it returns null. Nothing is cached, so every call parses again and
 * returns a new message object. The base message differs: getBaseProto requires baseProto, and
 * getStartTime builds on it, so both depend on that field being set.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession.exercise.ExerciseInterface
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones

import org.joda.time.DateTime

/**
 * exerciseIndex defaults to -1 and is what getExerciseId reports, so an exercise built without an
 * index has id -1.
 */
class LegacyExercise(
        private val trainingSessionDateTime: DateTime,
        private val exerciseIndex: Int = -1,
        private val baseProto: ByteArray?,
        private val samplesProto: ByteArray?,
        private val statisticsProto: ByteArray?,
        private val lapsProto: ByteArray?,
        private val autoLapsProto: ByteArray?,
        private val zonesProto: ByteArray?,
        private val routeSamplesProto: ByteArray?,
        private val rrSamplesProto: ByteArray?,
        private val phaseRepetitionsProto: ByteArray?,
        private val swimSamplesProto: ByteArray?,
        private val targetInfoProto: ByteArray?,
        private val transRouteProto: ByteArray?,
        private val transSamplesProto: ByteArray?,
        private val transRRSamplesProto: ByteArray?,
        private val exerciseStartDateTime: DateTime = DateTime("1970-01-01T00:00:00.000Z"),
        private val heartRateSamples: IntArray = intArrayOf(),
        private val samplesRecordingIntervalMillis: Long = 0
) : ExerciseInterface {

    /**
     * A null field means the section was not stored and yields null. Non-null bytes that are not a
     * valid PbAutoLaps make parseFrom throw InvalidProtocolBufferException instead of returning
     * null.
     */
    override fun getAutoLapsProto(): ExerciseLap.PbAutoLaps? {
        val autoLapsProto = this.autoLapsProto
        if (autoLapsProto != null) {
            return ExerciseLap.PbAutoLaps.parseFrom(autoLapsProto)
        }
        return null
    }

    /**
     * Unlike the optional sections, the base is required: a null baseProto makes the !! throw
     * NullPointerException.
     */
    override fun getBaseProto(): Training.PbExerciseBase {
        return Training.PbExerciseBase.parseFrom(this.baseProto!!)
    }

    /**
     * Returns the constructor index, not an id read from the decoded data, so the default gives
     * -1L.
     */
    override fun getExerciseId(): Long {
        return exerciseIndex.toLong()
    }

    /**
     * Same null-or-parse rule as the auto laps getter, for manual laps.
     */
    override fun getLapsProto(): ExerciseLap.PbLaps? {
        val lapsProto = this.lapsProto
        if (lapsProto != null) {
            return ExerciseLap.PbLaps.parseFrom(lapsProto)
        }
        return null
    }

    /**
     * Phase repetitions follow the same rule: null bytes give null, and bad bytes throw.
     */
    override fun getPhasesRepsProto(): ExercisePhaseStats.PbPhaseRepetitions? {
        val phaseRepetitionsProto = this.phaseRepetitionsProto
        if (phaseRepetitionsProto != null) {
            return ExercisePhaseStats.PbPhaseRepetitions.parseFrom(phaseRepetitionsProto)
        }
        return null
    }

    /**
     * The route is decoded from the full stored array each call, so repeated calls on a long route
     * repeat the whole parse.
     */
    override fun getRouteProto(): ExerciseRouteSamples.PbExerciseRouteSamples? {
        val routeSamplesProto = this.routeSamplesProto
        if (routeSamplesProto != null) {
            return ExerciseRouteSamples.PbExerciseRouteSamples.parseFrom(routeSamplesProto)
        }
        return null
    }

    /**
     * Returns null when no sample bytes were stored.
     */
    override fun getSamplesProto(): ExerciseSamples.PbExerciseSamples? {
        val samplesProto = this.samplesProto
        if (samplesProto != null) {
            return ExerciseSamples.PbExerciseSamples.parseFrom(samplesProto)
        }
        return null
    }

    /**
     * Decodes the whole base message on each call just to read its start field, then formats that
     * local date-time as an ISO string. It throws whenever getBaseProto would.
     */
    override fun getStartTime(): String {
        return DateTimeUtils.formatPbLocalDateTimeToIso(getBaseProto().start)
    }

    /**
     * Statistics follow the same optional pattern.
     */
    override fun getStatsProto(): ExerciseStatistics.PbExerciseStatistics? {
        val statisticsProto = this.statisticsProto
        if (statisticsProto != null) {
            return ExerciseStatistics.PbExerciseStatistics.parseFrom(statisticsProto)
        }
        return null
    }

    /**
     * Null when the exercise has no swimming sample bytes.
     */
    override fun getSwimSamplesProto(): SwimmingSamples.PbSwimmingSamples? {
        val swimSamplesProto = this.swimSamplesProto
        if (swimSamplesProto != null) {
            return SwimmingSamples.PbSwimmingSamples.parseFrom(swimSamplesProto)
        }
        return null
    }

    /**
     * Null when no target info bytes were stored.
     */
    override fun getTargetInfoProto(): ExerciseTargetInfo.PbExerciseTargetInfo? {
        val targetInfoProto = this.targetInfoProto
        if (targetInfoProto != null) {
            return ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(targetInfoProto)
        }
        return null
    }

    /**
     * The last optional section: recorded zones, decoded the same way.
     */
    override fun getZonesProto(): Zones.PbRecordedZones? {
        val zonesProto = this.zonesProto
        if (zonesProto != null) {
            return Zones.PbRecordedZones.parseFrom(zonesProto)
        }
        return null
    }

}
