package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.DateTime

/**
 * A reference to a training session target without target phases
 *
 * @property sugarId Entity ID in local storage
 * @property ecosystemId Ecosystem training session target ID
 * @property lastModifiedMillis Time in UTC milliseconds when this entity has been last modified
 */
data class TrainingSessionTargetSummary(
        val sugarId: Long = 0L,
        val ecosystemId: Long,
        val lastModifiedMillis: Long = 0L,
        val sportId: Int,
        val startTime: DateTime,
        val targetName: String,
        val isProgramTarget: Boolean,
        val targetType: MyDayTrainingSessionTargetType
)
