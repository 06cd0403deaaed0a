/*
 * Enumerates the entries of another info drawer category, and each constant carries a priority, a
 * display order, a layout value and a title value behind plain getters. InfoDrawerController maps
 * category 0 to this enum and selects a constant by ordinal through values()[itemIndex]. The
 * declaration order must stay fixed for existing indexes to keep their meaning.
 */
package fi.velvotro.polarflow.util.infodrawer;

public enum CLSType {
    /**
     * At ordinal 0 both resource values are zero, so title and layout lookups for index 0 return
     * 0. A click on it reaches the default case.
     */
    NONE(0, Integer.MAX_VALUE, 0, 0),
    WHAT_IS_CARDIO_LOAD_STATUS(2, 1, 2131559260, 2131952197),
    HOW_CAN_I_LEARN_MORE(1, 2, 2131559264, 2131952203),
    WHERE_DOES_MY_STATUS_COME_FROM(2, 3, 2131559265, 2131952201),
    CAN_I_SEE_THIS_ON_MY_WATCH(1, 4, 2131559267, 2131952195),
    /**
     * Display orders here are not unique: this constant shares 4 with CAN_I_SEE_THIS_ON_MY_WATCH,
     * and four other constants use 0.
     */
    HOW_DO_I_KEEP_PRODUCTIVE(3, 4, 2131559268, 2131952199),
    AM_I_TRAINING_TOO_MUCH(3, 0, 2131559269, 2131952198),
    WHAT_CAN_I_DO_TO_MINIMIZE_RISK(3, 0, 2131559270, 2131952193),
    WHY_AM_I_STILL_SEEING_ESTIMATE(3, 0, 2131559262, 2131952194),
    WHY_AM_I_NOT_SEEING_MY_STATUS_ANYMORE(3, 0, 2131559266, 2131952196),
    CAN_I_SEE_THIS_FOR_LONGER_PERIOD_OF_TIME(1, 6, 2131559261, 2131952200),
    SHOULD_I_KEEP_PRODUCTIVE(3, 0, 2131559263, 2131952202);


    private final int priority;

    private final int displayOrder;

    private final int layoutResource;

    private final int infoDrawerTitle;

    CLSType(final int priority, final int displayOrder, final int layoutResource, final int infoDrawerTitle) {
        this.priority = priority;
        this.displayOrder = displayOrder;
        this.layoutResource = layoutResource;
        this.infoDrawerTitle = infoDrawerTitle;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getInfoDrawerTitle() {
        return infoDrawerTitle;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public int getPriority() {
        return priority;
    }
}
