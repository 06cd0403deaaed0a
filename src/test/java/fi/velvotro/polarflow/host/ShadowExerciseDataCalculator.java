package fi.velvotro.polarflow.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathsmart.fitnesstest.FitnessTestCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.types.Gender;

/**
 * The host's stand-in for the fitness classes of the vendor maths native library (libpolarmathwrapper, not in the tree):
 * Robolectric instruments fi.velvotro.polarmathadt (robolectric.properties), so its System.loadLibrary is a no-op and its
 * other native methods answer zero or null. The classes, 1 (very low) to 7 (elite) as the callers read them, are those
 * of the polarmathsmart stand-in (FitnessTestCalculatorAndroidImpl: published norms by age and gender; gender 0 is
 * male, 1 female); the exclusive upper limits of classes 1..6 are the own-indexes where the class steps up.
 */
@Implements(ExerciseDataCalculator.class)
public class ShadowExerciseDataCalculator {

    @Implementation
    protected short[] ownindexClassExclusiveUpperlimits(short age, short gender) {
        short[] limits = new short[6];
        for (short ownIndex = 1, found = 0; found < limits.length; ownIndex++) {
            if (ownindexClass(age, gender, ownIndex) > ownindexClass(age, gender, (short) (ownIndex - 1))) {
                limits[found++] = ownIndex;
            }
        }
        return limits;
    }

    @Implementation
    protected short ownindexClass(short age, short gender, short ownIndex) {
        return (short) new FitnessTestCalculatorAndroidImpl()
                .convertIntResultToResult(age, gender == 1 ? Gender.FEMALE : Gender.MALE, ownIndex).getFitnessClass();
    }
}
