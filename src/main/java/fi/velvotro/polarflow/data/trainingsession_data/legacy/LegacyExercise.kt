/*
 * Holds one exercise of a training session as serialized protobuf byte arrays and decodes each
 * part only when its getter is called. Every getter parses its bytes again on each call, so
 * nothing is cached and repeated calls build new message objects. Optional parts return null when
 * their bytes were not supplied. The base message is treated as required, and getStartTime also
 * reads from it. Malformed bytes surface to the caller as the protobuf library's
 * InvalidProtocolBufferException.
 */
package fi.velvotro.polarflow.data.trainingsession_data.legacy

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones

import timeutil.ProtoTimeUtils


import org.joda.time.DateTime

/**
 * A null byte array means that part of the exercise is absent, and its getter returns null. The
 * exception is baseProto, which must be non-null for getBaseProto and getStartTime to succeed.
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
    private val heartRateSamples: IntArray = IntArray(0),
    private val samplesRecordingIntervalMillis: Long = 0L
) : ExerciseInterface {

    /**
     * This is the pattern shared by the optional getters: copy the field to a local, return null
     * when it is absent, otherwise parse the bytes with the matching message's parseFrom.
     */
    override fun getAutoLapsProto(): ExerciseLap.PbAutoLaps? {
        val bytes = autoLapsProto
        if (bytes == null) {
            return null
        }
        return ExerciseLap.PbAutoLaps.parseFrom(bytes)
    }

    override fun getBaseProto(): Training.PbExerciseBase {
        // Unlike the other getters, this one assumes the base bytes exist. A null array throws a
        // NullPointerException at the !! before any parsing, and bad bytes throw
        // InvalidProtocolBufferException.
        val exerciseBase = Training.PbExerciseBase.parseFrom(baseProto!!)
        return exerciseBase
    }

    override fun getExerciseId(): Long {
        // Widens the stored index to Long, so the default index of -1 comes back as -1L.
        return exerciseIndex.toLong()
    }

    override fun getLapsProto(): ExerciseLap.PbLaps? {
        val bytes = lapsProto
        if (bytes == null) {
            return null
        }
        return ExerciseLap.PbLaps.parseFrom(bytes)
    }

    override fun getPhasesRepsProto(): ExercisePhaseStats.PbPhaseRepetitions? {
        val bytes = phaseRepetitionsProto
        if (bytes == null) {
            return null
        }
        return ExercisePhaseStats.PbPhaseRepetitions.parseFrom(bytes)
    }

    override fun getRouteProto(): ExerciseRouteSamples.PbExerciseRouteSamples? {
        val bytes = routeSamplesProto
        if (bytes == null) {
            return null
        }
        return ExerciseRouteSamples.PbExerciseRouteSamples.parseFrom(bytes)
    }

    override fun getSamplesProto(): ExerciseSamples.PbExerciseSamples? {
        val bytes = samplesProto
        if (bytes == null) {
            return null
        }
        return ExerciseSamples.PbExerciseSamples.parseFrom(bytes)
    }

    override fun getStartTime(): String {
        // The start time comes from the parsed base message's start field, not from the
        // exerciseStartDateTime constructor value. It therefore needs non-null base bytes and
        // parses them again on every call.
        val it: String = ProtoTimeUtils.toUtcIsoString(getBaseProto().start)
        return it
    }

    override fun getStatsProto(): ExerciseStatistics.PbExerciseStatistics? {
        val bytes = statisticsProto
        if (bytes == null) {
            return null
        }
        return ExerciseStatistics.PbExerciseStatistics.parseFrom(bytes)
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun getSwimSamplesProto(): SwimmingSamples.PbSwimmingSamples? {
        val bytes = swimSamplesProto
        if (bytes == null) {
            return null
        }
        return SwimmingSamples.PbSwimmingSamples.parseFrom(bytes)
    }

    override fun getTargetInfoProto(): ExerciseTargetInfo.PbExerciseTargetInfo? {
        val bytes = targetInfoProto
        if (bytes == null) {
            return null
        }
        return ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(bytes)
    }

    override fun getZonesProto(): Zones.PbRecordedZones? {
        val bytes = zonesProto
        if (bytes == null) {
            return null
        }
        return Zones.PbRecordedZones.parseFrom(bytes)
    }
}
