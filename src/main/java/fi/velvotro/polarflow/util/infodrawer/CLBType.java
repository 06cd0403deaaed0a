/*
 * Enumerates the entries of one info drawer category, and each constant carries four ints that
 * plain getters read back: a priority, a display order, a layout value and a title value.
 * InfoDrawerController treats category 1 as this enum and picks a constant by ordinal with
 * values()[itemIndex]. Reordering or inserting constants therefore changes which entry an index
 * means.
 */
package fi.velvotro.polarflow.util.infodrawer;

public enum CLBType {
    /**
     * NONE is ordinal 0 and has zero layout and title values, so the controller returns 0 for both
     * when itemIndex is 0. Its click falls to the default case and does nothing.
     */
    NONE(0, Integer.MAX_VALUE, 0, 0),
    WHAT_IS_THIS_GRAPH_FOR(2, 1, 2131559252, 2131952153),
    HOW_CAN_I_LEARN_MORE(1, 2, 2131559256, 2131952157),
    CAN_I_SEE_THIS_ON_MY_WATCH(1, 6, 2131559267, 2131952155),
    WHAT_ARE_THOSE_RED_BARS(1, 3, 2131559257, 2131952151),
    WHAT_COLORS_STAND_FOR(1, 4, 2131559258, 2131952149),
    WHAT_DOES_STRAIN_MEAN(1, 5, 2131559259, 2131952152),
    WHY_AM_I_NOT_SEEING_MY_STRAIN_AND_TOLERANCE(2, 7, 2131559253, 2131952154),
    HOW_CAN_I_IMPROVE_TOLERANCE(3, 0, 2131559254, 2131952150),
    AM_I_GETTING_FITTER(2, 8, 2131559255, 2131952156);


    private final int priority;

    private final int displayOrder;

    private final int layoutResource;

    private final int infoDrawerTitle;

    CLBType(final int priority, final int displayOrder, final int layoutResource, final int infoDrawerTitle) {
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
