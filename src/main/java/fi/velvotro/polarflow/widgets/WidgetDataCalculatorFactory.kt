/*
 * Builds the two widget data calculators by handing caller-supplied repositories straight to their
 * constructors. The object holds no state and caches nothing, so each call returns a new
 * calculator wired to whichever repositories it was given. Callers choose and own those
 * repositories.
 */
package fi.velvotro.polarflow.widgets

import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.widgets.utils.ActivityWidgetDataCalculator
import fi.velvotro.polarflow.widgets.utils.TrainingWidgetDataCalculator

/**
 * Factory for creating widget data calculators with their dependencies
 */
public object WidgetDataCalculatorFactory {
    
    /**
     * Create ActivityWidgetDataCalculator with required dependencies
     */
    public fun createActivityWidgetDataCalculator(
        userPreferencesRepository: UserPreferencesRepository,
        dailyActivityRepository: DailyActivityRepository
    ): ActivityWidgetDataCalculator {
        // Named arguments pass each repository to its matching constructor parameter, whatever
        // order the constructor declares them in.
        return ActivityWidgetDataCalculator(
            userPreferencesRepository = userPreferencesRepository,
            dailyActivityRepository = dailyActivityRepository
        )
    }
    
    /**
     * Create TrainingWidgetDataCalculator with required dependencies
     */
    public fun createTrainingWidgetDataCalculator(
        trainingSessionRepository: TrainingSessionRepository,
        trainingSessionTargetRepository: TrainingSessionTargetRepository,
        userPreferencesRepository: UserPreferencesRepository,
        sportRepository: SportRepository
    ): TrainingWidgetDataCalculator {
        // Two parameter names change here: trainingSessionRepository becomes trainingRepository,
        // and trainingSessionTargetRepository becomes trainingTargetRepository. The named
        // arguments keep each repository bound to the right slot.
        return TrainingWidgetDataCalculator(
            trainingRepository = trainingSessionRepository,
            trainingTargetRepository = trainingSessionTargetRepository,
            userPreferencesRepository = userPreferencesRepository,
            sportRepository = sportRepository
        )
    }
}
