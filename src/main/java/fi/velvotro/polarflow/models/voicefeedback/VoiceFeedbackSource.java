/*
 * Enumerates the two voice feedback sources, DEVICE and MOBILE. The static block builds the
 * entries list after both constants exist.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoiceFeedbackSource {
    DEVICE, MOBILE;

    private static final EnumEntries<VoiceFeedbackSource> $ENTRIES;

    public static EnumEntries<VoiceFeedbackSource> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
