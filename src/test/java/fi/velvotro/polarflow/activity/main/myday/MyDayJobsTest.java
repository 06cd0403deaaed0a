package fi.velvotro.polarflow.activity.main.myday;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void theMainScreenOpensOnMyDayWhichSetsUpTheDefaultCards() throws Exception {
        signIn();
        fi.velvotro.polarflow.activity.main.MainActivity main = (fi.velvotro.polarflow.activity.main.MainActivity)
                AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        AppLauncher.idleUntil(() -> !enabled(repository).isEmpty(), 10_000);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyDayPagerFragment));
        assertTrue(enabled(repository).contains(MyDayDataType.SLEEP_TIME));
        AppLauncher.stopApp();
    }

    @Test
    public void settingsScreenListsTheCardsAndStoresATurnedOffCard() throws Exception {
        signIn();
        // My Day writes the default card settings when it first shows (MyDayViewModel).
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.initializeSettings(c));

        MyDaySettingsActivity shown = (MyDaySettingsActivity) AppLauncher.startApp(MyDaySettingsActivity.class.getName(), "");
        RecyclerView list = shown.findViewById(R.id.recycler_view);
        AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10_000);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the first row with a switch and a card's title shows an enabled card, its switch on
        View row = null;
        MyDayDataType card = null;
        for (int i = 0; card == null; i++) {
            row = list.findViewHolderForAdapterPosition(i).itemView;
            List<String> texts = AppLauncher.shownTexts(row);
            card = row.findViewById(R.id.switch_view).getVisibility() != View.VISIBLE ? null : java.util.Arrays.stream(MyDayDataType.values())
                    .filter(type -> MyDaySettingsHelper.INSTANCE.getTitleResId(type) != null
                            && texts.contains(shown.getString(MyDaySettingsHelper.INSTANCE.getTitleResId(type)))).findFirst().orElse(null);
        }
        assertTrue(enabled(repository).contains(card));
        CompoundButton toggle = row.findViewById(R.id.switch_view);
        assertTrue(toggle.isChecked());

        // a finger's tap on the switch
        long now = android.os.SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        AppLauncher.idleUntil(() -> !enabled(repository).contains(card), 10_000);
        assertFalse(enabled(repository).contains(card));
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
