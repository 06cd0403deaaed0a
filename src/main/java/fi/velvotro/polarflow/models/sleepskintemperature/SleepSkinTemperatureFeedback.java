/*
 * Declares six enum constants, listed by getEntries in declaration order through one list built at
 * class load.
 */
package fi.velvotro.polarflow.models.sleepskintemperature;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum  SleepSkinTemperatureFeedback
{
BUILDING_BASELINE,
ABOVE_USUAL_WITH_FEEDBACK,
ABOVE_USUAL,
USUAL,
BELOW_USUAL,
BELOW_USUAL_WITH_FEEDBACK,
;

private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

public static EnumEntries getEntries()
{
    return $ENTRIES;
}

}
