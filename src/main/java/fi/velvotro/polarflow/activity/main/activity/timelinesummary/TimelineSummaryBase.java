/*
 * Abstract base type with no members of its own.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

public abstract class TimelineSummaryBase {
}
