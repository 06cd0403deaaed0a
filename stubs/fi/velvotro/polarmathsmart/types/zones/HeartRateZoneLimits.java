// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Lower limits of the heart rate zones (bpm) and the upper limit of the last zone.
package fi.velvotro.polarmathsmart.types.zones;

import java.util.ArrayList;
import java.util.List;

public class HeartRateZoneLimits {
    private final int zoneCount;
    private List<Short> values = new ArrayList<>();
    private short upperLimitForLastZone;

    public HeartRateZoneLimits(int zoneCount) {
        this.zoneCount = zoneCount;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    public List<Short> getValues() {
        return values;
    }

    public void setValues(List<Short> values) {
        if (values.size() != zoneCount) {
            throw new IllegalArgumentException("expected " + zoneCount + " zone limits, got " + values.size());
        }
        this.values = new ArrayList<>(values);
    }

    public short getUpperLimitForLastZone() {
        return upperLimitForLastZone;
    }

    public void setUpperLimitForLastZone(short upperLimitForLastZone) {
        this.upperLimitForLastZone = upperLimitForLastZone;
    }
}
