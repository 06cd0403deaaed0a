/*
 * Hosts day, week and month tabs and shows one period fragment at a time for the selected tab.
 * Tabs switch on clicks, on pinch gestures and on a local broadcast. The mode is read from and
 * saved to UserData2, and each switch clears ActivityCacheHolder's cache before showPeriodFragment
 * replaces the child fragment. The new fragment's start day comes from a date the broadcast left
 * in pendingDate, or else computeDateForMode derives it from the previous fragment.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.AppLogger;

import userdata.UserData2;

import org.joda.time.LocalDate;

public class ActivityTabFragment extends Fragment implements ScaleGestureDetector.OnScaleGestureListener {

    @BindView(R.id.activity_tab_fragment_tablayout) TabLayout tabLayout;
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.activity_tab_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Tags 0, 1 and 2 are the modes that onTabSelected reads back; the same numbers double as
        // tab positions.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.day)).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.week)).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.month)).setTag(2));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setBackgroundColor(0xFFFFFFFF);
        currentMode = UserData2.getInstance().getCurrentMode();
        TabLayout.Tab tab = tabLayout.getTabAt(currentMode);
        // The first tab added is already selected, so selecting it would not fire onTabSelected.
        // For that mode the fragment is shown directly; other modes show it through the listener.
        // A stored mode with no tab shows nothing here.
        if (currentMode != tabLayout.getSelectedTabPosition()) {
            if (tab != null) {
                tab.select();
            }
        } else {
            ActivityCacheHolder.cache.clear();
            showPeriodFragment(currentMode);
        }

        // Registered per created view and unregistered in onDestroyView, so the pair stays
        // balanced when the view is recreated.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(changeTabReceiver, new IntentFilter("fi.velvotro.polarflow.activity.main.activity.CHANGE_TAB"));

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changeTabReceiver);
        unbinder.unbind();
    }

    private float pinchScale = 1.f;
    @Override public boolean onScale(ScaleGestureDetector detector) {
        // A slow pinch accumulates: factors of 0.97 four times give about 0.885, below 0.9, so day
        // mode moves to week. Below 0.9 goes to the longer period and above 1.1 to the shorter.
        pinchScale *= detector.getScaleFactor();
        TabLayout.Tab tab = null;
        if (currentMode == 0) {
            if (pinchScale < 0.9f) {
                tab = tabLayout.getTabAt(1);
            }
        } else if (currentMode == 1) {
            if (pinchScale < 0.9f) {
                tab = tabLayout.getTabAt(2);
            } else if (pinchScale > 1.1f) {
                tab = tabLayout.getTabAt(0);
            }
        } else if (currentMode == 2) {
            if (pinchScale > 1.1f) {
                tab = tabLayout.getTabAt(1);
            }
        }
        if (tab != null) {
            // After a switch, a continuing gesture must pinch another 10 percent to change tabs
            // again.
            pinchScale = 1.f;
            tab.select();
        }
        return true;
    }

    @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
        pinchScale = 1.f;
        // While a pinch lasts, the shown period fragment is marked as pinching and its swiping is
        // off; onScaleEnd restores both.
        if (currentPeriodFragment != null) {
            currentPeriodFragment.setPinching(true);
            currentPeriodFragment.setSwipeEnabled(false);
        }
        return true;
    }

    @Override public void onScaleEnd(ScaleGestureDetector detector) {
        pinchScale = 1.f;
        if (currentPeriodFragment != null) {
            currentPeriodFragment.setPinching(false);
            currentPeriodFragment.setSwipeEnabled(true);
        }
    }

    private Unbinder unbinder;

    private int currentMode;

    private ActivityPeriodFragment currentPeriodFragment = null;
    private LocalDate pendingDate = null;

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ActivityCacheHolder.cache.clear();
            int mode = 0;
            if (tab.getTag() != null) {
                // A tab without a tag falls back to mode 0.
                mode = (int) tab.getTag();
            }
            UserData2.getInstance().setCurrentMode(mode);
            showPeriodFragment(mode);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Returns the start day for the new mode, using currentMode, which still names the previous
     * mode. Returns null when there is no previous fragment or it has no day id.
     */
    private LocalDate computeDateForMode(int mode) {
        LocalDate date;

        if(currentPeriodFragment == null || currentPeriodFragment.uniqueDayId == null) {
            return null;
        }

        int firstDayOfWeek = currentPeriodFragment.getFirstDayOfWeek();

        // If ActivityBaseFragment judges the previous day to be in its mode, the view anchors at
        // today: today itself, this week's first day, or the month's first day.
        if (ActivityBaseFragment.isDayInMode(currentMode, currentPeriodFragment.uniqueDayId, firstDayOfWeek)) {
            if (mode == 0) {
                date = LocalDate.now();
            } else if (mode == 1) {
                date = LocalDate.now().withDayOfWeek(firstDayOfWeek);
            } else {
                date = LocalDate.now().withDayOfMonth(1);
            }
        } else {
            // uniqueDayId must be an ISO date for LocalDate.parse. The day then moves to the start
            // of the new period, and day mode keeps it unchanged.
            date = LocalDate.parse(currentPeriodFragment.uniqueDayId);
            if (mode == 2) {
                if (currentMode == 1) {
                    // From a week, the month comes from the week's last day. A week starting on
                    // the 29th of a 31-day month reaches day 4 of the next month, so the next
                    // month opens.
                    date = date.plusDays(6).withDayOfMonth(1);
                } else {
                    date = date.withDayOfMonth(1);
                }
            } else if (mode == 1) {
                date = date.withDayOfWeek(firstDayOfWeek);
            }
        }
        return date;
    }

    private void showPeriodFragment(int mode) {
        FragmentTransaction tr = getChildFragmentManager().beginTransaction();
        ActivityPeriodFragment frag = new ActivityPeriodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);

        // A date left by changeTabReceiver wins over the computed one. It is cleared after use, so
        // it applies to one switch only.
        if (pendingDate == null) {
            pendingDate = computeDateForMode(mode);
        }

        if (pendingDate != null) {
            bundle.putSerializable("SELECTED_DAY", pendingDate);
            pendingDate = null;
        }

        // Updated only after computeDateForMode, which needs the old mode.
        currentMode = mode;
        currentPeriodFragment = frag;

        frag.setArguments(bundle);
        frag.setActivityTabFragment(this);
        tr.replace(R.id.activity_tab_fragment_viewpager, frag);
        tr.commit();
    }

    BroadcastReceiver changeTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts carrying a first date act; they step week to day or month to week
            // and do nothing in day mode.
            if (intent.hasExtra("fi.velvotro.polarflow.activity.main.activity.FIRST_DATE")) {
                LocalDate date = (LocalDate) intent.getSerializableExtra("fi.velvotro.polarflow.activity.main.activity.FIRST_DATE");
                AppLogger.log("ActivityTabFragment", "ACTION_TAB_CHANGED: " + date);
                TabLayout.Tab tab = null;
                if (currentMode == 1) {
                    tab = tabLayout.getTabAt(0);
                } else if (currentMode == 2) {
                    tab = tabLayout.getTabAt(1);
                }

                if (tab != null) {
                    // Set before select so that the showPeriodFragment call triggered by selection
                    // picks it up.
                    pendingDate = date;
                    tab.select();
                }
            }
        }
    };
}
