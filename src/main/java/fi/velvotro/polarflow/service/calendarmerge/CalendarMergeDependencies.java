/*
 * Marker interface that gathers the Google Calendar manager's Hilt-provided dependencies.
 */
package fi.velvotro.polarflow.service.calendarmerge;

public interface CalendarMergeDependencies extends GoogleCalendarManager.Dependencies {
}
