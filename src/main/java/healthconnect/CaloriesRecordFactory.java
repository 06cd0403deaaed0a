/*
 * Creates a Health Connect active-calories record builder from metadata, start and end instants
 * and an energy amount; the builder is returned unbuilt for the caller to finish.
 */
package healthconnect;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

public abstract class CaloriesRecordFactory {
    public static ActiveCaloriesBurnedRecord.Builder buildActiveCaloriesRecord(Metadata metadata, Instant start, Instant end, Energy calories) {
        return new ActiveCaloriesBurnedRecord.Builder(metadata, start, end, calories);
    }

}
