package app.calendarsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.db.GoogleCalendarPreferences;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus;
import fi.velvotro.polarflow.service.calendarmerge.GoogleCalendarManager;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.Sport;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;
import timeutil.DateTimeUtils;

/**
 * The calendar merge: the user chose a Google calendar for their sessions and targets (GoogleCalendarManager stored the
 * account and the calendar's id), which the account's sync has put in the phone's calendar; the sessions sync and
 * targets sync of a pull to sync on My Day write what the server has into it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CalendarMergeJobsTest {

    private static final String ACCOUNT = "anna@gmail.com";
    private static final String CALENDAR = "4f0c2training@group.calendar.google.com";

    /** What the server answers, by path. */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private HttpServer server;
    private TimeZone zone;

    @Before
    public void inHelsinki() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Helsinki"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Helsinki"));
    }

    @After
    public void stop() {
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
        System.clearProperty("flow.blog_url");
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    @Test
    public void aPullToSyncWritesTheSessionAndTargetIntoTheChosenCalendarWhoseEventsFollowTheServer() throws Exception {
        // yesterday's 45-minute run, with its note, and today's planned 50-minute intervals at 18:00
        long start = System.currentTimeMillis() / 60_000 * 60_000 - 86_400_000L;
        long planned = LocalDate.now().toLocalDateTime(new LocalTime(18, 0)).toDateTime().getMillis();
        serveSession(start, "Easy run");
        serveTarget(planned, "Intervals");
        serveRunning();
        served.put("/v2/users/7/training-sessions/change-logs", json("{\"since\":\"1970-01-01T00:00:00.000Z\","
                + "\"trainingSessionChangeLogs\":[]}"));
        served.put("/v2/users/7/training-session-targets/change-logs", json("{\"since\":\"1970-01-01\","
                + "\"trainingSessionTargetChangeLogs\":[]}"));
        // what the pull's sync fetches before them: the blog's posts, the favourites (none) and the sports
        served.put("/blog/posts", json("[]"));
        served.put("/v2/users/7/training-session-targets/favourites/list", json("{\"id\":1,\"created\":\"2026-01-01T00:00:00.000\","
                + "\"modified\":\"2026-01-01T00:00:00.000\",\"favouriteTrainingSessionTargetReferences\":[]}"));
        server = AppLauncher.serve(exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        System.setProperty("flow.blog_url", System.getProperty("flow.base_url") + "blog/posts");
        MyDayJobsTest.signedIn();
        List<FeatureSyncStatus> statuses = new CopyOnWriteArrayList<>();
        BaseApplication.getComponent().get(RemoteSyncManager.class).getSyncedFeaturesLiveData()
                .observeForever(statuses::add);
        // My Day's sync at its opening brings the run and the target
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        assertTrue(AppLauncher.idleUntil(() -> finished(statuses) > 0, 30_000));

        // the user turned the merge on, which GoogleCalendarManager leaves so: the account, the Google calendar's id for
        // sessions and targets, both merges on, the calendar permissions; the account's sync brought that calendar in
        GoogleCalendarPreferences preferences = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance();
        preferences.setGoogleAccountName(ACCOUNT);
        preferences.setCalendarId("google_calendar_training_session", CALENDAR);
        preferences.setCalendarId("google_calendar_training_session_target", CALENDAR);
        preferences.setTrainingSessionMergeEnabled(true);
        preferences.setTargetMergeEnabled(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ContentResolver calendar = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Calendars.OWNER_ACCOUNT, CALENDAR);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, "Training");
        long calendarId = Long.parseLong(calendar.insert(asSyncAdapter(Calendars.CONTENT_URI), values).getLastPathSegment());

        pull(main, statuses);
        assertTrue(AppLauncher.idleUntil(() -> events(calendar, calendarId).size() == 2 && !reminders(calendar).isEmpty(),
                30_000));
        List<List<String>> events = events(calendar, calendarId);
        String running = main.getString(R.string.calendar_event_training_session_title, "Running");
        String intervals = main.getString(R.string.calendar_event_training_session_target_title, "Intervals", "Running");
        assertEquals(List.of(running, String.valueOf(start), String.valueOf(start + 45 * 60_000L), "Easy run"),
                events.get(0).subList(1, 5));
        assertEquals(List.of(intervals, String.valueOf(planned), String.valueOf(planned + 50 * 60_000L)),
                events.get(1).subList(1, 4));
        // the target's reminder: an alert an hour before
        assertEquals(List.of(List.of(events.get(1).get(0), "60", String.valueOf(Reminders.METHOD_ALERT))), reminders(calendar));

        // the target renamed on the server: the next pull renames its event and adds none
        serveTarget(planned, "Hill intervals");
        pull(main, statuses);
        String hills = main.getString(R.string.calendar_event_training_session_target_title, "Hill intervals", "Running");
        assertTrue(AppLauncher.idleUntil(() -> titles(calendar, calendarId).equals(List.of(running, hills)), 30_000));
        assertEquals(1, reminders(calendar).size());

        // the run deleted on the server: its event goes
        served.put("/v2/users/7/training-sessions/list-paginated", json("{\"trainingSessionReferences\":[]}"));
        served.put("/v2/users/7/training-sessions/change-logs", json("{\"since\":\"1970-01-01T00:00:00.000Z\","
                + "\"trainingSessionChangeLogs\":[{\"id\":101,\"url\":\"\",\"changes\":[{\"changeType\":\"DELETED\",\"changeTime\":\"" + now()
                + "\",\"oldStartTime\":\"" + key(start) + "\"}]}]}"));
        pull(main, statuses);
        assertTrue(AppLauncher.idleUntil(() -> titles(calendar, calendarId).equals(List.of(hills)), 30_000));

        // the calendar gone from the phone (its account's sync removed it): the next pull switches the merge off
        calendar.delete(asSyncAdapter(Calendars.CONTENT_URI), Calendars._ID + " = ?",
                new String[] {String.valueOf(calendarId)});
        pull(main, statuses);
        assertTrue(AppLauncher.idleUntil(() -> !GoogleCalendarManager.isTrainingSessionMergeEnabled()
                && !GoogleCalendarManager.isTargetMergeEnabled(), 30_000));
        assertFalse(preferences.isTrainingSessionCalendarMergeActive() || preferences.isTrainingSessionTargetCalendarMergeActive());
    }

    /** The user pulls My Day to sync; once that sync has ended. */
    private static void pull(Activity main, List<FeatureSyncStatus> statuses) throws Exception {
        long before = finished(statuses);
        MyDayJobsTest.pullToSync(main);
        assertTrue(AppLauncher.idleUntil(() -> finished(statuses) > before, 30_000));
    }

    private static long finished(List<FeatureSyncStatus> statuses) {
        return statuses.stream().filter(status -> status instanceof FeatureSyncStatus.SyncFinished).count();
    }

    /** The session (101) as the server gives it, changed now: its reference, its data with one run, its identifier. */
    private void serveSession(long start, String note) {
        Types.PbLocalDateTime localStart = DateTimeUtils.toPbLocalDateTime(start);
        Types.PbDuration duration = Types.PbDuration.newBuilder().setMinutes(45).build();
        String path = "/v2/users/7/training-sessions/101", modified = now();
        served.put("/v2/users/7/training-sessions/list-paginated", json("{\"trainingSessionReferences\":[{\"id\":101,\"naturalKey\":\""
                + key(start) + "\",\"created\":\"2026-01-01T00:00:00.000Z\",\"modified\":\"" + modified + "\",\"url\":\"" + path
                + "\",\"sportId\":1,\"duration\":\"PT45M\"}]}"));
        served.put(path, TrainingSession.PbTrainingSession.newBuilder().setStart(localStart).setDuration(duration)
                .setExerciseCount(1).setNote(Structures.PbMultiLineText.newBuilder().setText(note)).build().toByteArray());
        served.put(path + "/id", identifier(101, modified));
        served.put(path + "/exercises", json("{\"exerciseReferences\":[{\"id\":301,\"startTime\":\"" + key(start) + "\"}]}"));
        served.put(path + "/exercises/301/base", Training.PbExerciseBase.newBuilder().setStart(localStart)
                .setDuration(duration).setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build().toByteArray());
    }

    /** The planned target (201) as the server gives it, changed now: its reference, its data, its identifier. */
    private void serveTarget(long start, String name) {
        String path = "/v2/users/7/training-session-targets/201", modified = now();
        served.put("/v2/users/7/training-session-targets/list", json("{\"trainingSessionTargetReferences\":[{\"id\":201,\"naturalKey\":\""
                + key(start) + "\",\"created\":\"2026-01-01T00:00:00.000Z\",\"modified\":\"" + modified + "\",\"url\":\"" + path
                + "\",\"sportId\":1,\"duration\":\"PT45M\"}]}"));
        served.put(path, TrainingSessionTarget.PbTrainingSessionTarget.newBuilder()
                .setName(Structures.PbOneLineText.newBuilder().setText(name))
                .setSportId(Structures.PbSportIdentifier.newBuilder().setValue(1))
                .setStartTime(DateTimeUtils.toPbLocalDateTime(start))
                .setDuration(Types.PbDuration.newBuilder().setMinutes(50)).build().toByteArray());
        served.put(path + "/id", identifier(201, modified));
    }

    /** The sports list with running (1), its English name in its data, as the pull's sports sync fetches them. */
    private void serveRunning() {
        served.put("/v2/sports/", json("{\"sportReferences\":[{\"id\":1,\"url\":\"/v2/sports/1\",\"type\":\"SINGLE_SPORT\","
                + "\"modified\":\"2026-01-01T00:00:00.000Z\"}]}"));
        served.put("/v2/sports/1", Sport.PbSport.newBuilder().setIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(1))
                .addTranslation(Sport.PbSportTranslation.newBuilder().setId(Sport.PbId.newBuilder().setLanguage("en"))
                        .setLongText(Sport.PbLongText.newBuilder().setTextBytes(ByteString.copyFromUtf8("Running")))).build().toByteArray());
    }

    private static String now() {
        return new org.joda.time.DateTime(DateTimeZone.UTC).toString();
    }

    /** The server's key of a start: the local time, as the app keys sessions and targets. */
    private static String key(long millis) {
        return new LocalDateTime(millis).toString() + "Z";
    }

    private static byte[] identifier(long id, String modified) {
        long millis = org.joda.time.DateTime.parse(modified).getMillis();
        return Identifier.PbIdentifier.newBuilder().setEcosystemId(id).setCreated(DateTimeUtils.systemDateTimeFromMillis(millis))
                .setLastModified(DateTimeUtils.systemDateTimeFromMillis(millis)).build().toByteArray();
    }

    private static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A URI as the calendar account's sync adapter writes with it. */
    private static Uri asSyncAdapter(Uri uri) {
        return uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(
                Calendars.ACCOUNT_NAME, ACCOUNT).appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.google").build();
    }

    /** The calendar's events, as a calendar app reads them: id, title, start, end, description; by start. */
    private static List<List<String>> events(ContentResolver calendar, long calendarId) {
        return rows(calendar.query(Events.CONTENT_URI, new String[] {Events._ID, Events.TITLE, Events.DTSTART, Events.DTEND,
                Events.DESCRIPTION}, Events.CALENDAR_ID + " = ?", new String[] {String.valueOf(calendarId)}, Events.DTSTART));
    }

    private static List<String> titles(ContentResolver calendar, long calendarId) {
        List<String> titles = new ArrayList<>();
        events(calendar, calendarId).forEach(event -> titles.add(event.get(1)));
        return titles;
    }

    /** The reminders: event, minutes before, method. */
    private static List<List<String>> reminders(ContentResolver calendar) {
        return rows(calendar.query(Reminders.CONTENT_URI, new String[] {Reminders.EVENT_ID, Reminders.MINUTES, Reminders.METHOD},
                null, null, null));
    }

    private static List<List<String>> rows(Cursor cursor) {
        List<List<String>> rows = new ArrayList<>();
        try (cursor) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
