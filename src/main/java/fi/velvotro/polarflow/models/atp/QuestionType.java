/*
 * Three question kinds, FREQUENCY, DURATION and INTENSITY, listed by getEntries in declaration
 * order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionType {
    FREQUENCY,
    DURATION,
    INTENSITY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<QuestionType> getEntries() {
        return $ENTRIES;
    }
}
