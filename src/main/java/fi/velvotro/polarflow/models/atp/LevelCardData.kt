/*
 * Holds the display data for one training program level card: its lock and suggestion state, icon
 * and colour values, per-week data and session totals.
 */
package fi.velvotro.polarflow.models.atp

data class LevelCardData(
    val level: TrainingProgramLevel,
    val isLocked: Boolean,
    val isSuggestedLevel: Boolean,
    val isInitialLevel: Boolean,
    val levelIcon: Int,
    val levelTopColor: Int,
    val levelBottomColor: Int,
    val weeks: List<LevelCardWeekData>,
    val strengthAndSupportiveSessionsPerWeek: Int,
    val strengthAndSupportiveSessionsMinutes: Int,
    val mostDemandingWeek: Int,
    val mostDemandingWeekSessionCount: Int
)
