/*
 * Drives the training programs screens and the program data code against a local HTTP server set
 * up before each test. The server records every request's method, path and Authorization header,
 * and builds each answer from fields that a test sets beforehand: a map of JSON bodies keyed by
 * path suffix, the status body, and the active program's body and code. Anything else gets a 404,
 * except the active program call, which gets the current code with no body. Tests then check the
 * screens, view models and recorded requests. The helpers find the programs fragment, store an
 * active program through the programs' feature sync, and build period JSON.
 */
package fi.velvotro.polarflow.activity.main.training.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditNextPeriodActivity;
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditNextPeriodViewModel;
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpPeriodAwardPopUpActivity;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout;
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils;
import fi.velvotro.polarflow.models.atp.WeekDay;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpActivity;
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpViewModel;
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpProgramSummaryActivity;
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpProgramSummaryViewModel;
import app.repository.DeviceSettingsStore;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.atp.ProgramsState;
import fi.velvotro.polarflow.models.atp.ProgramsStatus;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.models.atp.ActiveProgramResponse;
import fi.velvotro.polarflow.models.atp.ProgramType;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus;
import fi.velvotro.polarflow.models.atp.AtpSetUpLoadingStatus;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Training programs: the server has no active program (204) and answers every other call with 404. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProgramsJobsTest {

    /**
     * Written from the server's threads and read by the test. Iterating a synchronized list needs
     * the caller to hold its lock, which requested() does.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    /**
     * Read by the server's handler thread on each request, so a change made between calls applies
     * to the very next answer. The default of 204 means no active program.
     */
    private volatile int activeStatus = 204;
    /**
     * While null, the active program call gets the code in activeStatus with no body.
     */
    private volatile String activeProgram;
    /**
     * While null, the status call falls through to a 404.
     */
    private volatile String status;
    /** Answers by the end of the request's path (the programs API's other calls), each a 200 with the JSON. */
    private final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();

    @Before
    public void serverAndSignedInUser() throws Exception {
        server = AppLauncher.serve(exchange -> {
            // Each entry looks like "GET /v2/users/1/training-programs/active Bearer <token>",
            // which requested() matches by substring.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            // The greedy pattern strips everything up to the last "/training-programs", so
            // "/v2/users/1/training-programs/load" becomes "/load". The map is checked first, so a
            // key of "/status" or "/active" would take the place of the fields below.
            String answer = answers.get(exchange.getRequestURI().getPath().replaceAll(".*/training-programs", ""));
            if (answer != null) {
                byte[] body = answer.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else if (exchange.getRequestURI().getPath().endsWith("/training-programs/status") && status != null) {
                byte[] body = status.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else if (exchange.getRequestURI().getPath().endsWith("/training-programs/active") && activeProgram != null) {
                byte[] body = activeProgram.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // Sends whatever code the test set, for example 200 with the program JSON.
                exchange.sendResponseHeaders(activeStatus, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // No active program: the server answers that call with no content.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/training-programs/active") ? activeStatus : 404, -1);
            }
            // Each branch only writes its answer, so the exchange is closed here for all of them.
            exchange.close();
        });
        // Signs in user 1; this id appears in every programs path that the tests expect.
        AppLauncher.signedIn(1L);
    }

    @After
    public void stop() {
        // Stops the app first and the server second, so each test starts with neither running.
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    /**
     * Matches by substring, so a path fragment like "/training-programs/periods" matches any user
     * and any method.
     */
    private boolean requested(String path) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.contains(path));
        }
    }

    @Test
    public void theProgramsTabOfAUserWithoutAProgramOrSupportedWatchSaysSo() throws Exception {
        // The sign-in's last step on the phone (SingleSignOnManager) opens the user's preferences; the user has saved
        // the physical information, as on the physical reminder screen.
        BaseApplication.getComponent().get(DeviceSettingsStore.class).setLastSeenTime(1L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB=true");
        // The fragment may sit inside nested fragment managers, so a recursive search finds it.
        ProgramsFragment tab = find(((FragmentActivity) main).getSupportFragmentManager());
        assertNotNull("the programs tab is shown", tab);
        ProgramsViewModel viewModel = new ViewModelProvider(tab).get(ProgramsViewModel.class);
        // The request check below only holds once the view model has loaded, so it waits for a
        // Loaded status first.
        AppLauncher.idleUntil(() -> viewModel.getProgramsStatusLiveData().getValue() instanceof ProgramsStatus.Loaded, 10_000);
        // with the token that the sign-in stored
        assertTrue(requests.toString(), requested("/v2/users/1/training-programs/active Bearer " + AppLauncher.token(1L)));
        ProgramsStatus status = viewModel.getProgramsStatusLiveData().getValue();
        assertTrue(String.valueOf(status), status instanceof ProgramsStatus.Loaded);
        // The server answers 204 for the active program, and no watch is stored for the user, so
        // the tab reports that no supported device is known.
        assertEquals(ProgramsState.NO_SUPPORTED_DEVICE, ((ProgramsStatus.Loaded) status).getProgramsData().getProgramsState());
    }

    /**
     * Depth-first search over the fragments and their child managers that returns the first
     * ProgramsFragment. It returns null while none is attached, which the polling in
     * programsTab(String) relies on.
     */
    private static ProgramsFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof ProgramsFragment ? fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return (ProgramsFragment) found;
            }
        }
        return null;
    }

    /**
     * Covers the repository's three outcomes for one endpoint; the fields change between calls so
     * that each call gets a different answer.
     */
    @Test
    public void theActiveProgramIsTheServersOneNoneWithoutContentAndUnknownWhenTheCallFails() throws Exception {
        AtpRepository atp = BaseApplication.getComponent().get(AtpRepository.class);
        // With the default 204 and no body, the result is an object whose type is NONE, not null.
        assertEquals(ProgramType.NONE, activeProgram(atp).getProgramType());
        activeStatus = 200;
        activeProgram = "{\"identifier\":\"p1\",\"programType\":\"ATP\"}";
        assertEquals("p1", activeProgram(atp).getIdentifier());
        assertEquals(ProgramType.ATP, activeProgram(atp).getProgramType());
        // A 500 with no body yields null, which is kept apart from the NONE of a 204.
        activeStatus = 500;
        activeProgram = null;
        assertNull(activeProgram(atp));
    }

    /**
     * runBlocking calls the suspend function from Java by handing it the continuation. The result
     * comes back as Object, hence the cast.
     */
    private static ActiveProgramResponse activeProgram(AtpRepository atp) throws InterruptedException {
        return (ActiveProgramResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> atp.getActiveProgram(continuation));
    }

    @Test
    public void theSetUpAsksTheServerForThePrefilledQuestionnaireAndReportsItsFailure() throws Exception {
        // No answers are set, so the questionnaire call gets a 404.
        AtpSetUpActivity screen = (AtpSetUpActivity) AppLauncher.startApp(AtpSetUpActivity.class.getName(), "");
        AtpSetUpViewModel viewModel = new ViewModelProvider(screen).get(AtpSetUpViewModel.class);
        // Error is a singleton, so an identity comparison is enough.
        AppLauncher.idleUntil(() -> viewModel.getLoadingStatusLive().getValue() == AtpSetUpLoadingStatus.Error.INSTANCE, 10_000);
        assertTrue(requests.toString(), requested("/v2/users/1/training-programs/training-history-questionnaire"));
        assertEquals(AtpSetUpLoadingStatus.Error.INSTANCE, viewModel.getLoadingStatusLive().getValue());
    }

    @Test
    public void theProgramSummaryFetchesTheProgramsPeriods() throws Exception {
        AtpProgramSummaryActivity screen = (AtpProgramSummaryActivity) AppLauncher.startApp(AtpProgramSummaryActivity.class.getName(), "");
        AtpProgramSummaryViewModel viewModel = new ViewModelProvider(screen).get(AtpProgramSummaryViewModel.class);
        // Waits for both the request and a posted value, because an empty list is also what the
        // success check expects.
        AppLauncher.idleUntil(() -> requested("/training-programs/periods") && viewModel.getVisiblePeriods().getValue() != null, 10_000);
        assertTrue(requests.toString(), requested("/v2/users/1/training-programs/periods"));
        // Nothing came back: no periods to show and no footer to load more.
        assertEquals(List.of(), viewModel.getVisiblePeriods().getValue());
        // With no periods returned there is nothing more to page in, so the footer is hidden.
        assertEquals(AtpProgramSummaryFooterStatus.GONE, viewModel.getFooterStatusLiveData().getValue());
    }

    @Test
    public void theProgramsEditFormOffersEachWeekDayAsATrainingOrRestDay() throws Exception {
        // Stores an active program with no earlier periods and returns once the program card's
        // footer button is shown.
        Activity main = programsTab("");
        // the program card's edit action (the card's binding wires it to the view with id atpFooterButton)
        find(((FragmentActivity) main).getSupportFragmentManager()).requireView().findViewById(R.id.atpFooterButton).performClick();
        // The click only records the intent; starting it gives the edit screen.
        Activity edit = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        AtpTrainingAndRestDaySelectorLayout days = edit.findViewById(R.id.day_selector);
        String monday = edit.getString(AtpStringUtils.INSTANCE.getShortWeekDayStringResource(WeekDay.MONDAY));
        // a row of the seven days for the training days, another for the rest days, each counting the one day of two
        // that the program's stored start parameters chose
        String training = edit.getString(R.string.atp_training_and_rest_day_selector_layout_string_2, 1, 2);
        String rest = edit.getString(R.string.atp_training_and_rest_day_selector_layout_string, 1, 2);
        // Both row labels carry the counts (1, 2) as format arguments; the wait ends once both are
        // shown.
        AppLauncher.idleUntil(() -> AppLauncher.shownTexts(days).containsAll(List.of(training, rest)), 10_000);
        List<String> shown = AppLauncher.shownTexts(days);
        // Monday appears once in each row, so it is shown exactly twice.
        assertEquals(shown.toString(), 2, shown.stream().filter(monday::equals).count());
        assertTrue(shown.toString(), shown.containsAll(List.of(training, rest)));
    }

    /** A week of a period done, with a gold shield. */
    private static final String DONE_WEEK = "\"state\":\"COMPLETED\",\"feedback\":{\"rewardShield\":\"GOLD\",\"rewardPoints\":95,\"feedbackIds\":[]},";

    /**
     * The programs tab showing the user's active program as the programs' feature sync stored it: the earlier periods
     * (JSON, each followed by a comma), then the current level 2 period, begun last week, whose first week was done.
     */
    private Activity programsTab(String earlier) throws Exception {
        // Monday of last week: withDayOfWeek(1) gives this ISO week's Monday. If today is
        // 2026-01-14, that is 2026-01-12, so start is 2026-01-05.
        LocalDate start = LocalDate.now().withDayOfWeek(1).minusWeeks(1);
        // The period ends four weeks less a day after its start, on a Sunday: 2026-01-05 gives
        // 2026-02-01. replaceFirst marks only week 1 as done, with gold feedback.
        String period = period("p1", "CONFIRMED", 2, start.toString(), start.plusWeeks(4).minusDays(1).toString())
                .replaceFirst("\"state\":\"FUTURE\",", DONE_WEEK);
        activeStatus = 200;
        activeProgram = "{\"identifier\":\"prog1\",\"programType\":\"ATP\"}";
        status = "{\"currentPeriod\":" + period + "}";
        // The program began four weeks before the current period. The earlier periods go first in
        // the array, which is why each of them must end with a comma.
        answers.put("/load", "{\"uuid\":\"prog1\",\"startDate\":\"" + start.minusWeeks(4) + "\",\"endDate\":\"" + start.plusWeeks(4).minusDays(1)
                + "\",\"state\":\"ACTIVE\",\"preferredTrainingDays\":[\"MONDAY\"],\"preferredRestDays\":[\"FRIDAY\"],\"preferredProgramStartDate\":\""
                + start.minusWeeks(4) + "\",\"includeSupportiveTargets\":true,\"periods\":[" + earlier + period + "]}");
        // Runs the programs' feature sync as work and waits for it to finish; the success result
        // and the /load request show that it stored the program before the main screen opens.
        com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result> work = fi.velvotro.polarflow.core.remotesync.FeatureSyncJobsTest
                .runWork(sync.SyncRequestFactory.createRequest(List.of(fi.velvotro.polarflow.models.sync.PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM), null, null, true));
        assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));
        assertEquals(androidx.work.ListenableWorker.Result.success(), work.get());
        assertTrue(requests.toString(), requested("/v2/users/1/training-programs/load"));
        // The same preparation as in the tab test, so the main screen goes straight to the
        // programs tab.
        BaseApplication.getComponent().get(DeviceSettingsStore.class).setLastSeenTime(1L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB=true");
        // The tab and its view appear only after some idling, so the check tolerates nulls until
        // the footer button is shown.
        AppLauncher.idleUntil(() -> {
            ProgramsFragment tab = find(((FragmentActivity) main).getSupportFragmentManager());
            return tab != null && tab.getView() != null && tab.getView().findViewById(R.id.atpFooterButton) != null
                    && tab.getView().findViewById(R.id.atpFooterButton).isShown();
        }, 10_000);
        return main;
    }

    @Test
    public void thePeriodAwardPopUpShowsTheSuggestedNextLevelAndItsEditOpensOnIt() throws Exception {
        // Current period p1 is at level 2. The next period offers p2 as suggested, at level 3, and
        // p3 as an alternative, at level 2. All dates are Mondays to Sundays.
        status = "{\"currentPeriod\":" + period("p1", "CONFIRMED", 2, "2026-01-05", "2026-02-01")
                + ",\"nextPeriod\":{\"suggested\":" + period("p2", "SUGGESTED", 3, "2026-02-02", "2026-03-01")
                + ",\"alternatives\":[" + period("p3", "PROVISIONAL", 2, "2026-02-02", "2026-03-01") + "]}}";
        // the period award notification: its extras, which the login screen hands on, make the main screen open the pop-up
        BaseApplication.getComponent().get(DeviceSettingsStore.class).setLastSeenTime(1L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        // The pop-up's start date matches the current period's start, 2026-01-05.
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.notifications.EXTRA_ATP_PERIOD_POP_UP_START_DATE=2026-01-05,"
                + "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME=2026-02-01T08:00:00.000");
        Activity popUp = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        assertTrue(popUp instanceof AtpPeriodAwardPopUpActivity);
        TextView info = popUp.findViewById(R.id.info_text);
        // The header takes the suggested period's level, "3", and not the alternative's "2".
        String suggested = popUp.getString(R.string.training_program_next_period_info_card_header_level, "3");
        AppLauncher.idleUntil(() -> suggested.equals(info.getText().toString()), 10_000);
        assertTrue(requests.toString(), requested("/v2/users/1/training-programs/status"));
        assertEquals(suggested, info.getText().toString());

        popUp.findViewById(R.id.details_button).performClick();
        Intent opened = shadowOf(popUp).getNextStartedActivity();
        assertEquals(AtpEditNextPeriodActivity.class.getName(), opened.getComponent().getClassName());
        AtpEditNextPeriodActivity edit = (AtpEditNextPeriodActivity) AppLauncher.startApp(opened);
        AtpEditNextPeriodViewModel viewModel = new ViewModelProvider(edit).get(AtpEditNextPeriodViewModel.class);
        // The edit screen opens on the suggested period, p2, and not on the alternative, p3.
        AppLauncher.idleUntil(() -> viewModel.getSelectedPeriod() != null, 10_000);
        assertEquals("p2", viewModel.getSelectedPeriod().getUuid());
        // The week days to pick the next period's training and rest days from.
        AtpTrainingAndRestDaySelectorLayout days = edit.findViewById(R.id.training_day_selector);
        String monday = edit.getString(AtpStringUtils.INSTANCE.getShortWeekDayStringResource(WeekDay.MONDAY));
        // As in the programs edit form, Monday appears once in the training row and once in the
        // rest row.
        assertEquals(2, AppLauncher.shownTexts(days).stream().filter(monday::equals).count());
    }

    @Test
    public void thePeriodAwardPopUpsPreviewShowsTheNextPeriodsTargetsByDay() throws Exception {
        // as the period award notification opens it; the preview shows the suggested next period, whose first week has
        // a run of 3 x 10 minutes on its Wednesday
        String run = "{\"calendarTargetId\":7,\"date\":\"2026-02-04\",\"time\":\"08:00\",\"roleInProgram\":\"PRODUCTIVE_SESSION\","
                + "\"category\":\"CARDIO\",\"name\":\"Tempo run\",\"done\":false,\"rounds\":[{\"repeatCount\":2,\"durationSecs\":600}]}";
        // The regex escapes "[", and replaceFirst puts the run into the first week's targets only.
        // That week starts Monday 2026-02-02, so the run's date, 2026-02-04, falls on its
        // Wednesday.
        status = "{\"currentPeriod\":" + period("p1", "CONFIRMED", 2, "2026-01-05", "2026-02-01") + ",\"nextPeriod\":{\"suggested\":"
                + period("p2", "SUGGESTED", 3, "2026-02-02", "2026-03-01").replaceFirst("\"targets\":\\[]", "\"targets\":[" + run + "]") + ",\"alternatives\":[]}}";
        // Started directly with its date extra as a LocalDate, the same start date as the current
        // period.
        Activity popUp = AppLauncher.startApp(new Intent(BaseApplication.context, AtpPeriodAwardPopUpActivity.class)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PERIOD_AWARD_POP_UP_DATE", new LocalDate(2026, 1, 5)));
        // A non-empty info text shows that the status call has answered, so the period button
        // below has data.
        AppLauncher.idleUntil(() -> popUp.findViewById(R.id.info_text) != null
                && !((TextView) popUp.findViewById(R.id.info_text)).getText().toString().isEmpty(), 10_000);

        popUp.findViewById(R.id.period_button).performClick();
        Activity preview = AppLauncher.startApp(shadowOf(popUp).getNextStartedActivity());
        AppLauncher.idleUntil(() -> AppLauncher.shownTexts(preview.getWindow().getDecorView()).contains("Tempo run"), 10_000);
        List<String> shown = AppLauncher.shownTexts(preview.getWindow().getDecorView());
        // The day header is the weekday name followed by the day of the month: 4 for 2026-02-04.
        String wednesday = preview.getString(AtpStringUtils.INSTANCE.getWeekDayStringResource(WeekDay.WEDNESDAY)) + " 4";
        // 00:30:00 is 1800 seconds, three times the round's 600.
        assertTrue(shown.toString(), shown.containsAll(List.of(wednesday, "Tempo run", "00:30:00")));
        // The day's header comes before its sessions in the shown order.
        assertTrue(shown.toString(), shown.indexOf(wednesday) < shown.indexOf("Tempo run"));
    }

    @Test
    public void theProgramSyncSetsTheNextWeeksReminderWhichShowsAsANotificationOpeningTheProgramsTab() throws Exception {
        // The remote configuration gives the programs to this app version, as it does to a phone's.
        Task<Void> config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("fitflex_visibility_configuration",
                "{\"minimumAppVersions\":[{\"type\":\"all\",\"google\":\"3.0.0\",\"hms\":\"3.0.0\"}]}"));
        AppLauncher.idleUntil(config::isComplete, 5_000);
        // Without this grant, posting the reminder notification would be refused.
        shadowOf(BaseApplication.context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // An active program whose current period began last week's Monday: its third week starts next Monday.
        LocalDate start = LocalDate.now().withDayOfWeek(1).minusWeeks(1);
        String period = period("p1", "CONFIRMED", 2, start.toString(), start.plusWeeks(4).minusDays(1).toString());
        activeStatus = 200;
        activeProgram = "{\"identifier\":\"p1\",\"programType\":\"ATP\"}";
        status = "{\"currentPeriod\":" + period + "}";
        answers.put("/load", "{\"version\":1,\"uuid\":\"atp1\",\"startDate\":\"" + start + "\",\"endDate\":\"" + start.plusWeeks(4).minusDays(1)
                + "\",\"state\":\"ACTIVE\",\"preferredTrainingDays\":[\"MONDAY\"],\"preferredRestDays\":[\"FRIDAY\"],\"preferredProgramStartDate\":\""
                + start + "\",\"includeSupportiveTargets\":true,\"periods\":[" + period + "]}");

        RemoteSyncManager sync = BaseApplication.getComponent().get(RemoteSyncManager.class);
        // syncForToday is a suspend function, so runBlocking waits until the sync, including its
        // reminder scheduling, returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                sync.syncForToday(List.of(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM), true, continuation));
        ShadowAlarmManager alarms = shadowOf(BaseApplication.context.getSystemService(AlarmManager.class));
        AppLauncher.idleUntil(() -> alarms.peekNextScheduledAlarm() != null, 10_000);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Next Monday at 08:00 in the default time zone. With start 2026-01-05, this is
        // 2026-01-19T08:00.
        assertEquals(start.plusWeeks(2).toDateTime(new LocalTime(8, 0)).getMillis(), alarm.getTriggerAtMs());

        // The alarm goes off: its receiver shows the reminder, which opens the programs tab.
        alarms.fireAlarm(alarm);
        NotificationManager notifications = BaseApplication.context.getSystemService(NotificationManager.class);
        // Exactly one notification must follow the single alarm.
        AppLauncher.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1, 10_000);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(BaseApplication.context.getString(R.string.challenge_just_completed_title), shadowOf(shown).getContentTitle().toString());
        // The notification's pending intent must carry the flag that opens the programs tab.
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent()
                .getBooleanExtra("fi.velvotro.polarflow.notifications.EXTRA_OPEN_PROGRAMS_TAB", false));
    }

    @Test
    public void theReportsAndAnArchivedProgramsSummaryShowWhatTheProgramsSyncStored() throws Exception {
        // The user's active program: before its current period a level 1 period of four weeks done, a silver one; before
        // the program a finished one from level 2 to 4 with 1 bronze, 2 silver and 3 gold awards.
        LocalDate start = LocalDate.now().withDayOfWeek(1).minusWeeks(5);
        // replace, unlike replaceFirst, marks all four weeks as completed with gold feedback.
        String done = period("p0", "COMPLETED", 1, start.toString(), start.plusWeeks(4).minusDays(1).toString()).replace("\"state\":\"FUTURE\",", DONE_WEEK);
        // Drops the period's closing brace, adds the period's silver feedback and closes it again.
        // The trailing comma is what programsTab(String) expects after each earlier period.
        String earlier = done.substring(0, done.length() - 1) + ",\"feedback\":{\"rewardShield\":\"SILVER\",\"feedbackIds\":[]}},";
        // An empty periods list; the summary's rows come from the stored program.
        answers.put("/periods", "[]");
        // One finished archived program: its awards are bronze 1, silver 2 and gold 3, and its
        // levels run from 2 to 4.
        answers.put("/summaries", "[{\"programState\":\"COMPLETED\",\"firstPeriodUuid\":\"old1\",\"lastPeriodUuid\":\"old3\","
                + "\"summary\":{\"startDate\":\"2025-06-02\",\"endDate\":\"2025-08-24\",\"modified\":\"2025-08-25T10:00:00.000\","
                + "\"totalDistanceMeters\":84000,\"totalDurationHours\":31.5,\"totalKiloCalories\":21000,\"plannedSessions\":36,"
                + "\"actualSessions\":33,\"programStartLevel\":2,\"programEndLevel\":4,\"awards\":{\"bronze\":1,\"silver\":2,\"gold\":3}}}]");
        Activity main = programsTab(earlier);
        android.view.View tab = find(((FragmentActivity) main).getSupportFragmentManager()).requireView();

        // the first week's shield on the program's card opens its report
        ((android.view.ViewGroup) tab.findViewById(R.id.atpRewardView)).getChildAt(1).performClick();
        Activity week = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        // The label is formatted with "1" and "2" as the shield's report shows it.
        String weekLabel = week.getString(R.string.atp_report_activity_string_3, "1", "2");
        AppLauncher.idleUntil(() -> AppLauncher.shownTexts(week.getWindow().getDecorView()).contains(weekLabel), 10_000);
        assertTrue(AppLauncher.shownTexts(week.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(week.getWindow().getDecorView()).contains(weekLabel));
        // the card's details open the program's summary, where the finished period's row, under the header and the
        // current period's, opens the period's report
        tab.findViewById(R.id.atpActionButton).performClick();
        Activity program = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView rows = program.findViewById(R.id.recycler_view);
        // Scrolling inside the wait lets the RecyclerView bind the row at position 2 before it is
        // checked.
        AppLauncher.idleUntil(() -> { rows.scrollToPosition(2); return rows.findViewHolderForAdapterPosition(2)
                instanceof fi.velvotro.polarflow.activity.main.training.programs.summary.ProgramSummaryPeriodAdapter.PeriodViewHolder; }, 10_000);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rewardLayout).performClick();
        Activity whole = AppLauncher.startApp(shadowOf(program).getNextStartedActivity());
        // The period's report label takes "1", the earlier period's level.
        String periodLabel = whole.getString(R.string.atp_report_activity_string_2, "1");
        AppLauncher.idleUntil(() -> AppLauncher.shownTexts(whole.getWindow().getDecorView()).contains(periodLabel), 10_000);
        assertTrue(AppLauncher.shownTexts(whole.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(whole.getWindow().getDecorView()).contains(periodLabel));

        // the archived program's card, under the program's on the programs tab, opens its summary
        androidx.recyclerview.widget.RecyclerView list = tab.findViewById(R.id.sync_recycler_view);
        // Position 1 of the tab's list is the archived program's card, under the active program's.
        AppLauncher.idleUntil(() -> { list.scrollToPosition(1); return list.findViewHolderForAdapterPosition(1) != null; }, 10_000);
        // its title and its dates each have room, apart
        Apart.check(main, R.id.text_view, R.id.fifth_text);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity summary = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        android.view.View header = summary.findViewById(R.id.included_header_view);
        // Waits on the gold count, then checks bronze in secondValue and silver in eighthValue
        // against the stored awards.
        AppLauncher.idleUntil(() -> "3".equals(((TextView) header.findViewById(R.id.fourthValue)).getText().toString()), 10_000);
        assertEquals("1", ((TextView) header.findViewById(R.id.secondValue)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.eighthValue)).getText().toString());
        assertEquals("3", ((TextView) header.findViewById(R.id.fourthValue)).getText().toString());
        // the levels it started and ended at
        List<String> levels = AppLauncher.shownTexts(summary.findViewById(R.id.level_view));
        // Both the archived program's start level, 2, and its end level, 4, are shown.
        assertTrue(levels.toString(), levels.contains("2") && levels.contains("4"));
    }

    @Test
    public void myDaysProgramCardShowsTheCurrentPeriodFromItsStartToItsEnd() throws Exception {
        // The remote configuration gives the programs to this app version, as it does to a phone's.
        AppLauncher.remoteConfig("fitflex_visibility_configuration",
                "{\"minimumAppVersions\":[{\"type\":\"all\",\"google\":\"3.0.0\",\"hms\":\"3.0.0\"}]}");
        // The programs' sync stores the current period, begun last week's Monday and four weeks long; the user then opens
        // the app again, on My Day.
        programsTab("");
        AppLauncher.stopApp();
        // The same start as in programsTab(String): Monday of last week.
        LocalDate start = LocalDate.now().withDayOfWeek(1).minusWeeks(1);
        // The card's expected range, for example "5 January 2026 - 1 February 2026" in an English
        // default locale.
        String period = start.toString("d MMMM yyyy") + " - " + start.plusWeeks(4).minusDays(1).toString("d MMMM yyyy");
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // No extras, so the main screen opens on My Day rather than on the programs tab.
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        assertTrue(period, AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.shows(main, period), 15_000));
    }

    /** A period as the programs API gives it: four weeks of three sessions, Monday a preferred training day. */
    private static String period(String uuid, String state, int level, String start, String end) {
        // The same volume serves each week and the planned weekly averages.
        String volume = "{\"cardioSessions\":3,\"cardioHours\":2.5,\"strengthSessions\":1,\"strengthHours\":0.5,"
                + "\"supportiveSessions\":1,\"supportiveHours\":0.5,\"totalTrainingHours\":3.5}";
        StringBuilder weeks = new StringBuilder();
        // The weeks are counted from start, so callers pass a Monday; every fixed date used in the
        // tests is one.
        LocalDate monday = LocalDate.parse(start);
        // A period always has four weeks, whatever end date is given.
        for (int week = 0; week < 4; week++) {
            // A comma precedes every week but the first. Each week runs Monday to Sunday (start +
            // 6 days) and is FUTURE with no targets, which callers replace with replaceFirst or
            // replace.
            weeks.append(week == 0 ? "" : ",").append("{\"periodWeekNumber\":").append(week + 1)
                    .append(",\"startDate\":\"").append(monday.plusWeeks(week)).append("\",\"endDate\":\"")
                    .append(monday.plusWeeks(week).plusDays(6)).append("\",\"state\":\"FUTURE\",\"trainingVolume\":")
                    .append(volume).append(",\"targets\":[]}");
        }
        // links.firstPeriodUuid is "p1" for every period built here, and the most demanding week
        // is always 3.
        return "{\"dataFormatVersion\":1,\"version\":1,\"uuid\":\"" + uuid + "\",\"links\":{\"firstPeriodUuid\":\"p1\"},"
                + "\"startDate\":\"" + start + "\",\"endDate\":\"" + end + "\",\"state\":\"" + state + "\",\"level\":" + level
                + ",\"type\":\"FITNESS_IMPROVEMENT\",\"mostDemandingWeek\":3,\"plannedWeeklyAverages\":" + volume
                + ",\"startParameters\":{\"preferredTrainingDays\":[\"MONDAY\"],\"preferredRestDays\":[\"FRIDAY\"],"
                + "\"includeSupportiveTargets\":true,\"includeTargetsInPast\":false,\"languageCode\":\"en\"},"
                + "\"weeks\":[" + weeks + "]}";
    }
}
