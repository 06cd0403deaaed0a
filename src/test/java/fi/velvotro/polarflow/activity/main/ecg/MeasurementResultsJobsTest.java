package fi.velvotro.polarflow.activity.main.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.ViewModelProvider;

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

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;



import fi.velvotro.polarflow.activity.main.spo2.Spo2Activity;
import fi.velvotro.polarflow.activity.main.spo2.Spo2ManualTestViewModel;
import fi.velvotro.polarflow.activity.main.spo2.Spo2UiState;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;
import fi.velvotro.polarflow.host.AppLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** §8 The ECG and SpO2 results that the watch measured. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeasurementResultsJobsTest {

    static final DateTime TEST_TIME = new DateTime(2026, 12, 1, 10, 0, DateTimeZone.UTC);

    static void signedIn() throws Exception {
        AppLauncher.startApp("fi.velvotro.polarflow.activity.ProbeActivity", "");
        // The app's databases open as its start does (the Room database sets up the older Sugar one first).
        BaseApplication.getComponent().get(FlowDatabase.class);
        AppLauncher.signIn(1L);
    }

    /** Stores a result as the changelog sync does with the change the server sends. */
    static void synced(int domainId, String id, com.google.protobuf.Message result) throws Exception {
        DataContainer container = DataContainer.newBuilder()
                .setMetadata(DataMetadata.newBuilder().setId(id).setDomainId(domainId))
                .setData(Any.pack(result)).build();
        ChangelogChange change = new ChangelogChange(container, ChangeEventType.ADD,
                Timestamp.newBuilder().setSeconds(TEST_TIME.getMillis() / 1000).build());
        ChangelogSynchronizerDatabaseAccessor changelog = BaseApplication.getComponent().get(ChangelogSynchronizerDatabaseAccessor.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                changelog.addOrUpdateData(List.of(change), false, continuation));
    }

    static Object first(Flow<?> flow) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void anEcgTestSyncedFromTheWatchIsShownAndItsDeleteClosesTheScreen() throws Exception {
        signedIn();
        synced(10, "ecg-1", PbElectrocardiogramTestResult.newBuilder()
                .setTestTime(TEST_TIME.getMillis()).setTimeZoneOffset(0).setAverageHeartRateBpm(62).build());
        // The diary opens the screen with the test's time as its natural key.
        EcgAnalysisActivity screen = (EcgAnalysisActivity)
                AppLauncher.startApp(EcgAnalysisActivity.class.getName(), "intent_natural_key=" + TEST_TIME);
        EcgAnalysisViewModel viewModel = new ViewModelProvider(screen).get(EcgAnalysisViewModel.class);
        EcgUiState.Loaded shown = (EcgUiState.Loaded) first(viewModel.getAnalysisResults(TEST_TIME));
        assertEquals(Integer.valueOf(62), shown.getAnalysisData().getHeartRateAvg());

        viewModel.deleteTest("ecg-1");
        AppLauncher.idleUntil(screen::isFinishing, 5_000);
        assertTrue(screen.isFinishing());
        assertEquals(EcgUiState.Idle.INSTANCE, first(viewModel.getAnalysisResults(TEST_TIME)));
        AppLauncher.stopApp();
    }

    @Test
    public void anSpo2TestSyncedFromTheWatchIsShownAndItsDeleteClosesTheScreen() throws Exception {
        signedIn();
        // The user's preferences as the sync stores them (the result's altitude is shown in their units).
        UserPreferencesRepository preferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> preferences.setIsImperial(false, continuation));
        synced(11, "spo2-1", PbSpo2TestResult.newBuilder()
                .setTestTime(TEST_TIME.getMillis()).setTimeZoneOffset(0).setBloodOxygenPercent(97).setAltitudeMeters(120.4f).build());
        Spo2Activity screen = (Spo2Activity) AppLauncher.startApp(Spo2Activity.class.getName(), "intent_natural_key=" + TEST_TIME);
        Spo2ManualTestViewModel viewModel = new ViewModelProvider(screen).get(Spo2ManualTestViewModel.class);
        Spo2UiState.Data shown = (Spo2UiState.Data) first(viewModel.getTestResults(TEST_TIME));
        assertEquals(Integer.valueOf(97), shown.getData().getBloodOxygenPercent());
        assertEquals(Integer.valueOf(120), shown.getData().getAltitude());

        viewModel.deleteResult("spo2-1");
        AppLauncher.idleUntil(screen::isFinishing, 5_000);
        assertTrue(screen.isFinishing());
        assertEquals(Spo2UiState.Empty.INSTANCE, first(viewModel.getTestResults(TEST_TIME)));
        AppLauncher.stopApp();
    }
}
