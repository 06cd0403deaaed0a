package fi.velvotro.polarflow.util.unit;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;

import java.util.ArrayList;
import java.util.List;

public abstract class Power {
    /**
     * Power may be negative here, while zone limits start at MIN_VALUE_ZONE.
     */
    public static final int MIN_VALUE = -2000;
    public static final int MIN_VALUE_ZONE = 0;
    public static final int MAX_VALUE = 2000;
    public static final int MIN_FTP_VALUE = 60;
    public static final int MAX_FTP_VALUE = 600;

    private static final int DEFAULT_ZONE_COUNT = 5;

    /**
     * Value must be between min and max
     * @param power power in watts
     * @return boolean
     */
    public static boolean isValidValue(int power) {
        return power >= MIN_VALUE && power <= MAX_VALUE;
    }

    /**
     * Value must be between min and max
     * @param ftp ftp in watts
     * @return boolean
     */
    public static boolean isValidFtpValue(int ftp) {
        return ftp >= MIN_FTP_VALUE && ftp <= MAX_FTP_VALUE;
    }

    /**
     * Get power view unit
     * @param powerView PbPowerView
     * @return unit
     */
    public static String getUnit(SportProfile.PbSportProfileSettings.PbPowerView powerView) {
        String unit = "";
        switch (powerView) {
            case POWER_VIEW_WATT:
                unit = BaseApplication.context.getString(R.string.training_analysis_unit_watt);
                break;
            case POWER_VIEW_WATT_PER_KG:
                unit = BaseApplication.context.getString(R.string.training_analysis_unit_watt_kg);
                break;
            case POWER_VIEW_FTP_PERCENT:
                unit = BaseApplication.context.getString(R.string.training_analysis_unit_watt_of_ftp);
                break;
        }
        return unit;
    }

    /**
     * Calculate FTP based on given power
     *
     * @param power        power in watts
     * @return calculated ftp
     */
    public static int estimateFtp(float power) {
        // The estimate is four times the given power, clamped to the FTP range: 10 W gives 60 and
        // 200 W gives 600.
        int estimatedFtp = (int)(4 * power);
        if (estimatedFtp < MIN_FTP_VALUE) {
            estimatedFtp = MIN_FTP_VALUE;
        } else if (estimatedFtp > MAX_FTP_VALUE) {
            estimatedFtp = MAX_FTP_VALUE;
        }
        return estimatedFtp;
    }

    /**
     * Get power zone list
     * @param ftp current FTP
     * @return power zone list
     */
    public static List<Structures.PbPowerZone> getDefaultPowerZoneList(int ftp) {
        List<Structures.PbPowerZone> powerZoneList = new ArrayList<>();
        // An FTP outside 60..600 yields an empty list, not a default set.
        if(isValidFtpValue(ftp)){
            // Stays at 0.0 until the first zone sets it, which tells the loop below that no
            // previous zone exists yet.
            Double higherLimit = 0.0;
            Double lowerLimit;
            Structures.PbPowerZone.Builder builder;

            for (int i = 0; i < DEFAULT_ZONE_COUNT; i++) {
                builder = Structures.PbPowerZone.newBuilder();
                double zoneLowerLimitPercentage = (0.6 + 0.1 * i);
                lowerLimit = Math.ceil(ftp  * zoneLowerLimitPercentage);
                // Lower limit continues from the previous zone's higher limit
                builder.setLowerLimit(higherLimit.equals(0.0) ? lowerLimit.shortValue() : higherLimit.shortValue());
                // The last zone has no computed ceiling and runs to MAX_VALUE.
                if(i==4){
                    builder.setHigherLimit(MAX_VALUE);
                } else {
                    double zoneHigherLimitPercentage = (0.6 + 0.1 * (i+1));
                    higherLimit = Math.ceil(ftp  * zoneHigherLimitPercentage);
                    builder.setHigherLimit(higherLimit.shortValue());
                }
                powerZoneList.add(builder.build());
            }
        }
        return powerZoneList;
    }

}
