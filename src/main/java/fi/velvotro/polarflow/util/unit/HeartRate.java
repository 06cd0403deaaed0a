/*
 * Validates heart-rate values against the 0–240 range, maps a heart-rate view to its unit label,
 * and builds five default heart-rate zones from a maximum heart rate. getUnit reads localized
 * strings through the static BaseApplication.context, while the zone builder uses only its
 * argument.
 */
package fi.velvotro.polarflow.util.unit;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HeartRate {
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 240;

    private static final int DEFAULT_ZONE_COUNT = 5;

    /**
     * Value must be between min and max
     * @param heartRate hr value to be validated
     * @return boolean
     */
    public static boolean isValidValue(int heartRate) {
        return heartRate >= MIN_VALUE && heartRate <= MAX_VALUE;
    }

    /**
     * Get heart rate view unit
     * @param heartRateView PbHeartRateView
     * @return unit
     */
    public static String getUnit(Types.PbHeartRateView heartRateView) {
        // Any view not matched below returns this empty string.
        String unit = "";
        switch (heartRateView) {
            case HEART_RATE_VIEW_BPM:
                unit = BaseApplication.context.getString(R.string.training_analysis_bpm);
                break;
            case HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE:
                unit = BaseApplication.context.getString(R.string.percent_of_reserve);
                break;
            case HEART_RATE_VIEW_PERCENTS_OF_MAX_HR:
                unit = BaseApplication.context.getString(R.string.percent_of_max);
                break;
        }
        return unit;
    }

    /**
     * Get heart rate zone list
     * @param maximumHeartRate max HR
     * @return hr zone list
     */
    public static List<Structures.PbHeartRateZone> getDefaultHrZoneList(int maximumHeartRate) {
        List<Structures.PbHeartRateZone> hrZoneList = new ArrayList<>();
        double lowerLimit;
        double higherLimit;
        // Each zone is 10% of the maximum wide, so a maximum of 190 gives a step of 19.
        final double step = maximumHeartRate * 0.1;
        Structures.PbHeartRateZone.Builder builder;

        for (int i = 0; i < DEFAULT_ZONE_COUNT; i++) {
            builder = Structures.PbHeartRateZone.newBuilder();
            // Zone i spans from max - i*step down to max - (i+1)*step, so adjacent zones share a
            // boundary; for 190, zone 0 is 171–190 and zone 4 is 95–114.
            higherLimit = maximumHeartRate - i * step;
            lowerLimit = maximumHeartRate - (i + 1) * step;
            // Limits are rounded before the short cast, so a maximum of 185 (step 18.5) gives 167
            // for the 166.5 boundary.
            builder.setHigherLimit((short) Math.round(higherLimit));
            builder.setLowerLimit((short) Math.round(lowerLimit));
            hrZoneList.add(builder.build());
        }
        // Zones are built top-down, so reversing returns them ordered from 50–60% up to 90–100% of
        // the maximum.
        Collections.reverse(hrZoneList);

        return hrZoneList;
    }
}
