package fi.velvotro.polarflow.core.remotesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.work.WorkManager;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.movementlibrary.MovementLocalReference;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.notifications.RemoteSyncNotificationService;
import fi.velvotro.remote.representation.protobuf.MovementLibrary;
import fi.velvotro.remote.representation.protobuf.Structures;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import sync.SyncRequestFactory;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeatureSyncJobsTest {

    @Test
    public void aWorkWithoutFeaturesFailsAndASignedOutUsersWorkEndsWithoutSyncing() throws Exception {
        AppLauncher.startApp("", "");
        ListenableFuture<ListenableWorker.Result> none = runWork(SyncRequestFactory.createRequest(List.of(), null, null, true));
        ListenableFuture<ListenableWorker.Result> signedOut =
                runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.MOVEMENT_LIBRARY), null, null, true));

        assertTrue(AppLauncher.idleUntil(() -> none.isDone() && signedOut.isDone(), 20_000));
        try {
            none.get();
            fail("a work without features must fail");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
        assertEquals(ListenableWorker.Result.success(), signedOut.get());
        AppLauncher.stopApp();
    }

    /**
     * Runs the request's worker as WorkManager would (its configuration's worker factory, the request's input); on the
     * host WorkManager's own scheduler takes the Robolectric process for a secondary one and runs nothing.
     */
    static ListenableFuture<ListenableWorker.Result> runWork(WorkRequest request) throws Exception {
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(RuntimeEnvironment.getApplication());
        Configuration configuration = workManager.getConfiguration();
        WorkSpec spec = request.getWorkSpec();
        WorkerParameters parameters = new WorkerParameters(request.getId(), spec.input, request.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, configuration.getExecutor(), workManager.getWorkTaskExecutor(),
                configuration.getWorkerFactory(), null, null);
        return configuration.getWorkerFactory().createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(),
                spec.workerClassName, parameters).startWork();
    }

    @SuppressWarnings("unchecked")
    private static List<MovementLocalReference> stored(MovementRepository movements) {
        try {
            kotlinx.coroutines.flow.Flow<List<MovementLocalReference>> flow = (kotlinx.coroutines.flow.Flow<List<MovementLocalReference>>)
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> movements.getAllMovements(continuation));
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
