/*
 * Declares a final class with no members that cannot be instantiated from outside itself.
 */
package fi.velvotro.polarflow.models.calendarmerge;

public final class CalendarMergeResourceIds {

    private CalendarMergeResourceIds() { }
}
