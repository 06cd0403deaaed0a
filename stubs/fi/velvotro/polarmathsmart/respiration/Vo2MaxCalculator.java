// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.respiration;

import fi.velvotro.polarmathsmart.types.Gender;

public interface Vo2MaxCalculator {
    int getDefaultVo2Max(int age, Gender gender, double heightCm, double weightKg);
}
