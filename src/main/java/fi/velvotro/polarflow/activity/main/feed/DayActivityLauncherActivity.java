/*
 * Opens ActivityPagerFragment in day mode, on the day given by the start-time extra, inside a
 * toolbar-less container activity. onCreate converts the extra to a LocalDate, reuses or creates
 * the fragment, and adds it with arguments only when it is not yet attached. Any failure along the
 * way is logged and closes the activity.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import fi.velvotro.polarflow.R;
import activity.ActivityPagerFragment;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.util.AppLog;

import org.joda.time.LocalDate;

public class DayActivityLauncherActivity extends BaseActivity {

    /**
     * Epoch milliseconds; onCreate turns them into a LocalDate in the default time zone.
     */
    public static String EXTRA_START_TIME = "daily_activity_start_time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView below, so the layout actually inflated is
        // day_activity_launcher_layout.
        setContentView(R.layout.training_analysis_popup_activity);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        try {
            // A missing extra gives -1, which still becomes a day (with UTC, the last day before
            // the epoch) rather than an error.
            long start = intent.getLongExtra(EXTRA_START_TIME, -1);
            LocalDate dayId = new LocalDate(start);

            // After recreation the fragment manager may already hold the fragment in content_view;
            // reusing it avoids stacking a second copy.
            ActivityPagerFragment currentFragment = (ActivityPagerFragment)getSupportFragmentManager().findFragmentById(R.id.content_view);
            if (currentFragment == null) {
                AppLog.debug("DayActivityLauncherActivity", "Create new fragment.");
                currentFragment = new ActivityPagerFragment();
            }
            // Arguments are set only on a fragment that is not yet added, since a restored
            // fragment keeps its own.
            if (currentFragment.isAdded() != true) {
                AppLog.debug("DayActivityLauncherActivity", "Add fragment to activity.");
                Bundle bundle = new Bundle();
                // Day mode (0) opened on the day of the feed item.
                bundle.putInt("MODE", 0);
                bundle.putSerializable("SELECTED_DAY", dayId);
                currentFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_view, currentFragment);
                transaction.commit();
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the found fragment, ends the activity
            // instead of showing an empty screen.
            AppLog.errorWithThrowable("DayActivityLauncherActivity", "Could not open day activity", e);
            finish();
        }
    }

    /**
     * No members of its own: only BaseActivity's are injected.
     */
    @Override
    protected void inject() {
        ((ActivityInjector) generatedComponent()).injectMembers(this);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    /**
     * Ignores the layout id for the base call and inflates the launcher container; the requested
     * id is handed on to setupToolbarLayout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.day_activity_launcher_layout);

        setupToolbarLayout(layoutResID);
        // mRootView points at the container root rather than at the passed layout.
        mRootView = findViewById(R.id.day_activity_launcher_activity_root_view);
    }
}
