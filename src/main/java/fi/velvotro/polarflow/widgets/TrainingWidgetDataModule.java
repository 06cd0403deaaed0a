/*
 * Static factory that gets a TrainingWidgetDataCalculator from the WidgetDataCalculatorFactory
 * singleton. It passes along the training session, session target, user preferences and sport
 * repositories unchanged.
 */
package fi.velvotro.polarflow.widgets;

import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.widgets.utils.TrainingWidgetDataCalculator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class TrainingWidgetDataModule implements Provider {

    public static TrainingWidgetDataCalculator createTrainingWidgetDataCalculator(TrainingSessionRepository trainingSessionRepository,
                                                                           TrainingSessionTargetRepository trainingSessionTargetRepository,
                                                                           UserPreferencesRepository userPreferencesRepository,
                                                                           SportRepository sportRepository) {
        // Dagger's checkNotNull throws on a null from the factory instead of passing it on to
        // callers.
        return Preconditions.checkNotNull(
                WidgetDataCalculatorFactory.INSTANCE.createTrainingWidgetDataCalculator(trainingSessionRepository, trainingSessionTargetRepository,
                        userPreferencesRepository, sportRepository));
    }
}
