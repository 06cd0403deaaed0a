/*
 * Four load display modes in declaration order; getEntries returns a Kotlin EnumEntries list built
 * once from values().
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingLoadView {

    NONE, OLD, CARDIO_LOAD_LITE, TRAINING_LOAD_PRO;

    @NonNull
    public static EnumEntries<TrainingLoadView> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
