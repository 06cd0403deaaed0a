/*
 * Enum of four icon type constants, each carrying a fixed int code from 0 through 3 that
 * getIconType returns.
 */
package fi.velvotro.polarflow.data.sports;

public enum IconType {
    ICON_TYPE_NONE(0),
    ICON_TYPE_IMG(1),
    ICON_TYPE_SIF(2),
    ICON_TYPE_ALL(3);

    private final int iconType;

    public final int getIconType() {
        return this.iconType;
    }

    IconType(int iconType) {
        this.iconType = iconType;
    }
}
