/*
 * Callback contract whose single method takes no arguments and returns nothing.
 */
package fi.velvotro.polarflow.data.cardioload;

public interface CardioLoadCalculatorObserver {
    void onCardioLoadChanged();
}
