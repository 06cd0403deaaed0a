// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Maximal aerobic power from the ACSM cycling equation (VO2 = 1.8 * work / mass + 7, 1 W =
// 6.12 kg*m/min); functional threshold power taken as 75 % of it.
package fi.velvotro.polarmathsmart.cyclingtest;

public class FtpCalculatorAndroidImpl implements FtpCalculator {
    @Override
    public short convertVo2MaxToFtp(short vo2Max, float weightKg) {
        double map = Math.max(vo2Max - 7.0, 0.0) * weightKg / (1.8 * 6.12);
        return (short) Math.round(0.75 * map);
    }
}
