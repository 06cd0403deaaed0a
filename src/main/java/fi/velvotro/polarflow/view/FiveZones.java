/*
 * Fills a horizontal bar chart with one row per training zone. Each row shows the zone's share of
 * a total time as a rounded percentage, its formatted duration and a colour from a zone colour
 * array. The three public methods take zone times as a duration list, as per-lap lists of several
 * proto zone types, or as training sessions. The private helpers map a proto type to its duration
 * and its colour array. Each method returns false without touching the chart on null or empty
 * input or a zero total; otherwise it replaces the chart data and returns true.
 */
package fi.velvotro.polarflow.view;

import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.Zones;

import java.util.List;

public abstract class FiveZones {
    /**
     * Builds one row per entry of durations, so here the row count follows the list size rather
     * than being fixed at five.
     */
    public static boolean setHeartRateZonesFromDurations(HorizontalBarChart barChart, Types.PbDuration duration, List<Types.PbDuration> durations) {
        if (barChart == null || durations == null || durations.size() == 0 || duration == null) {
            return false;
        }

        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        // The total and each zone time both come from Utils.durationInMillis, so the percentage
        // has no unit; a zero total returns before any division.
        long totalSeconds = Utils.durationInMillis(duration);
        if (totalSeconds == 0) {
            return false;
        }
        TypedArray zoneColors = BaseApplication.context.getResources().obtainTypedArray(R.array.colors_heart_rate_zones);
        final int textDefaultColor = ContextCompat.getColor(BaseApplication.context, R.color.generic_gray_background);
        int currentZone = textDefaultColor;
        // Rows are added from the last zone down to the first. Indices beyond the colour array
        // come first and so keep the default gray. A zone of 90000 out of 600000 shows as 15
        // percent.
        for(int i = durations.size() - 1; i >=0; i--) {
            if (i < zoneColors.length()) {
                currentZone = zoneColors.getColor(i, textDefaultColor);
            }
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i + 1),
                    Math.round((float) Utils.durationInMillis(durations.get(i)) * 100 / totalSeconds),
                    Utils.formatDuration(Utils.durationInMillis(durations.get(i))),
                    currentZone);
        }
        data.setBackgroundColor2(ContextCompat.getColor(BaseApplication.context, R.color.generic_gray_background_dark));
        // The TypedArray is recycled only after the last colour has been read from it.
        zoneColors.recycle();
        barChart.setData(data);
        return true;
    }

    /**
     * Set zones from the array of pb zone lists with indicated lap with following rules:
     *      - always use the colour and values of the first. zone
     *      - use the duration of that list if list index is given
     *      - use sum of laps when index wasnt givne
     * @param barChart HorizontalBar chart to use
     * @param duration total activity duration
     * @param zoneList List of protos (recorded pbzone has different type of value) (Laps).
     * @param laplistIndex Lap list index. -1 if sum of laps.
     * @param <T> zoneType, either PbDuration or PbRecordedHeartRateZone or PbRecordedPowerZone or PbRecordedSpeedZone
     * @return true if setting the zones succeeds, false for invalid parameters
     */
    public static <T> boolean setZones(HorizontalBarChart barChart, Types.PbDuration duration, List<List<T>> zoneList, int laplistIndex) {
        if (barChart == null || zoneList == null || duration == null || zoneList.size() == 0) {
            return false;
        }
        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        long totalSeconds = Utils.durationInMillis(duration);
        if (totalSeconds == 0) {
            return false;
        }
        long[] zones = {0, 0, 0, 0, 0};
        Integer arrayId = null;
        // Sums every lap into five zone slots and drops entries past the fifth; the colour array
        // is chosen from the first element of the first non-empty lap.
        if (laplistIndex == -1) {
            for (int lapIndex = 0; lapIndex < zoneList.size(); lapIndex++) {
                List<T> zoneLaps = zoneList.get(lapIndex);
                if (zoneLaps.size() > 0) {
                    if (arrayId == null) {
                        arrayId = getArrayResourceId(zoneLaps.get(0));
                    }
                    for (int index = 0; index < zoneLaps.size(); index++) {
                        if (index < zones.length) {
                            zones[index] += getZoneDurationInMillis(zoneLaps.get(index));
                        }
                    }
                }
            }
        }
        else {
            // Any other index reads only that lap, taking the colour array from its first element.
            List<T> zoneLaps = zoneList.get(laplistIndex);
            if (zoneLaps.size() > 0) {
                arrayId = getArrayResourceId(zoneLaps.get(0));
                for (int index = 0; index < zoneLaps.size(); index++) {
                    if (index < zones.length) {
                        zones[index] += getZoneDurationInMillis(zoneLaps.get(index));
                    }
                }
            }
        }
        // With no non-empty lap the zone type is unknown, so nothing is drawn.
        if (arrayId == null) {
            return false;
        }
        TypedArray zoneColors = BaseApplication.context.getResources().obtainTypedArray(arrayId);
        final int textDefaultColor = ContextCompat.getColor(BaseApplication.context, R.color.generic_gray_background);
        int currentZone = textDefaultColor;
        // Always five rows here, highest zone first; a slot nothing was added to shows 0 percent.
        for(int i = zones.length - 1; i >=0; i--) {
            if (i < zoneColors.length()) {
                currentZone = zoneColors.getColor(i, textDefaultColor);
            }
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i + 1), Math.round((float) zones[i] * 100 / totalSeconds), Utils.formatDuration(zones[i]), currentZone);
        }
        data.setBackgroundColor2(ContextCompat.getColor(BaseApplication.context, R.color.generic_gray_background_dark));
        zoneColors.recycle();
        barChart.setData(data);
        return true;
    }

    public static boolean setHearRateZonesFromTrainingSessionProtoList(HorizontalBarChart barChart, List<TrainingSession.PbTrainingSession> protos) {
        if (barChart == null || protos == null || protos.size() == 0) {
            return false;
        }

        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        // The total comes from the sessions themselves rather than from a separate duration
        // argument.
        long totalSeconds = Utils.calculateTotalDuration(protos);
        if (totalSeconds == 0) {
            return false;
        }

        long[] zones = {0, 0, 0, 0, 0};
        for (int index = 0; index < protos.size(); index++) {
            List<Types.PbDuration> zoneDurations = protos.get(index).getHeartRateZoneDurationList();
            // Only sessions with exactly five heart rate zone durations contribute; all others are
            // skipped entirely.
            if (zoneDurations != null && zones.length == zoneDurations.size()) {
                for (int zoneIndex = 0; zoneIndex < zoneDurations.size(); zoneIndex++) {
                    zones[zoneIndex] += Utils.durationInMillis(zoneDurations.get(zoneIndex));
                }
            }
        }
        TypedArray zoneColors = BaseApplication.context.getResources().obtainTypedArray(R.array.colors_heart_rate_zones);
        // The default here is the zone 1 colour instead of gray; it is used for any index the
        // colour array has no colour for.
        final int textDefaultColor = ContextCompat.getColor(BaseApplication.context, R.color.hr_zone1);
        int currentZone = textDefaultColor;
        for(int i = zones.length - 1; i >=0; i--) {
            if (i < zoneColors.length()) {
                currentZone = zoneColors.getColor(i, textDefaultColor);
            }
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i + 1), Math.round((float) zones[i] * 100 / totalSeconds), Utils.formatDuration(zones[i]), currentZone);
        }
        data.setBackgroundColor2(ContextCompat.getColor(BaseApplication.context, R.color.generic_gray_background_dark));
        zoneColors.recycle();
        barChart.setData(data);
        return true;
    }

    /**
     * Reads the time in zone from whichever zone proto or duration is given, chosen by runtime
     * type; any other type counts as zero.
     */
    private static <T> long getZoneDurationInMillis(T zone) {
        long durationInMillis = 0;
        if (zone instanceof Zones.PbRecordedPowerZone) {
            durationInMillis = Utils.durationInMillis(((Zones.PbRecordedPowerZone)zone).getInZone());
        }
        else if (zone instanceof Zones.PbRecordedSpeedZone) {
            durationInMillis = Utils.durationInMillis(((Zones.PbRecordedSpeedZone)zone).getTimeInZone());
        }
        else if (zone instanceof Zones.PbRecordedHeartRateZone) {
            durationInMillis = Utils.durationInMillis(((Zones.PbRecordedHeartRateZone)zone).getInZone());
        }
        else if (zone instanceof Types.PbDuration) {
            durationInMillis = Utils.durationInMillis((Types.PbDuration)zone);
        }
        return durationInMillis;
    }

    /**
     * Power and speed zones get their own colour arrays; heart rate zones, plain durations and any
     * other type use the heart rate colours.
     */
    private static <T> int getArrayResourceId(T zone) {
        int defaultResource = R.array.colors_heart_rate_zones;
        if (zone instanceof Zones.PbRecordedPowerZone) {
            defaultResource = R.array.colors_power_zones;
        } else if (zone instanceof Zones.PbRecordedSpeedZone) {
            defaultResource = R.array.colors_speed_zones;
        }
        return defaultResource;
    }
}
