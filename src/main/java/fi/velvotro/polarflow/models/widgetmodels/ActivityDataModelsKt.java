/*
 * Shared string constants for the activity-day widget: a store name, intent extra and action keys,
 * saved-value keys for date, size and week start, and the class names of the activities the widget
 * can open. Senders and readers must use the same constant for a value to be found.
 */
package fi.velvotro.polarflow.models.widgetmodels;

public final class ActivityDataModelsKt {
    /*
        ---- Activity day widget sync related ----
     */
    public static final String ACTIVITY_WIDGET_STORE = "activity_widget_store";
    public static final String ACTIVITY_WIDGET_SYNC_EXTRA = "activity_widget_sync";

    /**
     * Extra key that marks an update as the midnight reset of activity data.
     */
    public static final String WIDGET_RESET_EXTRA = "midnight_reset_activity";
    /**
     * Same value as the standard Android app-widget update broadcast action.
     */
    public static final String WIDGET_UPDATE_ACTION = "android.appwidget.action.APPWIDGET_UPDATE";

    public static final String WIDGET_SUGAR_ID = "widgetSugarId";
    public static final String WIDGET_DATE = "activityWidgetDate";
    public static final String WIDGET_DATE_TIME = "widgetDateTime";
    public static final String WIDGET_SIZE = "activityWidgetSize";
    public static final String WIDGET_START_DAY_OF_WEEK = "startDayOfWeek";
    /*
        ---- Preview activity related ----
     */
    public static final String PREVIEW_ACTIVITY_DATA_TYPE = "preview_my_day_data_type";
    public static final String PREVIEW_ACTIVITY_DATE = "selected_date";
    /**
     * Fully qualified class name, so an intent can name this activity as a string.
     */
    public static final String PREVIEW_MYDAY_ACTIVITY_CLASSPATH =
            "fi.velvotro.polarflow.activity.main.myday.PreviewMyDayDataActivity";

    public static final String LOGIN_ACTIVITY = "fi.velvotro.polarflow.activity.login.LoginActivity";
}
