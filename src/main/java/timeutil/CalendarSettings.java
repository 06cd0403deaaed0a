/*
 * Builds a fresh UserSettings on every call by combining SettingsProvider.INSTANCE's current
 * values with SettingsFactory's defaults, and reads the first-day-of-week code from that result.
 */
package timeutil;

import settings.SettingsBuilder;
import settings.SettingsFactory;
import app.sync.SettingsProvider;
import settings.UserSettings;

public final class CalendarSettings {
    public static final CalendarSettings INSTANCE = new CalendarSettings();

    private CalendarSettings() {
    }

    public static final UserSettings getSettings() {
        return SettingsBuilder.create(SettingsProvider.INSTANCE.current(), SettingsFactory.Companion.getDefault()).build();
    }

    public static final int getFirstDayOfWeekCode() {
        return getSettings().getFirstDayOfWeek();
    }
}
