/*
 * Three animation modes: play, skip the animation, or reset, with getEntries returning the
 * constants as a Kotlin EnumEntries list built once.
 */
package fi.velvotro.polarflow.activity.main.myday.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnimationState {
    PLAY,
    SKIP_ANIMATION,
    RESET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
