/*
 * Singleton holding EXTRA_DAY_OFFSET, the 90 leading history days that CardioLoadStatusDataHolder
 * trims from its series.
 */
package fi.velvotro.polarflow.data.cardioload;

public final class CardioLoadConstants {
    public static final int $stable = 0;
    public static final int EXTRA_DAY_OFFSET = 90;
    public static final CardioLoadConstants INSTANCE = new CardioLoadConstants();

    private CardioLoadConstants() {
    }
}
