/*
 * Reward shields ascending from NO_REWARD through BRONZE and SILVER to GOLD, so ordinal 0 is no
 * reward and 3 is GOLD.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardShield {
    NO_REWARD,
    BRONZE,
    SILVER,
    GOLD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RewardShield> getEntries() {
        return $ENTRIES;
    }
}
