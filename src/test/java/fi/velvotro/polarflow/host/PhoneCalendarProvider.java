package fi.velvotro.polarflow.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

/**
 * The host's stand-in for the phone's calendar provider (CalendarContract's authority; Robolectric has none), which
 * HostApplication registers in every process: Calendars, Events and Reminders rows in a SQLite database in memory, so
 * each test's phone starts without calendars. It answers queries, inserts, updates and deletes of whole tables with
 * their selections and arguments, as the app's calendar merge (app/calendarsync) makes them. A calendar comes and goes
 * as the phone's account sync adapter adds and removes it (a URI with CALLER_IS_SYNCADAPTER and the account, whose name
 * and type the row takes). As on a phone, an event needs its calendar, start and time zone; its deletion takes its
 * reminders and a calendar's its events; with no sync adapter here to upload events, an event that an app deletes goes
 * at once.
 */
public class PhoneCalendarProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE Calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Calendars.ACCOUNT_NAME + " TEXT, " + Calendars.ACCOUNT_TYPE + " TEXT, " + Calendars.OWNER_ACCOUNT + " TEXT, "
                + Calendars.CALENDAR_DISPLAY_NAME + " TEXT)");
        database.execSQL("CREATE TABLE Events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Events.CALENDAR_ID
                + " INTEGER NOT NULL, " + Events.TITLE + " TEXT, " + Events.DESCRIPTION + " TEXT, " + Events.DTSTART + " INTEGER, "
                + Events.DTEND + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT, " + Events.HAS_ALARM + " INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE TABLE Reminders (" + Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Reminders.EVENT_ID
                + " INTEGER NOT NULL, " + Reminders.MINUTES + " INTEGER, " + Reminders.METHOD + " INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE TRIGGER calendar_cleanup DELETE ON Calendars BEGIN DELETE FROM Events WHERE "
                + Events.CALENDAR_ID + " = old." + Calendars._ID + "; END");
        database.execSQL("CREATE TRIGGER events_cleanup_delete DELETE ON Events BEGIN DELETE FROM Reminders WHERE "
                + Reminders.EVENT_ID + " = old." + Events._ID + "; END");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = new ContentValues(values);
        if (table.equals("Calendars")) {
            syncAdapter(uri);
            row.put(Calendars.ACCOUNT_NAME, uri.getQueryParameter(Calendars.ACCOUNT_NAME));
            row.put(Calendars.ACCOUNT_TYPE, uri.getQueryParameter(Calendars.ACCOUNT_TYPE));
        } else if (table.equals("Events") && (row.getAsLong(Events.CALENDAR_ID) == null
                || row.getAsLong(Events.DTSTART) == null || row.getAsString(Events.EVENT_TIMEZONE) == null)) {
            throw new IllegalArgumentException("An event needs its calendar_id, dtstart and eventTimezone");
        }
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), database.insertOrThrow(table, null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("Calendars")) {
            syncAdapter(uri);
        }
        return database.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The table of a whole-table URI (calendars, events, reminders). */
    private static String table(Uri uri) {
        switch (uri.getPath()) {
            case "/calendars":
                return "Calendars";
            case "/events":
                return "Events";
            case "/reminders":
                return "Reminders";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** Calendars are written by their account's sync adapter. */
    private static void syncAdapter(Uri uri) {
        if (!uri.getBooleanQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, false)
                || uri.getQueryParameter(Calendars.ACCOUNT_NAME) == null || uri.getQueryParameter(Calendars.ACCOUNT_TYPE) == null) {
            throw new IllegalArgumentException("Only a sync adapter with its account writes calendars: " + uri);
        }
    }
}
