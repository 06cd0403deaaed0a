/*
 * Shows one popup at a time, chosen by the layout resource id in the activity intent's
 * "intent_popup_layout" extra, and keeps up to ten more popup intents waiting in popupQueue.
 * Intents that arrive through onNewIntent are classified by getPopupType: pre alerts and app
 * update popups go to the head of the queue and start the current popup's exit, while device
 * update and other popups are appended. Closing always goes through onBackPressed, which plays the
 * exit animation; when it ends, showNextPopup makes the queue head the activity intent and
 * setupPopupLayout rebuilds the screen, or the activity finishes when the queue is empty. A local
 * broadcast carrying a matching layout id closes the current popup from elsewhere in the app, and
 * several balance popups return the user's choice through setResult with the current intent.
 */
package fi.velvotro.polarflow.activity.popup;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.balance.BalanceUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Activity to show popup windows (pre alert and app/device update alert)
 */
public class PopupActivity extends PopupActivityBase {

    /**
     * Used only by onNewIntent to decide whether an incoming intent replaces the current popup, is
     * dropped, or is queued. getPopupType derives it from the intent extras.
     */
    private enum PopupType {
        POPUP_TYPE_INVALID,         // Unknown intent (no extra data found)
        POPUP_TYPE_PRE_ALERT,       // Pre alert
        POPUP_TYPE_APP_UPDATE,      // Application update (mandatory) popup
        POPUP_TYPE_DEVICE_UPDATE,   // Device update popup
        POPUP_TYPE_OTHER            // Other popups
    }

    /**
     * Senders put ordinal() into the "balance_program_end_type" extra and setupPopupLayout
     * compares it with the SUCCEES ordinal, so reordering these constants changes what is shown.
     * Any other value, including a missing extra (default 0), takes the failure branch.
     */
    public enum BalanceProgramEndType {
        BALANCE_PROGRAM_END_FAIL,
        BALANCE_PROGRAM_END_SUCCEES
    }

    /**
     * Ordinals travel in the "balance_daily_activity_type" extra. Only ADJUST selects the adjust
     * panel; SHOW or a missing extra (default 0) shows the exceeded panel. RESET is only written
     * by the return button, into the intent handed back as the result.
     */
    public enum BalanceDailyActivityType {
        BALANCE_DAILY_ACTIVITY_SHOW,
        BALANCE_DAILY_ACTIVITY_ADJUST,
        BALANCE_DAILY_ACTIVITY_RESET
    }

    private static final String TAG = "PopupActivity";

    /**
     * Lets onBackPressed start only one exit per displayed popup; setupPopupLayout clears it when
     * the next popup is built. Without it, each repeated press would start another exit animation
     * whose end also calls showNextPopup, so queued popups would be skipped.
     */
    private boolean backPressHandled = false;

    /**
     * Waiting popup intents, oldest first; index 0 is shown next. The list is raw, so reads cast
     * to Intent. enqueuePopup and replaceCurrentPopup each drop index 0 before adding when ten are
     * already held.
     */
    protected List popupQueue = new ArrayList<Intent>();

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        return false;
    }

    /**
     * Read only in the balance program end and incorrect weight cases, through
     * latest().getUseImperialUnits(), to choose between kg and lbs.
     */
    UserPreferencesObserver userPreferences;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears broadcasts while the
     * activity exists.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("fi.velvotro.polarflow.activity.popup.ACTION_FINISH_POPUP")) {
                Intent activityIntent = getIntent();
                if (activityIntent != null) {
                    // A broadcast only affects this activity when its layout id equals the current
                    // popup's. Both sides default to -1, so a broadcast without the extra also
                    // matches a current intent without one.
                    int myLayout = activityIntent.getIntExtra("intent_popup_layout", -1);
                    int replacementLayout = intent.getIntExtra("intent_popup_layout", -1);
                    if (myLayout == replacementLayout) {
                        // When the activity is not on top and nothing waits, it is finished at
                        // once with no animation. Otherwise onBackPressed runs the exit animation,
                        // and its end shows the next queued popup.
                        if (!activityOnTop && popupQueue.isEmpty()) {
                            Logger.info(TAG, "Finish popup activity");
                            finish();
                        } else {
                            Logger.info(TAG, "Clear current popup");
                            onBackPressed();
                        }
                    }
                }
            }
        }
    };

    private void enqueuePopup(Intent intent) {
        // Example: with ten intents queued, a new one first drops index 0, then is appended, so
        // the size stays at ten.
        if (popupQueue.size() >= 10) {
            // Remove oldest intent
            Logger.error(TAG, "Queue full. Remove oldest.");
            popupQueue.remove(0);
        }

        // Add to queue
        popupQueue.add(intent);
        Logger.debug(TAG, "Added to queue. Length " + popupQueue.size());
    }

    // Shows the next queued popup, or closes this activity if there is none.
    static void onExitAnimationEnd(PopupActivity activity) {
        activity.showNextPopup();
    }

    /**
     * A null intent, or one without "intent_popup_layout", gives INVALID. PRE_ALERT needs both the
     * popup_alert layout and "alert_popup_type" 1; popup_alert with any other type counts as
     * OTHER.
     */
    private PopupType getPopupType(Intent intent) {
        PopupType type = PopupType.POPUP_TYPE_INVALID;
        if (intent != null) {
            // Just pre-checking if intent has any extras
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("intent_popup_layout")) {
                int layoutId = extras.getInt("intent_popup_layout", -1);
                if (layoutId == R.layout.popup_alert
                        && extras.getInt("alert_popup_type", -1) == 1) {
                    type = PopupType.POPUP_TYPE_PRE_ALERT;
                } else if (layoutId == R.layout.popup_update_mandatory_app) {
                    type = PopupType.POPUP_TYPE_APP_UPDATE;
                } else if (layoutId == R.layout.popup_update_device) {
                    type = PopupType.POPUP_TYPE_DEVICE_UPDATE;
                } else {
                    type = PopupType.POPUP_TYPE_OTHER;
                }
            }
        }

        return type;
    }

    /**
     * Checks the queued popups for device update for the given device if similar popup is already queued.
     * Also checks the current popup.
     *
     * @param intent A new popup intent
     * @return True if popup with similar information is already referenced, otherwise false
     */
    private boolean isDeviceUpdateQueued(Intent intent) {
        // The new intent's device name and mandatory flag are the keys for matching against the
        // current and queued popups.
        String deviceName = intent.getStringExtra("intent_update_device");
        boolean isMandatory = intent.getBooleanExtra("intent_update_mandatory", false);

        // Without a device name there is nothing to compare
        if (deviceName == null) {
            return false;
        }

        // Check first the currently active pop-up
        if (matchesDeviceUpdate(getIntent(), deviceName, isMandatory)) {
            return true;
        }

        // Then check the queued pop-ups
        for (Object o : popupQueue) {
            Intent queued = (Intent) o;
            if (matchesDeviceUpdate(queued, deviceName, isMandatory)) {
                return true;
            }
        }

        // Nothing like that in queue
        return false;
    }

    /**
     * A match needs the device update layout, the same mandatory flag and the same device name. An
     * optional and a mandatory update for the same device do not match, so both can be shown.
     * deviceName must not be null, which the caller checks; a missing queued name gives false
     * through equals.
     */
    private boolean matchesDeviceUpdate(Intent intent, String deviceName, boolean isMandatory) {
        int layoutId = intent.getIntExtra("intent_popup_layout", -1);
        boolean isQueuedMandatory = intent.getBooleanExtra("intent_update_mandatory", false);
        String queuedDeviceName = intent.getStringExtra("intent_update_device");
        return layoutId == R.layout.popup_update_device
                && isMandatory == isQueuedMandatory
                && deviceName.equals(queuedDeviceName);
    }

    /**
     * Unlike enqueuePopup, this inserts at index 0, so showNextPopup picks this intent when the
     * current exit animation ends. If an exit is already running, onBackPressed does nothing, and
     * the running exit still shows this intent first.
     */
    private void replaceCurrentPopup(Intent intent) {
        Logger.debug(TAG, "Override current");
        // The size check runs before the insert, so a full queue loses its oldest waiting intent
        // and keeps the new one.
        if (popupQueue.size() >= 10) {
            // Remove oldest intent
            popupQueue.remove(0);
        }

        // Add to beginning of queue so that we can replace current popup
        popupQueue.add(0, intent);

        //Before showing the next popup we perform the exit animation of the current
        onBackPressed();
    }

    /**
     * setIntent makes getIntent return the queued intent, so setupPopupLayout, the finish
     * receiver, onNewIntent and the button handlers all read the new popup's extras.
     */
    private void showNextPopup() {
        if (popupQueue.size() > 0) {
            setIntent((Intent) popupQueue.get(0));
            popupQueue.remove(0);
            Logger.debug(TAG, "Show next. " + popupQueue.size() + " left.");
            setupPopupLayout();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds the whole content view from the current intent. It is called from onCreate and each
     * time the queue advances.
     */
    private void setupPopupLayout() {
        // Turns off the window transition, so switching popups inside the activity relies on the
        // view animations only.
        overridePendingTransition(0, 0);

        Intent intent = getIntent();
        // Re-arms onBackPressed so the newly shown popup can be closed.
        backPressHandled = false;

        // The popup_alert layout is used when the intent lacks the layout extra.
        int layoutId = R.layout.popup_alert;
        if (intent == null) {
            Logger.error(TAG, "No intent!");
            finish();
        } else {
            layoutId = intent.getIntExtra("intent_popup_layout", R.layout.popup_alert);
        }

        setContentView(layoutId);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // With popup_container present this slides it in; without it, a pull-in window transition
        // is set instead. The return value is not needed here.
        animatePopup(true);
        View popupLayout = findViewById(R.id.popup_layout);

        if (popupLayout != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
            popupLayout.startAnimation(fadeIn);
        }

        // Each case finds views by ids that exist only in its own layout. Layout ids not listed
        // are shown as inflated, with no data bound.
        switch (layoutId) {
            case R.layout.popup_alert:
                TextView title = (TextView) findViewById(R.id.popup_alert_title);
                TextView message = (TextView) findViewById(R.id.popup_alert_line1);
                TextView summary = (TextView) findViewById(R.id.popup_alert_line2);
                // Type 1 shows the heart rate pre alert texts. Any other value, including a
                // missing extra, shows the attention title and the auto power off text with the
                // middle line hidden.
                if (intent != null && intent.getIntExtra("alert_popup_type", 0) == 1) {
                    title.setText(getResources().getText(R.string.pre_alert_heartrate_title));
                    message.setText(getResources().getText(R.string.pre_alert_heartrate_line1));
                    summary.setText(getResources().getText(R.string.pre_alert_heartrate_line2));
                } else {
                    title.setText(getResources().getText(R.string.attention));
                    message.setVisibility(View.GONE);
                    summary.setText(getResources().getText(R.string.pre_alert_auto_power_off_line2));
                }
                break;

            case R.layout.popup_sleep_night_summary:
                TextView sleepPercentage = (TextView) findViewById(R.id.sleep_night_summary_percentage);
                TextView restful = (TextView) findViewById(R.id.sleep_night_summary_sleep_restful);
                TextView restless = (TextView) findViewById(R.id.sleep_night_summary_sleep_restless);
                TextView lengthTotal = (TextView) findViewById(R.id.sleep_night_summary_sleep_total);

                // The sender supplies ready-made strings; a missing extra gives a null text.
                sleepPercentage.setText(intent.getStringExtra("intent_sleep_percentage"));
                restful.setText(intent.getStringExtra("intent_sleep_restful"));
                restless.setText(intent.getStringExtra("intent_sleep_restless"));
                lengthTotal.setText(intent.getStringExtra("intent_sleep_total"));

                break;

            case R.layout.balance_goal_exceeded:
                TextView light = (TextView) findViewById(R.id.balance_alert_light);
                TextView mod = (TextView) findViewById(R.id.balance_alert_moderate);
                TextView vig = (TextView) findViewById(R.id.balance_alert_vigorous);

                // Durations come from long extras that default to 0; DateUtils2 does the
                // formatting.
                DateUtils2.setDurationText(light, intent.getLongExtra("goal_time_light", 0));
                DateUtils2.setDurationText(mod, intent.getLongExtra("goal_time_mod", 0));
                DateUtils2.setDurationText(vig, intent.getLongExtra("goal_time_vig", 0));

                break;

            case R.layout.balance_daily_activity_exceeded:
                TextView lightMin = (TextView) findViewById(R.id.balance_daily_light_time);
                TextView modMin = (TextView) findViewById(R.id.balance_daily_moderate_time);
                TextView vigMin = (TextView) findViewById(R.id.balance_daily_vigorous_time);
                DateUtils2.setDurationShortText(lightMin, intent.getLongExtra("goal_time_light", 0));
                DateUtils2.setDurationShortText(modMin, intent.getLongExtra("goal_time_mod", 0));
                DateUtils2.setDurationShortText(vigMin, intent.getLongExtra("goal_time_vig", 0));
                TextView dailyHead = (TextView) findViewById(R.id.balance_daily_head);
                TextView dailyInfo = (TextView) findViewById(R.id.balance_daily_info);
                TextView dailyMsgFooter = (TextView) findViewById(R.id.balance_daily_message);
                LinearLayout dailyActivityExceeded = (LinearLayout) findViewById(R.id.balance_daily_activity);
                LinearLayout dailyAdjust = (LinearLayout) findViewById(R.id.balance_daily_adjust);
                final LinearLayout dailyAdjustConfirm = (LinearLayout) findViewById(R.id.balance_daily_adjust_confirmation);
                // The confirmation panel starts hidden; only the "why" button reveals it.
                dailyAdjustConfirm.setVisibility(View.INVISIBLE);

                // ADJUST replaces the exceeded panel with the adjust panel and its buttons. Every
                // other type value shows the exceeded panel with a single close button.
                if (intent.getIntExtra("balance_daily_activity_type", 0)
                        == BalanceDailyActivityType.BALANCE_DAILY_ACTIVITY_ADJUST.ordinal()) {
                    dailyHead.setText(getResources().getString(R.string.balance_daily_you_moved));
                    dailyInfo.setText(getResources().getString(R.string.balance_daily_adjust));
                    dailyActivityExceeded.setVisibility(View.INVISIBLE);
                    dailyAdjust.setVisibility(View.VISIBLE);

                    // Result codes across this panel: stay active and cancel return
                    // RESULT_CANCELED, while hide now and return give RESULT_OK. Each result
                    // carries the current intent, and each button finishes the activity directly.
                    Button stayActive = (Button) findViewById(R.id.balance_daily_adjust_now);
                    stayActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    });

                    Button whyHideTimes = (Button) findViewById(R.id.balance_daily_adjust_why);
                    // Swaps the head and info texts for the hiding explanation and shows the
                    // confirmation panel in place of the other two panels.
                    whyHideTimes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dailyHead.setText(getResources().getString(R.string.balance_daily_hiding_title));
                            dailyInfo.setText(getResources().getString(R.string.balance_daily_hiding_desc));
                            dailyActivityExceeded.setVisibility(View.INVISIBLE);
                            dailyAdjust.setVisibility(View.INVISIBLE);
                            dailyAdjustConfirm.setVisibility(View.VISIBLE);
                        }
                    });

                    Button hideNow = (Button) findViewById(R.id.balance_daily_hide_now);
                    hideNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    });

                    Button cancel = (Button) findViewById(R.id.balance_daily_cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    });

                    Button returnButton = (Button) findViewById(R.id.balance_daily_return);
                    returnButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_OK, getIntent());
                            // RESET is written after setResult, into the same intent object passed
                            // to it.
                            getIntent().putExtra("balance_daily_activity_type",
                                    BalanceDailyActivityType.BALANCE_DAILY_ACTIVITY_RESET.ordinal());
                            finish();
                        }
                    });

                } else {
                    dailyHead.setText(getResources().getString(R.string.balance_daily_activity_exceeded_head));
                    dailyInfo.setText(getResources().getString(R.string.balance_daily_activity_exceeded_middle));
                    dailyActivityExceeded.setVisibility(View.VISIBLE);
                    dailyAdjust.setVisibility(View.INVISIBLE);
                    Button close = (Button) findViewById(R.id.balance_daily_activity_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    });
                }
                dailyMsgFooter.setText(getResources().getString(R.string.balance_daily_activity_exceeded_footer));
                break;

            case R.layout.balance_goal_updated:
                TextView date = (TextView) findViewById(R.id.balance_goal_updated_date);
                // The extra is a millisecond timestamp that becomes a LocalDate in the default
                // time zone; a missing extra gives 0, the epoch date.
                long weightDateLong = intent.getLongExtra("balance_goal_updated", 0);
                LocalDate weightDate = new LocalDate(weightDateLong);

                // The locale string has the form language_COUNTRY, such as "fi_FI". Japan and
                // China are compared without case and Finnish exactly; every other locale keeps
                // the "d MMMM YYYY" text made just below.
                String localeString = Locale.getDefault().toString();
                DateTimeFormatter defaultFormat = DateTimeFormat.forPattern("d MMMM YYYY");
                String formatText = getResources().getString(R.string.balance_goal_updated_date);
                String localizedDate;
                localizedDate = String.format(formatText, defaultFormat.print(weightDate));

                if (localeString.equalsIgnoreCase(Locale.JAPAN.toString())) {
                    defaultFormat = DateTimeFormat.forPattern("YYYY.M.d");
                    localizedDate = String.format(formatText, defaultFormat.print(weightDate));
                } else if (localeString.equals("fi_FI")) {
                    defaultFormat = DateTimeFormat.forPattern("d. MMMM YYYY");
                    localizedDate = String.format(formatText, defaultFormat.print(weightDate));
                } else if (localeString.equalsIgnoreCase(Locale.CHINA.toString())) {
                    defaultFormat = DateTimeFormat.forPattern("d-M-YYYY");
                    localizedDate = String.format(formatText, defaultFormat.print(weightDate));
                }

                date.setText(localizedDate);
                final Button acknowledge = (Button) findViewById(R.id.balance_goal_updated_ack);
                acknowledge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status extra is set to false before the intent is returned with
                        // RESULT_OK.
                        getIntent().putExtra("balance_goal_updated_status", false);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
                break;

            case R.layout.balance_program_ends_layout:

                ImageView balanceProgramFinish = (ImageView) findViewById(R.id.balance_program_finish_stats_imageview);
                TextView balanceProgramTitle = (TextView) findViewById(R.id.balance_program_finish_stats_heading);
                TextView balanceProgramDescription = (TextView) findViewById(R.id.balance_program_finish_stats_desc);
                TextView balanceProgramWieghtGoal = (TextView) findViewById(R.id.balance_program_finish_stats_renewgoal);
                TextView balanceProgramClose = (TextView) findViewById(R.id.balance_program_finish_stats_close);
                RelativeLayout balanceProgramCardLayout = (RelativeLayout) findViewById(R.id.balance_program_finish_stats_container);

                String balanceProgramUserName = intent.getStringExtra("balance_program_user_name");

                // A missing extra gives 0, the failure ordinal, so only an explicit success value
                // shows the success image and statistics.
                if (intent.getIntExtra("balance_program_end_type", 0)
                        == BalanceProgramEndType.BALANCE_PROGRAM_END_SUCCEES.ordinal()) {
                    balanceProgramFinish.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.balance_success));
                    int balanceProgramDays = intent.getIntExtra("balance_program_days", 0);
                    float balanceProgramWeight = intent.getFloatExtra("balance_program_weight", 0);

                    balanceProgramTitle.setText(String.format(getResources().getString(R.string.balance_program_finish_success_stats_heading), balanceProgramUserName));

                    // The weight extra is in kilograms and is converted to pounds only when
                    // imperial units are set.
                    String weightUnit = getResources().getString(R.string.balance_weight_kg);
                    if (userPreferences.latest().getUseImperialUnits()) {
                        weightUnit = getResources().getString(R.string.balance_weight_lbs);
                        balanceProgramWeight = BalanceUtils.kgToPounds(balanceProgramWeight);
                    }

                    // Picks the string by day count. 1 is a single day, 2 to 6 are plural days,
                    // and 7 is one week. Above 7 it splits: 14 gives 2 weeks and 0 days, 8 gives 1
                    // week and 1 day, 15 gives 2 weeks and 1 day, 10 gives 1 week and 3 days, and
                    // 17 gives 2 weeks and 3 days. A count of 0 or less also takes the plural days
                    // branch.
                    if (balanceProgramDays == 1) {
                        balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_day_singular), balanceProgramWeight, weightUnit, balanceProgramDays));
                    } else if ((balanceProgramDays < 7)) {//only days
                        balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_day_plural), balanceProgramWeight, weightUnit, balanceProgramDays));
                    } else if (balanceProgramDays == 7) { // a week
                        balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_singular), balanceProgramWeight, weightUnit, 1));
                    } else {
                        int weeks = balanceProgramDays / 7;
                        int days = balanceProgramDays % 7;

                        if (days == 0) {//without days
                            balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_plural), balanceProgramWeight, weightUnit, weeks));
                        } else if (days == 1) {//with days singular
                            if (weeks == 1) {
                                balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_day_singular), balanceProgramWeight, weightUnit, weeks, days));
                            } else { //more than one week with days
                                balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_day_plural), balanceProgramWeight, weightUnit, weeks, days));
                            }
                        } else  //with days plural
                            if (weeks == 1) { // one week and more than one day
                                balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_singular_day_plural), balanceProgramWeight, weightUnit, weeks, days));
                            } else {//number of weeks is more than one and number of days are more than one
                                balanceProgramDescription.setText(String.format(getResources().getString(R.string.balance_program_finish_success_success_days_week_plural_day_plural), balanceProgramWeight, weightUnit, weeks, days));
                            }
                    }
                    balanceProgramWieghtGoal.setText(getResources().getString(R.string.balance_finish_new_weight_goal));
                } else {
                    balanceProgramFinish.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.balance_failed));
                    balanceProgramTitle.setText(String.format(getResources().getString(R.string.balance_program_end_failure_stats_heading), balanceProgramUserName));
                    balanceProgramDescription.setText(getResources().getString(R.string.balance_program_end_failure_description));
                    balanceProgramWieghtGoal.setText(getResources().getString(R.string.balance_failure_new_goal));
                }

                // The overweight flag only changes the close label.
                if (intent.getBooleanExtra("balance_program_overweight", false)) {
                    balanceProgramClose.setText(getResources().getString(R.string.balance_finish_ok));
                } else {
                    balanceProgramClose.setText(getResources().getString(R.string.balance_finish_close));
                }

                // One ScaleAnimation instance runs on both the image and the card, growing each
                // from half size about its centre over 250 ms.
                Animation animScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animScale.setDuration(250);

                balanceProgramFinish.startAnimation(animScale);
                balanceProgramCardLayout.startAnimation(animScale);

                final Button balanceProgramConfirm = (Button) findViewById(R.id.balance_program_finish_close_popup);
                // This button finishes the whole activity directly, with no result set and no exit
                // animation, so any queued popups are not shown.
                balanceProgramConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupActivity.this.finish();
                    }
                });

                break;
            case R.layout.balance_incorrect_weight:
                TextView measuredWeightValue = (TextView) findViewById(R.id.incorrect_weight_info_value);
                // Both weights are kilogram floats printed with one decimal, so 72.44 becomes
                // "72.4" followed by the kg unit string. String.format uses the default locale
                // here, so the decimal separator follows it.
                String measuredWeightValueString = String.format("%.1f %s", intent.getFloatExtra("incorrect_weight_measured", 0),
                        getResources().getString(R.string.balance_weight_kg));
                String weightInBalanceString = String.format("%.1f %s", intent.getFloatExtra("incorrect_weight_current", 0),
                        getResources().getString(R.string.balance_weight_kg));

                // In imperial mode both strings are rebuilt from the same extras converted to
                // pounds, with the lbs unit string.
                if (userPreferences.latest().getUseImperialUnits()) {
                    measuredWeightValueString = String.format("%.1f %s", BalanceUtils.kgToPounds(intent.getFloatExtra("incorrect_weight_measured", 0)),
                            getResources().getString(R.string.balance_weight_lbs));
                    weightInBalanceString = String.format("%.1f %s", BalanceUtils.kgToPounds(intent.getFloatExtra("incorrect_weight_current", 0)),
                            getResources().getString(R.string.balance_weight_lbs));
                }

                measuredWeightValue.setText(String.format(getResources().getString(R.string.balance_incorrect_weight_info_text), measuredWeightValueString, weightInBalanceString));

                // Continue returns RESULT_OK and cancel returns RESULT_CANCELED; both carry the
                // current intent and finish the activity at once.
                Button continueButton = (Button) findViewById(R.id.incorrect_weight_continue_button);
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });

                Button cancelButton = (Button) findViewById(R.id.incorrect_weight_cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED, getIntent());
                        finish();
                    }
                });
                break;
            case R.layout.popup_update_mandatory_app: {
                String deviceName = intent.getStringExtra("intent_update_device");
                TextView updateTitle = (TextView) findViewById(R.id.popup_update_mandatory_title);
                TextView updateText = (TextView) findViewById(R.id.popup_update_mandatory_text);
                updateTitle.setText(getString(R.string.popup_update_mandatory_title, deviceName));
                // The same device name fills all three placeholders of the text string.
                updateText.setText(getString(R.string.popup_update_mandatory_text, deviceName, deviceName, deviceName));
            }
            break;

            case R.layout.popup_update_device: {
                String deviceName = intent.getStringExtra("intent_update_device");
                boolean isMandatory = intent.getBooleanExtra("intent_update_mandatory", false);
                TextView deviceUpdateTitle = (TextView) findViewById(R.id.popup_dev_update_title);
                TextView deviceUpdateText = (TextView) findViewById(R.id.popup_dev_update_text);
                // Only the title depends on the mandatory flag; both branches use the same
                // installing text.
                if (isMandatory) {
                    deviceUpdateTitle.setText(R.string.popup_device_update_mandatory);
                    deviceUpdateText.setText(getString(R.string.popup_device_installing_update_text, deviceName));
                } else {
                    deviceUpdateTitle.setText(R.string.popup_device_update_available);
                    deviceUpdateText.setText(getString(R.string.popup_device_installing_update_text, deviceName));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns true when popup_container exists and its slide animation has started. Without the
     * container it returns false: a close then advances the queue at once through showNextPopup,
     * and an open falls back to window transitions.
     */
    protected boolean animatePopup(boolean open) {
        View popupContainer = findViewById(R.id.popup_container);
        Animation anim;

        if (popupContainer == null) {
            if (!open) {
                showNextPopup();
            } else {
                overridePendingTransition(R.anim.pull_in_from_top, R.anim.push_out_to_top);
            }
            return false;
        }

        if (open) {
            anim = AnimationUtils.loadAnimation(this, R.anim.pull_in_from_top);
        } else {
            anim = AnimationUtils.loadAnimation(this, R.anim.push_out_to_top);
            // The end of this exit animation is the only animated path from closing one popup to
            // showing the next one or finishing.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    PopupActivity.onExitAnimationEnd(PopupActivity.this);
                }
            });
        }
        popupContainer.startAnimation(anim);

        return true;
    }

    /**
     * Closes the current popup the same way as the back key, so the next queued popup follows.
     */
    public void onCloseClick(View view) {
        onBackPressed();
    }

    /**
     * Turns off the closing window transition after each finish, including those from the button
     * handlers.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Back never finishes the activity directly; it closes the current popup, and the queue
     * decides what follows. The fade-out only runs when animatePopup returned true. When it
     * returned false, showNextPopup has already run and the layout has been replaced.
     */
    @Override
    public void onBackPressed() {
        if (!backPressHandled) {
            backPressHandled = true;
            final View popupLayout = findViewById(R.id.popup_layout);
            if (animatePopup(false) && popupLayout != null) {
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Keeps the faded layout hidden once the fade ends.
                        popupLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popupLayout.startAnimation(fadeOut);
            }
        }
    }

    /**
     * The store page is opened through BrowserLauncher with the "market" URI; if no activity
     * handles it, the web store URL is used instead.
     */
    public void onUpdateClick(View view) {
        final String packageName = getPackageName();

        BrowserLauncher.launchBrowser(mRootView, () -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            return null;
        });

        // Emptying the queue first means closing this popup finishes the activity instead of
        // showing waiting popups.
        popupQueue.clear();
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered before the first layout is built, so a finish broadcast can
        // reach the first popup.
        IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.activity.popup.ACTION_FINISH_POPUP");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                finishReceiver, filter);

        setupPopupLayout();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * The new intent is not made the activity intent here. getIntent still returns the popup on
     * screen until showNextPopup takes an intent from the queue.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        PopupType newPopup = getPopupType(newIntent);
        PopupType currentPopup = getPopupType(getIntent());

        Logger.debug(TAG, "New popup: " + newPopup);

        // A device update that matches the current popup or a queued one is dropped, so the same
        // update is not shown twice.
        if (newPopup == PopupType.POPUP_TYPE_DEVICE_UPDATE && isDeviceUpdateQueued(newIntent)) {
            Logger.debug(TAG, "Device update available pop up for current device is already active");
            // Same device update available dialog is already handling the update. No need to renew that again.
            return;
        }

        // INVALID intents match no case and are ignored. A pre alert is dropped while an app
        // update or another pre alert is on screen, and otherwise replaces the current popup. An
        // app update replaces anything except another app update, in which case it is dropped.
        // Device update and other popups wait at the end of the queue.
        switch (newPopup) {
            // The mandatory app layout is classed as APP_UPDATE; a pre alert that is not blocked
            // falls through to the same replacement rule.
            case POPUP_TYPE_PRE_ALERT:
                if (currentPopup == PopupType.POPUP_TYPE_APP_UPDATE || currentPopup == PopupType.POPUP_TYPE_PRE_ALERT)
                    break;
                // Falls through
            case POPUP_TYPE_APP_UPDATE:
                if (currentPopup != PopupType.POPUP_TYPE_APP_UPDATE) {
                    replaceCurrentPopup(newIntent);
                }
                break;
            case POPUP_TYPE_DEVICE_UPDATE:
                // Falls through
            case POPUP_TYPE_OTHER:
                // Appended popups wait until every popup ahead of them has been closed.
                enqueuePopup(newIntent);
                break;
        }
    }
}
