/*
 * Holds a private log tag and a minimum accepted load of 0.5.
 */
package fi.velvotro.polarflow.data.cardioload;

public final class CardioLoadCalculatorKt {
    private static final float MINIMUM_ACCEPTED_LOAD = 0.5f;
    private static final String TAG = "CardioLoadCalculator";
}
