/*
 * Carries the summary values of one training session for a day view and derives three
 * performance-test flags from them. Each flag delegates to TrainingSessionUtils using the matching
 * fields.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.data.trainingsessiontarget.data.QuickTargetType
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetType
import org.joda.time.DateTime

data class TrainingSessionMyDayReference(
    val dateTime: DateTime,
    val endDateTime: DateTime,
    val duration: String,
    val distance: Float? = null,
    val sportId: Long,
    val ftp: Int,
    val vo2max: Int,
    val calories: Int?,
    val runningTestCategory: String,
    val walkingTestCategory: String,
    val fitnessLevel: FitnessLevel? = null,
    val sportTranslation: String = "",
    val cardioLoadInterpretation: Int,
    val trainingSessionTargetId: Long,
    val targetType: TrainingSessionTargetType?,
    val quickTargetType: QuickTargetType?,
    val lastModifiedMillis: Long,
    val swimmingUnits: SwimmingUnits?,
    val swimmingPoolUnits: SwimmingPoolUnits?,
) {
    /**
     * The value is recomputed from ftp on every read, so it always matches the current ftp.
     * Because it is declared in the class body, it is left out of equals, hashCode, copy and
     * toString.
     */
    val isCyclingPerformanceTest: Boolean
        get() = TrainingSessionUtils.isCyclingPerformanceTest(ftp)

    /**
     * The result depends on vo2max together with runningTestCategory, so both must be filled in
     * for a running test to be recognized.
     */
    val isRunningPerformanceTest: Boolean
        get() = TrainingSessionUtils.isRunningPerformanceTest(vo2max, runningTestCategory)

    /**
     * This reuses the same vo2max value but pairs it with walkingTestCategory, so the walking and
     * running flags differ only through their category strings.
     */
    val isWalkingTest: Boolean
        get() = TrainingSessionUtils.isWalkingPerformanceTest(vo2max, walkingTestCategory)
}
