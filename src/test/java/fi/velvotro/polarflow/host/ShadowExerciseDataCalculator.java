package fi.velvotro.polarflow.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import fi.velvotro.polarmathadt.ExerciseDataCalculator;

/**
 * The host's stand-in for the fitness classes of the vendor maths native library (libpolarmathwrapper, not in the tree):
 * Robolectric instruments fi.velvotro.polarmathadt (robolectric.properties), so its System.loadLibrary is a no-op and its
 * other native methods answer zero or null. The classes are those of the polarmathsmart stand-in
 * (FitnessTestCalculatorAndroidImpl): steps of 6 ml/kg/min from 25 upwards, for every age and gender.
 */
@Implements(ExerciseDataCalculator.class)
public class ShadowExerciseDataCalculator {

    private static final short[] UPPER_LIMITS = {25, 31, 37, 43, 49, 55};

    @Implementation
    protected short[] ownindexClassExclusiveUpperlimits(short age, short gender) {
        return UPPER_LIMITS.clone();
    }

    @Implementation
    protected short ownindexClass(short age, short gender, short ownIndex) {
        short fitnessClass = 0;
        while (fitnessClass < UPPER_LIMITS.length && ownIndex >= UPPER_LIMITS[fitnessClass]) {
            fitnessClass++;
        }
        return fitnessClass;
    }
}
