package fi.velvotro.polarflow.activity.main.training.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.services.product.api.ProductServiceModelProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.robolectric.shadows.ShadowChoreographer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.programs.introduction.AtpIntroductionActivity;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.atp.ProgramsData;
import fi.velvotro.polarflow.models.atp.ProgramsState;
import fi.velvotro.polarflow.models.atp.ProgramsStatus;

/**
 * The programs tab of a user whose watch unlocks the programs and who has bought nothing: the server knows no program
 * and no capability of the user; Play billing is the real library, which finds no Play Store on the host.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProgramPurchaseJobsTest {

    @Test
    public void aWatchThatUnlocksProgramsWithNothingBoughtOffersThePurchaseWithoutATrial() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/v2/users/1/capabilities")) {
                byte[] body = "{\"capabilities\":[]}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // No active program (no content); nothing else is known.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/training-programs/active") ? 204 : 404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("flow.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // the answers to the app's billing connections, as its log hands them on
        List<String> billing = new CopyOnWriteArrayList<>();
        Logger.addCallback((level, tag, message, throwable) -> {
            if (message.startsWith("Billing connection failed")) {
                billing.add(message);
            }
        });
        try {
            AppLauncher.signedIn(1L);
            UserDataRepository.getInstance().markPhysicalInformationChanged();
            AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                    .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                            .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                            .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                    .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                            .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
            Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB=true");
            Fragment tab = programsTab(((FragmentActivity) main).getSupportFragmentManager());
            ProgramsViewModel viewModel = new ViewModelProvider(tab).get(ProgramsViewModel.class);
            AppLauncher.idleUntil(() -> viewModel.getProgramsStatusLiveData().getValue() instanceof ProgramsStatus.Loaded, 10_000);
            ProgramsData data = ((ProgramsStatus.Loaded) viewModel.getProgramsStatusLiveData().getValue()).getProgramsData();
            assertEquals(ProgramsState.NO_ACTIVE_PROGRAM, data.getProgramsState());
            // Unpaid, and no free trial offered.
            assertFalse(data.getHasCapability());
            assertFalse(data.isEligibleForFreeTrial());

            // The card asks to confirm the watch's capability and shows no trial; its start opens the purchase page.
            View card = tab.requireView();
            AppLauncher.idleUntil(() -> card.findViewById(R.id.action_button) != null && card.findViewById(R.id.action_button).isEnabled(), 5_000);
            assertEquals(main.getString(R.string.atp_trainig_program_device_capability_confirm),
                    ((TextView) card.findViewById(R.id.third_text)).getText().toString());
            assertEquals(View.GONE, card.findViewById(R.id.fourth_text).getVisibility());
            card.findViewById(R.id.action_button).performClick();
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(AtpIntroductionActivity.class.getName(), next.getComponent().getClassName());

            // The purchase page, its frames as the clock moves (its loading indicator never ends): with no Play Store
            // there is no price to show and nothing to buy.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            View page = AppLauncher.startApp(next).getWindow().getDecorView();
            String title = main.getString(R.string.fp_subscription_promo_title);
            assertTrue(AppLauncher.idleUntil(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return AppLauncher.composeNode(page, title) != null;
            }, 10_000));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertEquals(null, AppLauncher.composeNode(page, "priceText"));
            assertEquals(null, AppLauncher.composeNode(page, "getProgramButton"));
            // it says so (the billing connection's error) and keeps loading
            AppLauncher.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 5_000);
            assertEquals(main.getString(R.string.app_general_error_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, AppLauncher.composeNode(page, "errorText"));
            // The page's own billing connection finds billing unavailable as the status check's did, not a client
            // that the status check closed.
            assertTrue(billing.size() >= 2);
            assertTrue(billing.toString(), billing.stream().allMatch(answer -> answer.contains("BILLING_UNAVAILABLE")));
            AppLauncher.stopApp();
        } finally {
            server.stop(0);
            System.clearProperty("flow.base_url");
        }
    }

    private static Fragment programsTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof ProgramsFragment ? fragment : programsTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
