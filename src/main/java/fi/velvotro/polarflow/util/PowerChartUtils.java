/*
 * Merges two lists of power samples into one series of clamped watt values for a chart, and turns
 * a protobuf duration into fractional hours.
 */
package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbPowerMeasurements;
import fi.velvotro.remote.representation.protobuf.Types.PbDuration;

import java.util.ArrayList;
import java.util.List;

public abstract class PowerChartUtils {
    /**
     * Walks both lists up to the longer length. When one list runs out, its last reading stays in
     * p1 or p2 and keeps being added. If either list is empty, the other is treated as a single
     * meter. Example: first [300, 1200], second []: 300 becomes 600, and 1200 is capped to 1000
     * and becomes 2000. Two empty lists give an empty result.
     */
    public static List<Integer> sumPowerMeasurements(List<PbPowerMeasurements> first, List<PbPowerMeasurements> second) {
        boolean powerOnlyMeter = first.size() == 0 || second.size() == 0;
        int listLength = Math.max(first.size(), second.size());

        List<Integer> result = new ArrayList<>();
        for (int i = 0, p1 = 0, p2 = 0; i < listLength; i++) {
            if (i < first.size()) {
                p1 = first.get(i).getCurrentPower();
            }
            if (i < second.size()) {
                p2 = second.get(i).getCurrentPower();
            }

            // maxPower for one meter is 1000W, for two meters 2000W
            int value = clampPower(p1 + p2, 0, powerOnlyMeter ? 1000 : 2000);
            value *= powerOnlyMeter ? 2 : 1; // a single meter's reading is doubled

            result.add(value);
        }
        return result;
    }

    private static int clampPower(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Example: 1 h 30 min 0 s gives 1 + 30/60 + 0 = 1.5. The sum is done in float and then widened
     * to double.
     */
    public static double durationToHours(PbDuration duration) {
        return duration.getHours() + ((float) duration.getMinutes()) / 60.0f + ((float) duration.getSeconds()) / 3600.0f;
    }
}
