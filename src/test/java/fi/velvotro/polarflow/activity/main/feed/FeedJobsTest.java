/*
 * Checks, under Robolectric, that DayActivityLauncherActivity opens the activity pager for the day
 * of the given start time and that the day page asks the cloud for that day's samples. Before each
 * test, a local server records every request as method plus URI and answers 404 with no body.
 * After each test, the app is stopped before the server. requested searches the recorded list
 * while holding its lock.
 */
package fi.velvotro.polarflow.activity.main.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import activity.ActivityPagerFragment;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

/** The feed: the cloud has no activity for the user (404 to every call). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedJobsTest {

    /**
     * The server thread adds while the test thread reads, hence the synchronized list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.serve(exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
    }

    @After
    public void stop() {
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    /** A feed item's activity opens the day of its start time (FeedUtils: the start as a long): that day's activity. */
    @Test
    public void aFeedActivityOpensTheActivityOfItsDay() throws Exception {
        MyDayJobsTest.signIn();
        // Three days back at 09:00 local time, sent as epoch milliseconds.
        LocalDate day = LocalDate.now().minusDays(3);
        Activity shown = AppLauncher.startApp(new Intent(RuntimeEnvironment.getApplication(), DayActivityLauncherActivity.class)
                .putExtra(DayActivityLauncherActivity.EXTRA_START_TIME, day.toDateTimeAtStartOfDay().plusHours(9).getMillis()));
        assertFalse(shown.isFinishing());
        assertTrue(((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager()
                .findFragmentById(R.id.content_view) instanceof ActivityPagerFragment);
        // the day page asks the cloud for that day's samples
        assertTrue(requests.toString(), AppLauncher.idleUntil(() -> requested("automatic-samples?first_day=" + day), 10_000));
    }

    private boolean requested(String part) {
        // Streaming a synchronized list is not itself synchronized, so the list's own lock is held
        // for the scan.
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.contains(part));
        }
    }
}
