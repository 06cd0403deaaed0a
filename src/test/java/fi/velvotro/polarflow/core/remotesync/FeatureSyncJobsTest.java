/*
 * Drives the app's feature-sync worker end to end under Robolectric. Most tests start a local HTTP
 * server through AppLauncher.serve whose handler plays the remote API, sign a user in, and build
 * the same request the app builds with SyncRequestFactory.createRequest. They then run that
 * request's worker directly through runWork, which bypasses WorkManager's scheduler, and check
 * what reached the app's stores or what the server received. Handlers record into
 * CopyOnWriteArrayList because they run on the server's threads while the test thread reads the
 * lists. Tests that start a server stop it in a finally block, after AppLauncher.stopApp.
 */
package fi.velvotro.polarflow.core.remotesync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;

import androidx.work.WorkManager;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.services.product.api.ProductServiceModelProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.blog_data.BlogDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.blog.BlogPost;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.movementlibrary.MovementLocalReference;
import fi.velvotro.polarflow.models.sportprofile.SportProfile;
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.MovementLibrary;
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import sync.SyncRequestFactory;
import timeutil.DateTimeUtils;

/**
 * With LazyLoad.ON, Robolectric defers creating the application until it is first accessed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeatureSyncJobsTest {

    @Test
    public void theFeatureSyncWorkStoresTheLibraryTheServerSends() throws Exception {
        // One movement with ecosystem id 42 named "Squat"; the assertion after the sync expects
        // exactly MovementLocalReference(42, "Squat"), so the stored reference keeps this proto's
        // id and name.
        byte[] library = MovementLibrary.PbMovementLibrary.newBuilder().addMovements(MovementLibrary.PbMovement.newBuilder()
                .setEcosystemId(42).setName(Structures.PbOneLineText.newBuilder().setText("Squat"))).build().toByteArray();
        List<String> requests = new CopyOnWriteArrayList<>();
        // Holds back the movement library answer until the test has seen the sync notification;
        // without it the sync could end before the notification is checked. It has a count of 1,
        // is released once, and the handler's wait gives up after 20 s.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = AppLauncher.serve(exchange -> {
            // Every request is recorded before the handler waits, so the path is listed even while
            // the answer is held back.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // Only the movement library path gets a body; for the 404 branch, a length of -1 tells
            // HttpServer there is no response body.
            if (exchange.getRequestURI().getPath().equals("/v2/users/1/movement-library")) {
                try {
                    answer.await(20, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the library is still sent afterwards.
                    Thread.currentThread().interrupt();
                }
                exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
                // The declared length must match the bytes written next, or the client reads a
                // short or hanging body.
                exchange.sendResponseHeaders(200, library.length);
                exchange.getResponseBody().write(library);
            } else {
                exchange.sendResponseHeaders(404, -1);   // the other syncs the sign-in starts
            }
            // Closing completes the exchange on both branches, including the 404 one.
            exchange.close();
        });
        try {
            // startApp returns the login activity; its shadow records the next activity it starts,
            // which the wait below polls for.
            Activity login = AppLauncher.startApp("", "");
            // User id 1 is the one that appears in every path the handlers match.
            AppLauncher.signIn(1L);
            // The sign-in's own sync (the login screen opens the main one once it ends) holds its features until then:
            // a work for one of them meanwhile leaves it to that sync.
            assertTrue(AppLauncher.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 20_000));
            // Cleared, so the later contains check is met only by a request the work itself makes,
            // not one from the sign-in's sync.
            requests.clear();

            // The work request the app builds for a feature sync (here the movement library's, as after a locale change).
            ListenableFuture<ListenableWorker.Result> work =
                    runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.MOVEMENT_LIBRARY), null, null, true));
            // While the server answers, the sync's notification shows: the app started its notification service and bound
            // it, and the system brought the service up.
            NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // The server is still holding its answer here, so the work has not finished; the wait
            // polls notification 102 for up to 10 s.
            assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification(102) != null, 10_000));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sharedpolarflow_automatic_sync),
                    shadowOf(shadowOf(notifications).getNotification(102)).getContentTitle());
            // Lets the blocked handler send the library, which lets the work finish.
            answer.countDown();

            // idleUntil keeps the main looper running while it polls, since the work's completion
            // may need main-thread steps.
            assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));
            // Result.success() carries no output data, so the work must end successfully with
            // empty output.
            assertEquals(ListenableWorker.Result.success(), work.get());
            MovementRepository movements = BaseApplication.getComponent().get(MovementRepository.class);
            // stored returns the repository's current list, which must hold only the one movement
            // from the server.
            assertEquals(List.of(new MovementLocalReference(42, "Squat")), stored(movements));
            assertTrue(requests.contains("GET /v2/users/1/movement-library"));
            // the sync over, the app stops the service and its notification goes
            assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification(102) == null, 10_000));
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
        }
    }

    @Test
    public void aBlogAndAlertnessWorkStoresTheBlogServersPostsAndEndsWell() throws Exception {
        // A one-element JSON array: post id 5 is read back from the DAO below, and its rendered
        // title is expected as the header.
        byte[] posts = ("[{\"id\":5,\"date_gmt\":\"2026-12-01T10:00:00\",\"modified_gmt\":\"2026-12-01T10:00:00\","
                + "\"title\":{\"rendered\":\"Winter running\"},\"excerpt\":{\"rendered\":\"Layers\"},\"_embedded\":{},"
                + "\"link\":\"https://example.com/winter\"}]").getBytes(StandardCharsets.UTF_8);
        // Only /blog/posts answers; the other syncs get 404.
        HttpServer server = AppLauncher.serve(exchange -> {
            boolean blog = exchange.getRequestURI().getPath().equals("/blog/posts");
            // Status and length are chosen together: 200 with the posts' byte count, or 404 with
            // -1 for no body.
            exchange.sendResponseHeaders(blog ? 200 : 404, blog ? posts.length : -1);
            if (blog) {
                exchange.getResponseBody().write(posts);
            }
            exchange.close();
        });
        // the blog's server, which the remote configuration doesn't name
        System.setProperty("flow.blog_url", System.getProperty("flow.base_url") + "blog/posts");
        try {
            // The test depends on user 1 because the handlers match paths under /v2/users/1/.
            AppLauncher.signedIn(1L);
            List<FeatureSyncStatus> statuses = new CopyOnWriteArrayList<>();
            // observeForever appends every posted status in order, so the list's last element is
            // the latest status.
            BaseApplication.getComponent().get(RemoteSyncManager.class).getSyncedFeaturesLiveData().observeForever(statuses::add);
            ListenableFuture<ListenableWorker.Result> work = runWork(SyncRequestFactory.createRequest(
                    List.of(PolarFeatureType.BLOG, PolarFeatureType.ALERTNESS), null, null, true));

            // The wait needs both conditions, because the future and the finished status are
            // separate signals and either may come first.
            assertTrue(AppLauncher.idleUntil(() -> work.isDone()
                    && statuses.stream().anyMatch(status -> status instanceof FeatureSyncStatus.SyncFinished), 20_000));
            BlogDao blogs = BaseApplication.getComponent().get(BlogDao.class);
            // From Java, the suspend DAO call takes its continuation explicitly, and runBlocking
            // returns Object, hence the cast; 5 is the post id from the JSON.
            BlogPost post = (BlogPost) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> blogs.load(5, continuation));
            assertEquals("Winter running", post.getHeader());
            // the alertness sync, which the default configuration keeps off, is left out without failing the run
            assertTrue(((FeatureSyncStatus.SyncFinished) statuses.get(statuses.size() - 1)).getSuccess());
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
            // Cleared in finally so later tests in the same JVM don't read a blog URL pointing at
            // a stopped server.
            System.clearProperty("flow.blog_url");
        }
    }

    @Test
    public void anRrRecordingTestWhoseSamplesTheServerFailedToTakeGoesAgainWithThemOnTheNextWork() throws Exception {
        // A trusted date-time of 5 January 2026 at 10:00, used as both the created and the
        // last-modified time in the identifier the server returns.
        Types.PbSystemDateTime now = Types.PbSystemDateTime.newBuilder().setDate(Types.PbDate.newBuilder().setYear(2026).setMonth(1)
                .setDay(5)).setTime(Types.PbTime.newBuilder().setHour(10)).setTrusted(true).build();
        // Ecosystem id 77 matches the id the create answer's Location header gives.
        byte[] identifier = Identifier.PbIdentifier.newBuilder().setEcosystemId(77).setCreated(now).setLastModified(now).build().toByteArray();
        // Two RR intervals, 800 and 810; the accepted post must carry exactly these bytes.
        byte[] samples = ExerciseRRSamples.PbExerciseRRIntervals.newBuilder().addRrIntervals(800).addRrIntervals(810).build().toByteArray();
        // Holds every samples body in arrival order; its size also picks the status, so the first
        // post gets 500 and later ones 201.
        List<byte[]> postedSamples = new CopyOnWriteArrayList<>();
        String tests = "/v2/users/1/tests/rr-recordings/";
        HttpServer server = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request body is drained on every path, including those whose content the handler
            // ignores.
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals(tests + "create")) {
                // The Location names test 77; the handler's other branches answer only under that
                // id.
                exchange.getResponseHeaders().add("Location", tests + "77");
                exchange.sendResponseHeaders(201, -1);
            } else if (path.equals(tests + "77/identifier")) {
                exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
                exchange.sendResponseHeaders(200, identifier.length);
                exchange.getResponseBody().write(identifier);
            } else if (path.equals(tests + "77/rrsamples")) {
                // The failed post is recorded too, so the list's size counts every attempt.
                postedSamples.add(body);
                // the server fails to take the first post of the samples
                exchange.sendResponseHeaders(postedSamples.size() == 1 ? 500 : 201, -1);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        try {
            AppLauncher.signedIn(1L);
            // a test with its RR samples, as the watch sync stores it
            RrRecordingTestDao dao = BaseApplication.getComponent().get(RrRecordingTestDao.class);
            // A result with default start and end times and heart rates of 60 average, 50 minimum
            // and 70 maximum; it is stored with the samples under a timestamp string.
            byte[] test = RRRecordingTestResult.PbRRRecordingTestResult.newBuilder().setStartTime(Types.PbLocalDateTime.getDefaultInstance())
                    .setEndTime(Types.PbLocalDateTime.getDefaultInstance()).setHrAvg(60).setHrMin(50).setHrMax(70).build().toByteArray();
            // Blocks until the test and its samples are in the database before any work runs.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> dao.saveRrRecordingTest("2026-01-05T10:00:00.000", test, samples, continuation));

            // Two works in sequence, each awaited before the next starts, so the first meets the
            // 500 and the second must send again without overlapping it.
            for (int i = 0; i < 2; i++) {
                ListenableFuture<ListenableWorker.Result> work =
                        runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.RR_RECORDING_TEST), null, null, true));
                assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));
            }
            // the second work posted the test again, and its samples, which the server took
            assertEquals(2, postedSamples.size());
            // The retry sends the stored samples unchanged.
            assertArrayEquals(samples, postedSamples.get(1));
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
        }
    }

    @Test
    public void aNewSportProfileWhoseCreatedCopyTheServerCantGiveBackTakesItsNewIdAndIsNotCreatedAgain() throws Exception {
        List<String> creates = new CopyOnWriteArrayList<>();
        String profiles = "/v2/users/1/sport-profiles/";
        // An empty reference list: the server has none of the user's profiles, so the sync must
        // create the local one.
        byte[] none = "{\"sportProfileReferenceList\":[]}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Drained so every client upload completes, whatever the branch.
            exchange.getRequestBody().readAllBytes();
            if (path.equals(profiles + "list/uris")) {
                // the server lists none of the user's profiles
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, none.length);
                exchange.getResponseBody().write(none);
            } else if (path.equals(profiles + "create")) {
                // Counts create calls; it must reach 1 after the first work and stay 1 after the
                // second.
                creates.add(path);
                // The Location header gives the created profile id 901, which the profile is
                // expected to take.
                exchange.getResponseHeaders().add("Location", profiles + "901");
                exchange.sendResponseHeaders(201, -1);
            } else {
                exchange.sendResponseHeaders(404, -1);   // the created profile 901 can't be fetched, nor the rest
            }
            exchange.close();
        });
        try {
            AppLauncher.signedIn(1L);
            // the user's watch, as the changelog sync stores it, made the current device
            DeviceUuid watch = AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                    .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                            .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                            .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                    .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                            .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
            // Sport profiles are looked up by device model later on, so the stored watch is loaded
            // and made the current device first.
            DeviceRepository devices = BaseApplication.getComponent().get(DeviceRepository.class);
            // runBlocking on the IO dispatcher returns Object from Java; the result is cast to
            // UserDevice.
            UserDevice device = (UserDevice) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.getDevice(watch, continuation));
            BaseApplication.getComponent().get(CurrentDeviceReceiver.class).setCurrentDevice(device);
            // a running profile that the user added, as the sport profile list adds it: not on the server, so with no id
            SportProfileLegacyAccess.createSportProfile(new SportProfile(0, DeviceModel.UNKNOWN, false, PbSportProfile.newBuilder()
                    .setLastModified(DateTimeUtils.nowSystemDateTime())
                    .setSportIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(1)).build().toByteArray()));

            // The first work finds no profiles on the server and a local profile with id 0.
            ListenableFuture<ListenableWorker.Result> work =
                    runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.SPORT_PROFILES), null, null, true));
            assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));
            // the server created it as 901: the profile takes that id, though its created copy couldn't be fetched
            assertEquals(1, creates.size());
            // The lookup uses the current device's model and sport id 1, the value set in the
            // profile's proto; the reference id must be 901 from the Location header.
            assertEquals(901L, SportProfileLegacyAccess.getSportProfileBySportId(device.getDeviceModel(), 1L).getReferenceId());

            // so the next sync doesn't create it on the server again
            ListenableFuture<ListenableWorker.Result> again =
                    runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.SPORT_PROFILES), null, null, true));
            // The second work sees the profile with id 901; the count stays 1 only if the sync
            // does not create it again.
            assertTrue(AppLauncher.idleUntil(again::isDone, 20_000));
            assertEquals(1, creates.size());
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
        }
    }

    @Test
    public void aWorkWithoutFeaturesFailsAndASignedOutUsersWorkEndsWithoutSyncing() throws Exception {
        // The app starts with no user signed in.
        AppLauncher.startApp("", "");
        // An empty feature list.
        ListenableFuture<ListenableWorker.Result> none = runWork(SyncRequestFactory.createRequest(List.of(), null, null, true));
        // A real feature while signed out; this test starts no server for it to reach.
        ListenableFuture<ListenableWorker.Result> signedOut =
                runWork(SyncRequestFactory.createRequest(List.of(PolarFeatureType.MOVEMENT_LIBRARY), null, null, true));

        assertTrue(AppLauncher.idleUntil(() -> none.isDone() && signedOut.isDone(), 20_000));
        try {
            // get rethrows the worker's failure wrapped in an ExecutionException.
            none.get();
            fail("a work without features must fail");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
        // With no user signed in, the work still reports success.
        assertEquals(ListenableWorker.Result.success(), signedOut.get());
        AppLauncher.stopApp();
    }

    /**
     * Runs the request's worker as WorkManager would (its configuration's worker factory, the request's input); on the
     * host WorkManager's own scheduler takes the Robolectric process for a secondary one and runs nothing.
     */
    public static ListenableFuture<ListenableWorker.Result> runWork(WorkRequest request) throws Exception {
        // The cast to WorkManagerImpl exposes the configuration and the task executor the worker
        // parameters need.
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(RuntimeEnvironment.getApplication());
        Configuration configuration = workManager.getConfiguration();
        WorkSpec spec = request.getWorkSpec();
        // Built from the request's id, input data and tags, with empty runtime extras, zero for
        // both the run attempt count and the generation, the configuration's executor and worker
        // factory, and no progress or foreground updater.
        WorkerParameters parameters = new WorkerParameters(request.getId(), spec.input, request.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, configuration.getExecutor(), workManager.getWorkTaskExecutor(),
                configuration.getWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback uses the app's configured factory and falls back to
        // creating the class by name when the factory returns null; startWork returns at once with
        // a future that the callers poll.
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
            // runBlocking declares InterruptedException; it is rethrown unchecked so test bodies
            // can call stored inline.
            throw new IllegalStateException(e);
        }
    }
}
