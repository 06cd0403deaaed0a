/*
 * Fills a HorizontalBarChart with a zone breakdown. Each bar holds a zone number, its time as a
 * rounded percentage of a total, that time formatted by the given DurationFormatter, and a color
 * from a zone color array. fillHeartRateChart sums five heart-rate zones across sessions,
 * fillDurationChart draws one bar per entry of a duration list, and fillZoneChart sums the first
 * five records of power, speed or heart-rate zone lists. Entries are added from the highest zone
 * down to zone 1. Each method returns false without touching the chart when an input is null or
 * empty or the total time is zero, and returns true after setting the data.
 */
package fi.velvotro.polarflow.view;

import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.Zones;

import timeutil.DateTimeUtils;

import java.util.List;

public abstract class ZoneChartHelper {
    /**
     * The color array follows the record type; anything that is neither a power nor a speed zone,
     * heart-rate zones included, gets heart-rate colors.
     */
    private static int zoneColorResource(Object zone) {
        if (zone instanceof Zones.PbRecordedPowerZone) {
            return R.array.tpv_power_percentage_zone_colors;
        }
        if (zone instanceof Zones.PbRecordedSpeedZone) {
            return R.array.tpv_speed_percentage_zone_colors;
        }
        return R.array.tpv_hr_percentage_zone_colors;
    }

    /**
     * Reads the in-zone time of each supported record type, or takes a bare PbDuration as it is;
     * any other object counts as zero.
     */
    private static long zoneDuration(Object zone) {
        if (zone instanceof Zones.PbRecordedPowerZone) {
            return DateTimeUtils.durationToMillis(((Zones.PbRecordedPowerZone) zone).getInZone());
        }
        if (zone instanceof Zones.PbRecordedSpeedZone) {
            return DateTimeUtils.durationToMillis(((Zones.PbRecordedSpeedZone) zone).getTimeInZone());
        }
        if (zone instanceof Zones.PbRecordedHeartRateZone) {
            return DateTimeUtils.durationToMillis(((Zones.PbRecordedHeartRateZone) zone).getInZone());
        }
        if (zone instanceof Types.PbDuration) {
            return DateTimeUtils.durationToMillis((Types.PbDuration) zone);
        }
        return 0L;
    }

    public static boolean fillHeartRateChart(HorizontalBarChart barChart, List<TrainingSession.PbTrainingSession> trainingSession, DurationFormatter durationFormatter) {
        if (barChart == null || trainingSession == null || trainingSession.size() == 0) {
            return false;
        }
        // Sessions whose zone list does not have exactly this many entries add nothing to the zone
        // totals.
        int pbZoneCount = 5;
        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        // This is the denominator for every bar; a zero total returns false before any division.
        long totalTime = FormatUtils.sumDuration(trainingSession);
        if (totalTime == 0) {
            return false;
        }
        long[] total = {0, 0, 0, 0, 0};
        for (int i = 0; i < trainingSession.size(); i++) {
            List<Types.PbDuration> zoneDurationList = trainingSession.get(i).getHeartRateZoneDurationList();
            if (zoneDurationList != null && pbZoneCount == zoneDurationList.size()) {
                for (int j = 0; j < zoneDurationList.size(); j++) {
                    total[j] = total[j] + DateTimeUtils.durationToMillis(zoneDurationList.get(j));
                }
            }
        }
        TypedArray typedArray = BaseApplication.context.getResources().obtainTypedArray(R.array.tpv_hr_percentage_zone_colors);
        int defaultColor = ContextCompat.getColor(BaseApplication.context, R.color.zone_color_hr_1);
        int color = defaultColor;
        // Counts down from zone 5 to zone 1; if the array has fewer than five colors, the higher
        // zones keep the default color.
        for (int i2 = 4; i2 >= 0; i2--) {
            if (i2 < typedArray.length()) {
                color = typedArray.getColor(i2, defaultColor);
            }
            // Percent is round(zone ms * 100 / total ms); for example, 600000 of 2400000 gives 25.
            // Rounded values need not add up to 100.
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i2 + 1), Math.round((((float) total[i2]) * 100.0f) / ((float) totalTime)), durationFormatter.formatMillis(total[i2]), new int[]{color});
        }
        data.setBackgroundColor2(ResourceUtils.resolveThemeAttribute(barChart.getContext(), R.attr.shadedBackgroundColor));
        typedArray.recycle();
        barChart.setData(data);
        return true;
    }

    /**
     * Unlike the other two methods, the bar count equals the list length, which may be more than
     * five.
     */
    public static boolean fillDurationChart(HorizontalBarChart barChart, Types.PbDuration totalDuration, List<Types.PbDuration> durationList, DurationFormatter durationFormatter) {
        if (barChart == null || durationList == null || durationList.size() == 0 || totalDuration == null) {
            return false;
        }
        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        long totalMillis = DateTimeUtils.durationToMillis(totalDuration);
        if (totalMillis == 0) {
            return false;
        }
        TypedArray typedArray = BaseApplication.context.getResources().obtainTypedArray(R.array.tpv_hr_percentage_zone_colors);
        // Here the fallback color is the shaded background, not the first heart-rate color.
        int defaultColor = ResourceUtils.resolveThemeAttribute(barChart.getContext(), R.attr.shadedBackgroundColor);
        int color = defaultColor;
        // Entries at or beyond the array length come first in this descending loop, so they get
        // the fallback color; for example, with seven durations and a five-color array, zones 7
        // and 6 are drawn in the shaded background.
        for (int i = durationList.size() - 1; i >= 0; i--) {
            if (i < typedArray.length()) {
                color = typedArray.getColor(i, defaultColor);
            }
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i + 1), Math.round((((float) DateTimeUtils.durationToMillis(durationList.get(i))) * 100.0f) / ((float) totalMillis)), durationFormatter.formatMillis(DateTimeUtils.durationToMillis(durationList.get(i))), new int[]{color});
        }
        data.setBackgroundColor2(ResourceUtils.resolveThemeAttribute(barChart.getContext(), R.attr.shadedBackgroundColor));
        typedArray.recycle();
        barChart.setData(data);
        return true;
    }

    /**
     * zones is a list of zone-record lists, picked by sport index.
     */
    public static boolean fillZoneChart(HorizontalBarChart barChart, Types.PbDuration totalDuration, List zones, int sport, DurationFormatter durationFormatter) {
        if (barChart == null || zones == null || totalDuration == null || zones.size() == 0) {
            return false;
        }
        HorizontalBarChart.BarChartData data = new HorizontalBarChart.BarChartData(0, 5);
        long totalMillis = DateTimeUtils.durationToMillis(totalDuration);
        if (totalMillis == 0) {
            return false;
        }
        long[] total = {0, 0, 0, 0, 0};
        Integer zoneColorRes = null;

        // Sport -1 means to draw data for all zones in the given zonelist
        if (sport == -1) {
            // Every non-empty list adds its first five records to the totals; the color array
            // comes from the first record of the first non-empty list, even if later lists hold
            // another record type.
            for (int i = 0; i < zones.size(); i++) {
                List currentZoneList = (List) zones.get(i);
                if (currentZoneList.size() > 0) {
                    if (zoneColorRes == null) {
                        zoneColorRes = zoneColorResource(currentZoneList.get(0));
                    }

                    for (int j = 0; j < currentZoneList.size(); j++) {
                        if (j < 5) {
                            total[j] += zoneDuration(currentZoneList.get(j));
                        }
                    }
                }
            }
        } else {
            // Any other sport value indexes zones directly, so a value outside 0 to zones.size()-1
            // throws IndexOutOfBoundsException.
            List currentZoneList = (List) zones.get(sport);
            if (currentZoneList.size() > 0) {
                zoneColorRes = zoneColorResource(currentZoneList.get(0));

                for (int j = 0; j < currentZoneList.size(); j++) {
                    if (j < 5) {
                        total[j] += zoneDuration(currentZoneList.get(j));
                    }
                }
            }
        }

        // Every selected list was empty, so there is nothing to draw.
        if (zoneColorRes == null) {
            return false;
        }

        TypedArray typedArray = BaseApplication.context.getResources().obtainTypedArray(zoneColorRes);

        int defaultColor = ResourceUtils.resolveThemeAttribute(barChart.getContext(), R.attr.shadedBackgroundColor);
        int color = defaultColor;

        for (int i = 4; i >= 0; i--) {
            if (i < typedArray.length()) {
                color = typedArray.getColor(i, defaultColor);
            }
            // Zone totals are divided by the given total duration, not by their own sum, so a bar
            // can pass 100 percent if the records add up to more than that total.
            data.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.TEXT, Integer.toString(i + 1), Math.round((((float) total[i]) * 100.0f) / ((float) totalMillis)), durationFormatter.formatMillis(total[i]), new int[]{color});
        }
        data.setBackgroundColor2(ResourceUtils.resolveThemeAttribute(barChart.getContext(), R.attr.shadedBackgroundColor));
        typedArray.recycle();
        barChart.setData(data);
        return true;
    }
}
