/*
 * Shows a swipeable pager of activity pages. Activity data and weights are cached in static
 * Hashtables keyed by day id, so the cache outlives any one fragment. On view creation it wires
 * the adapter to those caches and the user's preferences, registers a local receiver, loads the
 * last month with ActivityViewDataLoader and jumps to the last page. Swiping to a page on or
 * before dataStartDate queues an earlier time frame, which is loaded once scrolling goes idle. A
 * static receiver keeps the caches current from entity broadcasts and re-broadcasts the changed
 * day, which the instance receiver turns into a page refresh; logout resets the caches.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.TrackerUtils;
import fi.velvotro.polarflow.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public class ActivityPagerFragment extends Fragment
{
    public static final String TAG = ActivityPagerFragment.class.getSimpleName();
    /**
     * Action the static receiver sends after caching a changed day; the instance receiver
     * refreshes that day's page when it arrives.
     */
    private static final String ACTION_DATA_FOR_DATE_UPDATED = "fi.velvotro.polarflow.activity.main.activity.DATE_UPDATED";
    /**
     * Carries the changed day as a day id string, the same key format as the caches.
     */
    private static final String EXTRA_DATE = "fi.velvotro.polarflow.activity.main.activity.EXTRA_DATE";
    @BindView(R.id.activity_pager_fragment_viewpager) ViewPager viewPager;

    /**
     * Set only when a current user exists in onCreateView; the listeners, transformer and instance
     * receiver all dereference it.
     */
    ActivityFragmentAdapter adapter = null;
    /**
     * Last scroll state seen, so a dragging-to-settling change can be told apart from other page
     * changes.
     */
    int mPreviousState;
    /**
     * Position selected before the current one, compared in onPageSelected to tell a swipe
     * backward from a swipe forward.
     */
    int mOldPosition;
    /**
     * Static and keyed by day id, so cached data survives fragment recreation. It is written by
     * the static receiver on the main thread and by the loader on a background thread.
     */
    static Hashtable<String, ActivityData> dailyActivities = new Hashtable<>();
    static Hashtable<String, CalendarWeight> dailyWeights = new Hashtable<>();
    /**
     * Oldest day the pager covers. Selecting a page on or before it extends the range backward;
     * updateOldestLoadedDate can move it forward, and logout resets it.
     */
    static LocalDate dataStartDate;




    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ActivityPagerFragment(){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.activity_pager_fragment, container, false);
        ButterKnife.bind(this, contentView);
        User currentUser = EntityManager.getCurrentUser();
        if(currentUser != null)
        {
            // Requires a non-null arguments bundle with "MODE", which onPageSelected later
            // switches on as 0, 1 or 2.
            adapter = new ActivityFragmentAdapter(getChildFragmentManager(),getArguments().getInt("MODE"));
            adapter.setDailyActivities(dailyActivities);
            adapter.setDailyWeights(dailyWeights);
            adapter.setUser(currentUser);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            // The transformer gives each page the adapter's current vertical scroll, so
            // neighbouring pages keep the same offset during a swipe.
            viewPager.setPageTransformer(true, pageTransformer);

            IntentFilter dataForDateUpdatedFilter = new IntentFilter(ACTION_DATA_FOR_DATE_UPDATED);
            dataForDateUpdatedFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
            dataForDateUpdatedFilter.addAction("fi.velvotro.polarflow.activity.main.activity.DAY_CHANGED");
            // Covers date-updated refreshes, preference changes and day changes; unregistered
            // again in onDestroyView.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver,dataForDateUpdatedFilter);

            UserPreferences userPreferences = currentUser.getUserPreferences();
            adapter.setFirstDayOfWeek(userPreferences.getFirstDayOfWeek());
            adapter.setUseImperialUnits(userPreferences.isImperialUnits());

            // Following code handles initial loading of activity data.
            // Current time frame is passed to the AsyncTask (the last month up to today).
            LocalDate initialTimeFrameStart = LocalDate.now().minusMonths(1);
            // Reused when already set, so a recreated fragment keeps a range that earlier swipes
            // extended.
            if (dataStartDate == null)
            {
                dataStartDate = initialDataStartDate();
            }
            // Builds the pages from dataStartDate before any data arrives; the loader's published
            // day ids refresh them later.
            adapter.notifyDataSetChanged(dataStartDate);
            // The end is exclusive, so passing tomorrow makes the loader's day loop and its
            // millisecond range stop at the end of today.
            new ActivityViewDataLoader().execute(initialTimeFrameStart, LocalDate.now().plusDays(1));
            // The last page is the current period; it is selected without animation.
            viewPager.setCurrentItem(adapter.getCount() -1, false);
        }
        return contentView;
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        // Set by onPageScrollStateChanged on a drag that turns into settling; cleared after each
        // selection, so only swipes are tracked.
        private boolean isScrolledByUser;
        // Pending earlier start, applied only when the scroll state turns idle.
        private LocalDate newDataStartDate;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Use zero-based index always.
            LocalDate day = LocalDate.parse(adapter.positionToUniqueDate(position-1));
            newDataStartDate = null;
            if(isScrolledByUser && position < mOldPosition)
            {
                TrackerUtils.createEvent("Activity", "Swipe", "Previous Day/Week/Month: ", adapter.getMode());

            }
            else if(isScrolledByUser && position > mOldPosition)
            {
                TrackerUtils.createEvent("Activity", "Swipe", "Next Day/Week/Month: ", adapter.getMode());
            }
            // Reaching the range start extends it by one week in modes 0 and 1 and by one month in
            // mode 2; any other mode leaves nothing pending. Example: mode 2 with day equal to
            // dataStartDate gives a start one month earlier.
            if (!day.isAfter(dataStartDate))
            {
                switch (adapter.getMode())
                {
                    case 0:
                        newDataStartDate = day.minusWeeks(1);
                        break;
                    case 1:
                        newDataStartDate = day.minusWeeks(1);
                        break;
                    case 2:
                        newDataStartDate = day.minusMonths(1);
                        break;
                }
            }
            mOldPosition = position;
            isScrolledByUser = false;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Loads from the new start up to the old start, which is exclusive, so only the added
            // days are fetched. dataStartDate moves before the load starts, so onProgressUpdate
            // already sees the wider range.
            if (state == ViewPager.SCROLL_STATE_IDLE && newDataStartDate != null)
            {
                LocalDate start = new LocalDate(newDataStartDate);
                LocalDate finish = new LocalDate(dataStartDate);
                dataStartDate = newDataStartDate;
                new ActivityViewDataLoader().execute(start, finish);
                newDataStartDate = null;
            }
            // Dragging followed by settling marks the change as a user swipe for tracking;
            // settling followed by idle clears the mark.
            if (mPreviousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                isScrolledByUser = true;
            } else if (mPreviousState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                isScrolledByUser = false;
            }
            mPreviousState = state;
        }
    };

    ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer()
    {
        @Override public void transformPage(View page, float position)
        {
            page.setScrollY(adapter.currentScrollPosition());
        }
    };
    /**
     * Registered once in the static initializer and not tied to a fragment's lifecycle, so the
     * caches stay current even when no view exists.
     */
    static BroadcastReceiver staticBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("fi.velvotro.polarflow.data.ENTITY_UPDATED"))
            {
                String date = null;
                if (intent.hasExtra("fi.velvotro.polarflow.data.DAILY_ACTIVITY"))
                {
                    ActivityData activityData = intent.getParcelableExtra("fi.velvotro.polarflow.data.DAILY_ACTIVITY");
                    dailyActivities.put(activityData.getUniqueDayId(), activityData);
                    date = activityData.getUniqueDayId();
                } else if (intent.hasExtra("fi.velvotro.polarflow.data.TRAINING_SESSION"))
                {
                    TrainingSession ts = intent.getParcelableExtra("fi.velvotro.polarflow.data.TRAINING_SESSION");
                    // The session's ISO date-time is parsed in UTC and reduced to its day. Nothing
                    // is cached for it; only that day's page is refreshed.
                    date = LocalDate.parse(ts.getDate(), ISODateTimeFormat.dateTime().withZoneUTC()).toString();
                }
                else if (intent.hasExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT"))
                {
                    CalendarWeight calendarWeight = intent.getParcelableExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT");
                    date = Utils.formatMillisToYYYYMMDD(calendarWeight.getDate());
                    // Keeps the weight only if its day has none cached or the cached one has an
                    // earlier timestamp. Example: cached at 08:00 and new at 07:00 means the new
                    // one is dropped and no broadcast is sent.
                    if (dailyWeights.containsKey(date) == false ||
                            (dailyWeights.containsKey(date) && dailyWeights.get(date).getDate() < calendarWeight.getDate()))
                    {
                        dailyWeights.put(date, calendarWeight);
                    }
                    else
                    {
                        date = null;
                    }
                }
                if (date != null)
                {
                    Intent dateUpdatedIntent = new Intent(ACTION_DATA_FOR_DATE_UPDATED);
                    dateUpdatedIntent.putExtra(EXTRA_DATE, date);
                    // Without an application context nothing is sent, and the change reaches the
                    // pager only on a later refresh.
                    if (BaseApplication.context != null)
                    {
                        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(dateUpdatedIntent);
                    }
                }
            }
            else if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.ACTION_LOG_OUT"))
            {
                // Logout starts over with a one-month range and empty caches.
                dataStartDate = initialDataStartDate();
                dailyActivities = new Hashtable<>();
                dailyWeights = new Hashtable<>();

            }
        }
    };

    /**
     * Per-view receiver that turns broadcasts into adapter refreshes; it is registered in
     * onCreateView.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(ACTION_DATA_FOR_DATE_UPDATED))
            {
                if (intent.hasExtra(EXTRA_DATE))
                {
                    // Refreshes only the named day, keeping the current range start.
                    adapter.notifyDataSetChanged(dataStartDate, intent.getStringExtra(EXTRA_DATE));
                }
            }
            else if (intent.getAction().equals("fi.velvotro.polarflow.data.ENTITY_UPDATED"))
            {
                if (intent.hasExtra("fi.velvotro.polarflow.data.USER_PREFERENCES"))
                {
                    UserPreferences userPreferences =
                            intent.getParcelableExtra("fi.velvotro.polarflow.data.USER_PREFERENCES");
                    adapter.setFirstDayOfWeek(userPreferences.getFirstDayOfWeek());
                    adapter.setUseImperialUnits(userPreferences.isImperialUnits());
                    // Week start and units affect every page, so the whole range is redrawn.
                    adapter.notifyDataSetChanged(dataStartDate);
                }
            }
            else if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.activity.DAY_CHANGED"))
            {
                FlowLog.v(TAG, "Day changed!");

                // The adapter is told first, so the page count already includes the new day when
                // the last page is selected.
                adapter.dayChanged();
                // After day has changed, let's return to the current day page.
                viewPager.setCurrentItem(adapter.getCount() - 1, false);
            }
        }
    };

    /**
     * Runs once when the class loads. If BaseApplication.context is still null then, the static
     * receiver is never registered.
     */
    static
    {
        IntentFilter filter = new IntentFilter("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        filter.addAction("fi.velvotro.polarflow.activity.main.ACTION_LOG_OUT");
        if (BaseApplication.context != null)
        {
            LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(staticBroadcastReceiver, filter);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Mirrors the registration in onCreateView so a destroyed view no longer receives
        // broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    /***
     * Moves the data start date forward if needed and drops cached data older than the given date.
     * @param startDate First date whose data should be kept.
     */
    public static void updateOldestLoadedDate(LocalDate startDate)
    {
        // Moves the start forward only, never back; a null start is left alone.
        if (dataStartDate != null && dataStartDate.isBefore(startDate))
        {
            dataStartDate = startDate;
        }
        // If cached data is older than the startDate, remove the older days from the Hashtables.
        if (oldestLoadedDataDate().isBefore(startDate))
        {
            List<String> keyList = new ArrayList<>(dailyActivities.keySet());
            Collections.sort(keyList);

            for (String key :keyList)
            {
                if (LocalDate.parse(key).isBefore(startDate))
                {
                    dailyActivities.remove(key);
                    dailyWeights.remove(key);
                }
                else
                {
                    break;
                }
            }
        }
    }

    /**
     * @return Returns the date of the oldest pre-loaded data, or tomorrow if nothing is loaded.
     */
    private static LocalDate oldestLoadedDataDate()
    {
        // Tomorrow is the value when nothing is cached, so any start of today or earlier counts as
        // uncached and forces a database load.
        LocalDate result = LocalDate.now().plusDays(1);
        if (dailyActivities.size() > 0)
        {
            List<String> keyList = new ArrayList<>(dailyActivities.keySet());
            Collections.sort(keyList);
            result = LocalDate.parse(keyList.get(0));
        }
        return result;
    }

    /**
     * @return Return a LocalDate that points to current date minus one month.
     */
    static LocalDate initialDataStartDate()
    {
        // Also the default range start on first creation and after logout.
        return LocalDate.now().minusMonths(1);
    }

    /**
     * Background task to load activity and weight data for a time frame from the Hashtables, database
     * or remote. onProgressUpdate() passes the loaded day ids to the adapter.
     */
    class ActivityViewDataLoader extends AsyncTask<LocalDate, String, Boolean>
    {
        @Override
        protected Boolean doInBackground(LocalDate... current)
        {
            // Start is inclusive and end is exclusive, as both callers pass them.
            LocalDate startOfTimeFrameToLoadData = current[0];
            LocalDate endOfTimeFrameToLoadData = current[1];

            FlowLog.d(TAG, "Loading data from " + startOfTimeFrameToLoadData + " to " + endOfTimeFrameToLoadData.minusDays(1));

            // Checks only the start against the oldest cached activity. A start at or after it is
            // treated as fully cached. Example: oldest cached day is the 1st and the frame starts
            // on the 5th, so the frame is served from the cache.
            if (startOfTimeFrameToLoadData.isBefore(oldestLoadedDataDate()))
            {
                FlowLog.d(TAG, "No pre-loaded data for the time frame: load from database");
                // Start of day 12.00.00AM
                long startTimeMillis = startOfTimeFrameToLoadData.toDate().getTime();
                // End of day 11.59.59PM
                long endTimeMillis = endOfTimeFrameToLoadData.toDate().getTime() - 1;
                User user = EntityManager.getCurrentUser();
                // Collects day ids from both activities and weights, so each day is published once
                // even when it has both.
                Set<String> uniqueDayIdSet = new HashSet<>();
                List<ActivityData> activityDataList = ActivityData.getActivityData(startOfTimeFrameToLoadData,
                        endOfTimeFrameToLoadData, user);

                // If there is data, add it to Hashtable for future access.
                for (int i = 0; i < activityDataList.size() ; i++)
                {
                    uniqueDayIdSet.add(activityDataList.get(i).getUniqueDayId());
                    dailyActivities.put(activityDataList.get(i).getUniqueDayId(), activityDataList.get(i));
                }

                // Same thing with weight data.
                List<CalendarWeight> calendarWeightList = user.getCalendarWeightList().getCalendarWeights(startTimeMillis, endTimeMillis);
                // A later entry in the reversed list overwrites an earlier one for the same day,
                // so this order decides which weight a day keeps.
                Collections.reverse(calendarWeightList);
                for (int i = 0; i < calendarWeightList.size(); i++)
                {
                    String date = Utils.formatMillisToYYYYMMDD(calendarWeightList.get(i).getDate());
                    uniqueDayIdSet.add(date);
                    dailyWeights.put(date, calendarWeightList.get(i));
                }
                // Runs onProgressUpdate on the main thread while the remote check continues here.
                publishProgress(uniqueDayIdSet.toArray(new String[uniqueDayIdSet.size()]));

                // When data has been loaded from database, let's check is also the remote has still
                // some unsynced data.
                UserData userData = UserData.getUserData();
                // Records the oldest cached date. If the frame still starts before the stored
                // oldest date, activity and weight syncs are launched for each day from start to
                // end minus one.
                userData.updateOldestActivityDataDate(oldestLoadedDataDate());
                if (startOfTimeFrameToLoadData.isBefore(UserData.getUserData().getOldestActivityDataDate()))
                {
                    FlowLog.d(TAG, "No data in database for the time frame: get from Remote");
                    SyncTask dailyActivityDataSyncTask = user.dailyActivitySamplesList.syncFromRemote(startOfTimeFrameToLoadData.toDateTimeAtStartOfDay(),
                            endOfTimeFrameToLoadData.minusDays(1).toDateTimeAtStartOfDay());
                    SyncTask weightDataSyncTask = user.getCalendarWeightList().syncFromRemote(startOfTimeFrameToLoadData.toDateTimeAtStartOfDay(),
                            endOfTimeFrameToLoadData.minusDays(1).toDateTimeAtStartOfDay());
                    SyncService.launchSyncTask(dailyActivityDataSyncTask, false, true);
                    SyncService.launchSyncTask(weightDataSyncTask, false, true);
                }
            }
            else
            {
                // Frame already cached: every day id in the frame is republished so the adapter
                // redraws it. Example: start Monday and end Thursday publishes Monday, Tuesday and
                // Wednesday.
                List<String> dateList = new ArrayList<>();
                while(startOfTimeFrameToLoadData.isBefore(endOfTimeFrameToLoadData))
                {
                    dateList.add(startOfTimeFrameToLoadData.toString());
                    startOfTimeFrameToLoadData = startOfTimeFrameToLoadData.plusDays(1);
                }
                FlowLog.d(TAG, "Data already loaded");
                publishProgress(dateList.toArray(new String[dateList.size()]));
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            // Runs on the main thread with the current range start and the loaded day ids.
            adapter.notifyDataSetChanged(dataStartDate, values);
        }
    }
}
