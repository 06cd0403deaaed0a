/*
 * Sends Google Analytics hits (events, screen views and custom-dimension updates) through the
 * Tracker held by the application object. Each public method first checks that
 * BaseApplication.context is set and does nothing otherwise. It then takes the tracker from the
 * application context and, when a current user exists, sets the "&uid" field to that user's remote
 * identifier before building and sending the hit. The string constants give the category, action
 * and dimension values to pass in. The two annotation types limit at compile time which ints and
 * strings callers should use for dimension keys and values.
 */
package fi.velvotro.polarflow.util;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrackerUtils {
    public static final String ANALYTICS_CATEGORY_SETTINGS = "Settings";
    public static final String ANALYTICS_CATEGORY_MENU = "Menu";
    public static final String ANALYTICS_CATEGORY_FEED = "Feed";
    public static final String ANALYTICS_CATEGORY_TRAINING = "Training";
    public static final String ANALYTICS_CATEGORY_NOTIFICATIONS = "Notifications";
    public static final String ANALYTICS_CATEGORY_ACTIVITY = "Activity";
    public static final String ANALYTICS_CATEGORY_DEVICE = "Device";
    public static final String ANALYTICS_CATEGORY_PROFILE = "Profile";
    public static final String ANALYTICS_CATEGORY_SHARE = "Share";
    public static final String ANALYTICS_CATEGORY_TRAINING_SESSION = "Training Session";
    public static final String ANALYTICS_CATEGORY_BALANCE = "Balance";
    public static final String ANALYTICS_CATEGORY_ISSUE = "Issue";

    public static final String ANALYTICS_ACTION_SHARE = "Share";
    public static final String ANALYTICS_ACTION_SEND = "Send";
    public static final String ANALYTICS_ACTION_SELECT = "Select";
    public static final String ANALYTICS_ACTION_SWIPE = "Swipe";
    public static final String ANALYTICS_ACTION_EDIT = "Edit";
    /**
     * Kept private because only setCustomDimensionChange uses them, picking one by whether the
     * value equals DIMENSION_ENABLED.
     */
    private static final String ANALYTICS_ACTION_ENABLE = "Enable";
    private static final String ANALYTICS_ACTION_DISABLE = "Disable";

    /**
     * The only values the DimensionValue annotation allows for a custom dimension.
     */
    public static final String DIMENSION_ENABLED = "Yes";
    public static final String DIMENSION_DISABLED = "No";
    public static final String DIMENSION_NOT_AVAILABLE = "N/A";

    /**
     * Source-retention marker checked by Android lint only; it does not exist at runtime and is
     * not applied to the Integer key parameters below.
     */
    @IntDef({DIMENSION_GOOGLE_FIT,
    DIMENSION_GOOGLE_CALENDAR,
    DIMENSION_MY_FITNESS_PAL,
    DIMENSION_STRAVA,
    DIMENSION_TRAINING_PEAKS,
    DIMENSION_NIKE,
    DIMENSION_SMART_NOTIFICATIONS})
    @Retention(RetentionPolicy.SOURCE)
    @interface Dimension {

    }

    /**
     * Custom dimension indexes, passed straight to setCustomDimension; setCustomDimensionChange
     * also uses the number as the event label, so DIMENSION_STRAVA gives label "4".
     */
    public static final int DIMENSION_GOOGLE_FIT = 1;
    public static final int DIMENSION_GOOGLE_CALENDAR = 2;
    public static final int DIMENSION_MY_FITNESS_PAL = 3;
    public static final int DIMENSION_STRAVA = 4;
    public static final int DIMENSION_TRAINING_PEAKS = 5;
    public static final int DIMENSION_NIKE = 6;
    public static final int DIMENSION_SMART_NOTIFICATIONS = 7;

    @StringDef({DIMENSION_ENABLED, DIMENSION_NOT_AVAILABLE, DIMENSION_DISABLED})
    @Retention(RetentionPolicy.SOURCE)
    @interface DimensionValue {}


    /**
     * Plain event with no numeric value attached.
     */
    public static void createEvent(String category, String action, String label) {
        if (BaseApplication.context != null) {
            BaseApplication application = (BaseApplication) BaseApplication.context.getApplicationContext();
            Tracker tracker = application.getTracker();
            if (EntityManager.getCurrentUser() != null) {
                // A field set on the tracker also applies to its later hits, so when no user is
                // current the id set earlier stays in place.
                tracker.set("&uid", String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
            }
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    /**
     * Same as the three-argument form but adds a numeric event value.
     */
    public static void createEvent(String category, String action, String label, long value) {
        if (BaseApplication.context != null) {
            BaseApplication application = (BaseApplication) BaseApplication.context.getApplicationContext();
            Tracker tracker = application.getTracker();
            if (EntityManager.getCurrentUser() != null) {
                tracker.set("&uid", String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
            }
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());
        }
    }

    public static void createScreen(String name) {
        if (BaseApplication.context != null) {
            BaseApplication application = (BaseApplication) BaseApplication.context.getApplicationContext();
            Tracker tracker = application.getTracker();
            if (EntityManager.getCurrentUser() != null) {
                tracker.set("&uid", String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
            }
            // The screen name is stored on the tracker first, because the empty ScreenViewBuilder
            // hit takes its screen from the tracker when it is sent.
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Records a settings toggle and the dimension in one hit: category Settings, action Enable
     * only for "Yes" (both "No" and "N/A" give Disable), label the key as text. Example: key 7
     * with "No" sends Settings / Disable / "7" with dimension 7 set to "No". A null key throws
     * when the label is built.
     */
    public static void setCustomDimensionChange(Integer key, @DimensionValue String value) {
        if (BaseApplication.context != null) {
            BaseApplication application = (BaseApplication) BaseApplication.context.getApplicationContext();
            Tracker tracker = application.getTracker();
            if (EntityManager.getCurrentUser() != null) {
                tracker.set("&uid", String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
            }

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(ANALYTICS_CATEGORY_SETTINGS)
                    .setAction(DIMENSION_ENABLED.equals(value) ? ANALYTICS_ACTION_ENABLE : ANALYTICS_ACTION_DISABLE)
                    .setLabel(key.toString())
                    .setCustomDimension(key, value)
                    .build());
        }
    }

    /**
     * Carries the dimension on a filler event whose category and action are both "bin" and which
     * has no label, so no Settings toggle is recorded.
     */
    public static void setCustomDimension(Integer key, @DimensionValue String value) {
        if (BaseApplication.context != null) {
            BaseApplication application = (BaseApplication) BaseApplication.context.getApplicationContext();
            Tracker tracker = application.getTracker();
            if (EntityManager.getCurrentUser() != null) {
                tracker.set("&uid", String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
            }
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("bin")
                    .setAction("bin")
                    .setCustomDimension(key, value)
                    .build());
        }
    }
}
