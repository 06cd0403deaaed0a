/*
 * Checks that a night's skin temperature, stored the way the changelog sync stores it, appears as
 * a deviation on the main menu's skin temperature screen. The test signs a user in and stores
 * yesterday's result through the changelog accessor before MainActivity starts. It then opens the
 * menu item and waits for the "above usual" label. After that it asserts both the signed deviation
 * and the label. `shown` only gathers the compose texts for failure messages.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import static org.junit.Assert.assertTrue;

import com.velvotro.services.datamodels.protobuf.SleepSkinTemperatureResult;
import com.velvotro.services.datamodels.protobuf.Types;
import com.velvotro.sync.transport_messages.SyncTransportProto;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange;
import fi.velvotro.polarflow.models.sync.changelogsync.SleepSkinTemp;

/** Sleep skin temperature: the nights' deviations from the user's baseline, as the changelog sync stores them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SleepSkinTemperatureJobsTest {

    @Test
    public void theMenusSkinTemperatureShowsLastNightsDeviationFromTheBaseline() throws Exception {
        AppLauncher.signedIn(21L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        // last night the skin was 34.9 °C, 1.4 °C above the user's baseline
        storeNight(LocalDate.now().minusDays(1), 34.9f, 1.4f);

        MainActivity main = (MainActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        // the menu offers the skin temperature once the user has a night of it
        assertTrue(AppLauncher.idleUntil(() -> NotificationScreensJobsTest.openMenuItem(main, R.string.skin_temperature_title), 10_000));
        android.view.View root = main.getWindow().getDecorView();
        String above = main.getString(R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_above_usual);
        // This wait's result is not checked here. The assertions that follow report the screen's
        // texts if it timed out.
        AppLauncher.idleUntil(() -> AppLauncher.composeNode(root, above) != null, 10_000);
        // the latest night's deviation, rated as above the usual (within 2 °C)
        assertTrue(shown(root).toString(), AppLauncher.composeNode(root, "+1.4°C") != null);
        assertTrue(shown(root).toString(), AppLauncher.composeNode(root, above) != null);
        AppLauncher.stopApp();
    }

    /**
     * Collects the texts of every compose node under the root, in node order.
     */
    private static List<String> shown(android.view.View root) {
        List<String> texts = new java.util.ArrayList<>();
        for (androidx.compose.ui.semantics.SemanticsNode node : AppLauncher.composeNodes(root)) {
            texts.addAll(AppLauncher.composeTexts(node));
        }
        return texts;
    }

    /** Stores a night's result as the changelog sync does with the server's sleep skin temperature data. */
    private static void storeNight(LocalDate night, float celsius, float deviation) throws Exception {
        // The metadata id is built from the night, so each night gets its own record. The domain
        // id marks the container as skin temperature data.
        SyncTransportProto.DataContainer container = SyncTransportProto.DataContainer.newBuilder()
                .setMetadata(SyncTransportProto.DataMetadata.newBuilder().setId("skin-" + night).setDomainId(SleepSkinTemp.INSTANCE.getDomainId()))
                .setData(com.google.protobuf.Any.pack(SleepSkinTemperatureResult.PbSleepSkinTemperatureResult.newBuilder()
                        .setSleepDate(Types.PbDateProto3.newBuilder().setYear(night.getYear()).setMonth(night.getMonthOfYear())
                                .setDay(night.getDayOfMonth()))
                        .setSleepSkinTemperatureCelsius(celsius).setDeviationFromBaselineCelsius(deviation).build()))
                .build();
        ChangelogSynchronizerDatabaseAccessor changelog = BaseApplication.getComponent().get(ChangelogSynchronizerDatabaseAccessor.class);
        // A single ADD change, stamped with the current time in whole seconds.
        List<ChangelogChange> changes = List.of(new ChangelogChange(container, SyncTransportProto.ChangeEventType.ADD,
                com.google.protobuf.Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build()));
        // Blocks on the IO dispatcher until the suspend call has stored the change, so the night
        // exists before the app starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, continuation) -> changelog.addOrUpdateData(changes, false, continuation));
    }
}
