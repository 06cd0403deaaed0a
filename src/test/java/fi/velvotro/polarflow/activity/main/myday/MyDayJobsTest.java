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

    /** The blog card's preview: the stored posts, as the blog lists them, on a screen of their own. */
    @Test
    public void theBlogPreviewListsTheStoredPosts() throws Exception {
        signIn();
        fi.velvotro.polarflow.data.blog_data.BlogDao blogs = BaseApplication.getComponent().get(fi.velvotro.polarflow.data.blog_data.BlogDao.class);
        fi.velvotro.polarflow.models.blog.BlogPost post = new fi.velvotro.polarflow.models.blog.BlogPost(5, "2026-12-01", "2026-12-01",
                "Winter running", "Layers", "https://example.com/winter", "", false, null, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> blogs.save(List.of(post), c));

        android.app.Activity preview = AppLauncher.startApp(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PreviewMyDayDataActivity.class).putExtra("preview_my_day_data_type", MyDayDataType.BLOG));
        RecyclerView list = preview.findViewById(R.id.recyclerview);
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        // laid out in the screen's room, as the list is once the post arrives
        android.util.DisplayMetrics screen = list.getResources().getDisplayMetrics();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(screen.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(screen.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, screen.widthPixels, screen.heightPixels);
        assertTrue(AppLauncher.shownTexts(list).toString(), AppLauncher.shownTexts(list).contains("Winter running"));
        AppLauncher.stopApp();
    }

    private static List<?> enabled(MyDaySettingsRepository repository) {
        try {
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(repository.getEnabledDataTypes(false), c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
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
