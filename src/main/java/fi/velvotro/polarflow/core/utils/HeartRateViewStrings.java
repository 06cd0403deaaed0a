package fi.velvotro.polarflow.core.utils;

import fi.velvotro.polarflow.R;

/**
 * String resources for the heart rate and power view units shown in the sport profile settings,
 * the same units util.unit.HeartRate and util.unit.Power show in the training analysis.
 */
public final class HeartRateViewStrings {

    public static final int PERCENTS_OF_MAX_HR = R.string.percent_of_max;
    public static final int PERCENTS_OF_HR_RESERVE = R.string.percent_of_reserve;
    public static final int BPM = R.string.training_analysis_bpm;

    public static final int powerUnitWatt = R.string.training_analysis_unit_watt;
    public static final int powerUnitWattPerKg = R.string.training_analysis_unit_watt_kg;
    public static final int powerUnitFtpPercent = R.string.training_analysis_unit_watt_of_ftp;
    /**
     * Shown for the %FTP view while FTP percentages are off or no FTP is set.
     */
    public static final int powerUnitFtpPercentUnavailable = R.string.power_unit_ftp_percent_unavailable;

    private HeartRateViewStrings() {
    }
}
