/*
 * Shows a day, week or month activity view (tab tags 0, 1 and 2) by putting a new
 * ActivityPagerFragment into R.id.content each time a tab is selected. On selection the chosen
 * mode is saved in UserDataRepository, and onCreateView reads it back. Each switch first clears
 * the shared ActivityPagerAdapter view cache. A local CHANGE_TAB broadcast carrying a date, or a
 * pinch passed in from the pager, selects a neighbouring tab and so takes the same path. The new
 * pager opens on a one-shot selectedDate set by the broadcast or, when there is none, on a date
 * that resolveDate derives from the outgoing pager.
 */
package activity;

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

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;

import org.joda.time.LocalDate;

public class ActivityTabFragment extends Fragment implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Current mode, matching the tab tags. It still holds the outgoing mode while resolveDate
     * runs, and showFragment updates it only afterwards.
     */
    private int mode;
    /**
     * Product of the scale factors seen since the pinch began or since the last mode switch it
     * caused.
     */
    private float pinchScale = 1.0f;
    private ActivityPagerFragment currentFragment = null;
    /**
     * Date for the next pager. Only the broadcast sets it, and showFragment clears it after one
     * use.
     */
    private LocalDate selectedDate = null;
    TabLayout.OnTabSelectedListener tabSelectedListener =
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int newMode;

                    // Cached pager views belong to the old mode, so they are dropped before the
                    // new pager is built.
                    ActivityPagerAdapter.viewCache.clear();

                    if (tab.getTag() != null) {
                        newMode = (int) tab.getTag();
                    } else {
                        newMode = 0;
                    }

                    UserDataRepository.getInstance().setActivityViewMode(newMode);

                    showFragment(newMode);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
    TabLayout tabLayout;
    BroadcastReceiver changeTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("fi.velvotro.polarflow.activity.main.activity.FIRST_DATE")) {
                LocalDate date = (LocalDate) intent.getSerializableExtra("fi.velvotro.polarflow.activity.main.activity.FIRST_DATE");

                TabLayout.Tab tab = null;

                Logger.debug("ActivityTabFragment", "ACTION_TAB_CHANGED: " + date);

                // The broadcast moves one level finer: from week to the day tab and from month to
                // the week tab. In day mode no tab is picked, so the date is ignored.
                if (mode == 1) {
                    tab = tabLayout.getTabAt(0);
                } else if (mode == 2) {
                    tab = tabLayout.getTabAt(1);
                }

                // selectedDate must be set before select(), because select() calls the listener
                // and showFragment straight away, and that call uses the date.
                if (tab != null) {
                    selectedDate = date;
                    tab.select();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_activity_tabs, container, false);
        tabLayout = root.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.activity_view_mode_day)).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.activity_view_mode_week)).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.activity_view_mode_month)).setTag(2));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        mode = UserDataRepository.getInstance().getActivityViewMode();
        TabLayout.Tab tab = tabLayout.getTabAt(mode);
        // The first tab added becomes selected before the listener is attached, so day starts
        // selected with nothing shown yet. Selecting another stored mode fires the listener, which
        // shows that mode. If the stored mode is already selected, select() would only reach
        // onTabReselected, so the cache is cleared and the fragment shown here directly.
        if (mode != tabLayout.getSelectedTabPosition()) {
            if (tab != null) {
                tab.select();
            }
        } else {
            ActivityPagerAdapter.viewCache.clear();
            showFragment(mode);
        }
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(changeTabReceiver,
                new IntentFilter("fi.velvotro.polarflow.activity.main.activity.CHANGE_TAB"));
        return root;
    }

    @Override
    public void onDestroy() {
        // These caches are static in ActivityBaseFragment, so they are cleared when this screen is
        // destroyed.
        ActivityBaseFragment.calendarWeights.clear();
        ActivityBaseFragment.dayCache.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changeTabReceiver);
    }

    /**
     * Returns null when there is no pager or it has no uniqueDayId; then no SELECTED_DAY is
     * passed. If isSelectedDayInMode holds for the outgoing mode, the date is anchored on today
     * (today, its week start or the first of its month). Otherwise uniqueDayId is parsed as an ISO
     * date and mapped to the new mode.
     */
    private LocalDate resolveDate(int newMode) {
        String uniqueDayId;
        LocalDate date;
        int startDay;
        LocalDate currentDate;

        if (currentFragment == null || (uniqueDayId = currentFragment.uniqueDayId) == null) {
            return null;
        }

        startDay = currentFragment.getStartDayOfWeek();
        if (ActivityBaseFragment.isSelectedDayInMode(mode, uniqueDayId, startDay)) {
            if (newMode == 0) {
                currentDate = LocalDate.now();
            } else if (newMode == 1) {
                currentDate = weekStart(LocalDate.now(), startDay);
            } else {
                currentDate = LocalDate.now().withDayOfMonth(1);
            }
        } else {
            date = LocalDate.parse(currentFragment.uniqueDayId);

            if (newMode == 2) {
                if (mode == 1) {
                    // Going from week to month uses the last day of the week. For example, a week
                    // starting on the 29th of a 31-day month ends on the 4th, so the following
                    // month opens.
                    currentDate = date.plusDays(6).withDayOfMonth(1);
                } else {
                    currentDate = date.withDayOfMonth(1);
                }
            } else if (newMode == 1) {
                currentDate = weekStart(date, startDay);
            } else {
                currentDate = date;
            }
        }

        return currentDate;
    }

    /**
     * Joda numbers weekdays 1 to 7, and adding 7 keeps the left operand of % from going negative.
     * For a Wednesday (3) with startDay 1 it steps back (3 - 1 + 7) % 7 = 2 days; with startDay 7
     * it steps back 3 days.
     */
    private static LocalDate weekStart(LocalDate date, int startDay) {
        return date.minusDays((date.getDayOfWeek() - startDay + 7) % 7);
    }

    private void showFragment(int newMode) {
        FragmentTransaction transaction
                = getChildFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putInt("MODE", newMode);

        // resolveDate runs only when no broadcast date is waiting. It must run before mode is
        // updated, because it compares against the outgoing mode.
        if (selectedDate == null) {
            selectedDate = resolveDate(newMode);
        }

        if (selectedDate != null) {
            args.putSerializable("SELECTED_DAY", selectedDate);

            // make sure to set this to null because selectedDate can only be used once!
            selectedDate = null;
        }

        mode = newMode;

        // Each switch builds a new pager and registers this fragment as its scale listener, so
        // pinches inside the pager come back here.
        currentFragment = new ActivityPagerFragment();
        currentFragment.setArguments(args);
        currentFragment.setScaleGestureListener(this);

        transaction.replace(R.id.content, currentFragment);
        transaction.commit();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Pinching in below 0.9 moves to a coarser mode and spreading past 1.1 to a finer one, one
        // step at a time. For example, factors 0.95 and then 0.94 give 0.893, so day switches to
        // week.
        float scale = pinchScale * detector.getScaleFactor();
        TabLayout.Tab tab = null;
        pinchScale = scale;
        if (mode == 0) {
            if (scale < 0.9f) {
                tab = tabLayout.getTabAt(1);
            }
        } else if (mode == 1) {
            if (scale < 0.9f) {
                tab = tabLayout.getTabAt(2);
            } else if (scale > 1.1f) {
                tab = tabLayout.getTabAt(0);
            }
        } else if (mode == 2) {
            if (scale > 1.1f) {
                tab = tabLayout.getTabAt(1);
            }
        }

        if (tab != null) {
            // Reset so that a further step needs another 10% change within the same gesture.
            pinchScale = 1.0f;
            tab.select();
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Paging and scrolling stay off for the whole pinch so the pager does not swipe while the
        // fingers move; onScaleEnd turns them back on.
        pinchScale = 1.0f;

        if (currentFragment != null) {
            currentFragment.setPagingDisabled(true);

            currentFragment.setScrollDisabled(true);
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        pinchScale = 1.0f;

        if (currentFragment != null) {
            currentFragment.setPagingDisabled(false);

            currentFragment.setScrollDisabled(false);
        }
    }
}
