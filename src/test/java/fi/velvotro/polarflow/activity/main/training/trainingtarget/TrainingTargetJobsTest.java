/*
 * Robolectric tests of training targets, run against a local HTTP server that AppLauncher.serve
 * starts before each test. The server's handler records every request as method and path, parses
 * each body posted to a training-session-targets/create path into created, and answers from
 * answers or with 500. Some tests build quick targets through CreateQuickTargetActivity's pages
 * and pickers, then check the target that was posted. Others store a target straight through the
 * legacy DAO and check the diary's week list, the target pages, My Day's card and the repository's
 * flow after an edit. The all, find and rowShowing helpers walk view trees to reach the views
 * under test.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrainingTargetJobsTest {

    /**
     * The lists are thread-safe because the server's handler may add to them while the test reads
     * them; requests holds each key in the same form as the keys of answers.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Bodies are kept in the order they arrive; tests read created.get(0), which throws if nothing
     * was posted.
     */
    private final List<PbTrainingSessionTarget> created = new CopyOnWriteArrayList<>();
    /** What the server answers, by method and path; other requests fail. */
    private final java.util.Map<String, byte[]> answers = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Assigned in startServer and handed back to AppLauncher.stopServing after each test.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.serve(exchange -> {
            // Only the path is used, so a query string never affects matching: for example "GET
            // /v2/users/1/training-session-targets/4712".
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            requests.add(request);
            // The suffix test matches a create call for any user id; readAllBytes takes the whole
            // body before it is parsed as a PbTrainingSessionTarget.
            if (exchange.getRequestURI().getPath().endsWith("/training-session-targets/create")) {
                created.add(PbTrainingSessionTarget.parseFrom(exchange.getRequestBody().readAllBytes()));
            }
            byte[] answer = answers.get(request);
            if (answer != null) {
                exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
                // For HttpServer a length of -1 means no body, while 0 would mean chunked, so an
                // empty answer maps to -1; writing the empty array then adds nothing.
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                exchange.getResponseBody().write(answer);
            } else {
                // Any request without an entry in answers gets status 500 and no body.
                exchange.sendResponseHeaders(500, -1);
            }
            // Closing ends the exchange in both branches, which completes the response for the
            // client.
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        // The app is stopped while the server is still running; the server is stopped last.
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    @Test
    public void quickTargetIsSavedForTheDiaryDayWithTheDurationPickedAndSentToTheServer() throws Exception {
        // As AddCalendarItemDialog opens it for a day of the diary (the user signs in at the first start).
        LocalDate day = LocalDate.now().plusDays(3);
        // The extra is written as NAME=value, with the day three days ahead in ISO form.
        String extras = CreateQuickTargetActivity.EXTRA_DATE_STRING + "=" + day;
        AppLauncher.signedIn(1L);
        Activity shown = AppLauncher.startApp(CreateQuickTargetActivity.class.getName(), extras);

        // the duration tab's value opens the wheels; 1 h 30 min 15 s on them, then OK
        shown.findViewById(R.id.quick_target_set_target_button).performClick();
        android.app.AlertDialog wheels = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The wheels are found in depth-first order; the values 1, 30 and 15 set on wheels 0 to 2
        // come back as "01:30:15" and as hours, minutes and seconds, which fixes that order.
        List<android.widget.NumberPicker> pickers = all(wheels.getWindow().getDecorView(), android.widget.NumberPicker.class);
        pickers.get(0).setValue(1);
        pickers.get(1).setValue(30);
        pickers.get(2).setValue(15);
        wheels.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the OK click's posted work finish, so the text view already shows the picked value.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("01:30:15", ((android.widget.TextView) shown.findViewById(R.id.quick_target_text)).getText().toString());
        shadowOf(shown).clickMenuItem(R.id.menu_save);

        assertTrue(AppLauncher.idleUntil(shown::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // The failure message lists every request received; the 1 in the path is the user id given
        // to signedIn.
        assertTrue(requests.toString(), requests.contains("POST /v2/users/1/training-session-targets/create"));
        // the target of the diary's day at 18:00, 1:30:15 long
        PbTrainingSessionTarget target = created.get(0);
        // Joda months run from 1 to 12, as the PbDate month is compared here; date and hour must
        // match the diary day at 18.
        assertEquals(day.getYear(), target.getStartTime().getDate().getYear());
        assertEquals(day.getMonthOfYear(), target.getStartTime().getDate().getMonth());
        assertEquals(day.getDayOfMonth(), target.getStartTime().getDate().getDay());
        assertEquals(18, target.getStartTime().getTime().getHour());
        fi.velvotro.remote.representation.protobuf.Types.PbDuration duration =
                target.getExerciseTarget(0).getVolumeTarget().getDuration();
        // On failure the whole target is printed; the duration must be exactly hours 1, minutes 30
        // and seconds 15.
        assertEquals(target.toString(), List.of(1, 30, 15), List.of(duration.getHours(), duration.getMinutes(), duration.getSeconds()));
    }

    @Test
    public void aDistanceQuickTargetIsSentToTheServerInMetres() throws Exception {
        AppLauncher.signedIn(1L);
        Activity shown = AppLauncher.startApp(CreateQuickTargetActivity.class.getName(), "");
        // the distance page at its 2 km, then save
        ((androidx.viewpager.widget.ViewPager) shown.findViewById(R.id.quick_target_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        shadowOf(shown).clickMenuItem(R.id.menu_save);

        assertTrue(AppLauncher.idleUntil(shown::isFinishing, 10_000));
        // The distance is sent in metres: the page's 2 km arrives as 2000, within 0.01.
        assertEquals(2000f, created.get(0).getExerciseTarget(0).getVolumeTarget().getDistance(), 0.01f);
    }

    @Test
    public void aDistanceWithTenthsKeepsThemWhenItsPickerIsOpenedAgain() throws Exception {
        AppLauncher.signedIn(1L);
        FragmentActivity shown = (FragmentActivity) AppLauncher.startApp(CreateQuickTargetActivity.class.getName(), "");
        ((androidx.viewpager.widget.ViewPager) shown.findViewById(R.id.quick_target_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The page is chosen by getTargetType() == 1, not by its place in the list, since the
        // pager may hold several pages; get() throws if no such fragment exists.
        QuickTargetFragment page = (QuickTargetFragment) shown.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuickTargetFragment && ((QuickTargetFragment) f).getTargetType() == 1).findFirst().get();

        // 2.3 km on the picker's wheels, OK; then the picker again, OK as it opens, and save
        page.requireView().findViewById(R.id.quick_target_set_target_button).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.second_picker)).setValue(2);
        ((android.widget.NumberPicker) picker.findViewById(R.id.third_picker)).setValue(3);
        picker.findViewById(R.id.action_button_3).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is opened again and confirmed unchanged; if it came back without the tenths,
        // 2000 would be sent instead of 2300 and the check would fail.
        page.requireView().findViewById(R.id.quick_target_set_target_button).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is now the one just reopened, not the first picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button_3).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(shown).clickMenuItem(R.id.menu_save);

        assertTrue(AppLauncher.idleUntil(shown::isFinishing, 10_000));
        assertEquals(2300f, created.get(0).getExerciseTarget(0).getVolumeTarget().getDistance(), 0.01f);
    }

    @Test
    public void caloriesPickedOnTheCaloriesPageAreShownThere() throws Exception {
        AppLauncher.signedIn(1L);
        FragmentActivity shown = (FragmentActivity) AppLauncher.startApp(CreateQuickTargetActivity.class.getName(), "");
        // the calories page, where a swipe to it ends (the host draws no frames, which a tab's smooth scroll moves on)
        ((androidx.viewpager.widget.ViewPager) shown.findViewById(R.id.quick_target_pager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Picks the page whose getTargetType() is 2 among the fragments of the activity.
        QuickTargetFragment page = (QuickTargetFragment) shown.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuickTargetFragment && ((QuickTargetFragment) f).getTargetType() == 2).findFirst().get();

        // a tap on the value opens the picker at 200 kcal; 500 on its wheel, then Done
        page.requireView().findViewById(R.id.quick_target_set_target_button).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Apart.texts gets the picker's window with the title, the starting 200 and the Done
        // label.
        Apart.texts(picker.getWindow().getDecorView(), "Calories", "200", "Done");
        ((android.widget.NumberPicker) picker.findViewById(R.id.picker)).setValue(10);
        // The click goes to the dialog's view with id calories_picker_dialog_view.
        picker.findViewById(R.id.calories_picker_dialog_view).performClick();
        ShadowLooper.idleMainLooper();
        Apart.texts(page.requireView(), "500 kcal", "Calories");
    }

    @Test
    public void videoPlayerLoadsTheTargetsVideoIntoTheEmbedPlayer() throws Exception {
        // As TrainingTargetFragment / the feature introduction open it: the video id, start and end as strings.
        String prefix = "activity.main.training.trainingtarget.YoutubePlayerActivity.";
        // Several extras are separated by commas; the start travels as the string "30" and no end
        // is given.
        Activity shown = AppLauncher.startApp(YoutubePlayerActivity.class.getName(),
                prefix + "VIDEO_ID=MWgaPDWgDG8," + prefix + "VIDEO_START=30");
        // The player may appear only after the activity has started, so the check waits for any
        // WebView under the decor view.
        assertTrue(AppLauncher.idleUntil(() -> find(shown.getWindow().getDecorView(), WebView.class) != null, 10_000));

        WebView player = find(shown.getWindow().getDecorView(), WebView.class);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call; its data is the
        // HTML page the player was given.
        String page = shadowOf(player).getLastLoadDataWithBaseURL().data;
        // The YouTube embed address must carry the id together with autoplay=1, playsinline=1 and
        // start=30 from the start extra.
        assertTrue(page, page.contains("src=\"https://www.youtube.com/embed/MWgaPDWgDG8?autoplay=1&playsinline=1&start=30\""));
    }

    @Test
    public void weekPagesShowTheStoredTargetOfTheWeek() throws Exception {
        // A target of today as the target sync stores the server's one; the diary opens the pages of its week.
        LocalDate day = LocalDate.now();
        // The id 4711 appears nowhere else in this test, so the row is found by the target's name
        // alone.
        signedInWithTargetOf(day, 4711L);

        // The calendar's week lists it; a tap on its row opens the target pages.
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "intent_select_training_fragment=1");
        // One-element array, so the lambda can hand the found row out to the test.
        View[] row = new View[1];
        // On failure the message lists every text shown on the main screen.
        assertTrue(AppLauncher.shownTexts(main.getWindow().getDecorView()).toString(),
                AppLauncher.idleUntil(() -> (row[0] = rowShowing(main.getWindow().getDecorView(), "Hill repeats")) != null, 10_000));
        row[0].performClick();
        // Robolectric only records the intent the tap produced, so the activity is started by hand
        // from that same intent on the next line.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrainingTargetPagerActivity.class.getName(), opened.getComponent().getClassName());
        Activity shown = AppLauncher.startApp(opened);
        View root = shown.getWindow().getDecorView();
        assertTrue(AppLauncher.shownTexts(root).toString(),
                AppLauncher.idleUntil(() -> AppLauncher.shownTexts(root).contains("Hill repeats"), 10_000));
        // target() sets a duration of 1 h 30 min and no seconds, which the page shows as
        // "01:30:00".
        assertTrue(AppLauncher.shownTexts(root).toString(), AppLauncher.shownTexts(root).contains("01:30:00"));
    }

    @Test
    public void aTargetMovedToAnotherMonthLeavesTheListOfTodaysTargets() throws Exception {
        // Today's target as the target sync stores it; the list of today's targets that My Day reads shows it.
        LocalDate day = LocalDate.now();
        // The id 4712 matches the server paths set up below.
        signedInWithTargetOf(day, 4712L);
        TrainingSessionTargetRepository repository = BaseApplication.getComponent().get(TrainingSessionTargetRepository.class);
        // One-element array, so the collecting lambda can publish each list it receives.
        List<?>[] listed = new List<?>[1];
        kotlinx.coroutines.CoroutineScope collecting = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        // Every emission of the flow for the range day to day replaces listed[0], so the test
        // always sees the latest list.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(repository.getUncompletedTrainingSessionTargetDataFlow(day, day),
                (targets, continuation) -> { listed[0] = (List<?>) targets; return kotlin.Unit.INSTANCE; }), collecting);
        // Exactly one target must be listed before the edit starts.
        assertTrue(AppLauncher.idleUntil(() -> listed[0] != null && listed[0].size() == 1, 10_000));

        // The user moves it a month on, as its edit screen saves it; the server takes it and answers with the moved target.
        LocalDate moved = day.plusMonths(1);
        // Today's date, used only as the last-modified date in the identifier answer.
        Types.PbDate date = Types.PbDate.newBuilder().setYear(day.getYear()).setMonth(day.getMonthOfYear()).setDay(day.getDayOfMonth()).build();
        // The edit's POST gets 200 with no body; the target's GET returns it moved a month on; the
        // identifier GET returns id 4712, last modified today at 09:00. Any other call would get
        // 500.
        answers.put("POST /v2/users/1/training-session-targets/4712", new byte[0]);
        answers.put("GET /v2/users/1/training-session-targets/4712", target(moved).toByteArray());
        answers.put("GET /v2/users/1/training-session-targets/4712/id", fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.newBuilder()
                .setEcosystemId(4712L).setLastModified(Types.PbSystemDateTime.newBuilder().setDate(date)
                        .setTime(Types.PbTime.newBuilder().setHour(9).setMinute(0).setSeconds(0))).build().toByteArray());
        // runBlocking lets Java call the suspend editTarget by passing the continuation on; the
        // new start is the moved day at 10:00, under the same name.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.editTarget(4712L,
                moved.toDateTime(new LocalTime(10, 0)), new fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData(
                        4712L, moved.toDateTime(new LocalTime(10, 0)), "Hill repeats", "", 1, List.of()), continuation));
        // A month later lies outside the day-to-day range, so the list must turn empty; on failure
        // its last content is printed.
        assertTrue(listed[0].toString(), AppLauncher.idleUntil(() -> listed[0].isEmpty(), 10_000));
        // Cancels the collection so the flow does not keep running after the test.
        kotlinx.coroutines.CoroutineScopeKt.cancel(collecting, null);
    }

    @Test
    public void myDayShowsTodaysDistanceTargetInKilometresToAMetricUser() throws Exception {
        // Today's target of 5 km, as the target sync stores the server's one, for a user with metric units.
        LocalDate day = LocalDate.now();
        AppLauncher.signedIn(1L);
        // setVolumeTarget replaces the whole volume target of exercise target 0, so the 1 h 30 min
        // duration is dropped and only the 5000 m distance remains.
        PbTrainingSessionTarget fiveKilometres = target(day).toBuilder().setExerciseTarget(0, target(day).getExerciseTarget(0).toBuilder()
                .setVolumeTarget(Structures.PbVolumeTarget.newBuilder().setDistance(5000f))).build();
        TrainingSessionTargetLegacyDao dao = BaseApplication.getComponent().get(TrainingSessionTargetLegacyDao.class);
        // Stored the same way signedInWithTargetOf stores a target, but with the changed bytes and
        // the id 4713.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.create(4713L,
                day.toLocalDateTime(new LocalTime(10, 0)).toString(), day.toString(), fiveKilometres.toByteArray(), null, continuation));
        fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository preferences = BaseApplication.getComponent()
                .get(fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository.class);
        // false sets the user to metric units, so the distance should be shown in kilometres.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> preferences.setIsImperial(false, continuation));

        // The main screen opens on My Day, whose target card gives the distance with its unit.
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        // Robolectric's choreographer is paused from here on, so it delivers no frames while My
        // Day runs.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        // 5000 m must read "5.00 km", with two decimals, after the single-target label and a
        // colon.
        String title = main.getString(R.string.training_diary_session_details_training_target_single) + ": 5.00 km";
        // This wait is given 15_000 rather than the 10_000 used elsewhere.
        assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.shows(main, title), 15_000));
    }

    /** The user signed in, with the target of the day stored under the id as the target sync stores the server's one. */
    private static void signedInWithTargetOf(LocalDate day, long id) throws Exception {
        // The same user id 1 appears in the server paths the tests register.
        AppLauncher.signedIn(1L);
        TrainingSessionTargetLegacyDao dao = BaseApplication.getComponent().get(TrainingSessionTargetLegacyDao.class);
        // The first string is Joda's ISO local date-time of the day at 10:00, the second the day
        // alone; the target's protobuf bytes are stored with them.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.create(id,
                day.toLocalDateTime(new LocalTime(10, 0)).toString(), day.toString(), target(day).toByteArray(), null, continuation));
    }

    /** A target of the day at 10:00, 1:30 long, as the server gives it. */
    private static PbTrainingSessionTarget target(LocalDate day) {
        // No seconds are set, so the duration is exactly 1 h 30 min; the week-page test reads it
        // as "01:30:00".
        return PbTrainingSessionTarget.newBuilder()
                .setName(Structures.PbOneLineText.newBuilder().setText("Hill repeats"))
                .setStartTime(Types.PbLocalDateTime.newBuilder()
                        .setDate(Types.PbDate.newBuilder().setYear(day.getYear()).setMonth(day.getMonthOfYear()).setDay(day.getDayOfMonth()))
                        .setTime(Types.PbTime.newBuilder().setHour(10).setMinute(0).setSeconds(0)))
                .addExerciseTarget(TrainingSessionTarget.PbExerciseTarget.newBuilder()
                        .setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME)
                        .setVolumeTarget(Structures.PbVolumeTarget.newBuilder()
                                .setDuration(Types.PbDuration.newBuilder().setHours(1).setMinutes(30))))
                .build();
    }

    /** The row of the calendar's week list that shows the text, made as the list makes it on screen. */
    @SuppressWarnings("unchecked")
    private static View rowShowing(View view, String text) {
        // Only the week list with id rv_WeekDiary has its rows built; afterwards its children are
        // searched like any other group's.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.getId() == R.id.rv_WeekDiary) {
            androidx.recyclerview.widget.RecyclerView week = (androidx.recyclerview.widget.RecyclerView) view;
            androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> rows =
                    (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) week.getAdapter();
            for (int position = 0; position < rows.getItemCount(); position++) {
                // Only rows of view type 7 are built and bound, each with a new holder, and their
                // TextViews must equal the text exactly.
                if (rows.getItemViewType(position) == 7) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(week, 7);
                    rows.bindViewHolder(row, position);
                    for (android.widget.TextView shown : all(row.itemView, android.widget.TextView.class)) {
                        // contentEquals compares the characters, so styled text still matches a
                        // plain String.
                        if (text.contentEquals(shown.getText())) {
                            // The result is the new holder's itemView, a bound copy that is not a
                            // child of the list on screen.
                            return row.itemView;
                        }
                    }
                }
            }
        }
        // The loop runs no times for a view that is not a ViewGroup, so leaf views fall through to
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search; a view that matches is added without searching inside it, and
     * none found gives an empty list.
     */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Returns the first match in pre-order depth-first order, or null when nothing in the tree is
     * of the type.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
