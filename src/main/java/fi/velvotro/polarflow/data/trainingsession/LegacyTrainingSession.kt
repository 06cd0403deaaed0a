/*
 * Adapts a stored training session to TrainingSessionInterface, keeping scalar fields as given and
 * protobuf sections as raw bytes that are decoded on each request. Hills and the cycling, running
 * and walking performance tests all go through getGenericPeriodProto, which parses the generic
 * period bytes and hands the message to HillsFactory or PerformanceTestFactory. When those bytes
 * are absent, these getters give null or an empty list. The target bytes are the only mutable
 * state: updateTrainingSessionTargetProto replaces them, and later getTrainingSessionTarget calls
 * parse the new bytes. Exercises arrive already built as LegacyExercise objects.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession.perioddata.Hill
import fi.velvotro.polarflow.data.trainingsession.perioddata.HillsFactory
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.userphysicalinformation.PhysicalInformation
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget

import org.joda.time.DateTime

/**
 * Defaults mark absent values: ids default to 0, loads, interpretations and test values to -1, and
 * timestamps to the Unix epoch.
 */
class LegacyTrainingSession(
        private val dateTime: DateTime,
        private val userId: Long,
        private val ecosystemId: Long = 0,
        private val lastModified: String = "1970-01-01T00:00:00.000Z",
        private val referenceLastModified: String = "1970-01-01T00:00:00.000Z",
        private val syncToTrainingComputer: Boolean = true,
        private val deleted: Boolean = false,
        private val linkShared: Boolean = false,
        private val trainingSessionTargetId: Long = 0,
        private val duration: String = "",
        private val sportId: Int = -1,
        private val perceivedLoad: Float = -1F,
        private val muscleLoad: Float = -1F,
        private val cardioLoad: Float = -1F,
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
        private val syncedToGoogleFit: Boolean = false,
        private val trainingSessionProto: ByteArray? = null,
        private val identifierProto: ByteArray? = null,
        private val userPhysicalInfoProto: ByteArray? = null,
        private val genericPeriodProto: ByteArray? = null,
        private var trainingSessionTargetProto: ByteArray? = null,
        private val legacyExercises: List<LegacyExercise>,
        private val WalkingTestCategory: String = ""
): TrainingSessionInterface {

    // Each performance-test getter parses the generic period separately, so asking for all three
    // tests decodes the same bytes three times.
    override fun getCyclingPerformanceTest(): CyclingPerformanceTest? {
        val genericPeriodProto = this.getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getCyclingPerformanceTest(genericPeriodProto)
        }
        return null
    }

    // Joda's DateTime.toString gives ISO 8601 text including the zone offset.
    override fun getDateTimeString(): String {
        return dateTime.toString()
    }

    override fun getEcosystemId(): Long {
        return ecosystemId
    }

    // toList returns a new list, so callers cannot change the session's list through the result.
    // The LegacyExercise objects inside are still shared.
    override fun getExercises(): List<LegacyExercise> {
        return legacyExercises.toList()
    }

    override fun getGenericPeriodProto(): GenericPeriod.PbGenericPeriod? {
        val genericPeriodProto = this.genericPeriodProto
        if (genericPeriodProto != null) {
            return GenericPeriod.PbGenericPeriod.parseFrom(genericPeriodProto)
        }
        return null
    }

    // With no generic period stored, it returns an empty list rather than null, so callers can
    // iterate without a check. exerciseStartTime is passed to HillsFactory unchanged.
    override fun getHillsForExercise(exerciseStartTime: String): List<Hill> {
        val genericPeriodProto = this.getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return HillsFactory.createHillsForExercise(genericPeriodProto, exerciseStartTime)
        }
        return listOf()
    }

    override fun getLastModified(): String {
        return lastModified
    }

    override fun getRunningPerformanceTest(): RunningPerformanceTest? {
        val genericPeriodProto = this.getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getRunningPerformanceTest(genericPeriodProto)
        }
        return null
    }

    // A required section: a null trainingSessionProto makes the !! throw NullPointerException.
    override fun getTrainingSessionProto(): TrainingSession.PbTrainingSession {
        return TrainingSession.PbTrainingSession.parseFrom(this.trainingSessionProto!!)
    }

    // Reads the current value of the var, so the result reflects the last
    // updateTrainingSessionTargetProto call, or null if none was ever stored.
    override fun getTrainingSessionTarget(): TrainingSessionTarget.PbTrainingSessionTarget? {
        val trainingSessionTargetProto = this.trainingSessionTargetProto
        if (trainingSessionTargetProto != null) {
            return TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(trainingSessionTargetProto)
        }
        return null
    }

    override fun getTrainingSessionTargetId(): Long {
        return trainingSessionTargetId
    }

    // The parsed PbUserPhysData is wrapped in a new PhysicalInformation on every call.
    override fun getUserPhysicalInformation(): PhysicalInformation? {
        if (this.userPhysicalInfoProto != null) {
            val protoData = PhysData.PbUserPhysData.parseFrom(userPhysicalInfoProto)
            return PhysicalInformation(protoData)
        }
        return null
    }

    override fun getWalkingPerformanceTest(): WalkingPerformanceTest? {
        val genericPeriodProto = this.getGenericPeriodProto()
        if (genericPeriodProto != null) {
            return PerformanceTestFactory.getWalkingPerformanceTest(genericPeriodProto)
        }
        return null
    }

    // Zero, the default, and negative values both count as having no ecosystem id: 0 gives false
    // and 5 gives true.
    override fun hasEcosystemId(): Boolean {
        return ecosystemId > 0
    }

    override fun isDeleted(): Boolean {
        return deleted
    }

    override fun isLinkShared(): Boolean {
        return linkShared
    }

    override fun isUpdateMaxHrDialogShown(): Boolean {
        return updateMaxHrDialogShown
    }

    // Uses the same greater-than-zero rule on the target id. It does not check whether
    // trainingSessionTargetProto is currently set.
    override fun shouldContainTargetProto(): Boolean {
        return trainingSessionTargetId > 0
    }

    // Stores the caller's array reference without copying, so later writes to that array show up
    // in the next getTrainingSessionTarget parse.
    override fun updateTrainingSessionTargetProto(protoBytes: ByteArray) {
        this.trainingSessionTargetProto = protoBytes;
    }

    // Sessions of this type always report false.
    override fun isTemporaryTrainingSession(): Boolean {
        return false;
    }
}
