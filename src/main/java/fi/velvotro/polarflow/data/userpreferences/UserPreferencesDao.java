/*
 * Interface shaped like Kotlin suspend functions, as seen from Java, for the start day of week and
 * the unit system. Each suspend method takes a Continuation, and the two Flow getters stream the
 * current values.
 */
package fi.velvotro.polarflow.data.userpreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserPreferencesDao {
    Object getStartDayOfWeek(Continuation<? super StartDayOfWeek> continuation);

    Flow<StartDayOfWeek> getStartDayOfWeekFlow();

    Flow<SystemOfMeasurement> getUsedUnitsFlow();

    Object setImperialUnits(boolean imperialUnits, Continuation<? super Unit> continuation);

    Object setStartDayOfWeek(StartDayOfWeek startDayOfWeek, Continuation<? super Unit> continuation);
}
