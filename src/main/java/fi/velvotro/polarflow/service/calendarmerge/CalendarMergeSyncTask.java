/*
 * Mirrors app entities into the phone's calendar provider, in the local calendar whose owner
 * account equals a configured Google Calendar id. call() reads every event already in that
 * calendar and keys each one by its start time with its zone offset added. It then computes the
 * same key from each entity's content values to decide whether to update, delete or insert an
 * event. Subclasses supply the entities, the event values, the enable flag and a persisted found
 * flag. The found flag lets a calendar that disappears after having been seen turn the merge off
 * once.
 */
package fi.velvotro.polarflow.service.calendarmerge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import junit.framework.Assert;

/**
 * Task is syncing calendar data where needed to Google Calendar.
 * If needed data has been deleted, same events needs to be deleted from Google Calendar.
 * <p>
 * If Google Calendar events needs to be created, updated or deleted, one needs to remove time zone
 * offset from event time. Existing events are matched by their start time with the offset added back.
 */
public abstract class CalendarMergeSyncTask extends SyncTask {
    /**
     * Minutes before the event start at which the alert fires; it is added only to newly inserted
     * events, and only when useReminder() is true.
     */
    private static final int REMINDER_BEFORE_MIN = 60;

    /**
     * Obtained from the application context in the constructor, so BaseApplication.context must
     * already be set when any subclass is created.
     */
    private final ContentResolver contentResolver;

    /**
     * The tag and the entity label only appear in log messages.
     */
    private final String tag;
    private final String entityName;

    public CalendarMergeSyncTask(@NonNull String entityName, @NonNull String tag) {
        this.entityName = entityName;
        this.tag = tag;
        contentResolver = BaseApplication.context.getContentResolver();
    }

    /**
     * Returns Skipped when the merge is disabled. It returns Success after a pass, whether or not
     * the calendar was found, and Failed when any step throws, including subclass callbacks.
     */
    @Override
    public SyncTaskResult call() throws Exception {
        // A disabled merge has nothing to do.
        SyncTaskResult result = SyncTaskResult.Skipped.INSTANCE;
        if (isEnabled()) {
            try {
                String googleCalendarId = getGoogleCalendarId();

                FlowLog.d(tag, "Start calendar sync for " + entityName + " entities");
                FlowLog.d(tag, "Google Calendar id: " + googleCalendarId);

                // The check comes after logging so a null id still shows in the log; the exception
                // is caught below and becomes a Failed result.
                if (googleCalendarId == null) {
                    throw new IllegalStateException("Google calendar id should be set if merge is enabled");
                }

                // -1 means no local calendar has this owner account.
                long localCalendarId = getLocalCalendarId(googleCalendarId);

                if (localCalendarId != -1) {
                    FlowLog.d(tag, "Local calendar id: " + localCalendarId);
                    // Persisted so a later run that no longer finds the calendar can tell that it
                    // vanished, rather than never existed.
                    setLocalCalendarFound(true);

                    List<Entity> entities = getEntityList();
                    // Maps each existing event's offset-added start to its event id; when two
                    // events share a key, the row read last wins.
                    Map<Long, Long> startEventIdMap = new HashMap<>();

                    // Only events of the matched calendar are read; the projection order (id,
                    // start, zone) is what the indexes 0, 1 and 2 below rely on.
                    Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.EVENT_TIMEZONE}, CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{Long.toString(localCalendarId)}, null);

                    try {
                    if (cursor.moveToFirst()) {
                        do {
                            long eventId = cursor.getLong(0);
                            long dtStart = cursor.getLong(1);
                            String timeZoneId = cursor.getString(2);

                            // The key is built exactly as for entities at the matching step, so an
                            // entity matches an event whose stored DTSTART and zone equal its own.
                            startEventIdMap.put(addTimeZoneOffset(dtStart, timeZoneId), eventId);
                        }
                        while (cursor.moveToNext());
                    }
                    } finally {
                        cursor.close();
                    }

                    FlowLog.d(tag, "Entities to sync: " + entities.size());

                    for (Entity entity : entities) {
                        // A null result means the subclass could not build an event, for example
                        // when no sport is known, and the entity is skipped with a warning.
                        ContentValues contentValues = getContentValues(entity);
                        if (contentValues != null) {
                            Long dtStart = contentValues.getAsLong(CalendarContract.Events.DTSTART);
                            String timeZoneId = contentValues.getAsString(CalendarContract.Events.EVENT_TIMEZONE);

                            // Put into every value set, because inserts need the target calendar
                            // and updates keep the event in the same one.
                            contentValues.put(CalendarContract.Events.CALENDAR_ID, localCalendarId);

                            if (dtStart != null && timeZoneId != null) {
                                Long instanceId = startEventIdMap.get(addTimeZoneOffset(dtStart, timeZoneId));

                                if (instanceId != null) {
                                    // A matched deleted entity removes its event; otherwise every
                                    // field in the values overwrites the matched event.
                                    if (entity.isDeleted()) {
                                        FlowLog.d(tag, "Delete calendar event");
                                        contentResolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID + " = ?", new String[]{Long.toString(instanceId)});
                                    } else {
                                        FlowLog.d(tag, "Update calendar event with time zone " + timeZoneId);
                                        contentResolver.update(CalendarContract.Events.CONTENT_URI, contentValues, CalendarContract.Events._ID + " = ?", new String[]{Long.toString(instanceId)});
                                    }
                                } else {
                                    // A deleted entity with no matching event needs no action.
                                    if (!entity.isDeleted()) {
                                        FlowLog.d(tag, "Create calendar event with time zone " + timeZoneId);

                                        boolean useReminder = useReminder();

                                        if (useReminder) {
                                            // HAS_ALARM goes into the insert because the reminder
                                            // row can only be added afterwards, once the new event
                                            // id is known.
                                            contentValues.put(CalendarContract.Events.HAS_ALARM, true);
                                        }

                                        Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);

                                        // The provider returns the new row's URI, and its last
                                        // path segment is the event id that the reminder row must
                                        // reference.
                                        Long eventId = Long.valueOf(uri.getLastPathSegment());
                                        FlowLog.d(tag, "Event id: " + eventId);

                                        if (useReminder) {
                                            ContentValues reminderValues = new ContentValues();
                                            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
                                            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                                            reminderValues.put(CalendarContract.Reminders.MINUTES, REMINDER_BEFORE_MIN);

                                            Uri reminderUri = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);

                                            FlowLog.d(tag, "Created reminder to event: " + Long.valueOf(reminderUri.getLastPathSegment()));
                                        }
                                    }
                                }
                            } else {
                                Assert.assertFalse("Invalid content values for entity with id " + entity.getId(), false);
                                // Values without a start or a time zone cannot be keyed, so the
                                // entity is skipped with a warning.
                                FlowLog.w(tag, "Invalid content values for entity with id " + entity.getId());
                            }
                        } else {
                            FlowLog.w(tag, "Could not get content values for entity with id " + entity.getId());
                        }
                    }
                } else {
                    FlowLog.d(tag, "Calendar can not be found from local calendars");

                    // Only a calendar seen on an earlier run triggers disabling; one that was
                    // never found leaves the merge on, and the next run tries again.
                    if (isLocalCalendarFound()) {
                        FlowLog.d(tag, "Calendar has vanished from local calendars -> disable merge.");
                        disableMerge();

                        // Reset so the vanished case disables the merge only once.
                        setLocalCalendarFound(false);
                    }
                }
                // The merge only touches the phone's calendar, so nothing was synced with the
                // remote service or the device.
                result = new SyncTaskResult.Success(false, false);
            } catch (Exception e) {
                // Every failure, including a missing calendar id, ends here and is logged, so
                // call() reports it as failed instead of throwing.
                FlowLog.d(tag, "Exception when merging calendar data: " + Utils.exceptionToString(e));
                result = SyncTaskResult.Failed.INSTANCE;
            }
        }

        return result;
    }

    /**
     * The Google Calendar id is matched against OWNER_ACCOUNT, and the first matching calendar's
     * id is returned, or -1 when none matches.
     */
    private long getLocalCalendarId(String accountEmailAddress) {
        long localCalendarId = -1;

        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.OWNER_ACCOUNT + " = ?", new String[]{accountEmailAddress}, null);

        if (cursor.moveToFirst()) {
            localCalendarId = cursor.getLong(0);
        }
        cursor.close();

        return localCalendarId;
    }

    /**
     * Adds the zone's offset at the given instant. For example, 1 000 000 ms in a +2 h zone gives
     * 8 200 000. An unknown zone id resolves to GMT, which has offset 0.
     */
    protected static long addTimeZoneOffset(long date, String timeZoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        return date + timeZone.getOffset(date);
    }

    /**
     * Subtracts the zone's offset at the given instant. For example, 8 200 000 ms in a +2 h zone
     * gives 1 000 000.
     */
    protected static long removeTimeZoneOffset(long date, String timeZoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        return date - timeZone.getOffset(date);
    }

    protected abstract boolean isEnabled();

    protected abstract void disableMerge();

    /**
     * May include deleted entities, so their matching events get removed.
     */
    protected abstract List<Entity> getEntityList() throws Exception;

    /**
     * A null id while enabled makes call() fail.
     */
    @Nullable
    protected abstract String getGoogleCalendarId();

    /**
     * DTSTART and EVENT_TIMEZONE must be present for the entity to be matched or inserted;
     * returning null skips the entity.
     */
    @Nullable
    protected abstract ContentValues getContentValues(Entity entity) throws Exception;

    protected abstract boolean useReminder();

    /**
     * Written only on the calendar-lookup path of call(), where it is set true when the calendar
     * is found and false when it vanishes.
     */
    protected abstract void setLocalCalendarFound(boolean available);

    protected abstract boolean isLocalCalendarFound();
}
