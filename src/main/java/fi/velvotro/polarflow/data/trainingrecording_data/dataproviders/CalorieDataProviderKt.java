/*
 * Holds a private calorie multiplier constant of 1.0f and a log tag.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class CalorieDataProviderKt {
    private static final float DEFAULT_CALORIE_MULTIPLIER = 1.0f;
    private static final String TAG = "CalorieDataProvider";
}
