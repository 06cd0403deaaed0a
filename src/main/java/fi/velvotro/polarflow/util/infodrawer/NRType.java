/*
 * Enumerates the entries of one info drawer category, and each constant carries a priority, a
 * display order, a layout value and a title value behind getters. InfoDrawerController maps
 * category 4 to this enum and indexes it by ordinal, so declaration order fixes what each index
 * means.
 */
package fi.velvotro.polarflow.util.infodrawer;

public enum NRType {
    NONE(0, Integer.MAX_VALUE, 0, 0),
    WHAT_IS_NIGHTLY_RECHARGE_ALL_ABOUT(1, 1, 2131559272, 2131953830),
    WHAT_CAN_I_LEARN_FROM_ANS_CHARGE(1, 2, 2131559273, 2131953833),
    WHAT_DOES_MY_SLEEP_CHARGE_TELL_ME(1, 3, 2131559274, 2131953832),
    /**
     * Display orders repeat here, since four constants use 1. This is the only constant in the
     * enum with priority 4.
     */
    HOW_SHOULD_I_WEAR_MY_WATCH(4, 1, 2131559275, 2131953829),
    WHY_IS_MY_ANS_BASELINE_TAKING_LONGER_TO_BUILD(3, 1, 2131559276, 2131953828),
    WHAT_IS_MY_BASELINE(3, 1, 2131559277, 2131953831);


    private final int priority;

    private final int displayOrder;

    private final int layoutResource;

    private final int infoDrawerTitle;

    NRType(final int priority, final int displayOrder, final int layoutResource, final int infoDrawerTitle) {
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
