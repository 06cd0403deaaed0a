/*
 * Pushes app entities into a device calendar through the Android calendar provider, while
 * subclasses supply the entities, the event fields and the stored settings. call() checks the
 * subclass's enabled flag and both calendar permissions, then maps the stored Google calendar id
 * to a local calendar row by owner account. When a calendar is found, it reads that calendar's
 * event ids and, for each entity, deletes, updates or inserts an event matched on the _ID value
 * the subclass builds. When none is found, it may switch the merge off. Any exception inside the
 * sync is logged, and every run that is not skipped reports success.
 */
package app.calendarsync;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Syncs entities to handheld device calendar
 */
public abstract class CalendarMergeSyncTask extends SyncTask {

    private final String logTag;
    private final String entityType;
    private final ContentResolver contentResolver;

    CalendarMergeSyncTask(String entityType, String logTag) {
        this.entityType = entityType;
        this.logTag = logTag;
        // The resolver is taken from the application context when the task is built, so
        // BaseApplication.appContext must already be set by then.
        contentResolver = BaseApplication.appContext.getContentResolver();
    }

    /**
     * Subtracts the offset of the given time zone at the given instant.
     */
    static long convertToUtcMillis(long millis, @NonNull String timezoneId) {
        // The offset is looked up at the unadjusted value, treated as an instant. Example: for a
        // zone at +2 hours, a wall-clock 12:00 stored as millis gives 10:00 UTC, which is
        // 7,200,000 ms less.
        return millis - TimeZone.getTimeZone(timezoneId).getOffset(millis);
    }

    /**
     * Adds the offset of the given time zone at the given instant.
     */
    static long convertToLocalMillis(long millis, @NonNull String timezoneId) {
        // Inverse of convertToUtcMillis, so 10:00 UTC becomes 12:00 wall-clock in a zone at +2
        // hours. Near a daylight-saving change a round trip can be off by the shift, because each
        // method looks the offset up at its own input.
        return millis + TimeZone.getTimeZone(timezoneId).getOffset(millis);
    }

    /**
     * Returns the event columns for one entity, or null to have call() skip it. The values must
     * hold Events._ID and Events.EVENT_TIMEZONE or the entity is skipped too, and call() fills in
     * CALENDAR_ID.
     */
    @Nullable
    protected abstract ContentValues buildContentValues(@NonNull CalendarMergeData data);

    /**
     * Owner account of the target calendar; a null value makes call() throw inside its try block,
     * so the run only logs.
     */
    @Nullable
    protected abstract String getGoogleCalendarId();

    protected abstract boolean isSyncEnabled();
    /**
     * Checked only when no local calendar matches; true leads to disableMerge() and clearing the
     * merge-active flag.
     */
    protected abstract boolean isCalendarVanished();
    protected abstract void disableMerge();
    protected abstract void setMergeEnabledFlag(boolean enabled);
    /**
     * When true, newly inserted events get HAS_ALARM and a 60-minute alert reminder; updates never
     * add one.
     */
    protected abstract boolean shouldAddReminder();

    @NonNull
    protected abstract List getEntitiesToSync();

    @NonNull
    @Override
    public SyncTaskResult call() {
        if (!isSyncEnabled() || !hasCalendarPermissions()) {
            return SyncTaskResult.Skipped.INSTANCE;
        }

        try {
            String googleCalendarId = getGoogleCalendarId();
            Logger.debug(logTag, "Start calendar sync for " + entityType + " entities");
            Logger.debug(logTag, "Google Calendar id: " + googleCalendarId);

            if (googleCalendarId == null) {
                throw new IllegalStateException("Google calendar id should be set if merge is enabled");
            }

            long localCalendarId = findLocalCalendarId(googleCalendarId);
            if (localCalendarId != -1) {
                Logger.debug(logTag, "Local calendar id: " + localCalendarId);

                // Marks the merge as active. Both subclasses' isCalendarVanished() reads this same
                // stored flag, so a later run that cannot find the calendar disables the merge
                // only if an earlier run had found it.
                setMergeEnabledFlag(true);

                List entitiesList = getEntitiesToSync();
                List eventIds = new ArrayList<>();

                // get all event ids in synced calendar, save them to array for comparison between already saved event
                Cursor cursor = contentResolver.query(Events.CONTENT_URI,
                        new String[] {Events._ID, Events.DTSTART, Events.EVENT_TIMEZONE},
                        Events.CALENDAR_ID + " = ?",
                        new String[] { Long.toString(localCalendarId) }, null);
                // Only the _ID column is kept, as strings, so entity ids are compared as text; the
                // cursor is closed even if reading fails.
                try {
                if (cursor.moveToFirst()) {
                    do {
                        eventIds.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                } finally {
                    cursor.close();
                }

                Logger.debug(logTag, "Entities to sync: " + entitiesList.size());
                for (Object object : entitiesList) {
                    CalendarMergeData entity = (CalendarMergeData) object;

                    ContentValues values = buildContentValues(entity);
                    if (values == null) {
                        Logger.warn(logTag, "Could not get content values for entity with id "
                                + entity.getStartDateTime());
                        continue;
                    }

                    // CALENDAR_ID is written after the subclass builds the values, so every event
                    // written lands in the local calendar found above.
                    String eventTimezone = values.getAsString(Events.EVENT_TIMEZONE);
                    values.put(Events.CALENDAR_ID, localCalendarId);
                    String entityId = values.getAsString(Events._ID);

                    // _ID is the match key against existing events; without it or a time zone the
                    // entity is neither written nor deleted.
                    if (entityId == null || eventTimezone == null) {
                        Logger.warn(logTag, "Invalid content values for entity with id "
                                + entity.getStartDateTime());
                        continue;
                    }

                    String eventId = null;

                    // A hit means an event in this calendar already has the entity's id as its
                    // _ID; eventId then equals entityId.
                    if (eventIds.contains(entityId)) {
                        // Event was found with same id as our ecosystem id
                        eventId = (String) eventIds.get(eventIds.indexOf(entityId));
                    }

                    // Four outcomes: matched and deleted removes the row, matched and live updates
                    // it, unmatched and live inserts it, and unmatched and deleted does nothing.
                    if (eventId != null) {
                        // Calendar has matching event, update or delete it
                        if (entity.isDeleted()) {
                            Logger.debug(logTag, "Delete calendar event");
                            contentResolver.delete(Events.CONTENT_URI,
                                    Events._ID + " = ?",
                                    new String[] { eventId });
                        }
                        else {
                            Logger.debug(logTag, "Update calendar event with time zone "
                                    + eventTimezone);
                            contentResolver.update(Events.CONTENT_URI,
                                    values,
                                    Events._ID + " = ?",
                                    new String[] { eventId });
                        }
                    }
                    else if (!entity.isDeleted()) {
                        // We don't have row matching entity in calendar, create it
                        Logger.debug(logTag, "Create calendar event with time zone "
                                + eventTimezone);

                        // Reminder is added only when the subclass asks for it
                        boolean addReminder = shouldAddReminder();
                        if (addReminder) {
                            values.put(Events.HAS_ALARM, true);
                        }

                        // We need the ID when adding reminder
                        eventId = contentResolver
                                .insert(Events.CONTENT_URI, values)
                                .getLastPathSegment();
                        Logger.debug(logTag, "Event id: " + eventId);

                        // Create reminder
                        if (addReminder) {
                            // The reminder is tied to the new event through the last path segment
                            // of the insert's returned Uri, and it fires 60 minutes before the
                            // start as an alert.
                            ContentValues valuesReminder = new ContentValues();
                            valuesReminder.put(Reminders.EVENT_ID, eventId);
                            valuesReminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                            valuesReminder.put(Reminders.MINUTES, 60);
                            Uri uri = contentResolver.insert(Reminders.CONTENT_URI, valuesReminder);
                            Logger.debug(logTag, "Created reminder to event: "
                                    + Long.valueOf(uri.getLastPathSegment()));
                        }
                    }
                }
            } else {
                Logger.debug(logTag, "Calendar can not be found from local calendars");
                if (isCalendarVanished()) {
                    Logger.debug(logTag, "Calendar has vanished from local calendars -> disable merge.");
                    disableMerge();
                    setMergeEnabledFlag(false);
                }
            }
        } catch (Exception e) {
            // Any failure above, including the null calendar id, ends here with a debug log, and
            // entities after the failing one are not processed.
            Logger.debug(logTag,
                    "Exception when merging calendar data: " + FormatUtils.getExceptionStackTrace(e));
        }
        // Reached for every run that was not skipped, whether it synced, found no calendar or
        // failed.
        return new SyncTaskResult.Success(true, false);
    }

    /**
     * @return id of calendar or -1 when no calendar was found with the given owner account
     */
    private long findLocalCalendarId(String ownerAccount) {
        // If several calendars match, the first row returned is used, since no sort order is
        // requested.
        Cursor cursor = contentResolver.query(Calendars.CONTENT_URI,
                new String[] {Calendars._ID},
                Calendars.OWNER_ACCOUNT + " = ?",
                new String[] { ownerAccount }, null);
        if (cursor == null) {
            return -1;
        }

        long id = -1;
        if (cursor.moveToFirst()) {
            id = cursor.getLong(0);
        }
        cursor.close();
        return id;
    }

    private boolean hasCalendarPermissions() {
        return PermissionUtils.hasPermission(BaseApplication.appContext, Manifest.permission.READ_CALENDAR)
                && PermissionUtils.hasPermission(BaseApplication.appContext, Manifest.permission.WRITE_CALENDAR);
    }
}
