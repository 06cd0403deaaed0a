package fi.velvotro.polarflow.activity.main.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.db.runtime.AccountVerificationData;
import fi.velvotro.polarflow.host.AppLauncher;

/** §1 The account verification reminder: the days left to verify, from the server's user information. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountVerificationJobsTest {

    private HttpServer server;

    @After
    public void stop() {
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    @Test
    public void theReminderCountsTheDaysLeftAndClosesOnceTheServerHasTheAccountVerified() throws Exception {
        AtomicReference<String> user = new AtomicReference<>("{\"id\":42,\"firstName\":\"Anna\",\"emailVerification\":"
                + "{\"accountVerificationResendLink\":\"https://account.test/resend\",\"unverifiedAccountUsageDeniedAfter\":\""
                + DateTime.now().plusDays(5).plusHours(1) + "\"}}");
        server = AppLauncher.serve(exchange -> {
            byte[] body = user.get().getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/v2/users/42");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        AppLauncher.signedIn(42L);
        // The reminder's profile sync finds the account unverified, with its deadline; the reminder stays.
        Activity first = AppLauncher.startApp(AccountVerificationReminderActivity.class.getName(), "");
        assertTrue(AppLauncher.idleUntil(() -> AccountVerificationData.INSTANCE.isAccountVerifyNeeded(), 10_000));
        assertFalse(first.isFinishing());
        AppLauncher.stopApp();

        // Shown again, it counts the days left; the user has verified meanwhile, which its sync finds: it closes.
        user.set("{\"id\":42,\"firstName\":\"Anna\"}");
        Activity again = AppLauncher.startApp(AccountVerificationReminderActivity.class.getName(), "");
        assertTrue(AppLauncher.shownTexts(again.getWindow().getDecorView()).toString(), AppLauncher.shownTexts(again.getWindow()
                .getDecorView()).contains(again.getString(R.string.account_verification_reminder_summary_v2, "5")));
        assertTrue(AppLauncher.idleUntil(again::isFinishing, 10_000));
    }
}
