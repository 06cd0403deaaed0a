/*
 * Robolectric tests that sign in, open the main screen through the daily-activity notification
 * extra and check the activity tab's day, week and month pages. They run against a local HTTP
 * server that records each request and answers 404 with no body. The server is started before each
 * test and is stopped after it, together with the app. Every wait is an AppLauncher.idleUntil poll
 * with a 10-second limit. The pager fragment is found by walking the fragment tree, because it
 * sits inside other fragments' child managers.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.remote.representation.protobuf.ActivitySamples;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal;
import fi.velvotro.remote.representation.protobuf.Types;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** 24/7 activity: the cloud has no activity for the user (404 to every call). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivityJobsTest {

    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * them. Each entry is "METHOD URI", for example "GET /...automatic-samples?first_day=...".
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /**
     * A response length of -1 in sendResponseHeaders means no body is sent, so every call gets a
     * bare 404.
     */
    @Before
    public void startServer() throws Exception {
        server = AppLauncher.serve(exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
    }

    /**
     * Runs after each test, whatever its outcome. It shuts the app down first and then releases
     * the server that startServer opened.
     */
    @After
    public void stop() {
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    @Test
    public void theDailyActivityNotificationOpensTodaysActivityWithItsSummary() throws Exception {
        MyDayJobsTest.signIn();
        // The watch's samples of today as its sync merges them: two hours at 3 MET (240 MET-minutes above rest)
        // against a goal of 480 MET-minutes.
        Types.PbLocalDateTime eight = timeutil.DateTimeUtils.toPbLocalDateTime(LocalDate.now().toDateTime(new LocalTime(8, 0)).getMillis());
        // 240 samples at 30 seconds each come to 7200 s, two hours, starting at 08:00 today.
        ActivitySamples.PbActivitySamples samples = ActivitySamples.PbActivitySamples.newBuilder().setStartTime(eight)
                .setMetRecordingInterval(Types.PbDuration.newBuilder().setSeconds(30))
                .addAllMetSamples(Collections.nCopies(240, 3f))
                .addActivityInfo(ActivitySamples.PbActivityInfo.newBuilder().setTimeStamp(eight)
                        .setValue(ActivitySamples.PbActivityInfo.ActivityClass.CONTINUOUS_MODERATE)).build();
        // buildPartial skips protobuf's check for required fields, so the goal can carry only its
        // MET-minute target.
        DailyActivityGoal.PbDailyActivityGoal goal = DailyActivityGoal.PbDailyActivityGoal.newBuilder()
                .setActivityMetminGoal(DailyActivityGoal.PbActivityMetMinGoal.newBuilder().setGoal(480f)).buildPartial();
        DailyActivityDao days = BaseApplication.getComponent().get(DailyActivityDao.class);
        // runBlocking lets Java call the suspend merge: the lambda passes its continuation as
        // merge's last argument and blocks until merge returns. Today's data is therefore stored
        // before the app starts and reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> days.merge(LocalDate.now(),
                List.of(samples), goal, LocalDateTime.now(), new DeviceUuid("A1B2C3D4", true), continuation));
        // The extra is given as "key=value"; it makes MainActivity open the daily activity view
        // directly.
        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(),
                "fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY=true");
        ActivityPagerFragment pager = find(main.getSupportFragmentManager());
        assertNotNull("the activity tab is shown", pager);
        String today = LocalDate.now().toString();
        // The day page works out the day's numbers and hands them to the tab: the goal percent and the steps.
        assertTrue(AppLauncher.idleUntil(() -> pager.getView() != null
                && "50%".contentEquals(((TextView) pager.getView().findViewById(R.id.secondary_text)).getText()), 10_000));
        // LocalDate.toString gives the ISO form yyyy-MM-dd, which is the form of the pager's day
        // id.
        assertEquals(today, pager.uniqueDayId);
        CenteredGridLayout summary = pager.getView().findViewById(R.id.grid_second);
        assertNotNull(summary.findViewWithTag("steps"));
        // The goal text and its percent have their room inside the window; the breakdown, scrolled into view, shows its six values apart.
        Apart.check(main, R.id.primary_text, R.id.secondary_text);
        for (int id : new int[] {R.id.primary_text, R.id.secondary_text}) {
            View text = pager.getView().findViewById(id);
            Rect shown = new Rect();
            // A visible rect equal to the view's full size means that no part of the text is
            // clipped by the window.
            assertTrue(main.getResources().getResourceEntryName(id) + " has its room", text.getGlobalVisibleRect(shown) && shown.height() == text.getHeight() && shown.width() == text.getWidth());
        }
        View breakdown = pager.getView().findViewById(R.id.activity_breakdown);
        // With immediate set to true, the scrolling parents bring the whole breakdown on screen
        // before the value views are checked.
        breakdown.requestRectangleOnScreen(new Rect(0, 0, breakdown.getWidth(), breakdown.getHeight()), true);
        Apart.check(main, R.id.first_value, R.id.second_value, R.id.third_value, R.id.fourth_value, R.id.fifth_value, R.id.sixth_value);
        // and asks the cloud for the day's samples
        assertTrue(requests.toString(), AppLauncher.idleUntil(() -> requested("automatic-samples?first_day=" + today), 10_000));
    }

    @Test
    public void aSundayWeekUserSwitchingToWeeksFromAPastWednesdayGetsTheWeekHoldingThatDay() throws Exception {
        MyDayJobsTest.signIn();
        UserPreferencesRepository preferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> preferences.setStartDayOfWeek(StartDayOfWeek.SUNDAY, continuation));
        // The app's start-up tasks (the login screen's) follow the signed-in user's preferences.
        BaseApplication.getComponent().get(UserPreferencesObserver.class).notifyUserChanged();
        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY=true");
        // Polls until the fragment exists, has a view and reports Sunday as its start day (Joda's
        // SUNDAY is 7). This shows the preference set above has reached the pager.
        assertTrue(AppLauncher.idleUntil(() -> find(main.getSupportFragmentManager()) != null && find(main.getSupportFragmentManager()).getView() != null
                && find(main.getSupportFragmentManager()).getStartDayOfWeek() == DateTimeConstants.SUNDAY, 10_000));
        ActivityPagerFragment day = find(main.getSupportFragmentManager());
        // The user swipes back in the day view to last week's Wednesday, then taps Week.
        LocalDate wednesday = LocalDate.now().minusWeeks(1).withDayOfWeek(DateTimeConstants.WEDNESDAY);
        ViewPager days = viewPager(day.getView());
        // Goes back one page per day. For example, on a Friday, last week's Wednesday is 9 days
        // back, so the item moves 9 pages back. false turns off smooth scrolling, so the page
        // changes at once.
        days.setCurrentItem(days.getCurrentItem() - Days.daysBetween(wednesday, LocalDate.now()).getDays(), false);
        assertEquals(wednesday.toString(), day.uniqueDayId);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The week that opens starts on the Sunday before that Wednesday.
        String sunday = wednesday.minusDays(3).toString();
        // The poll's result is ignored; the assertEquals below reports the actual day id if the
        // poll timed out. The != day check waits for the week pager to replace the day pager.
        AppLauncher.idleUntil(() -> find(main.getSupportFragmentManager()) != day && sunday.equals(find(main.getSupportFragmentManager()).uniqueDayId), 10_000);
        assertEquals(sunday, find(main.getSupportFragmentManager()).uniqueDayId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMonthPageShowsItsWeightAxisLabelsWithRoom() throws Exception {
        MyDayJobsTest.signIn();
        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY=true");
        // Tab 2 is selected only once the tab bar exists.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.tabs) != null, 10_000));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.weight_graph) != null && main.findViewById(R.id.weight_graph).isShown(), 10_000));
        ViewGroup axis = main.findViewById(R.id.weight_goal_graph_container_label_container);
        // The graph adds the unit and nine numbers when it draws its month; frames (layout, then draw) later they are there once, each with room.
        View root = main.getWindow().getDecorView();
        // frame always returns true, so each poll lays out and draws once before it checks the
        // label count.
        assertTrue(AppLauncher.idleUntil(() -> frame(root) && axis.getChildCount() > 0, 10_000));
        // Labels added during one draw are measured and laid out only in a later pass. Two more
        // passes also leave time for any duplicate set of labels to appear and fail the count of
        // 10.
        frame(root);
        frame(root);
        // 10 is the unit label plus the nine numbers.
        assertEquals(10, axis.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertTrue("weight label " + i + " has its room", axis.getChildAt(i).getWidth() > 0 && axis.getChildAt(i).getHeight() > 0);
        }
        // A month without weights centres its axis on 70 kg, one kilogram a step: 74 at the top.
        assertEquals("74", ((TextView) axis.getChildAt(1)).getText().toString());
    }

    /**
     * Forces a full frame at a fixed 1080×1920 with EXACTLY specs: measure, layout, then a draw
     * into a fresh ARGB bitmap. It returns true so that it can sit inside an idleUntil condition.
     */
    private static boolean frame(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return true;
    }

    /**
     * Substring match over the recorded entries. The lock is needed because streaming a
     * synchronized list is not synchronized by itself.
     */
    private boolean requested(String part) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.contains(part));
        }
    }

    /**
     * Depth-first search that returns the first ViewPager found, or null. The loop condition
     * checks instanceof, so non-group views end the search at once.
     */
    private static ViewPager viewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = viewPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first over each fragment and then its child manager; it returns null when there is
     * none. found is either the fragment itself, which passed instanceof, or a recursive result,
     * so the cast holds.
     */
    private static ActivityPagerFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof ActivityPagerFragment ? fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return (ActivityPagerFragment) found;
            }
        }
        return null;
    }
}
