package fi.velvotro.polarflow.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host of build/run-app.sh, not a test (surefire runs it only when named): starts the app as a launcher
 * does, with Robolectric as the device. Robolectric creates the Application of the manifest, as HostApplication,
 * which first does what the system does before an app's start; the activity is the manifest's MAIN/LAUNCHER
 * one, or the one named by -Dlaunch.activity (extras from -Dlaunch.extras, "key=value,key=value"), driven
 * through create, start and resume. Writes target/screen.png and prints the activity that is showing. As on a
 * phone, the runtime's last-resort crash handler is in place before the Application starts (the app's own
 * handler hands crashes on to it): it prints the crash and fails the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Frames follow the clock, as on a phone: a screen with an endless animation (a loading indicator) settles.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity activity = startApp(System.getProperty("launch.activity", ""), System.getProperty("launch.extras", ""));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getName() + ", screen written to " + png.getAbsolutePath());
    }

    /** Starts the app and the named activity (the launcher's one if empty) as the system does; the one showing. */
    public static Activity startApp(String name, String extras) throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("FATAL EXCEPTION in " + thread.getName());
            e.printStackTrace(System.out);
            throw new IllegalStateException("The app crashed", e);
        });
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("The manifest declares no MAIN/LAUNCHER activity");
            }
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return startApp(intent);
    }

    /**
     * Starts an intent that a test built (typed extras, data) as startApp does; one without a class goes to the
     * activity whose manifest intent filter takes it, as `am start -a VIEW -d URI` does. Build it with the app's
     * context only after startApp (or signedIn) has started the app; the one showing.
     */
    public static Activity startApp(Intent intent) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            if (found == null) {
                throw new IllegalStateException("No activity of the manifest takes " + intent);
            }
            intent.setClassName(app, found.activityInfo.name);
        }
        System.out.println("Application: " + app.getClass().getName());
        // Screens that an earlier start asked for and the host didn't follow are not this start's.
        while (org.robolectric.Shadows.shadowOf((android.app.Application) app).getNextStartedActivity() != null) {
        }
        Activity activity = start(intent);
        // Follow the screens the activity opens, as the system would (e.g. the login screen routing on).
        for (int hop = 0; hop < 5; hop++) {
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            activity = start(next);
        }
        return activity;
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(intent.getComponent().getClassName() + " is not in the build", e);
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        STARTED.add(0, controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Signs a user in as the app does once the server has authenticated them (SingleSignOnManager's successful
     * authentication): the entity manager's user, the user whose preferences are read ("user_id") and the current user
     * of the user repository with the sign-on's state (access token {@link #token}), whose login status then reads
     * SIGNED_IN; the app's API calls carry the token. The app must have started (startApp).
     */
    public static void signIn(long userId) throws Exception {
        fi.velvotro.polarflow.AppGraph graph = fi.velvotro.polarflow.BaseApplication.getComponent();
        // the databases are open, as the login screen opens them at its start (FlowDatabase opens Sugar's first)
        graph.get(fi.velvotro.polarflow.core.database.room.FlowDatabase.class);
        graph.get(app.repository.CurrentUserStore.class).setCurrentUserId(userId);
        graph.get(app.repository.DeviceSettingsStore.class).setLastSeenTime(userId);
        fi.velvotro.polarflow.data.user.UserRepository users = graph.get(fi.velvotro.polarflow.data.user.UserRepository.class);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> users.setCurrentUser(userId, signOnState(userId), continuation));
    }

    /** The access token that the sign-on server gave the user that signIn signs in. */
    public static String token(long userId) {
        return "token-of-" + userId;
    }

    /** The AuthState that the app stores when the sign-on server's token response comes (its code exchange). */
    private static String signOnState(long userId) {
        android.net.Uri signOn = android.net.Uri.parse(System.getProperty("flow.auth_url", "https://127.0.0.1/"));
        net.openid.appauth.AuthorizationServiceConfiguration config = new net.openid.appauth.AuthorizationServiceConfiguration(
                signOn.buildUpon().appendPath("oauth").appendPath("authorize").build(),
                signOn.buildUpon().appendPath("oauth").appendPath("token").build());
        net.openid.appauth.AuthorizationResponse authorization = new net.openid.appauth.AuthorizationResponse.Builder(
                new net.openid.appauth.AuthorizationRequest.Builder(config, "flowapp.android", net.openid.appauth.ResponseTypeValues.CODE,
                        android.net.Uri.parse("flowapp://authorize")).build()).setAuthorizationCode("c0de").build();
        net.openid.appauth.TokenResponse tokens = new net.openid.appauth.TokenResponse.Builder(authorization.createTokenExchangeRequest())
                .setTokenType("Bearer").setAccessToken(token(userId)).setRefreshToken("refresh-of-" + userId).build();
        return new net.openid.appauth.AuthState(authorization, tokens, null).jsonSerializeString();
    }

    /** The app started from the launcher and left, then a user signed in: what a job screen opened later finds. */
    public static void signedIn(long userId) throws Exception {
        startApp("", "");
        stopApp();
        signIn(userId);
    }

    /**
     * Stores a device of the signed-in user as the changelog sync does with the server's USER_DEVICE data;
     * its uuid.
     */
    public static fi.velvotro.polarflow.models.common.DeviceUuid storeUserDevice(String deviceId,
            com.velvotro.services.product.api.ProductServiceModelProto.DeviceData.Builder data) throws Exception {
        fi.velvotro.polarflow.models.common.DeviceUuid uuid = new fi.velvotro.polarflow.models.common.DeviceUuid(deviceId, true);
        com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer container =
                com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer.newBuilder()
                .setMetadata(com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata.newBuilder().setId(uuid.getUuid())
                        .setDomainId(fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain.INSTANCE.getDomainId()))
                .setData(com.google.protobuf.Any.pack(data.build()))
                .build();
        fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor changelog = fi.velvotro.polarflow.BaseApplication
                .getComponent().get(fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor.class);
        List<fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange> changes = List.of(
                new fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange(container,
                        com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType.ADD,
                        com.google.protobuf.Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build()));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, continuation) -> changelog.addOrUpdateData(changes, false, continuation));
        return uuid;
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> shownTexts(View view) {
        List<String> found = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView && view.isShown()) {
            found.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The Compose nodes that a view tree shows, as merged for the user (a button with its label), outer first. */
    public static List<androidx.compose.ui.semantics.SemanticsNode> composeNodes(View view) {
        List<androidx.compose.ui.semantics.SemanticsNode> found = new java.util.ArrayList<>();
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            // A phone's frame draws a changed Compose view, which first lays out what changed in it (an item added to a list
            // only invalidates the view); the host draws no frames, so the view lays out here before it is read.
            ((androidx.compose.ui.node.RootForTest) view).measureAndLayoutForTest();
            found.add(((androidx.compose.ui.node.RootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(composeNodes(((android.view.ViewGroup) view).getChildAt(i)));
            }
            return found;
        }
        for (int i = 0; i < found.size(); i++) {
            found.addAll(found.get(i).getChildren());
        }
        return found;
    }

    /** The first Compose node of the view tree with the test tag or showing the text (null if none). */
    public static androidx.compose.ui.semantics.SemanticsNode composeNode(View view, String tagOrText) {
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes(view)) {
            if (tagOrText.equals(node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getTestTag(), () -> null))
                    || composeTexts(node).contains(tagOrText)) {
                return node;
            }
        }
        return null;
    }

    /** The texts of a Compose node. */
    public static List<String> composeTexts(androidx.compose.ui.semantics.SemanticsNode node) {
        List<String> found = new java.util.ArrayList<>();
        for (androidx.compose.ui.text.AnnotatedString text : node.getConfig().getOrElse(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), List::<androidx.compose.ui.text.AnnotatedString>of)) {
            found.add(text.getText());
        }
        return found;
    }

    /** A tap on the Compose node of the view tree with the test tag or text, once drawn (within 5 s). */
    public static boolean tap(View root, String tagOrText) {
        for (int i = 0; i < 50 && composeNode(root, tagOrText) == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        if (composeNode(root, tagOrText) == null) {
            List<String> shown = new java.util.ArrayList<>();
            for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes(root)) {
                shown.add(node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getTestTag(), () -> null)
                        + " " + composeTexts(node));
            }
            throw new AssertionError(tagOrText + " is not shown; shown: " + shown);
        }
        return tap(composeNode(root, tagOrText));
    }

    /** A tap on the Compose node (its click action); false if it has none. */
    public static boolean tap(androidx.compose.ui.semantics.SemanticsNode node) {
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click = node.getConfig()
                .getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick(), () -> null);
        boolean tapped = click != null && click.getAction().invoke();
        ShadowLooper.idleMainLooper();
        return tapped;
    }

    /** Runs the main looper until the condition holds (the app's background work posts back to it); false on timeout. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return true;
    }

    /** Stops and destroys the activities that startApp started, the last first, as leaving the app does. */
    public static void stopApp() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        ShadowLooper.idleMainLooper();
    }

    /** The user switches to another app: the screen showing (the one startApp started last) pauses and stops, its views kept. */
    public static void leaveApp() {
        STARTED.get(0).pause().stop();
        ShadowLooper.idleMainLooper();
    }

    /** The user switches back to the app: the screen that leaveApp stopped starts and resumes again, with its views. */
    public static void returnToApp() {
        STARTED.get(0).restart().resume();
        ShadowLooper.idleMainLooper();
    }

    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> STARTED =
            new java.util.ArrayList<>();

    /** The app's API server on this machine, serving each request with the handler; flow.base_url points at it. */
    public static com.sun.net.httpserver.HttpServer serve(com.sun.net.httpserver.HttpHandler handler) throws java.io.IOException {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        System.setProperty("flow.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /**
     * The remote configuration that a phone gets: the app's defaults (res/xml/remote_config_defaults.xml) with the given
     * key set to the given value, applied once Firebase has taken them.
     */
    public static void remoteConfig(String key, String value) throws Exception {
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        java.util.regex.Matcher entry = java.util.regex.Pattern.compile("<key>(.*?)</key>\\s*<value>(.*?)</value>", java.util.regex.Pattern.DOTALL)
                .matcher(java.nio.file.Files.readString(java.nio.file.Path.of("src/main/res/xml/remote_config_defaults.xml")));
        while (entry.find()) {
            values.put(entry.group(1), entry.group(2));
        }
        values.put(key, value);
        com.google.android.gms.tasks.Task<Void> config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        idleUntil(config::isComplete, 5_000);
    }

    /** Stops the server of serve and clears flow.base_url. */
    public static void stopServing(com.sun.net.httpserver.HttpServer server) {
        server.stop(0);
        System.clearProperty("flow.base_url");
    }
}
