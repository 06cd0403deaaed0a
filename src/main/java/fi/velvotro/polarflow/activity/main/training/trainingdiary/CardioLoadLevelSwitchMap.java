/*
 * Maps each CardioLoadLevel constant, by its ordinal, to a fixed case number from 1 to 9, so each
 * constant has a number that does not depend on its ordinal. The array is sized to the enum's
 * constant count at run time and is filled once, in the static initializer.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;

abstract class CardioLoadLevelSwitchMap {
    /**
     * Indexed by ordinal(); a slot that keeps the default 0 has no case number assigned.
     */
    static final int[] $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel = new int[CardioLoadLevel.values().length];

    static {
        // Each assignment has its own try. A constant absent from the enum at run time throws
        // NoSuchFieldError only for that entry, which keeps 0, while every other constant still
        // gets its number.
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.PRODUCTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.PRODUCTIVE_DROPPED_FROM_OVERREACHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.PRODUCTIVE_ALMOST_OVERREACHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.NOT_ENOUGH_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.RECOVERY_AFTER_OVERREACHING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.DETRAINING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.MAINTAINING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fi$polar$polarflow$models$cardioload$CardioLoadLevel[CardioLoadLevel.OVERREACHING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
