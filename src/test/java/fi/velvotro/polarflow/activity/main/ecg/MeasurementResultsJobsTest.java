/*
 * Checks the ECG and SpO2 result screens against results stored as the changelog sync stores them.
 * synced wraps a result in the transport container, with the test time as its change time, and
 * saves it through the changelog database accessor. Each test opens its screen with that time as
 * the natural key, reads the values by Compose test tag through texts, deletes through
 * deleteAndConfirm and finds no value on reopening. deleteAndConfirm and texts are
 * package-visible, so other tests can use them.
 */
package fi.velvotro.polarflow.activity.main.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.google.protobuf.Any;
import com.google.protobuf.Timestamp;
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType;
import com.velvotro.services.datamodels.protobuf.ElectrocardiogramTestResult.PbElectrocardiogramTestResult;
import com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResult;
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer;
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import fi.velvotro.polarflow.BaseApplication;



import fi.velvotro.polarflow.activity.main.spo2.Spo2Activity;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange;
import fi.velvotro.polarflow.host.AppLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The ECG and SpO2 results that the watch measured. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeasurementResultsJobsTest {

    /**
     * One fixed UTC instant serves as the test time, the change's time and the key the screens are
     * opened with.
     */
    static final DateTime TEST_TIME = new DateTime(2026, 12, 1, 10, 0, DateTimeZone.UTC);


    /** Stores a result as the changelog sync does with the change the server sends. */
    static void synced(int domainId, String id, com.google.protobuf.Message result) throws Exception {
        // The metadata's id and domain id come from the caller; the result itself is packed as
        // Any.
        DataContainer container = DataContainer.newBuilder()
                .setMetadata(DataMetadata.newBuilder().setId(id).setDomainId(domainId))
                .setData(Any.pack(result)).build();
        // The change's timestamp is in whole seconds, from the test time's milliseconds divided by
        // 1000.
        ChangelogChange change = new ChangelogChange(container, ChangeEventType.ADD,
                Timestamp.newBuilder().setSeconds(TEST_TIME.getMillis() / 1000).build());
        ChangelogSynchronizerDatabaseAccessor changelog = BaseApplication.getComponent().get(ChangelogSynchronizerDatabaseAccessor.class);
        // runBlocking drives the suspending store from Java, passing the lambda's continuation on.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                changelog.addOrUpdateData(List.of(change), false, continuation));
    }

    @Test
    public void anEcgTestSyncedFromTheWatchIsShownAndItsDeleteClosesTheScreen() throws Exception {
        AppLauncher.signedIn(1L);
        // A zero time zone offset keeps the result's time equal to the UTC key the screen is
        // opened with.
        synced(10, "ecg-1", PbElectrocardiogramTestResult.newBuilder()
                .setTestTime(TEST_TIME.getMillis()).setTimeZoneOffset(0).setAverageHeartRateBpm(62).build());
        // The diary opens the screen with the test's time as its natural key.
        Activity screen = AppLauncher.startApp(EcgAnalysisActivity.class.getName(), "intent_natural_key=" + TEST_TIME);
        // the first row, the average heart rate
        assertTrue(AppLauncher.idleUntil(() -> !texts(screen, "ecgResultValue").isEmpty(), 10_000));
        // The first value under the tag is the average heart rate, shown as "62".
        assertEquals("62", texts(screen, "ecgResultValue").get(0));

        deleteAndConfirm(screen);
        assertTrue(AppLauncher.idleUntil(screen::isFinishing, 5_000));
        // opened again, it has no result to show
        Activity again = AppLauncher.startApp(EcgAnalysisActivity.class.getName(), "intent_natural_key=" + TEST_TIME);
        // assertFalse here means three seconds pass without any value showing.
        assertFalse(AppLauncher.idleUntil(() -> !texts(again, "ecgResultValue").isEmpty(), 3_000));
        AppLauncher.stopApp();
    }

    @Test
    public void anSpo2TestSyncedFromTheWatchIsShownAndItsDeleteClosesTheScreen() throws Exception {
        AppLauncher.signedIn(1L);
        // The user's preferences as the sync stores them (the result's altitude is shown in their units).
        UserPreferencesRepository preferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        // Metric units, so the altitude shows in metres.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> preferences.setIsImperial(false, continuation));
        synced(11, "spo2-1", PbSpo2TestResult.newBuilder()
                .setTestTime(TEST_TIME.getMillis()).setTimeZoneOffset(0).setBloodOxygenPercent(97).setAltitudeMeters(120.4f).build());
        Activity screen = AppLauncher.startApp(Spo2Activity.class.getName(), "intent_natural_key=" + TEST_TIME);
        // the blood oxygen and the altitude, rounded to metres
        assertTrue(AppLauncher.idleUntil(() -> texts(screen, "spo2ResultValue").size() > 1, 10_000));
        // Only the first two values under the tag are compared: the blood oxygen, then the
        // altitude.
        assertEquals(List.of("97", "120"), texts(screen, "spo2ResultValue").subList(0, 2));

        deleteAndConfirm(screen);
        assertTrue(AppLauncher.idleUntil(screen::isFinishing, 5_000));
        // opened again, it has no result to show
        Activity again = AppLauncher.startApp(Spo2Activity.class.getName(), "intent_natural_key=" + TEST_TIME);
        assertFalse(AppLauncher.idleUntil(() -> !texts(again, "spo2ResultValue").isEmpty(), 3_000));
        AppLauncher.stopApp();
    }

    /** A tap on the screen's delete action, then on the confirmation's OK. */
    static void deleteAndConfirm(Activity screen) {
        // Fails at once if the screen has nothing to tap by that name.
        assertTrue(AppLauncher.tap(screen.getWindow().getDecorView(), "deleteButton"));
        // Taps OK on the newest dialog, found by the platform's OK string in the screen's
        // language.
        assertTrue(AppLauncher.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok)));
    }

    /** The texts of the Compose nodes with the test tag that the screen shows, in order. */
    static List<String> texts(Activity screen, String tag) {
        List<String> found = new ArrayList<>();
        for (SemanticsNode node : AppLauncher.composeNodes(screen.getWindow().getDecorView())) {
            // Nodes without a test tag yield null, which never equals the tag, so they are
            // skipped.
            if (tag.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
                // All of a matching node's texts are added, in the order composeNodes gives the
                // nodes.
                found.addAll(AppLauncher.composeTexts(node));
            }
        }
        return found;
    }
}
