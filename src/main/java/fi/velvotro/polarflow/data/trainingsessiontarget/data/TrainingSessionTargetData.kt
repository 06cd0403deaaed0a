/*
 * Converts training session targets between the app model and the protobuf message, in both
 * directions. convertToProto writes the name, start date-time, description and exactly one
 * exercise target, whose type is chosen from the runtime subclass of the model.
 * parseFromTrainingSessionTargetProto reverses this: it reads only the first exercise target and
 * builds the matching subclass. Phase and quick-target details are handed to the PhaseTargetData
 * and QuickTargetData converters. The sport id is optional both ways and is written or read only
 * when present.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTrainingSessionTargetData

/**
 * Open so the phased and quick subclasses can extend it; a plain instance of this base class is
 * written as a free target.
 */
open class TrainingSessionTargetData(val ecosystemId: Long,
                                     var startTime: DateTime,
                                     var targetName: String,
                                     var targetNotes: String,
                                     sportId: Int?) {

    /**
     * Only later assignments go through the setter; the constructor value is stored directly and
     * skips validateTargetSport.
     */
    var sportId: Int? = sportId
        set(sportId) {
            validateTargetSport(sportId)
            field = sportId
        }


    companion object {
        private const val TAG = "TrainingSessionTargetData"

        fun convertToProto(targetData: TrainingSessionTargetData): TrainingSessionTarget.PbTrainingSessionTarget {
            val builder = TrainingSessionTarget.PbTrainingSessionTarget.newBuilder()
            val name = Structures.PbOneLineText.newBuilder()
            name.text = targetData.targetName
            builder.name = name.build()
            // The start time is split into date and time fields taken from startTime's own zone.
            // Milliseconds and the zone are not written, so 14:07:09.500 is sent as hour 14,
            // minute 7, seconds 9.
            val time = Types.PbLocalDateTime.newBuilder()
            val date = Types.PbDate.newBuilder()
            date.year = targetData.startTime.year
            date.month = targetData.startTime.monthOfYear
            date.day = targetData.startTime.dayOfMonth
            time.date = date.build()
            val hours = Types.PbTime.newBuilder()
            hours.hour = targetData.startTime.hourOfDay
            hours.minute = targetData.startTime.minuteOfHour
            hours.seconds = targetData.startTime.secondOfMinute
            time.time = hours.build()
            time.setOBSOLETETrusted(true)
            builder.startTime = time.build()
            val description = Structures.PbMultiLineText.newBuilder()
            description.text = targetData.targetNotes
            builder.description = description.build()
            val exerciseTarget = TrainingSessionTarget.PbExerciseTarget.newBuilder()
            // Copied to a local because a var property with a custom setter cannot be smart-cast
            // to non-null.
            val sportIdValue = targetData.sportId
            if (sportIdValue != null) {
                val sportIdStructure = Structures.PbSportIdentifier.newBuilder()
                sportIdStructure.value = sportIdValue.toLong()
                exerciseTarget.sportId = sportIdStructure.build()
            }
            // Subclass checks come first; any other instance falls to the free-target branch with
            // no phases or volume target.
            when (targetData) {
                is PhasedTrainingSessionTargetData -> {
                    exerciseTarget.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED)
                    exerciseTarget.phases = PhaseTargetData.convertToProto(targetData.phases)
                }
                is QuickTrainingSessionTargetData -> {
                    exerciseTarget.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME)
                    exerciseTarget.volumeTarget = QuickTargetData.convertToProto(targetData.quickTargetData)
                }
                else -> {
                    exerciseTarget.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE)
                }
            }
            // Exactly one exercise target is added, which matches the parser reading only index 0.
            builder.addExerciseTarget(exerciseTarget.build())
            return builder.build() as TrainingSessionTarget.PbTrainingSessionTarget
        }

        private fun validateTargetSport(sportId: Int?) {
            // TODO! Support training sport validation
        }

        /**
         * Returns false only for an empty name; a name made of spaces counts as set.
         */
        fun isTargetNameSet(trainingSessionTargetData: TrainingSessionTargetData): Boolean {
            return trainingSessionTargetData.targetName.isNotEmpty()
        }

        fun parseFromTrainingSessionTargetProto(ecosystemId: Long,
                                                tstProto: TrainingSessionTarget.PbTrainingSessionTarget): TrainingSessionTargetData {
            // A missing start time falls back to a fixed default date instead of failing the
            // parse.
            val tstTargetTime = if (tstProto.hasStartTime()) { // valid start time
                DateTimeUtils.toDateTime(tstProto.startTime)
            } else {
                DateTime.parse("1970-01-01T00:00:00.000Z") // fall back to some default date
            }
            val tstTargetName = tstProto.name.text
            val tstTargetNotes = tstProto.description.text
            var tstSportId: Int? = null
            // With no exercise targets, a base instance with a null sport id is returned.
            if (tstProto.exerciseTargetCount > 0) {
                val exerciseTargetProto = tstProto.getExerciseTarget(0) // support just one exercise target per reference, take just first one

                if (exerciseTargetProto.hasSportId()) {
                    // The sport identifier is stored as a Long in the proto and narrowed with
                    // toInt here.
                    tstSportId = exerciseTargetProto.sportId.value.toInt()
                }

                // The type only selects the subclass; the converters are given the whole proto,
                // not exerciseTargetProto.
                return when (exerciseTargetProto.targetType) {
                    Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME -> {
                        QuickTrainingSessionTargetData(ecosystemId,
                                tstTargetTime,
                                tstTargetName,
                                tstTargetNotes,
                                tstSportId,
                                QuickTargetData.parseFromTrainingSessionTargetProto(tstProto))
                    }
                    Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED -> {
                        PhasedTrainingSessionTargetData(ecosystemId,
                                tstTargetTime,
                                tstTargetName,
                                tstTargetNotes,
                                tstSportId,
                                PhaseTargetData.parseFromTrainingSessionTargetProto(tstProto))
                    }
                    else -> { // free etc
                        // Free targets and any unrecognised type are logged and returned as a base
                        // instance without target details.
                        AppLogger.log(TAG, "Parsing for type is not supported")

                        TrainingSessionTargetData(ecosystemId,
                                tstTargetTime,
                                tstTargetName,
                                tstTargetNotes,
                                tstSportId)
                    }
                }
            }
            return TrainingSessionTargetData(ecosystemId,
                    tstTargetTime,
                    tstTargetName,
                    tstTargetNotes,
                    tstSportId)
        }
    }
}
