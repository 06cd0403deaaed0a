/*
 * Holds a single integer constant, set once in a static initializer.
 */
package fi.velvotro.polarflow.widgets;

public abstract class WidgetConstants {

    public static final int resourceId;

    static {
        resourceId = 2131296264;
    }

}
