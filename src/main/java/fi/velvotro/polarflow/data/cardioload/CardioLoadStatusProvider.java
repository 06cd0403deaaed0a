/*
 * Holds one LiveEvent that callers observe. notifyCardioLoadCalculationCompleted sets it to TRUE
 * to signal that a cardio load calculation has finished. No other value is ever set.
 */
package fi.velvotro.polarflow.data.cardioload;

import fi.velvotro.polarflow.util.LiveEvent;

public final class CardioLoadStatusProvider {
    public static final int $stable = 8;
    private LiveEvent<Boolean> cardioLoadCalculationCompleted = new LiveEvent<>();

    public final LiveEvent<Boolean> getCardioLoadCalculationCompleted() {
        return this.cardioLoadCalculationCompleted;
    }

    public final void notifyCardioLoadCalculationCompleted() {
        this.cardioLoadCalculationCompleted.setValue(Boolean.TRUE);
    }
}
