/*
 * Levels of training-load support, from NOT_SUPPORTED through OLD and CARDIO_LOAD_LITE to
 * TRAINING_LOAD_PRO. getEntries returns the cached constants.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingLoadCapability {
    NOT_SUPPORTED,
    OLD,
    CARDIO_LOAD_LITE,
    TRAINING_LOAD_PRO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
