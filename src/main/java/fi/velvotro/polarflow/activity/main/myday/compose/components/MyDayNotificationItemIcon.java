/*
 * Pairs four notification levels with an int icon and a long color. The colors are read from
 * PolarColors getters once, when the enum initializes.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.components;

import fi.velvotro.polarflow.activity.compose.PolarColors;

import kotlin.enums.EnumEntriesKt;

public enum MyDayNotificationItemIcon {
    /**
     * Each constant passes its icon int and a PolarColors color, in that order, to the
     * constructor.
     */
    Success(2131231862, PolarColors.getSuccessColor()),
    Info(2131231861, PolarColors.getInfoColor()),
    Warning(2131231863, PolarColors.getWarningColor()),
    Error(2131231860, PolarColors.getErrorColor());

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int icon;
    /**
     * Held as a long, as PolarColors returns; callers read it through getColor_0d7_KjU.
     */
    private final long color;

    MyDayNotificationItemIcon(int icon, long color) {
        this.icon = icon;
        this.color = color;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final long getColor_0d7_KjU() {
        return color;
    }

    public final int getIcon() {
        return icon;
    }
}
