/*
 * Hosts two child fragments, a week diary and a session list, in one frame and switches between
 * them with a two-tab TabLayout. Selecting a tab runs showTab, which finds or creates the child,
 * shows it and saves the position in UserData. Leaving a tab hides its child, so a child stays
 * added once it has been created. Building the view reopens the saved tab, and while the view
 * exists a local ACTIVATE_SEARCH broadcast can jump to the session tab with a search string. An
 * options menu item opens a calendar item dialog for today.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.core.utils.Logger;

import org.joda.time.LocalDate;

public class TrainingTabFragment extends Fragment {

    @BindView(R.id.training_tab_fragment_tablayout)
    TabLayout mTabLayout;

    private TrainingDiaryFragment diaryFragment = null;
    private TrainingSessionFragment sessionFragment = null;
    /**
     * Set only by the broadcast receiver and applied to the session fragment every time tab 1 is
     * shown; nothing here clears it, so the same string is applied again on later visits.
     */
    private String initialSearchString = null;

    private final static String TAG = "TrainingTabFragment";

    /**
     * Action and extra key of the local broadcast that switches to the session tab, optionally
     * carrying an initial search string.
     */
    public final static String ACTIVATE_SEARCH = "fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingTabFragment.ACTIVATE_SEARCH";
    public final static String SEARCH_INITIAL_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingTabFragment.SEARCH_INITIAL_STRING";

    private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (ACTIVATE_SEARCH.equals(intent.getAction())) {
                // Without the extra, any string from an earlier broadcast is kept.
                if (intent.hasExtra(SEARCH_INITIAL_STRING)) {
                    TrainingTabFragment.this.initialSearchString = intent.getStringExtra(SEARCH_INITIAL_STRING);
                }
                // Index 1 is the session list tab; if it is already selected, select() would give
                // only onTabReselected, which does nothing, so showTab is called directly.
                final TabLayout.Tab tab = TrainingTabFragment.this.mTabLayout.getTabAt(1);
                if (tab != null) {
                    if (tab.isSelected()) {
                        showTab(1);
                    } else {
                        tab.select();
                    }
                }
            }
        }
    };

    public TrainingTabFragment() {
    }

    /**
     * Tab tags are the ints 0 and 1 set in onCreateView and are cast back here, so a tab without
     * an int tag would fail the cast.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            hideKeyboard();
            showTab((int)tab.getTag());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            // The child of the tab being left is hidden; if it was never created the switch skips
            // it, but the empty transaction is still committed.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            switch ((int)tab.getTag()){
                case 0:
                    if (diaryFragment != null) {
                        transaction.hide(diaryFragment);
                    }
                    break;
                case 1:
                    if (sessionFragment != null) {
                        transaction.hide(sessionFragment);
                    }
                    break;
            }

            transaction.commit();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The field is tried first, then the child manager is searched by the class-name tag, so a
     * child restored after recreation is reused rather than added a second time. Only when both
     * fail is a new child added to the frame. Any position other than 0 or 1 commits an empty
     * transaction but is still saved.
     */
    private void showTab(int tabPosition) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (tabPosition) {
            case 0:
                if (diaryFragment == null) {
                    diaryFragment = (TrainingDiaryFragment) getChildFragmentManager().findFragmentByTag(TrainingDiaryFragment.class.getName());
                }
                if (diaryFragment == null) {
                    diaryFragment = new TrainingDiaryFragment();
                    transaction.add(R.id.activity_tab_fragment_frame, diaryFragment, TrainingDiaryFragment.class.getName());
                } else {
                    transaction.show(diaryFragment);
                }

                break;
            case 1:
                if (sessionFragment == null) {
                    sessionFragment = (TrainingSessionFragment) getChildFragmentManager().findFragmentByTag(TrainingSessionFragment.class.getName());
                }
                if (sessionFragment == null) {
                    sessionFragment = new TrainingSessionFragment();
                    transaction.add(R.id.activity_tab_fragment_frame, sessionFragment, TrainingSessionFragment.class.getName());
                } else {
                    transaction.show(sessionFragment);
                }

                // The string is set on the fragment object before this transaction commits, both
                // for a newly added child and for one that is only being shown.
                if (this.initialSearchString != null) {
                    this.sessionFragment.setSearchString(this.initialSearchString);
                }
                break;
        }
        transaction.commit();
        // Saving the position lets onCreateView reopen the same tab next time.
        UserData.getInstance().setTrainingTabPosition(tabPosition);
    }

    /**
     * Acts only when an EditText has focus, and does nothing when the input method service is
     * unavailable.
     */
    private void hideKeyboard() {
        View focusedView = requireActivity().getCurrentFocus();
        if (focusedView instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // The menu is added only under MainActivity with optionsMenuDisabled false; any
            // exception is logged and the super call still runs.
            if ((getActivity() instanceof MainActivity) && (!((MainActivity) getActivity()).optionsMenuDisabled)) {
                inflater.inflate(R.menu.training_target_menu, menu);
            }
        } catch (Exception e) {
            Logger.error(TAG, "Cannot initialize menu", e);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentLayout = inflater.inflate(R.layout.training_tab_fragment, container, false);
        ButterKnife.bind(this, fragmentLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.week)).setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.feed_option_all)).setTag(1));
        // Added after both tabs, so the automatic selection of the first added tab fires no
        // callback; this is why the code below calls showTab itself when the saved tab is already
        // selected.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mTabLayout.setBackgroundColor(Color.WHITE);

        // Example: saved 1 differs from selected 0, so tab 1 is selected and the listener calls
        // showTab(1); saved 0 equals selected 0, so showTab(0) is called directly. A saved
        // position with no tab gives a null tab and no child is shown.
        int position = UserData.getInstance().getTrainingTabPosition();
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (position != mTabLayout.getSelectedTabPosition()) {
            if (tab != null) {
                tab.select();
            }
        } else {
            showTab(position);

        }
        setHasOptionsMenu(true);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTIVATE_SEARCH);
        // Registered here and unregistered in onDestroyView, so the receiver runs only while
        // mTabLayout is bound.
        LocalBroadcastManager.getInstance(BaseApplication.appContext).registerReceiver(searchReceiver, filter);
        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(BaseApplication.appContext).unregisterReceiver(searchReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_training_target_add) {
            // The dialog gets today's date; the super result is returned either way.
            final AddCalendarItemDialog calendarItemDialog = new AddCalendarItemDialog(requireContext(), new LocalDate());
            calendarItemDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        hideKeyboard();
        super.onPrepareOptionsMenu(menu);
    }
}
