/*
 * Has the same levels as TrainingLoadCapability without OLD, leaving three constants. getEntries
 * returns them as a list cached at class load.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingLoadProCapability {
    NOT_SUPPORTED,
    CARDIO_LOAD_LITE,
    TRAINING_LOAD_PRO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
