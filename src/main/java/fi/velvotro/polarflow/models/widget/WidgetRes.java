/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package fi.velvotro.polarflow.models.widget;

public final class WidgetRes {

    private WidgetRes() {
    }

}
