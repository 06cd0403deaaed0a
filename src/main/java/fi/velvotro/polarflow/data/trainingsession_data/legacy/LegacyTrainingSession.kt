/*
 * Represents a stored training session. Its scalar fields are kept as constructor values, and its
 * richer data is kept as serialized protobuf byte arrays that the getters parse on demand each
 * call. A getter returns null, or an empty list, when its bytes are missing. Hills and the
 * running, walking and cycling performance tests are all derived from the same generic period
 * message, which each call parses again before handing it to a factory. The target bytes are the
 * only state that can change after construction.
 */
package fi.velvotro.polarflow.data.trainingsession_data.legacy

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.data.trainingsession.perioddata.HillsFactory
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationProtoUtils
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.Hill
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.WeightSource
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget


import org.joda.time.DateTime

/**
 * Most metrics default to -1 and ids default to 0. hasEcosystemId and shouldContainTargetProto
 * treat 0 or below as absent.
 */
class LegacyTrainingSession(
    private val dateTime: DateTime,
    private val userId: Long,
    private val ecosystemId: Long = 0L,
    private val lastModified: String = "1970-01-01T00:00:00.000Z",
    private val referenceLastModified: String = "1970-01-01T00:00:00.000Z",
    private val syncToTrainingComputer: Boolean = true,
    private val deleted: Boolean = false,
    private val linkShared: Boolean = false,
    private val autoDetected: Boolean = false,
    private val autoDetectedAcknowledged: Boolean = false,
    private val autoDetectedSportChanged: Boolean = false,
    private val trainingSessionTargetId: Long = 0L,
    private val duration: String = "",
    private val sportId: Int = -1,
    private val perceivedLoad: Float = -1.0f,
    private val muscleLoad: Float = -1.0f,
    private val cardioLoad: Float = -1.0f,
    private val perceivedLoadInterpretation: Int = -1,
    private val muscleLoadInterpretation: Int = -1,
    private val cardioLoadInterpretation: Int = -1,
    private val rpe: Int = -1,
    private val vo2max: Int = -1,
    private val ftp: Int = -1,
    private val runningTestCategory: String = "",
    private val shareToken: String = "",
    private val endDateTime: DateTime = DateTime("1970-01-01T00:00:00.000Z"),
    private val updateMaxHrDialogShown: Boolean = false,
    private val trainingSessionProto: ByteArray? = null,
    private val identifierProto: ByteArray? = null,
    private val userPhysicalInfoProto: ByteArray? = null,
    private val genericPeriodProto: ByteArray? = null,
    private var trainingSessionTargetProto: ByteArray? = null,
    private val legacyExercises: List<LegacyExercise>,
    private val WalkingTestCategory: String = ""
) : TrainingSessionInterface {

    override fun getCyclingPerformanceTest(): CyclingPerformanceTest? {
        // Parses the generic period on every call. With no bytes, null is returned without calling
        // the factory; otherwise the result is whatever PerformanceTestFactory builds from that
        // message.
        val genericPeriodProto = getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getCyclingPerformanceTest(genericPeriodProto)
        }
        return null
    }

    override fun getDateTimeString(): String {
        // Joda-Time's DateTime.toString yields an ISO 8601 string that includes the stored value's
        // zone offset.
        val dateTime: String = this.dateTime.toString()
        return dateTime
    }

    override fun getEcosystemId(): Long {
        return ecosystemId
    }

    override fun getExercises(): List<LegacyExercise> {
        // toList builds a new list, so callers get a snapshot of the exercise references. The
        // LegacyExercise objects themselves are shared, not copied.
        return legacyExercises.toList()
    }

    override fun getGenericPeriodProto(): GenericPeriod.PbGenericPeriod? {
        val bytes = genericPeriodProto
        if (bytes == null) {
            return null
        }
        return GenericPeriod.PbGenericPeriod.parseFrom(bytes)
    }

    // exerciseStartTime is passed unchanged to HillsFactory along with the parsed session-wide
    // generic period. Without generic period bytes, the result is an empty list rather than null.
    override fun getHillsForExercise(exerciseStartTime: String): List<Hill> {
        val genericPeriodProto = getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return HillsFactory.createHillsForExercise(genericPeriodProto, exerciseStartTime)
        }
        return emptyList()
    }

    override fun getLastModified(): String {
        return lastModified
    }

    override fun getRunningPerformanceTest(): RunningPerformanceTest? {
        val genericPeriodProto = getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getRunningPerformanceTest(genericPeriodProto)
        }
        return null
    }

    override fun getTrainingSessionProto(): TrainingSession.PbTrainingSession {
        // Treats the session bytes as required: a null array throws a NullPointerException at the
        // !!, and malformed bytes throw InvalidProtocolBufferException.
        val trainingSession = TrainingSession.PbTrainingSession.parseFrom(trainingSessionProto!!)
        return trainingSession
    }

    override fun getTrainingSessionTarget(): TrainingSessionTarget.PbTrainingSessionTarget? {
        // Reads the var at call time, so after updateTrainingSessionTargetProto the newly stored
        // bytes are the ones parsed.
        val bytes = trainingSessionTargetProto
        if (bytes == null) {
            return null
        }
        return TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(bytes)
    }

    override fun getTrainingSessionTargetId(): Long {
        return trainingSessionTargetId
    }

    override fun getUserPhysicalInformation(): PhysicalInformation? {
        val bytes = userPhysicalInfoProto
        if (bytes == null) {
            return null
        }
        // Every value comes through PhysicalInformationProtoUtils except the weight source, the
        // last-modified time and the two thresholds, which are read from the proto directly.
        val physData = PhysData.PbUserPhysData.parseFrom(bytes)
        val physicalInformationProtoUtils = PhysicalInformationProtoUtils
        val weight = physicalInformationProtoUtils.getWeight(physData)
        val fromProto = WeightSource.Companion.fromProto(physData)
        val height = physicalInformationProtoUtils.getHeight(physData)
        val birthDate = physicalInformationProtoUtils.getBirthDate(physData)
        // The gender flag is true only for MALE, so every other gender maps to false. Training
        // background and typical day are passed as their enum numbers. The aerobic and anaerobic
        // thresholds become null when the proto lacks them, instead of taking the field's default
        // value.
        return PhysicalInformation(weight, fromProto, height, birthDate, physicalInformationProtoUtils.getGender(physData) == PhysData.PbUserGender.Gender.MALE, physicalInformationProtoUtils.getMaximumHeartRate(physData), DateTimeUtils.toDateTime(physData.lastModified), physicalInformationProtoUtils.getTrainingBackground(physData).number, physicalInformationProtoUtils.getTypicalDay(physData).number, physicalInformationProtoUtils.getSleepGoalMinutes(physData), physicalInformationProtoUtils.getMaximumAerobicSpeed(physData), physicalInformationProtoUtils.getMaximumAerobicPower(physData), physicalInformationProtoUtils.getVo2max(physData), physicalInformationProtoUtils.getFunctionalThresholdPower(physData), physicalInformationProtoUtils.getRestingHeartRate(physData), if (physData.hasAerobicThreshold()) physData.aerobicThreshold.value else null, if (physData.hasAnaerobicThreshold()) physData.anaerobicThreshold.value else null)
    }

    override fun getWalkingPerformanceTest(): WalkingPerformanceTest? {
        val genericPeriodProto = getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getWalkingPerformanceTest(genericPeriodProto)
        }
        return null
    }

    override fun hasEcosystemId(): Boolean {
        // Only strictly positive ids count, so the default 0L and any negative id both report no
        // ecosystem id.
        return ecosystemId > 0L
    }

    override fun isAutoDetected(): Boolean {
        return autoDetected
    }

    override fun isAutoDetectedAcknowledged(): Boolean {
        return autoDetectedAcknowledged
    }

    override fun isAutoDetectedSportChanged(): Boolean {
        return autoDetectedSportChanged
    }

    override fun isDeleted(): Boolean {
        return deleted
    }

    override fun isLinkShared(): Boolean {
        return linkShared
    }

    override fun isTemporaryTrainingSession(): Boolean {
        return false
    }

    override fun isUpdateMaxHrDialogShown(): Boolean {
        return updateMaxHrDialogShown
    }

    override fun shouldContainTargetProto(): Boolean {
        // Uses the same positive-id rule as hasEcosystemId. The answer depends only on the id, not
        // on whether trainingSessionTargetProto currently holds bytes.
        return trainingSessionTargetId > 0L
    }

    override fun updateTrainingSessionTargetProto(protoBytes: ByteArray) {
        // Stores the bytes without parsing them, so invalid bytes only fail when
        // getTrainingSessionTarget next parses them.
        trainingSessionTargetProto = protoBytes
    }
}
