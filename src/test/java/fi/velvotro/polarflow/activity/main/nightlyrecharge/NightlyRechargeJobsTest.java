/*
 * Runs the app under Robolectric against a local HTTP server that serves one night's recovery as a
 * JSON reference list, a protobuf status and a protobuf identifier, and logs each request as
 * method and path. Each test signs in its own user and goes through openTodaysRecharge, which
 * opens the tab from the main menu. It returns today's page only after the page shows data and the
 * status path was fetched. The handler reads the status field on every request, so a test that
 * swaps the field changes what the next sync receives. After every test, stop ends the app and
 * then the server.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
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
import java.util.function.Predicate;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest;
import com.velvotro.services.product.api.ProductServiceModelProto;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.NightlyRecovery;
import fi.velvotro.remote.representation.protobuf.Types;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Overnight recovery: the server has last night's recovery measurement; it answers every other call with 404. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NightlyRechargeJobsTest {

    /**
     * The same id appears in the list entry and in the status and identifier paths the handler
     * matches, so the list points at the night the other two paths serve.
     */
    private static final long ID = 41L;
    /**
     * Synchronized because the handler may add to it while a test reads it; readers copy it into a
     * new list before counting, so they count one snapshot.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Taken once, so the served dates, the list JSON and the page lookups through todays all use
     * the same day.
     */
    private final LocalDate today = LocalDate.now();
    private HttpServer server;
    /** The night's status that the server gives. */
    private byte[] status;

    @Before
    public void server() throws Exception {
        // Today at 08:00, flagged trusted, serves as the created and modified time of both the
        // status and the identifier.
        Types.PbSystemDateTime modified = Types.PbSystemDateTime.newBuilder()
                .setDate(Types.PbDate.newBuilder().setYear(today.getYear()).setMonth(today.getMonthOfYear()).setDay(today.getDayOfMonth()))
                .setTime(Types.PbTime.newBuilder().setHour(8).setMinute(0).setSeconds(0)).setTrusted(true).build();
        // A charged night: the ANS charge is above the usual (rate 4) and the overall recharge is "good" (indicator 4).
        status = NightlyRecovery.PbNightlyRecoveryStatus.newBuilder()
                .setSleepResultDate(modified.getDate()).setCreatedTimestamp(modified).setModifiedTimestamp(modified)
                .setAnsStatus(5.5f).setAnsRate(4).setRecoveryIndicator(4).setRecoveryIndicatorSubLevel(50)
                .setMeanNightlyRecoveryRRI(1000).setMeanNightlyRecoveryRMSSD(60).setMeanNightlyRecoveryRespirationInterval(4000)
                .setMeanBaselineRRI(950).setSdBaselineRRI(50).setMeanBaselineRMSSD(55).setSdBaselineRMSSD(10)
                .setMeanBaselineRespirationInterval(4100).setSdBaselineRespirationInterval(200)
                .build().toByteArray();
        byte[] identifier = Identifier.PbIdentifier.newBuilder().setEcosystemId(ID).setCreated(modified).setLastModified(modified)
                .build().toByteArray();
        // LocalDate prints as year-month-day, so modified becomes a full ISO date-time at 08:00
        // UTC and night is today's date; the list holds this one entry.
        byte[] list = ("{\"nightlyRecoveryReferenceItemList\":[{\"id\":" + ID + ",\"modified\":\"" + today
                + "T08:00:00.000Z\",\"night\":\"" + today + "\"}]}").getBytes(StandardCharsets.UTF_8);
        server = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // endsWith ignores the user part of the path, so any signed-in user gets the same
            // night; the status path ends in the bare id and the identifier path in /id, so the
            // two never both match. status is read here at request time, not when the server
            // starts.
            byte[] answer = path.endsWith("/nightly-recoveries/list") ? list
                    : path.endsWith("/nightly-recoveries/" + ID) ? status
                    : path.endsWith("/nightly-recoveries/" + ID + "/id") ? identifier : null;
            if (answer == null) {
                // A length of -1 tells the server there is no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                // Identity comparison with the list array picks JSON for the list and protobuf for
                // the other two bodies.
                exchange.getResponseHeaders().add("Content-Type", answer == list ? "application/json" : "application/x-protobuf");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            }
            // Closing ends the exchange in both branches.
            exchange.close();
        });
    }

    @After
    public void stop() {
        // Stops the app first, then the server that server() started.
        AppLauncher.stopApp();
        AppLauncher.stopServing(server);
    }

    @Test
    public void theOvernightRecoveryTabShowsLastNightsRecharge() throws Exception {
        NightlyRechargeFragment page = openTodaysRecharge(7L);

        TextView status = page.getView().findViewById(R.id.status_text_4);
        // The expected text goes through the same indicator-to-string mapping with the served
        // indicator 4, so it holds whatever the string resources say.
        assertEquals(page.getString(NightlyRechargeDataUtils.getBatteryRecoveryIndicatorText(4)), status.getText().toString());
        // Once the night has loaded, the no-data view is hidden and the first toggle is shown.
        assertEquals(View.GONE, page.getView().findViewById(R.id.no_data_container).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.toggle_first).getVisibility());
    }

    @Test
    public void theAnsChargeOfLastNightOpensWithItsDetails() throws Exception {
        NightlyRechargeFragment page = openTodaysRecharge(8L);
        // A tap on the ANS charge item of the day.
        ((ViewGroup) page.getView().findViewById(R.id.item_first)).getChildAt(0).performClick();

        // Robolectric records the started intent instead of launching it, so the test builds
        // AnsRecoveryActivity from that intent itself.
        Intent details = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(AnsRecoveryActivity.class.getName(), details.getComponent().getClassName());
        Activity ans = Robolectric.buildActivity(AnsRecoveryActivity.class, details).setup().get();
        // Waits up to 20 s for the day's fragment to have a view with its HRV section visible; the
        // result is not asserted here, and the checks below fail instead.
        AppLauncher.idleUntil(() -> ansPage(ans) != null
                && ansPage(ans).getView().findViewById(R.id.hrvSection).getVisibility() == View.VISIBLE, 20_000);
        AnsRecoveryFragment day = ansPage(ans);
        assertNotNull("the day's ANS charge page is shown", day);
        TextView title = day.getView().findViewById(R.id.rechargeTitle);
        // The title goes through getRecoveryText with 4, the value served for both the ANS rate
        // and the recovery indicator.
        assertEquals(day.getString(NightlyRechargeDataUtils.getRecoveryText(4)), title.getText().toString());
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.hrvSection).getVisibility());
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.heartRateSection).getVisibility());
    }

    /**
     * The user switches to another app and back, the page's view kept: meanwhile the sync stored the night's status
     * anew, its recharge now rated poor (indicator 2); the page shows it on the user's return.
     */
    @Test
    public void theNightStoredAnewWhileTheUserIsInAnotherAppShowsOnTheirReturn() throws Exception {
        NightlyRechargeFragment page = openTodaysRecharge(9L);
        AppLauncher.leaveApp();
        NightlyRechargeDao nights = BaseApplication.getComponent().get(NightlyRechargeDao.class);
        // runBlocking on the IO dispatcher calls the DAO's suspend read from Java and returns
        // today's stored bytes, the night the first open stored.
        byte[] stored = (byte[]) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> nights.getNightlyRechargeProtoData(today, c));
        // Parses those bytes and changes only the recovery indicator, keeping every other field as
        // stored.
        byte[] anew = NightlyRecovery.PbNightlyRecoveryStatus.parseFrom(stored).toBuilder().setRecoveryIndicator(2).build().toByteArray();
        this.status = anew;   // the server's night, which the sync took
        // Stored while the app is in the background; nothing after returnToApp touches the page.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> nights.saveNightlyRechargeProtoData(today, anew, c));
        AppLauncher.returnToApp();

        // The view is the same object as before leaving, so the new rating has to reach the
        // existing page.
        TextView status = page.getView().findViewById(R.id.status_text_4);
        String rated = page.getString(NightlyRechargeDataUtils.getBatteryRecoveryIndicatorText(2));
        // Waits up to 10 s for the text; the assert after it gives a readable failure if the text
        // never arrives.
        AppLauncher.idleUntil(() -> rated.equals(status.getText().toString()), 10_000);
        assertEquals(rated, status.getText().toString());
    }

    /** Back from another app, the overnight recovery syncs the night with the server again. */
    @Test
    public void theNightIsSyncedAgainWhenTheUserComesBackFromAnotherApp() throws Exception {
        openTodaysRecharge(10L);
        // The list call that user 10 makes; only this path is counted.
        String list = "GET /v2/users/10/nightly-recoveries/list";
        AppLauncher.leaveApp();
        // Counted after leaving, from a copy, so list requests from the first open are in the
        // baseline and only a later one raises the count.
        int before = Collections.frequency(new ArrayList<>(requests), list);
        AppLauncher.returnToApp();

        // The whole request log is the failure message.
        assertTrue(requests.toString(), AppLauncher.idleUntil(() -> Collections.frequency(new ArrayList<>(requests), list) > before, 10_000));
    }

    /**
     * Signs the user in, opens the tab
     * from the main screen's menu and waits until today's page shows the night the server has.
     */
    private NightlyRechargeFragment openTodaysRecharge(long user) throws Exception {
        AppLauncher.signedIn(user);
        // The user has entered their physical information (else the main screen opens its reminder).
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        // the user's watch, which measures the night's recharge (the menu offers it), as the sync stores it
        AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                        .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                        .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
        MainActivity main = (MainActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        // A tap on the menu's item.
        assertTrue(AppLauncher.idleUntil(() -> NotificationScreensJobsTest.openMenuItem(main, R.string.nightly_recharge_title), 10_000));

        // Other fragments of this type may carry other dates; only the one dated today matches.
        Predicate<Fragment> todays = f -> f instanceof NightlyRechargeFragment && today.equals(((NightlyRechargeFragment) f).getDate());
        // Today's page counts as loaded when its first toggle is visible and its status text is
        // non-empty; the wait's result is not asserted, but the checks after it are.
        AppLauncher.idleUntil(() -> {
            Fragment page = find(main, todays);
            return page != null && page.getView().findViewById(R.id.toggle_first).getVisibility() == View.VISIBLE
                    && ((TextView) page.getView().findViewById(R.id.status_text_4)).length() > 0;
        }, 20_000);
        // The status of the listed id must have been fetched for this user.
        assertTrue(requests.toString(), requests.contains("GET /v2/users/" + user + "/nightly-recoveries/" + ID));
        NightlyRechargeFragment page = (NightlyRechargeFragment) find(main, todays);
        assertNotNull("today's page of the overnight recovery is shown", page);
        return page;
    }

    /**
     * Static, so it matches on LocalDate.now() rather than on the test's today field.
     */
    private static AnsRecoveryFragment ansPage(Activity ans) {
        return (AnsRecoveryFragment) find((FragmentActivity) ans,
                f -> f instanceof AnsRecoveryFragment && LocalDate.now().equals(((AnsRecoveryFragment) f).getDate()));
    }

    /**
     * Breadth-first search of the fragment tree. The list is a copy so that child fragments can be
     * appended while the index walks on. The first match with a view is returned, or null when
     * there is none.
     */
    private static Fragment find(FragmentActivity activity, Predicate<Fragment> wanted) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A matching fragment without a view is passed over, but its children are still
            // searched.
            if (wanted.test(fragment) && fragment.getView() != null) {
                return fragment;
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
