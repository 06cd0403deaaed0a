/*
 * Runs the account verification reminder end to end against a local HTTP server. The server
 * answers the user's information from an AtomicReference, which the handler reads on the server's
 * thread and the test changes between the main screen's sync and the reminder's own sync. The
 * first answer carries a deadline, so the main screen starts the reminder; the second has none, so
 * the reminder closes after showing its count.
 */
package fi.velvotro.polarflow.activity.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

/** The account verification reminder: the days left to verify, from the server's user information. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountVerificationJobsTest {

    private HttpServer server;

    @After
    public void stop() {
        // The app is stopped before the server it talks to, and the blog address property is
        // cleared so it does not carry over to later tests.
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
        System.clearProperty("flow.blog_url");
    }

    /**
     * The signed-in user pulls My Day to sync; the service sync finds the account unverified, with its deadline, and the
     * main screen opens the reminder counting the days left; the user has verified meanwhile, which its sync finds: it
     * closes.
     */
    @Test
    public void afterTheServiceSyncTheMainScreenRemindsOfTheDaysLeftToVerifyTheAccount() throws Exception {
        // One hour past five days, so the count of five the test expects still holds after the
        // time the sync takes.
        AtomicReference<String> user = new AtomicReference<>("{\"id\":7,\"firstName\":\"Anna\",\"emailVerification\":"
                + "{\"accountVerificationResendLink\":\"https://account.test/resend\",\"unverifiedAccountUsageDeniedAfter\":\""
                + DateTime.now().plusDays(5).plusHours(1) + "\"}}");
        server = AppLauncher.serve(exchange -> {
            // the user's information, and the blog's posts and favourites (none), which the same sync fetches first
            String path = exchange.getRequestURI().getPath();
            // Only these three paths are answered; any other gets a 404 with no body.
            boolean blog = path.equals("/blog/posts"), favourites = path.equals("/v2/users/7/training-session-targets/favourites/list");
            byte[] body = (blog ? "[]" : favourites ? "{\"id\":1,\"created\":\"2026-01-01T00:00:00.000\",\"modified\":\"2026-01-01T00:00:00.000\","
                    + "\"favouriteTrainingSessionTargetReferences\":[]}" : user.get()).getBytes(StandardCharsets.UTF_8);
            boolean found = blog || favourites || path.equals("/v2/users/7");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        // Builds the blog address from flow.base_url, so the blog fetch reaches this server.
        System.setProperty("flow.blog_url", System.getProperty("flow.base_url") + "blog/posts");
        MyDayJobsTest.signedIn();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        MyDayJobsTest.pullToSync(main);
        // Peeking leaves the started intent queued for getNextStartedActivity below.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20_000));
        assertEquals(AccountVerificationReminderActivity.class.getName(),
                shadowOf(main).peekNextStartedActivity().getComponent().getClassName());

        // The account is now verified as the server sees it, before the reminder starts and runs
        // its own sync.
        user.set("{\"id\":7,\"firstName\":\"Anna\"}");
        // Started from the very intent the main screen issued, so it gets the same extras.
        Activity reminder = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
        List<String> shown = AppLauncher.shownTexts(reminder.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(reminder.getString(R.string.account_verification_reminder_summary_v2, "5")));
        // Its closing on its own is what shows that its sync found the account verified.
        assertTrue(AppLauncher.idleUntil(reminder::isFinishing, 10_000));
    }
}
