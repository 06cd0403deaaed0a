/*
 * A singleton holding the number of leading days that are trimmed from calculated cardio load
 * series.
 */
package fi.velvotro.polarflow.data.cardioload_data;

public final class CardioLoadConstants {
    public static final CardioLoadConstants INSTANCE = new CardioLoadConstants();

    public static final int EXTRA_DAY_OFFSET = 90;

    private CardioLoadConstants() {
    }
}
