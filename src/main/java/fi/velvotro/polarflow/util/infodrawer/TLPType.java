/*
 * Enumerates the entries of one info drawer category, each carrying a priority, a display order, a
 * layout value and a title value returned by getters. InfoDrawerController maps category 2 to this
 * enum and selects by ordinal, so the constant order must stay fixed.
 */
package fi.velvotro.polarflow.util.infodrawer;

public enum TLPType {
    NONE(0, Integer.MAX_VALUE, 0, 0),
    WHAT_IS_TRAINING_LOAD(2, 1, 2131559290, 2131955433),
    HOW_CAN_I_LEARN_MORE(1, 2, 2131559291, 2131955436),
    CAN_I_SEE_THIS_ON_MY_WATCH(1, 3, 2131559292, 2131955435),
    /**
     * In the controller, this constant opens a weekly screen instead of a dialog, and only once
     * both loaded fields are set.
     */
    HOW_DOES_THIS_AFFECT_TRAINING(2, 5, 2131559293, 2131955432),
    HOW_SHOULD_I_READ_VALUES(1, 4, 2131559294, 2131955431),
    WHEN_IS_BASELINE_AVAILABLE(3, 0, 2131559296, 2131955430),
    /**
     * This constant opens the controller's dialog directly on page 3.
     */
    WHY_SHOULD_I_ESTIMATE_SESSION(2, 0, 2131559295, 2131955434);


    private final int priority;

    private final int displayOrder;

    private final int layoutResource;

    private final int infoDrawerTitle;

    TLPType(final int priority, final int displayOrder, final int layoutResource, final int infoDrawerTitle) {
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
