/*
 * Static factory that builds an ActivityWidgetDataCalculator by calling its constructor with the
 * user preferences and daily activity repositories. Dagger's checkNotNull wraps the result, though
 * a constructor call never yields null.
 */
package fi.velvotro.polarflow.widgets;

import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.widgets.utils.ActivityWidgetDataCalculator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that builds the activity widget calculator (as WidgetDataCalculatorFactory does).
 */
public abstract class ActivityWidgetDataModule implements Provider {

    public static ActivityWidgetDataCalculator createActivityWidgetDataCalculator(UserPreferencesRepository userPreferencesRepository,
                                                                           DailyActivityRepository dailyActivityRepository) {
        return Preconditions.checkNotNull(
                new ActivityWidgetDataCalculator(userPreferencesRepository, dailyActivityRepository));
    }
}
