// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Uses the ACSM metabolic equations: running VO2 = 0.2 * speed (m/min) + 3.5, cycling
// VO2 = 1.8 * work (kg*m/min) / mass + 7, with 1 W = 6.12 kg*m/min.
package fi.velvotro.polarmathsmart.respiration;

public class Vo2MaxMasConverterAndroidImpl implements Vo2MaxMasConverter {
    @Override
    public double convertVo2maxToMas(double vo2Max) {
        return Math.max(vo2Max - 3.5, 0.0) / 0.2 * 0.06;
    }

    @Override
    public double convertMasToMap(float mas, float weightKg) {
        double vo2 = 0.2 * (mas / 0.06) + 3.5;
        return Math.max(vo2 - 7.0, 0.0) * weightKg / (1.8 * 6.12);
    }
}
