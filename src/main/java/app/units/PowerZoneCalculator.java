/*
 * Builds five power training zones from a threshold power and wraps related power conversions.
 * createPowerZones takes each zone's lower limit as a percentage from a constant table applied to
 * the input, rounded half up. Each zone's upper limit is the next zone's lower limit, so
 * neighbouring zones share a boundary, and the top zone ends at a fixed 2000.
 * createPowerZonesFromMas does the same with a second percentage table and an 80–800 input check.
 * The remaining methods convert VO2max to FTP (clamped to 60–600), convert MAS to MAP, check
 * ranges, and pick the display unit string for a power view setting.
 */
package app.units;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import fi.velvotro.polarflow.core.utils.AppConstants;
import fi.velvotro.polarflow.core.utils.HeartRateViewStrings;
import fi.velvotro.polarmathsmart.cyclingtest.FtpCalculator;
import fi.velvotro.polarmathsmart.cyclingtest.FtpCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.respiration.Vo2MaxMasConverter;
import fi.velvotro.polarmathsmart.respiration.Vo2MaxMasConverterAndroidImpl;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public abstract class PowerZoneCalculator {

    /**
     * Callers pass zones 0..4. Zone 3 reads table index 4 through the lower-limit call, and zone 4
     * has no next entry, so it gets the fixed ceiling instead.
     */
    static short zoneUpperLimit(int ftp, int zone) {
        if (zone == 4) {
            return 2000;
        }
        return zoneLowerLimit(ftp, zone + 1);
    }

    static short zoneLowerLimit(int ftp, int zone) {
        // The table entry is a percentage, and zone must be a valid index into it.
        double proportion = AppConstants.HR_ZONE_LIMITS_B[zone] / 100.0;
        return scaleToShort(ftp, proportion);
    }

    private static short scaleToShort(int base, double proportion) {
        // The multiplication is done in BigDecimal so the exact decimal product is rounded rather
        // than a binary double. For example, 0.55 × 250 = 137.5 becomes 138 under HALF_UP.
        BigDecimal scaled = BigDecimal.valueOf(proportion).multiply(BigDecimal.valueOf(base));
        return scaled.setScale(0, RoundingMode.HALF_UP).shortValue();
    }

    /**
     * Mirrors zoneUpperLimit, but chains into the second percentage table so the MAS-based zones
     * stay self-consistent.
     */
    private static short zoneUpperLimitAlt(int ftp, int zone) {
        if (zone == 4) {
            return 2000;
        }
        return zoneLowerLimitAlt(ftp, zone + 1);
    }

    @NonNull
    private static Structures.PbPowerZone buildPowerZone(short lowerLimit, short upperLimit) {
        return Structures.PbPowerZone.newBuilder().setLowerLimit(lowerLimit).setHigherLimit(upperLimit).build();
    }

    private static short zoneLowerLimitAlt(int ftp, int zone) {
        double proportion = AppConstants.HR_ZONE_LIMITS_A[zone] / 100.0;
        return scaleToShort(ftp, proportion);
    }

    public static int ftpFromVo2Max(int vo2Max, float weightKg) {
        FtpCalculator calculator = new FtpCalculatorAndroidImpl();
        // A fresh calculator is created on every call; the clamping work is delegated to calcFtp.
        return calcFtp(calculator, vo2Max, weightKg);
    }

    @VisibleForTesting
    static int calcFtp(FtpCalculator calculator, int vo2Max, float weightKg) {
        // vo2Max is clamped into the short range first, so an out-of-range int saturates rather
        // than wrapping before it reaches the converter.
        short result = calculator.convertVo2MaxToFtp(toShortClamped(vo2Max), weightKg);
        // Truncate the returned FTP value to FTP range limits (from 60 to 600).
        int ftp = 60;
        // The converter's result is forced into the range isFtpInRange accepts: 45 gives 60, 250
        // stays 250, and 700 gives 600.
        if (result < 60) {
            return ftp;
        } else if (result <= 600) {
            ftp = result;
        } else {
            ftp = 600;
        }
        return ftp;
    }

    public static int masToMap(float mas, float weightKg) {
        Vo2MaxMasConverter masConv = new Vo2MaxMasConverterAndroidImpl();
        return masToMapValue(masConv, mas, weightKg);

    }

    @VisibleForTesting
    static int masToMapValue(Vo2MaxMasConverter converter, float mas, float weightKg) {
        // The double result is rounded to the nearest whole value (312.5 gives 313) and then
        // narrowed from long to int.
        return (int)Math.round(converter.convertMasToMap(mas, weightKg));
    }

    public static List<Structures.PbPowerZone> createPowerZones(int ftp) {
        List<Structures.PbPowerZone> powerZones = new ArrayList<>();
        // An FTP outside 60–600 yields an empty list rather than null, so callers can iterate the
        // result without a check.
        if (isFtpInRange(ftp)) {
            Structures.PbPowerZone.Builder builder = Structures.PbPowerZone.newBuilder();
            for (int zone = 0; zone < 5; zone++) {
                // The single builder is reused across iterations, so clear() resets it and no
                // limit carries over from the previous zone.
                builder.clear();
                builder.setLowerLimit(zoneLowerLimit(ftp, zone));
                builder.setHigherLimit(zoneUpperLimit(ftp, zone));
                powerZones.add(builder.build());
            }
        }
        return powerZones;
    }

    public static List<Structures.PbPowerZone> createPowerZonesFromMas(int mas) {
        List<Structures.PbPowerZone> powerZones = new ArrayList<>();
        // The range check is the 80–800 power range, not the FTP range used by createPowerZones.
        if (isPowerInRange(mas)) {
            for (int zone = 0; zone < 5; zone++) {
                powerZones.add(buildPowerZone(zoneLowerLimitAlt(mas, zone), zoneUpperLimitAlt(mas, zone)));
            }
        }
        return powerZones;
    }

    public static String getPowerViewUnit(SportProfile.PbSportProfileSettings.PbPowerView powerView,
                                          boolean useFtpPercentage, boolean ftpExists, Context context) {
        // Any enum constant not handled below leaves this empty string as the result.
        String view = "";
        switch (powerView) {
            case POWER_VIEW_WATT:
                view = context.getString(HeartRateViewStrings.powerUnitWatt);
                break;
            case POWER_VIEW_FTP_PERCENT:
                // The percent unit is shown only when the percentage option is on and an FTP
                // exists; otherwise the "unavailable" variant is used.
                if (useFtpPercentage && ftpExists) {
                    view = context.getString(HeartRateViewStrings.powerUnitFtpPercent);
                } else {
                    view = context.getString(HeartRateViewStrings.powerUnitFtpPercentUnavailable);
                }
                break;
            case POWER_VIEW_WATT_PER_KG:
                view = context.getString(HeartRateViewStrings.powerUnitWattPerKg);
                break;
            default:
                break;
        }
        return view;
    }

    public static boolean isFtpInRange(int ftp) {
        return ftp >= 60 && ftp <= 600;
    }

    public static boolean isPowerInRange(int power) {
        return power >= 80 && power <= 800;
    }

    public static boolean isPowerDeltaInRange(int powerDelta) {
        return powerDelta >= -2000 && powerDelta <= 2000;
    }

    @VisibleForTesting
    static short toShortClamped(int value) {
        // Saturates instead of wrapping: 40000 gives 32767 and -40000 gives -32768, while 55
        // passes through unchanged.
        int clamped = Math.min(Math.max(value, Short.MIN_VALUE), Short.MAX_VALUE);
        return (short) clamped;
    }
}
