/*
 * Fetches season planning day entries from the remote service for a date range. Each entry is
 * stored as a SeasonPlanningItem tied to this list's id and the entry's date. The syncTask
 * overloads only choose the range. The inner task builds the request URL and waits for the
 * asynchronous GET, whose listener stores the JSON body in a task field. It then merges each dated
 * entry with its details object and hands it to updateSeasonPlanningItem, while the lookup methods
 * query the same table by list id and date string.
 */
package fi.velvotro.polarflow.data.seasonplanning;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.FormatUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;

public class SeasonPlanningList extends Entity {
    public static final String TAG_SYNC = "SeasonPlanningSyncTask";
    @Ignore private final HiltEntryPoint mHiltEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.instance, HiltEntryPoint.class);

    public SyncTask syncTask(final LocalDate startDate, final LocalDate endDate) {
        return new SeasonPlanningSyncTask(startDate, endDate);
    }

    public SyncTask syncTask(LocalDate d) {
        // Maps d to the Thursday ending its Friday-to-Thursday span: Monday plus 3 is Thursday,
        // kept; Thursday plus 3 is that ISO week's Sunday, giving Thursday itself; Friday plus 3
        // is next Monday, giving the Thursday six days later.
        LocalDate weekStart = d.plusDays(3).withDayOfWeek(4);
        // Start equals end, so the request asks for that one day only.
        return new SeasonPlanningSyncTask(weekStart, weekStart);
    }

    @Override
    public SyncTask syncTask() {
        // Both ends come from FormatUtils with offsets -4 and 4 and the user's start day of week,
        // so changing that preference moves both ends.
        StartDayOfWeek startDayOfWeek =
            mHiltEntryPoint.getUserPreferencesRepositoryJavaAdapter().getStarDayOfWeek();
        return syncTask(
            FormatUtils.getCurrentWeekStart(-4, startDayOfWeek),
            FormatUtils.getWeekStartByOffset(4, startDayOfWeek));
    }

    /**
     * Hilt entry point through which this class looks up its dependencies instead of receiving
     * them by injection; the task reads the base URL and user id through it at call time.
     */
    public interface HiltEntryPoint {
        CurrentUserProvider getCurrentUserProvider();

        String getBaseUrl();

        UserPreferencesRepositoryJavaAdapter getUserPreferencesRepositoryJavaAdapter();
    }

    /**
     * Non-static inner class so it can use the outer list's entry point and
     * updateSeasonPlanningItem; mJsonResponse is written by the listener and read after the wait
     * in call().
     */
    private class SeasonPlanningSyncTask extends LegacySyncTask {
        private static final String GET_SEASON_PLANNING_URL = "/season-planning/daily-details?from=";
        private final LocalDate mStartDate;
        private final LocalDate mEndDate;
        private JSONObject mJsonResponse;

        SeasonPlanningSyncTask(final LocalDate startDate, final LocalDate endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
        }

        @Override
        public String getName() {
            return TAG_SYNC;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Stays Skipped when remote is unavailable, when no body arrived and when the JSON
            // cannot be parsed; only interruption and ExecutionException produce Failed.
            SyncTaskResult returnResult = SyncTaskResult.Skipped.INSTANCE;
            Logger.verbose(TAG_SYNC, "Sync started from: " + mStartDate + " to:" + mEndDate);
            if (isRemoteAvailable) {
                // The base URL is joined directly to "v2/users/", so it needs its own trailing
                // slash; LocalDate.toString yields yyyy-MM-dd for the from and to values.
                String requestUrl =
                    mHiltEntryPoint.getBaseUrl()
                        + "v2/users/"
                        + mHiltEntryPoint.getCurrentUserProvider().getUserId();
                final String url =
                    requestUrl
                        + GET_SEASON_PLANNING_URL
                        + mStartDate.toString()
                        + "&to="
                        + mEndDate.toString();
                try {
                    // Blocks this thread on the returned future; mJsonResponse is read only after
                    // it returns, and a request failure arrives here as ExecutionException.
                    remoteManager.getAsync(url, new SeasonPlanningRemoteListener()).get();

                    if (mJsonResponse == null) {
                        return returnResult;
                    }
                    try {
                        // Both keys are required: a missing one throws before the loop, so nothing
                        // is written, while a non-object entry throws mid-loop and leaves earlier
                        // entries already updated.
                        final JSONArray data = mJsonResponse.getJSONArray("dates");
                        final JSONObject details = mJsonResponse.getJSONObject("details");

                        for (int i = 0; i < data.length(); i++) {
                            final JSONObject jsonItem = data.getJSONObject(i);
                            // Entries reference shared details by key: {"key":"k1"} with details
                            // {"k1":{...}} gains "details":{...}; an entry whose key is absent is
                            // still passed on without details.
                            if (jsonItem.has("key") && details.has(jsonItem.getString("key"))) {
                                final JSONObject item = details.getJSONObject(jsonItem.getString("key"));
                                jsonItem.put("details", item);
                            }
                            updateSeasonPlanningItem(jsonItem);
                        }
                        returnResult =
                            new SyncTaskResult.Success(
                                true,
                                false,
                                Collections.singleton(PolarFeatureType.SEASON_PLANNING),
                                mStartDate,
                                mEndDate);
                    } catch (JSONException e) {
                        Logger.warn(TAG_SYNC, "Failed to parse remote JSON", e);
                    }
                } catch (InterruptedException exception) {
                    Logger.warn(TAG_SYNC, "Interrupted", exception);
                    // Restores the interrupt flag cleared by catching the exception, so callers up
                    // the stack still see the interruption.
                    Thread.currentThread().interrupt();
                    returnResult = SyncTaskResult.Failed.INSTANCE;
                } catch (ExecutionException exception) {
                    Logger.warn(TAG_SYNC, "Failed to get season planning from remote, url: " + url + " Error: " + exception);
                    returnResult = SyncTaskResult.Failed.INSTANCE;
                }
            }
            return returnResult;
        }

        private class SeasonPlanningRemoteListener extends FlowJsonListener {
            @Override
            public void onResponse(JsonResponse response) {
                // The field is set before the future completes, so the waiting call() finds the
                // body.
                mJsonResponse = response.getData();
                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.warn(TAG_SYNC, "Error getting season planning json: " + volleyError.getMessage());
                mWebFuture.fail(volleyError);
            }
        }
    }

    /**
     * Upserts one entry: entries without "date" are ignored, the first stored item for this list
     * and date is reused, otherwise a new item owned by this list is created; updateData applies
     * the JSON either way.
     */
    private void updateSeasonPlanningItem(final JSONObject data) {
        if (data.has("date")) {
            try {
                final String date = data.getString("date");
                // The date string is matched as received, so it must have the LocalDate.toString
                // form for getSeasonPlanningItem to find it later.
                final List<SeasonPlanningItem> seasonPlanningItems =
                    SugarRecord.find(
                        SeasonPlanningItem.class,
                        "SEASON_PLANNING_LIST = ? AND DATE = ? ",
                        String.valueOf(getId()),
                        date);

                SeasonPlanningItem seasonPlanningItem;
                if (seasonPlanningItems.size() < 1) {
                    seasonPlanningItem = new SeasonPlanningItem(this);
                } else {
                    seasonPlanningItem = seasonPlanningItems.get(0);
                }

                seasonPlanningItem.updateData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no item is stored; with duplicates the first query result wins.
     */
    SeasonPlanningItem getSeasonPlanningItem(final LocalDate date) {
        final List<SeasonPlanningItem> seasonPlanningItems =
            SugarRecord.find(
                SeasonPlanningItem.class,
                "SEASON_PLANNING_LIST = ? AND DATE = ? ",
                String.valueOf(getId()),
                date.toString());
        if (seasonPlanningItems.size() < 1) {
            return null;
        }
        return seasonPlanningItems.get(0);
    }

    /**
     * Uses the same mapping as syncTask(LocalDate), so any day of a Friday-to-Thursday span finds
     * the item that task fetched.
     */
    public SeasonPlanningItem getSeasonPlanningItemWithStartOfWeek(final LocalDate date) {
        // Weekly items are looked up by the Thursday of the week.
        return getSeasonPlanningItem(date.plusDays(3).withDayOfWeek(4));
    }
}
