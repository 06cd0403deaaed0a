/*
 * Maps training targets between the app model and the PbTrainingSessionTarget protobuf.
 * convertToProto writes the name, local start time, notes and guidance, then picks the exercise
 * target type from the runtime subtype. parseFromTrainingSessionTargetProto reads these fields
 * back and picks the subtype from the first exercise target's type. Phase and volume details are
 * handed to PhaseTargetData and QuickTargetData in both directions.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.Structures.PbMultiLineText
import fi.velvotro.remote.representation.protobuf.Structures.PbOneLineText
import fi.velvotro.remote.representation.protobuf.Structures.PbSportIdentifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbGuidance
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types.PbDate
import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime
import fi.velvotro.remote.representation.protobuf.Types.PbTime
import org.joda.time.DateTime
import timeutil.DateTimeUtils

/**
 * startTime, targetName, targetNotes and sportId stay mutable after construction, and sportId is
 * open so a subtype can override it.
 */
sealed class TrainingTargetData(
    val ecosystemId: Long,
    var startTime: DateTime,
    var targetName: String,
    var targetNotes: String,
    open var sportId: Int?,
    val guidanceList: List<TargetGuidanceData>
) {

    /**
     * These converters are extension functions declared in the companion, so callers must bring
     * them into scope, for example with(TrainingTargetData).
     */
    companion object {
        private const val TAG = "TrainingSessionTargetData"

        fun TrainingTargetData.convertToProto(targetDone: Boolean = false): PbTrainingSessionTarget {
            val builder = PbTrainingSessionTarget.newBuilder()
            builder.name = PbOneLineText.newBuilder().setText(this.targetName).build()
            // Only the DateTime's own calendar fields are copied, in its own zone, and
            // milliseconds are dropped: 14:05:30.750 is written as hour 14, minute 5, seconds 30.
            builder.startTime = PbLocalDateTime.newBuilder()
                .setDate(
                    PbDate.newBuilder()
                        .setYear(this.startTime.year)
                        .setMonth(this.startTime.monthOfYear)
                        .setDay(this.startTime.dayOfMonth)
                )
                .setTime(
                    PbTime.newBuilder()
                        .setHour(this.startTime.hourOfDay)
                        .setMinute(this.startTime.minuteOfHour)
                        .setSeconds(this.startTime.secondOfMinute)
                )
                .setOBSOLETETrusted(true)
                .build()
            builder.description = PbMultiLineText.newBuilder().setText(this.targetNotes).build()

            val exerciseTarget = PbExerciseTarget.newBuilder()
            // A null sportId leaves the sport field unset; otherwise the Int is widened to Long.
            this.sportId?.let {
                exerciseTarget.setSportId(PbSportIdentifier.newBuilder().setValue(it.toLong()))
            }
            // Each guidance item keeps its type value and content. Its start and end indices are
            // set only when present, so a missing value stays absent rather than becoming zero.
            val guidance = this.guidanceList.map {
                val guidanceBuilder = PbGuidance.newBuilder().setType(it.type.value).setContent(it.content)
                it.startTimeSeconds?.let { startTime ->
                    guidanceBuilder.startTimeIndexSeconds = startTime.toInt()
                }
                it.endTimeSeconds?.let { endTime ->
                    guidanceBuilder.endTimeIndexSeconds = endTime.toInt()
                }
                guidanceBuilder.build()
            }
            builder.addAllGuidance(guidance)

            // The subtype check decides the exercise target type, and any target that is neither
            // phased nor quick is written as FREE.
            if (this is PhasedTrainingSessionTargetData) {
                exerciseTarget.setTargetType(PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED)
                exerciseTarget.setPhases(PhaseTargetData.convertToProto(this.phases))
            } else if (this is QuickTrainingSessionTargetData) {
                exerciseTarget.setTargetType(PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME)
                exerciseTarget.setVolumeTarget(QuickTargetData.convertToProto(this.quickTargetData))
            } else {
                exerciseTarget.setTargetType(PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE)
            }
            // Protobuf's add-with-builder overload builds the message here, so every change to
            // exerciseTarget must come before this call; exactly one exercise target is written
            // per conversion.
            builder.addExerciseTarget(exerciseTarget)

            // When targetDone is false, the field is left unset instead of being written as false.
            if (targetDone) {
                builder.setTargetDone(true)
            }

            return builder.build()
        }

        /**
         * Only an empty name counts as unset; a name made of one space returns true.
         */
        fun TrainingSessionTargetData.isTargetNameSet(): Boolean {
            return (this.targetName.length > 0)
        }

        fun PbTrainingSessionTarget.parseFromTrainingSessionTargetProto(ecosystemId: Long): TrainingSessionTargetData {
            val startTime = if (this.hasStartTime()) {
                DateTimeUtils.toJodaDateTimeLocal(this.startTime)
            } else {
                DateTime.parse("1970-01-01T00:00:00.000Z")
            }
            // Unset name or description fields return protobuf default messages, so these become
            // empty strings rather than null.
            val name = this.name.text
            val notes = this.description.text

            // Guidance whose type string TargetGuidanceType.fromString does not map is dropped;
            // time indices become null unless the proto reports them as set.
            val guidanceList = this.guidanceList.mapNotNull { guidance ->
                TargetGuidanceType.fromString(guidance.type)?.let {
                    TargetGuidanceData(
                        type = it,
                        content = guidance.content,
                        startTimeSeconds = if (guidance.hasStartTimeIndexSeconds()) guidance.startTimeIndexSeconds else null,
                        endTimeSeconds = if (guidance.hasEndTimeIndexSeconds()) guidance.endTimeIndexSeconds else null
                    )
                }
            }

            // Only the first exercise target is read and any further ones are ignored; a proto
            // with none yields a plain target with no sport.
            if (this.exerciseTargetCount > 0) {
                val exerciseTarget = this.getExerciseTarget(0)

                val sportId = if (exerciseTarget.hasSportId()) {
                    exerciseTarget.sportId.value.toInt()
                } else {
                    null
                }
                // PHASED and VOLUME build their matching subtypes. FREE and every other type fall
                // through to a plain target with a debug log, so a free target written by
                // convertToProto also logs when parsed back.
                when (exerciseTarget.targetType) {
                    PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED -> {
                        // Both detail parsers receive the whole session proto, not the exercise
                        // target picked above.
                        val phases = PhaseTargetData.parseFromTrainingSessionTargetProto(this)
                        return PhasedTrainingSessionTargetData(
                            ecosystemId,
                            startTime,
                            name,
                            notes,
                            guidanceList,
                            sportId,
                            phases
                        )
                    }
                    PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME -> {
                        val quickTargetData = QuickTargetData.parseFromTrainingSessionTargetProto(this)
                        return QuickTrainingSessionTargetData(
                            ecosystemId,
                            startTime,
                            name,
                            notes,
                            guidanceList,
                            sportId,
                            quickTargetData
                        )
                    }
                    else -> {
                        Logger.debug(
                            TAG,
                            "Parsing for type is not supported"
                        )
                        // The plain constructor takes sportId before guidanceList, while the
                        // phased and quick constructors take guidanceList first.
                        return TrainingSessionTargetData(
                            ecosystemId,
                            startTime,
                            name,
                            notes,
                            sportId,
                            guidanceList
                        )
                    }
                }
            } else {
                return TrainingSessionTargetData(ecosystemId, startTime, name, notes, null, guidanceList)
            }
        }

        @JvmStatic
        protected fun validateTargetSport(sportId: Int?) {}
    }
}
