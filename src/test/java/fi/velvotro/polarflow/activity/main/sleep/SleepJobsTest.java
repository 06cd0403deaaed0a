/*
 * Tests the sleep screens against a local HTTP server that each test gets in @Before and loses in
 * @After. The server builds the hypnogram list as JSON from `nights`, answers a night's id path
 * with its stored protobuf or an identifier, records POSTed uploads, and computes a night from the
 * times sent to "calculate". Every request is logged as "METHOD path body" for `sent` and
 * `requested`. `page` and `find` search the fragment tree for the day's SleepFragment, and `night`
 * builds the analysis protobuf that both the tests and the server use.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.services.alertness.datamodel.AlertnessServiceDataModels;
import com.velvotro.services.product.api.ProductServiceModelProto;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditActivity;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;
import fi.velvotro.remote.representation.protobuf.Types;

/**
 * Sleep: the server keeps the user's nights (hypnogram list and results) and calculates the one a user adds; it
 * answers every other call with 404.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SleepJobsTest {

    /**
     * The server's threads add to this list while tests read it. Readers lock it because streaming
     * over a synchronized list is not atomic.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Nights the server holds, keyed by date. Tests write to it while the server reads it.
     */
    private final Map<LocalDate, byte[]> nights = new ConcurrentHashMap<>();
    /**
     * Raw bodies of the hypnogram POSTs, in arrival order.
     */
    private final List<byte[]> uploaded = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    /** When the server's nights were last changed: before the test, so a change made in the app is the newer. */
    private final DateTime modified = DateTime.now(DateTimeZone.UTC).minusHours(1);

    @Before
    public void server() throws Exception {
        server = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole body is read first so that it can be logged and parsed by the calculate
            // branch.
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            byte[] answer = null;
            // Protobuf is the default content type. Only the list answer switches to JSON.
            String type = "application/x-protobuf";
            if (path.endsWith("/sleep/hypnograms/list")) {
                StringBuilder list = new StringBuilder();
                for (LocalDate day : nights.keySet()) {
                    // Joins one JSON object per night with commas, and the first object has no
                    // leading comma. Each id comes from `id`, so the client's follow-up paths
                    // match the branch below.
                    list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id(day))
                            .append(",\"modified\":\"").append(modified).append("\",\"night\":\"").append(day).append("\"}");
                }
                answer = ("{\"hypnogramReferenceItemList\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.matches(".*/sleep/hypnograms/\\d+(/id)?")) {
                for (LocalDate day : nights.keySet()) {
                    Types.PbSystemDateTime changed = Types.PbSystemDateTime.newBuilder().setDate(date(modified)).setTime(time(modified))
                            .setTrusted(true).build();
                    // Each night either replaces the answer or keeps it. A path ending in "/" + id
                    // gets the night's bytes, and one ending in "/id" gets an identifier. An
                    // unknown id leaves the answer null, which gives a 404.
                    answer = path.endsWith("/" + id(day)) ? nights.get(day) : path.endsWith("/" + id(day) + "/id")
                            ? Identifier.PbIdentifier.newBuilder().setEcosystemId(id(day)).setCreated(changed).setLastModified(changed)
                                    .build().toByteArray() : answer;
                }
            } else if (path.endsWith("/sleep/hypnograms") && exchange.getRequestMethod().equals("POST")) {
                // The answer stays null, so the upload is also answered with 404. The test only
                // checks the recorded bytes.
                uploaded.add(bytes);
            } else if (path.endsWith("/sleep/hypnograms/calculate")) {
                com.google.gson.JsonObject asked = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
                // Builds the night from the request's sleepStartTime and sleepEndTime. The preview
                // therefore spans exactly what the app sent.
                answer = night(DateTime.parse(asked.get("sleepStartTime").getAsString()), DateTime.parse(asked.get("sleepEndTime").getAsString()));
            }
            if (answer == null) {
                // -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().add("Content-Type", type);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so that no app or server carries over.
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    @Test
    public void theDayShowsTheNightTheServerHas() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        // The day's page binds the night: its action hub offers the list, editing and deleting it.
        Activity screen = lastNightShown(7L, day);
        // The app first fetches the list, then the night by the id that the list gave it.
        assertTrue(requests.toString(), requested("GET /v2/users/7/sleep/hypnograms/list"));
        assertTrue(requested("GET /v2/users/7/sleep/hypnograms/" + id(day)));
        // The action hub offers three actions: list, edit and delete.
        assertEquals(3, actions(screen, day));
        // The night runs from 23:00 to 07:00, which is 8 × 3,600,000 = 28,800,000 ms.
        assertEquals(8 * 3600_000L, hypnograms().getDetailedSleepDataByDate(day).getSleepEndTimeMs()
                - hypnograms().getDetailedSleepDataByDate(day).getSleepStartTimeMs());
    }

    @Test
    public void anEditedNightIsPreviewedByTheServerThenSaved() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        Activity screen = lastNightShown(10L, day);
        ((ViewGroup) page(screen, day).getView().findViewById(R.id.action_hub_actions_layout)).getChildAt(1)
                .findViewById(R.id.action_hub_action_container).performClick();
        // The second action of the hub, at index 1, starts the edit screen.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(SleepEditActivity.class.getName(), edit.getComponent().getClassName());
        // Robolectric only records the intent, so the test builds the edit activity from it.
        Activity editing = Robolectric.buildActivity(SleepEditActivity.class, edit).setup().get();
        // The screen has loaded the night and its sleep/wake changes once its loading layout is gone.
        AppLauncher.idleUntil(() -> editing.findViewById(R.id.edit_layout).getVisibility() == View.GONE, 20_000);

        // The graph spans 48 hours up to 18:00 of the day: a tap moves the asleep time there, a second one the awake time.
        ViewGroup root = (ViewGroup) editing.findViewById(R.id.edit_layout).getParent();
        // The graph is the last child of the edit layout's parent.
        View graph = root.getChildAt(root.getChildCount() - 1);
        // The 48-hour span starts at 18:00 two days before the day. 29.5 h lands at 23:30 the
        // evening before the day and 37.5 h at 07:30 on the day, which is why the saved request
        // must start at 23:30.
        for (float hour : new float[] {29.5f, 37.5f}) {
            // Maps hours to the width between the paddings. With no padding and a width of 960,
            // 29.5 h gives 960 × 29.5 / 48 = 590.
            float x = graph.getPaddingLeft() + (graph.getWidth() - graph.getPaddingLeft() - graph.getPaddingRight()) * hour / 48;
            // A down and an up at the same x count as a tap. y = 1 keeps the tap inside the view.
            graph.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
            graph.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        }
        View save = editing.findViewById(R.id.save_button_2);
        // The moved end asks the server for a preview of the night; the screen then offers saving it.
        AppLauncher.idleUntil(() -> sent("/sleep/hypnograms/calculate", "\"save\":false"), 20_000);
        AppLauncher.idleUntil(() -> save.getVisibility() == View.VISIBLE, 20_000);
        assertTrue(requests.toString(), sent("/sleep/hypnograms/calculate", "\"save\":false"));
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // The confirmation dialog's save button is found by its label.
        button((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                editing.getString(R.string.close_sleep_btn_save)).performClick();
        AppLauncher.idleUntil(() -> sent("\"save\":true"), 20_000);
        // The saved request must carry the moved start, 23:30 of the day before the day.
        assertTrue(requests.toString(), sent("\"sleepStartTime\":\"" + day.minusDays(1) + "T23:30", "\"save\":true"));
    }

    @Test
    public void theDayScreenRecreatedWhenThePhoneTurnsHoldsOneSleepView() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        Activity screen = lastNightShown(12L, day);
        // Recreating the activity plays the role of turning the phone. Idling the main looper lets
        // the new activity finish starting.
        screen.recreate();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // The resumed activity after recreation is a new instance.
        Activity shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
        assertTrue(shown != screen && shown instanceof DetailedSleepLauncherActivity);
        AppLauncher.idleUntil(() -> actions(shown, day) == 3, 20_000);
        // the restored sleep view only, not a second one laid over it
        assertEquals(1, ((FragmentActivity) shown).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SleepAndAlertnessFragment).count());
        assertEquals(3, actions(shown, day));
    }

    /** The user's day page, opened once the server has a night from 23:00 until 07:00 of the day, with its night bound. */
    private Activity lastNightShown(long user, LocalDate day) throws Exception {
        signIn(user);
        // The night is stored under the day on which it ends.
        nights.put(day, night(day.minusDays(1).toDateTime(new LocalTime(23, 0)), day.toDateTime(new LocalTime(7, 0))));
        Activity screen = AppLauncher.startApp(DetailedSleepLauncherActivity.class.getName(), "detailed_sleep_date=" + day);
        // The wait's result is not checked here. The callers assert on the action count
        // themselves.
        AppLauncher.idleUntil(() -> actions(screen, day) == 3, 20_000);
        return screen;
    }

    /**
     * True when one single request contains every part, not when the parts are spread over several
     * requests.
     */
    private boolean sent(String... parts) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> java.util.Arrays.stream(parts).allMatch(r::contains));
        }
    }

    /**
     * Returns 0 while the day's page or its action hub has no view yet.
     */
    private static int actions(Activity screen, LocalDate day) {
        SleepFragment page = page(screen, day);
        ViewGroup actions = page == null ? null : page.getView().findViewById(R.id.action_hub_actions_layout);
        return actions == null ? 0 : actions.getChildCount();
    }

    @Test
    public void aNightAddedToAnEmptyDayIsCalculatedByTheServerAndStored() throws Exception {
        signIn(8L);
        LocalDate day = LocalDate.now().minusDays(1);
        Activity screen = AppLauncher.startApp(DetailedSleepLauncherActivity.class.getName(), "detailed_sleep_date=" + day);
        // A day without a night shows the empty layout, and its parent must be visible too.
        AppLauncher.idleUntil(() -> shown(screen, day, R.id.empty_layout), 20_000);
        // the empty day's add button, by the word that it shows
        Button addSleep = button((ViewGroup) page(screen, day).getView(), "Add sleep");
        assertTrue(addSleep.isShown());
        addSleep.performClick();

        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(SleepAddActivity.class.getName(), add.getComponent().getClassName());
        Activity adding = Robolectric.buildActivity(SleepAddActivity.class, add).setup().get();
        // The confirm control, which is enabled once the proposed times are filled in.
        View confirm = adding.findViewById(R.id.icon_view_4);
        // The screen proposes last night from 22:00 until 06:00.
        TextView asleep = adding.findViewById(R.id.icon_title);
        AppLauncher.idleUntil(() -> asleep.length() > 0 && confirm.isEnabled(), 10_000);
        confirm.performClick();
        AppLauncher.idleUntil(adding::isFinishing, 20_000);

        // The body starts with the day as sleepDate. The server computes the night from the times
        // that follow it.
        assertTrue(requests.toString(), requested("POST /v2/users/8/sleep/hypnograms/calculate {\"sleepDate\":\"" + day + "\""));
        assertTrue(adding.isFinishing());
        DetailedSleepData stored = hypnograms().getDetailedSleepDataByDate(day);
        assertNotNull("the added night is stored", stored);
        // The proposed 22:00 to 06:00 is eight hours, which the server's calculated night keeps.
        assertEquals(8 * 3600_000L, stored.getSleepEndTimeMs() - stored.getSleepStartTimeMs());
    }

    @Test
    public void todaysUnratedNightAsksForARatingWhichIsStored() throws Exception {
        signIn(9L);
        LocalDate day = LocalDate.now();
        nights.put(day, night(day.minusDays(1).toDateTime(new LocalTime(23, 0)), day.toDateTime(new LocalTime(7, 0))));
        // The day's page asks for a rating once it has the night (the host follows the screen when it opens at once).
        Activity screen = AppLauncher.startApp(DetailedSleepLauncherActivity.class.getName(), "");
        // The rating screen either replaces the launcher in place or is started from it. Both
        // cases are accepted.
        AppLauncher.idleUntil(() -> screen instanceof SleepRatingActivity || shadowOf(screen).peekNextStartedActivity() != null, 20_000);
        Activity rating = screen;
        if (!(screen instanceof SleepRatingActivity)) {
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the rating screen opens by itself", rate);
            assertEquals(SleepRatingActivity.class.getName(), rate.getComponent().getClassName());
            rating = Robolectric.buildActivity(SleepRatingActivity.class, rate).setup().get();
        }
        LinearLayout rows = rating.findViewById(R.id.sleep_rating_layout_container);
        // One row for each rating from 4 down to 0.
        AppLauncher.idleUntil(() -> rows.getChildCount() == 5, 10_000);
        // The rows run from the best night (4) down to the worst (0).
        assertTrue(AppLauncher.shownTexts(rows.getChildAt(0)).contains("Very well"));
        rows.getChildAt(0).performClick();
        button((ViewGroup) rating.findViewById(android.R.id.content), rating.getString(R.string.confirm)).performClick();

        // The rating is stored with the night and the night goes up to the server with it.
        AppLauncher.idleUntil(() -> !uploaded.isEmpty(), 20_000);
        // Picking the first row stores rating 4. That rating is uploaded as PB_SLEPT_EXCELLENTLY.
        assertEquals(4, hypnograms().getDetailedSleepDataByDate(day).getSleepQualityRate());
        assertEquals(Types.PbSleepUserRating.PB_SLEPT_EXCELLENTLY,
                SleepanalysisResult.PbSleepAnalysisResult.parseFrom(uploaded.get(0)).getUserSleepRating());
    }

    @Test
    public void boostFromSleepShowsTheAlertnessOfLastNight() throws Exception {
        signIn(11L);
        // The remote configuration shows boost from sleep to all, as it can a phone's (its other values are the defaults).
        AppLauncher.remoteConfig("alertness_configuration",
                "{\"visibleToAll\":true,\"visibleWhenUserHasModels\":[],\"syncToAll\":true,\"syncWhenUserHasModels\":[]}");
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        // the user's watch, which records sleep, as the sync stores it
        AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                        .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                        .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
        // last night from 23:00 until 07:00, synced from the server, and its alertness as the changelog sync stores it
        LocalDate today = LocalDate.now();
        // The night runs from 23:00 yesterday until 07:00 today and is stored under today.
        DateTime asleep = today.minusDays(1).toDateTime(new LocalTime(23, 0));
        DateTime awake = today.toDateTime(new LocalTime(7, 0));
        nights.put(today, night(asleep, awake));
        fi.velvotro.polarflow.core.remotesync.RemoteSyncManager sync =
                BaseApplication.getComponent().get(fi.velvotro.polarflow.core.remotesync.RemoteSyncManager.class);
        // Runs the hypnogram sync to completion on the test thread. This pulls the server's night
        // into the app's store before MainActivity starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sync.syncForToday(List.of(fi.velvotro.polarflow.models.sync.PolarFeatureType.HYPNOGRAM), true, continuation));
        // Grade 7.5, classed strong. The screen must show both the number and the class's text.
        storeAlertness(asleep, awake, 7.5, AlertnessServiceDataModels.AlertnessGradeClassification.GRADE_CLASSIFICATION_STRONG);

        fi.velvotro.polarflow.activity.main.MainActivity main = (fi.velvotro.polarflow.activity.main.MainActivity)
                AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
                .openMenuItem(main, R.string.boosfromsleep_title), 10_000));
        View root = main.getWindow().getDecorView();
        String strong = main.getString(R.string.alertness_grade_text_resources_strong);
        // Waits for the class text. The assertions below then report all shown texts if it never
        // came.
        AppLauncher.idleUntil(() -> AppLauncher.composeNode(root, strong) != null, 20_000);
        // the night's grade and its class
        assertTrue(AppLauncher.shownTexts(root).toString(), AppLauncher.composeNode(root, strong) != null);
        assertTrue(AppLauncher.shownTexts(root).toString(), AppLauncher.composeNode(root, "7.5") != null);
    }

    /** Stores a night's alertness as the changelog sync does with the server's data: valid, with hourly levels after waking. */
    private static void storeAlertness(DateTime asleep, DateTime awake, double grade,
            AlertnessServiceDataModels.AlertnessGradeClassification classification) throws Exception {
        // The data period runs from falling asleep until 16 hours after waking. The sleep period
        // covers only the night itself.
        AlertnessServiceDataModels.AlertnessPeriod.Builder period = AlertnessServiceDataModels.AlertnessPeriod.newBuilder()
                .setMetadata(AlertnessServiceDataModels.Metadata.newBuilder().setId("alertness-" + awake.toLocalDate())
                        .setModifiedEpochMillis(awake.getMillis()).setDataPeriod(AlertnessServiceDataModels.Period.newBuilder()
                                .setStartEpochMillis(asleep.getMillis()).setEndEpochMillis(awake.plusHours(16).getMillis())))
                .setSleep(AlertnessServiceDataModels.Sleep.newBuilder().setPeriod(AlertnessServiceDataModels.Period.newBuilder()
                        .setStartEpochMillis(asleep.getMillis()).setEndEpochMillis(awake.getMillis())))
                .setSummary(AlertnessServiceDataModels.AlertnessSummary.newBuilder()
                        .setValidity(AlertnessServiceDataModels.Validity.VALIDITY_VALID)
                        .setInertia(AlertnessServiceDataModels.SleepInertia.SLEEP_INERTIA_MILD)
                        .setGrade(AlertnessServiceDataModels.AlertnessGrade.newBuilder().setGrade(grade)
                                .setType(AlertnessServiceDataModels.AlertnessGradeType.GRADE_TYPE_PRIMARY).setClassification(classification)));
        // Sixteen one-hour windows from waking: the first 10 are high and the rest low. For waking
        // at 07:00, that is high until 17:00 and low until 23:00.
        for (int hour = 0; hour < 16; hour++) {
            period.addAlertnessValues(AlertnessServiceDataModels.AlertnessValue.newBuilder()
                    .setValueWindow(AlertnessServiceDataModels.Period.newBuilder().setStartEpochMillis(awake.plusHours(hour).getMillis())
                            .setEndEpochMillis(awake.plusHours(hour + 1).getMillis()))
                    .setLevel(hour < 10 ? AlertnessServiceDataModels.AlertnessLevel.ALERTNESS_LEVEL_HIGH
                            : AlertnessServiceDataModels.AlertnessLevel.ALERTNESS_LEVEL_LOW));
        }
        // The container's id matches the period's metadata id for the same night.
        com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer container =
                com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer.newBuilder()
                .setMetadata(com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata.newBuilder()
                        .setId("alertness-" + awake.toLocalDate())
                        .setDomainId(fi.velvotro.polarflow.models.sync.changelogsync.Alertness.INSTANCE.getDomainId()))
                .setData(com.google.protobuf.Any.pack(period.build()))
                .build();
        fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor changelog =
                BaseApplication.getComponent().get(fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor.class);
        List<fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange> changes = List.of(
                new fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange(container,
                        com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType.ADD,
                        com.google.protobuf.Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build()));
        // Blocks until the change is stored, so the alertness exists before the app starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, continuation) -> changelog.addOrUpdateData(changes, false, continuation));
    }

    /** Each test has a user of its own: the app's databases stay within the test JVM. */
    private static void signIn(long user) throws Exception {
        AppLauncher.signedIn(user);
    }

    /**
     * Prefix match, so the caller can fix the start of the body and ignore the rest.
     */
    private boolean requested(String request) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.startsWith(request));
        }
    }

    private static HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnograms() {
        return BaseApplication.getComponent().get(HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter.class);
    }

    /**
     * Year × 1000 + day of year, so every date gets its own number. Day 45 of year Y gives Y ×
     * 1000 + 45. The server uses the same formula for its paths.
     */
    private static long id(LocalDate day) {
        return day.getYear() * 1000L + day.getDayOfYear();
    }

    /** The day's page of the sleep pager, once its view is there. */
    private static SleepFragment page(Activity screen, LocalDate day) {
        return find(((FragmentActivity) screen).getSupportFragmentManager(), day);
    }

    /**
     * Depth-first search through every child fragment manager. A matching page is skipped until
     * its view exists.
     */
    private static SleepFragment find(FragmentManager manager, LocalDate day) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SleepFragment && day.toString().equals(((SleepFragment) fragment).getUniqueDayId())
                    && fragment.getView() != null) {
                return (SleepFragment) fragment;
            }
            SleepFragment found = find(fragment.getChildFragmentManager(), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The view and its direct parent must both be visible. The view must also be attached.
     */
    private static boolean shown(Activity screen, LocalDate day, int viewId) {
        SleepFragment page = page(screen, day);
        View view = page == null ? null : page.getView().findViewById(viewId);
        return view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null
                && ((View) view.getParent()).getVisibility() == View.VISIBLE;
    }

    /**
     * Depth-first search for the first Button whose text equals `text`. Returns null when none
     * matches.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            Button found = child instanceof ViewGroup ? button((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A night as the server's sleep analysis gives it: awake, light, deep and REM sleep, awake again. */
    private static byte[] night(DateTime asleep, DateTime awake) {
        // The result's last modification is set to the waking time.
        return SleepanalysisResult.PbSleepAnalysisResult.newBuilder()
                .setLastModified(Types.PbSystemDateTime.newBuilder().setDate(date(awake)).setTime(time(awake)).setTrusted(true))
                .setSleepStartTime(Types.PbLocalDateTime.newBuilder().setDate(date(asleep)).setTime(time(asleep)).setTimeZoneOffset(0))
                .setSleepEndTime(Types.PbLocalDateTime.newBuilder().setDate(date(awake)).setTime(time(awake)).setTimeZoneOffset(0))
                .addSleepwakePhases(phase(0, SleepanalysisResult.PbSleepWakeState.PB_WAKE))
                .addSleepwakePhases(phase(60, SleepanalysisResult.PbSleepWakeState.PB_NONREM12))
                .addSleepwakePhases(phase(3600, SleepanalysisResult.PbSleepWakeState.PB_NONREM3))
                .addSleepwakePhases(phase(7200, SleepanalysisResult.PbSleepWakeState.PB_REM))
                .addSleepwakePhases(phase((int) (awake.getMillis() - asleep.getMillis()) / 1000 - 60, SleepanalysisResult.PbSleepWakeState.PB_WAKE))
                .build().toByteArray();
    }

    private static SleepanalysisResult.PbSleepWakePhase phase(int secondsFromStart, SleepanalysisResult.PbSleepWakeState state) {
        return SleepanalysisResult.PbSleepWakePhase.newBuilder().setSecondsFromSleepStart(secondsFromStart).setSleepwakeState(state).build();
    }

    /**
     * The month is copied as Joda gives it, 1-based.
     */
    private static Types.PbDate date(DateTime time) {
        return Types.PbDate.newBuilder().setYear(time.getYear()).setMonth(time.getMonthOfYear()).setDay(time.getDayOfMonth()).build();
    }

    private static Types.PbTime time(DateTime time) {
        // Hours and minutes are kept and seconds are always 0, so a night is only exact to the
        // minute.
        return Types.PbTime.newBuilder().setHour(time.getHourOfDay()).setMinute(time.getMinuteOfHour()).setSeconds(0).build();
    }
}
