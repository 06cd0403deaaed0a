/*
 * Converts kilocalories to MET-minutes through a native JNI method, passing gender as an int.
 */
package fi.velvotro.polarmathsmart.weightmanagement;

import fi.velvotro.polarmathsmart.types.Gender;

/**
 * JNI interface for converting kilocalories to activity.
 */
public class ActivityConverterAndroidImpl implements ActivityConverter {

    @Override
    public double convertKilocaloriesToActivityMetMinutes(int age, int height, double weight, double kcal, Gender gender) {
        // Sends the Gender constant's declaration position, so reordering its constants changes
        // the native input; a null gender throws NullPointerException.
        return native_convertKilocaloriesToActivityMetMinutes(age, height, weight, kcal, gender.ordinal());
    }

    private native double native_convertKilocaloriesToActivityMetMinutes(int age, int height, double weight, double kcal, int gender);
}
