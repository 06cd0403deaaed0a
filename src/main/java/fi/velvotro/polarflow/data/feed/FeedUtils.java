/*
 * Static helpers shared by the feed screens. They build relative-time labels and the click
 * listeners that open day activity or training analysis. They also find a training session by
 * start time, map filter modes to the query strings sent to the feed API, convert comment type
 * codes, hide the keyboard and build the value grid for a feed card. No state is kept: lookups go
 * through the current user's entities and text comes from the given context's resources. The
 * feeling glyph and feeling label use the same thresholds, so the two stay in step.
 */
package fi.velvotro.polarflow.data.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.feed.DayActivityLauncherActivity;
import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ValueUnitView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class FeedUtils
{
    public static final String EXTRA_FEED_REFERENCE_ID =
            "fi.velvotro.polarflow.activity.main.feed.FEED_REFERENCE_ID";
    public static final String EXTRA_FEED_BASEURL =
            "fi.velvotro.polarflow.activity.main.feed.FEED_BASEURL";
    public static final String EXTRA_SHARE_FROM_FEED =
            "fi.velvotro.polarflow.activity.main.feed.SHARE_FROM_FEED";
    /**
     * Numeric feed types returned by parseTypeFromString; initializeFeedGrid tests the same values
     * 1 and 2.
     */
    public static final int FEED_TYPE_ACTIVITY_INT = 1;
    public static final int FEED_TYPE_TRAINING_INT = 2;
    /**
     * Codes converted to and from text by the comment type helpers below.
     */
    public static final int COMMENT_TYPE_PERSONAL = 1;
    public static final int COMMENT_TYPE_COACH = 2;

    /**
     * Strings sent as the type or owner filter in feed list requests.
     */
    static final String FEED_FILTER_ALL = "ALL";
    static final String FEED_FILTER_OWN = "OWN";
    private static final String FEED_FILTER_FOLLOWED = "FOLLOWED";
    static final String FEED_FILTER_ACTIVITY = "ACTIVITY";

    private static final String FEED_FILTER_TRAINING = "TRAINING_SESSION";

    /**
     * Returns yesterday or a day count for earlier calendar days; otherwise it returns hours,
     * minutes or the now text.
     */
    public static String formatFeedAgoText(long timestamp, Context context)
    {
        String agoText = "";

        // Days are counted by calendar date in the device's default zone, so an item from late
        // yesterday reads as yesterday even when fewer than 24 hours have passed.
        LocalDate createdDate = new LocalDate(timestamp, DateTimeZone.forTimeZone(TimeZone.getDefault()));
        LocalDate nowDate = new LocalDate(DateTimeZone.forTimeZone(TimeZone.getDefault()));

        int days = Utils.numberOfDaysBetween(createdDate, nowDate);
        // Zero or negative day counts, meaning today or a future time, fall through to the
        // elapsed-time branch.
        if (days > 0)
        {
            if (days == 1)
            {
                agoText = context.getString(R.string.yesterday_c);
            }
            else
            {
                agoText = context.getString(R.string.feed_days_ago, Integer.toString(days));
            }
        }
        else
        {
            DateTime dateTime = new DateTime(timestamp);
            dateTime = dateTime.withZone(DateTimeZone.UTC);
            DateTime now = new DateTime();
            now = now.withZone(DateTimeZone.UTC);
            // Moving both ends to UTC leaves their instants unchanged, so this is plain elapsed
            // milliseconds.
            long millis = now.minus(dateTime.getMillis()).getMillis();
            // Integer division rounds down: 90 minutes is 5,400,000 ms, above one hour, and gives
            // 1 hour; 59 minutes gives 59 minutes; one minute or less, or a negative difference
            // for a future time, gives the now text.
            if (millis > 60 * 60 * 1000)
            {
                millis = millis / (1000 * 60 * 60);
                agoText = context.getString(R.string.feed_hours_ago, Long.toString(millis));
            }
            else if (millis > 60 * 1000)
            {
                millis = millis / (1000 * 60);
                agoText = context.getString(R.string.feed_minutes_ago, Long.toString(millis));
            }
            else
            {
                agoText = context.getString(R.string.feed_time_now);
            }
        }

        return agoText;
    }

    public static View.OnClickListener getFeedActivityOnClickListener(FeedItem feedItem)
    {
        return view ->
        {
            Intent intent = new Intent(view.getContext(), DayActivityLauncherActivity.class);
            intent.putExtra(DayActivityLauncherActivity.EXTRA_START_TIME, feedItem.getStartDateTime());
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        };
    }

    public static View.OnClickListener getFeedTrainingSessionOnClickListener(FeedItem feedItem)
    {
        return view ->
        {
            Intent intent = new Intent(view.getContext(), TrainingAnalysisActivity.class);
            // The analysis screen opens a session by its natural key: the session date as stored,
            // the local wall time that getTrainingSessionId looks the session up by.
            intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY,
                    DateUtils.formatMillis(feedItem.getStartDateTime() + TimeZone.getDefault().getRawOffset()));

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);

        };
    }

    public static long getTrainingSessionId(long startDateTime)
    {
        // Stays -1 when no session, or more than one session, matches the start time.
        long sessionId = -1;
        int offset = TimeZone.getDefault().getRawOffset();
        // The start is shifted by the zone's raw offset before lookup: in a zone at UTC+2, an item
        // starting at 10:00 UTC is looked up as 12:00.
        startDateTime = startDateTime + offset;
        List<TrainingSession> trainingSessions =
                EntityManager.getCurrentUser().trainingSessionList.getTrainingSessions(startDateTime);
        // Only a single, unambiguous match yields an id.
        if (trainingSessions.size() == 1)
        {
            return trainingSessions.get(0).getId();
        }
        return sessionId;
    }

    /**
     * Lower values map to higher glyph numbers: below 0.2 gives 4, below 0.4 gives 3, 0.6 to under
     * 0.8 gives 1, and 0.8 to 1 gives 0. Values from 0.4 to under 0.6, and anything above 1, keep
     * the default 2. For example, 0.7 gives glyph 1.
     */
    private static int getFeelingResourceFromValue(float feeling)
    {
        int resId = R.string.glyph_feeling_2;

        if (feeling < 0.2f)
        {
            resId = R.string.glyph_feeling_4;
        }
        else if (feeling < 0.4f)
        {
            resId = R.string.glyph_feeling_3;
        }
        else if (feeling >= 0.6)
        {
            if (feeling < 0.8)
            {
                resId = R.string.glyph_feeling_1;
            }
            else if (feeling <= 1)
            {
                resId = R.string.glyph_feeling_0;
            }
        }

        return resId;
    }

    /**
     * Uses the same thresholds as the glyph mapping, with label numbers one higher: 0.5 gives
     * label 3 and 0.1 gives label 5. The text is upper-cased in the US locale, so the casing does
     * not depend on the device language.
     */
    private static String getTranslatedFeelingStringFromValue(float feeling, Context context)
    {
        String resId = context.getString(R.string.face_popup_feeling_3);

        if (feeling < 0.2f)
        {
            resId = context.getString(R.string.face_popup_feeling_5);
        }
        else if (feeling < 0.4f)
        {
            resId = context.getString(R.string.face_popup_feeling_4);
        }
        else if (feeling >= 0.6)
        {
            if (feeling < 0.8)
            {
                resId = context.getString(R.string.face_popup_feeling_2);
            }
            else if (feeling <= 1)
            {
                resId = context.getString(R.string.face_popup_feeling_1);
            }
        }

        return resId.toUpperCase(Locale.US);
    }

    public static boolean isDeletedTrainingSession(long startDateTime)
    {
        // The id is -1 when the start time matched zero or several sessions; the result then
        // depends on what the session list returns for -1.
        long id = getTrainingSessionId(startDateTime);
        Entity trainingSession =
                EntityManager.getCurrentUser().getTrainingSessionList().getTrainingSession(id);
        // A missing session and a deleted session both count as deleted.
        if (trainingSession == null || trainingSession.isDeleted())
        {
            return true;
        }
        return false;
    }

    static public String parseOwnerFromFilterMode(FeedFragment.FeedFilterMode filterMode)
    {
        // Followed and own modes map to their owner strings; every other mode, null included, asks
        // for all owners.
        if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY_FOLLOWED ||
                filterMode == FeedFragment.FeedFilterMode.TRAINING_FOLLOWED)
        {
            return FEED_FILTER_FOLLOWED;
        }
        else if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY_OWN ||
                filterMode == FeedFragment.FeedFilterMode.TRAINING_OWN)
        {
            return FEED_FILTER_OWN;
        }

        return FEED_FILTER_ALL;
    }

    static public String parseTypeFromFilterMode(FeedFragment.FeedFilterMode filterMode)
    {
        // ALL asks for every type and the three activity modes ask for activity; any other mode,
        // null included, falls through to training sessions.
        if (filterMode == FeedFragment.FeedFilterMode.ALL)
        {
            return FEED_FILTER_ALL;
        }
        else if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY_ALL ||
                filterMode == FeedFragment.FeedFilterMode.ACTIVITY_FOLLOWED ||
                filterMode == FeedFragment.FeedFilterMode.ACTIVITY_OWN)
        {
            return FEED_FILTER_ACTIVITY;
        }

        return FEED_FILTER_TRAINING;
    }

    static public int parseTypeFromString(String typeString)
    {
        int typeInt = 0;

        // A switch on a null String throws NullPointerException; text that matches no case gives
        // 0.
        switch (typeString)
        {
            case FEED_FILTER_ACTIVITY:
                typeInt = FEED_TYPE_ACTIVITY_INT;
                break;
            case FEED_FILTER_TRAINING:
                typeInt = FEED_TYPE_TRAINING_INT;
                break;
            default:
                typeInt = 0;
                break;
        }
        return typeInt;
    }

    public static String parseCommentTypeToString(int type)
    {
        // The PERSONAL case falls out of the switch, so every code other than COACH, including 0,
        // gives PERSONAL.
        switch (type)
        {
            case COMMENT_TYPE_COACH:
                return "COACH";
            case COMMENT_TYPE_PERSONAL:
        }

        return "PERSONAL";
    }

    static int parseCommentTypeFromString(String type)
    {
        int typeInt = 0;

        // Text other than COACH or PERSONAL gives 0, which parseCommentTypeToString turns back
        // into PERSONAL; a null string throws NullPointerException.
        switch (type)
        {

            case "COACH":
                typeInt = COMMENT_TYPE_COACH;
                break;
            case "PERSONAL":
                typeInt = COMMENT_TYPE_PERSONAL;
                break;
        }

        return typeInt;
    }

    public static void hideSoftKeyboard(Activity activity)
    {
        InputMethodManager
                inputMethodManager =
                (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is done.
        if (activity.getCurrentFocus() != null && inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Builds the cells for a feed card according to item type. Type 1 always gets active time,
     * calories and steps; type 2 always gets duration and adds distance and calories only when
     * they are positive. Both types add feeling when it is not negative, and any other type
     * returns an empty list.
     */
    public static List<CenteredGridLayout.GridItem> initializeFeedGrid(FeedItem feedItem , Context context , boolean distanceInMiles)
    {
        List<CenteredGridLayout.GridItem>items = new ArrayList();
        // The text size comes from the application's resources rather than the given context, and
        // it is used for both the value and the unit.
        float innerSize = BaseApplication.appContext.getResources().getDimension(R.dimen.text_medium);

        if (feedItem.getType() == 1)
        {
            // Active time
            items.add(new CenteredGridLayout.GridItem(
                    context.getResources().getString(R.string.glyph_active_time),
                    context.getResources().getString(R.string.active_time_caps),
                    new ValueUnitView.ValueUnit(Utils.formatDurationFromISO8601String(feedItem.getActiveTime()),
                            null, innerSize, innerSize)));
            // Calories
            items.add(new CenteredGridLayout.GridItem(
                    context.getResources().getString(R.string.glyph_calories),
                    context.getResources().getString(R.string.calories_caps),
                    new ValueUnitView.ValueUnit(Integer.toString(feedItem.getKiloCalories()),
                            context.getResources().getString(R.string.target_calories_unit), innerSize, innerSize)));
            // Steps
            items.add(new CenteredGridLayout.GridItem(
                    context.getResources().getString(R.string.glyph_steps),
                    context.getResources().getString(R.string.steps_caps),
                    new ValueUnitView.ValueUnit(Integer.toString(feedItem.getStepCount()),
                            null , innerSize, innerSize)));

            // Feeling
            float feeling = feedItem.getFeeling();
            // Negative feeling values are left out of the grid.
            if (!(feeling < 0))
            {
                items.add(new CenteredGridLayout.GridItem(
                        context.getResources().getString(getFeelingResourceFromValue(feeling)),
                        context.getResources().getString(R.string.feed_feeling),
                        new ValueUnitView.ValueUnit(getTranslatedFeelingStringFromValue(feeling, context),
                                null, innerSize, innerSize)));
            }

        } else if (feedItem.getType() == 2)
        {
            // Distance
            float distanceValue = feedItem.getDistance();
            // Zero distance is left out; otherwise the mile or kilometre formatter, chosen by the
            // flag, is used with the matching unit label.
            if (distanceValue > 0)
            {
                String distance = distanceInMiles
                        ? Utils.formatDistanceMToMi(distanceValue)
                        : Utils.formatDistanceMToKm(distanceValue);
                String units = distanceInMiles
                        ? context.getString(R.string.mile)
                        : context.getString(R.string.km);

                items.add(new CenteredGridLayout.GridItem(
                        context.getResources().getString(R.string.glyph_distance),
                        context.getResources().getString(R.string.training_analysis_distance),
                        new ValueUnitView.ValueUnit(distance,
                                units, innerSize, innerSize)));
            }

            // Duration
            items.add(new CenteredGridLayout.GridItem(
                    context.getResources().getString(R.string.glyph_duration),
                    context.getResources().getString(R.string.duration_caps),
                    new ValueUnitView.ValueUnit(
                            Utils.formatDurationFromISO8601String(feedItem.getDuration()),
                            null, innerSize, innerSize)));

            // Calories
            int calories = feedItem.getKiloCalories();
            // Zero calories are left out for training items, while activity items always show
            // them.
            if (calories > 0)
            {
                items.add(new CenteredGridLayout.GridItem(
                        context.getResources().getString(R.string.glyph_calories),
                        context.getResources().getString(R.string.calories_caps),
                        new ValueUnitView.ValueUnit(
                                Integer.toString(calories),
                                context.getResources().getString(R.string.target_calories_unit), innerSize, innerSize)));
            }

            // Feeling
            float feeling = feedItem.getFeeling();
            if (!(feeling < 0))
            {
                items.add(new CenteredGridLayout.GridItem(
                        context.getResources().getString(getFeelingResourceFromValue(feeling)),
                        context.getResources().getString(R.string.feed_feeling),
                        new ValueUnitView.ValueUnit(
                                getTranslatedFeelingStringFromValue(feeling, context),
                                null, innerSize, innerSize)));
            }
        }
        return items;
    }
}
