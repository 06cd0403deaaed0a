// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.respiration;

public interface Vo2MaxMasConverter {
    /** Maximal aerobic speed in km/h for a VO2max in ml/kg/min. */
    double convertVo2maxToMas(double vo2Max);

    /** Maximal aerobic power in watts for a maximal aerobic speed in km/h. */
    double convertMasToMap(float mas, float weightKg);
}
