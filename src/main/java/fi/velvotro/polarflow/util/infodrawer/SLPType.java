/*
 * Enumerates the entries of one info drawer category, each with a priority, a display order, a
 * layout value and a title value read through getters. InfoDrawerController maps category 3 to
 * this enum and picks constants with values()[itemIndex]. Moving a constant changes which entry an
 * existing index selects.
 */
package fi.velvotro.polarflow.util.infodrawer;

public enum SLPType {
    NONE(0, Integer.MAX_VALUE, 0, 0),
    WHAT_DOES_SLEEP_STRUCTURE_MEAN(2, 1, 2131559282, 2131954606),
    HOW_CAN_I_LEARN_MORE(1, 4, 2131559283, 2131954609),
    WHAT_IS_SLEEP_CYCLE(1, 5, 2131559284, 2131954605),
    /**
     * In the controller, this constant and the next two open a support page in a browser instead
     * of a dialog.
     */
    WHAT_IS_GRAY_BLOCK_AMONG_MY_SLEEP_STAGES(3, 2, 2131559285, 2131954608),
    HOW_SHOULD_WEAR_MY_WATCH(3, 3, 2131559286, 2131954607),
    /**
     * Shares display order 1 with WHAT_DOES_SLEEP_STRUCTURE_MEAN.
     */
    WHERE_ARE_MY_SLEEP_STAGES(3, 1, 2131559287, 2131954604),
    /**
     * This constant and the five after it each open their own dialog in the controller, rather
     * than the sleep stages dialog.
     */
    WHAT_IS_SLEEP_SCORE(1, 2, 2131559281, 2131954540),
    WHEN_IS_AN_INTERRUPTION_CONSIDER_LONG(1, 6, 2131559288, 2131954564),
    WHAT_SHOULD_I_KNOW_ABOUT_SLEEP_CONTINUITY(1, 9, 2131559289, 2131954565),
    WHAT_IS_SLEEP_REGENERATION(1, 3, 2131559278, 2131954518),
    WHY_IS_REM_SLEEP_IMPORTANT(1, 7, 2131559279, 2131954520),
    WHY_IS_DEEP_SLEEP_IMPORTANT(1, 8, 2131559280, 2131954519);


    private final int priority;

    private final int displayOrder;

    private final int layoutResource;

    private final int infoDrawerTitle;

    SLPType(final int priority, final int displayOrder, final int layoutResource, final int infoDrawerTitle) {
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
