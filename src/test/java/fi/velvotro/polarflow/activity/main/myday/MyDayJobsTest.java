package fi.velvotro.polarflow.activity.main.myday;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsActivity;
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsHelper;
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.myday.MyDayDataType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDayJobsTest {

    @org.junit.After
    public void leave() {
        AppLauncher.stopApp();
    }

    /** My Day opens with its default cards; the training result card shows the session the user trained today. */
    @Test
    public void theMainScreenOpensOnMyDayWhoseTrainingResultCardShowsTodaysSession() throws Exception {
        signIn();
        // a 45-minute run that started two hours ago, as the sync stores it, with its sport
        BaseApplication.getComponent().get(fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter.class)
                .saveSport(new fi.velvotro.polarflow.models.sports.SportReference(1, -1, "SINGLE_SPORT", "Running"));
        fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest.storedSession("Easy run",
                System.currentTimeMillis() / 1000 * 1000 - 7_200_000L);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.app.Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        android.view.View root = main.getWindow().getDecorView();
        boolean shown = AppLauncher.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AppLauncher.composeNode(root, "0:45:00") != null;
        }, 15_000);
        List<String> texts = new java.util.ArrayList<>();
        AppLauncher.composeNodes(root).forEach(node -> texts.addAll(AppLauncher.composeTexts(node)));
        assertTrue(texts.toString(), shown);
        AppLauncher.stopApp();
    }

    @Test
    public void settingsScreensSwitchTurnsACardOff() throws Exception {
        signIn();
        // My Day writes the default card settings when it first shows (MyDayViewModel); its menu opens the settings.
        fi.velvotro.polarflow.activity.main.MainActivity main = (fi.velvotro.polarflow.activity.main.MainActivity)
                AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        AppLauncher.idleUntil(() -> !enabled(repository).isEmpty(), 10_000);
        // a tap on the toolbar's settings item
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(AppLauncher.idleUntil(() -> menu.findItem(R.id.myDaySettingsFragment) != null, 10_000));
        menu.performIdentifierAction(R.id.myDaySettingsFragment, 0);
        MyDaySettingsActivity shown = (MyDaySettingsActivity) AppLauncher.startApp(
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        RecyclerView list = shown.findViewById(R.id.recycler_view);
        AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10_000);
        android.view.View screen = shown.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);

        // the cardio load card's row: its title and its switch, on
        android.view.View row = rowOf(list, shown.getString(MyDaySettingsHelper.INSTANCE.getTitleResId(MyDayDataType.CARDIO_LOAD)));
        android.widget.CompoundButton toggle = row.findViewById(R.id.switch_view);
        assertTrue(toggle.isShown() && toggle.isChecked());
        assertTrue(enabled(repository).contains(MyDayDataType.CARDIO_LOAD));
        // a finger's tap on the switch
        long now = android.os.SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AppLauncher.idleUntil(() -> !enabled(repository).contains(MyDayDataType.CARDIO_LOAD), 10_000);
        assertFalse(enabled(repository).contains(MyDayDataType.CARDIO_LOAD));
        assertFalse(toggle.isChecked());
        AppLauncher.stopApp();
    }

    private static android.view.View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppLauncher.shownTexts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " is not listed: " + AppLauncher.shownTexts(list));
    }

    /**
     * On a day without other cards My Day shows the blog card; its "More posts" opens the blog's preview, listing the
     * posts of the blog's server, which My Day's sync at the app's start fetched.
     */
    @Test
    public void theBlogCardsMorePostsPreviewsTheBlogServersPosts() throws Exception {
        byte[] posts = ("[{\"id\":5,\"date_gmt\":\"" + org.joda.time.LocalDate.now() + "T08:00:00\",\"modified_gmt\":\""
                + org.joda.time.LocalDate.now() + "T08:00:00\",\"title\":{\"rendered\":\"Winter running\"},\"excerpt\":"
                + "{\"rendered\":\"Layers\"},\"_embedded\":{},\"link\":\"https://example.com/winter\"}]").getBytes("UTF-8");
        com.sun.net.httpserver.HttpServer server = AppLauncher.serve(exchange -> {
            boolean blog = exchange.getRequestURI().getPath().equals("/blog/posts");
            exchange.sendResponseHeaders(blog ? 200 : 404, blog ? posts.length : -1);
            if (blog) {
                exchange.getResponseBody().write(posts);
            }
            exchange.close();
        });
        // the blog's server, which the remote configuration doesn't name
        System.setProperty("flow.blog_url", System.getProperty("flow.base_url") + "blog/posts");
        try {
            signedIn();
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            // My Day's sync at the app's start fetches the blog's posts (the menu then offers the blog); the user opens the
            // app again: the days without other cards show the blog card
            android.app.Activity first = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
            assertTrue(AppLauncher.idleUntil(() -> shows(first, first.getString(R.string.main_menu_blog)), 20_000));
            AppLauncher.stopApp();
            android.app.Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
            assertTrue(AppLauncher.idleUntil(() -> shows(main, main.getString(R.string.myday_blog_more_posts)), 20_000));
            assertTrue(AppLauncher.tap(main.getWindow().getDecorView(), main.getString(R.string.myday_blog_more_posts)));

            android.app.Activity preview = AppLauncher.startApp(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
            RecyclerView list = preview.findViewById(R.id.recyclerview);
            assertTrue(AppLauncher.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
            // laid out in the screen's room, as the list is once the post arrives
            android.util.DisplayMetrics screen = list.getResources().getDisplayMetrics();
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(screen.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(screen.heightPixels, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, screen.widthPixels, screen.heightPixels);
            assertTrue(AppLauncher.shownTexts(list).toString(), AppLauncher.shownTexts(list).contains("Winter running"));
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(server);
            System.clearProperty("flow.blog_url");
        }
    }

    /** Whether the main screen, laid out on a 1080x1920 screen after 100 ms of its clock, shows the text in My Day. */
    public static boolean shows(android.app.Activity main, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.View root = main.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppLauncher.composeNode(root, text) != null;
    }

    /** The user pulls My Day down to sync: a finger drags its list down and lets go; the app's service sync runs. */
    public static void pullToSync(android.app.Activity main) throws Exception {
        // once My Day shows its message
        assertTrue(AppLauncher.idleUntil(() -> shows(main, main.getString(R.string.myday_message_info_heart_rate)), 15_000));
        android.view.View myDay = main.getWindow().getDecorView();
        while (!(myDay instanceof androidx.compose.ui.node.RootForTest)) {
            android.view.ViewGroup group = (android.view.ViewGroup) myDay;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!AppLauncher.composeNodes(group.getChildAt(i)).isEmpty()) {
                    myDay = group.getChildAt(i);
                    break;
                }
            }
        }
        long down = android.os.SystemClock.uptimeMillis();
        float x = myDay.getWidth() / 2f;
        myDay.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int i = 1; i <= 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            myDay.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, 50 + i * 30, 0));
        }
        myDay.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, 650, 0));
    }

    private static List<?> enabled(MyDaySettingsRepository repository) {
        try {
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(repository.getEnabledDataTypes(false), c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user signed in (AppLauncher.signedIn) and has entered their physical information (see signIn()). */
    public static void signedIn() throws Exception {
        AppLauncher.signedIn(7L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().setLastSeenTime(7L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
    }

    /**
     * A user signs in on the screen the launcher opens, which the test then leaves to open its own; the user data
     * take the user as the app's sign-in sets them, and the user has entered their physical information (else the
     * main screen opens its reminder).
     */
    public static void signIn() throws Exception {
        AppLauncher.startApp("", "");
        AppLauncher.signIn(7L);
        AppLauncher.stopApp();
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().setLastSeenTime(7L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the sign-in screen opened on its way out
        }
    }
}
