/*
 * Creates a Health Connect oxygen-saturation record builder from metadata, one instant and a
 * percentage; the caller builds the record.
 */
package healthconnect;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.units.Percentage;

import java.time.Instant;

public abstract class OxygenSaturationRecordFactory {
    public static OxygenSaturationRecord.Builder buildOxygenSaturationRecord(Metadata metadata, Instant now, Percentage oxygenSaturation) {
        return new OxygenSaturationRecord.Builder(metadata, now, oxygenSaturation);
    }
}
