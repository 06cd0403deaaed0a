/*
 * Holds a full training session target. It hands every constructor value to TrainingTargetData and
 * re-declares sportId so that later assignments pass through validateTargetSport first.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.DateTime

/**
 * Training session target model class containing full target data
 */
open class TrainingSessionTargetData(sugarId: Long,
                                startTime: DateTime,
                                targetName: String,
                                targetNotes: String,
                                sportId: Int?,
                                guidanceList: List<TargetGuidanceData>) : TrainingTargetData(sugarId, startTime, targetName, targetNotes, sportId, guidanceList) {

    /**
     * The constructor value is stored directly, since Kotlin property initializers do not run the
     * setter.
     */
    override var sportId: Int? = sportId
        set(value) {
            validateTargetSport(value)
            field = value
        }
}
