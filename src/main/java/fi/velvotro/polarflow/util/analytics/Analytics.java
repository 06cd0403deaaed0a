/*
 * Sends app analytics to Firebase Analytics: named events with optional string parameters, plus
 * user properties for the user's training computer models, marketing consent state and mobile
 * service. The nested enums supply the event, parameter and property names, and their string
 * fields are what Firebase receives. Consent sets and login changes arrive only after
 * observeConsents and observeLoginStatus are called, and signing out resets both the marketing and
 * training computer properties. Two properties are mirrored in the private
 * "analyticsUserPreferences" file so they are rewritten only on first use or on change, and every
 * property write goes through setUserProperty.
 */
package fi.velvotro.polarflow.util.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.core.Observable;

import fi.velvotro.polarflow.data.consents.Consent;
import fi.velvotro.polarflow.data.login.LoginStatusChange;
import fi.velvotro.polarflow.data.sensor.SensorDevice;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface;
import fi.velvotro.polarflow.service.mediacontrol.EventTracker;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.joda.time.LocalDate;

import tracking.AnalyticsReporter;

public class Analytics implements AnalyticsReporter, EventTracker {
    /**
     * Used only to open the "analyticsUserPreferences" file that remembers which user properties
     * have already been sent.
     */
    private final Context context;
    /**
     * Every event and user property leaves through this instance.
     */
    private final FirebaseAnalytics firebaseAnalytics;
    public enum AnalyticsEventParams {
        EVENT_PARAM_ACTION("action"),
        EVENT_PARAM_RESULT("result"),
        EVENT_PARAM_DURATION("duration"),
        EVENT_PARAM_DESCRIPTION("description");

        /**
         * Key under which a value is stored in an event's Bundle.
         */
        public final String eventParam;

        AnalyticsEventParams(String eventParam) {
            this.eventParam = eventParam;
        }
    }

    public enum AnalyticsEvents {
            ANALYTICS_EVENT_NAVIGATION_ACTIVITY("Navigation_Activity"),
            ANALYTICS_EVENT_NAVIGATION_START("Navigation_Start"),
            ANALYTICS_EVENT_NAVIGATION_TRAINING("Navigation_Training"),
            ANALYTICS_EVENT_NAVIGATION_TRAINING_START("Navigation_training_start"),
            ANALYTICS_EVENT_NAVIGATION_TEST_START("Navigation_test_start"),
            ANALYTICS_EVENT_NAVIGATION_BALANCE("Navigation_Balance"),
            ANALYTICS_EVENT_NAVIGATION_FEED("Navigation_Feed"),
            ANALYTICS_EVENT_NAVIGATION_NOTIFICATIONS("Navigation_Notifications"),
            ANALYTICS_EVENT_NAVIGATION_SLEEP("Navigation_Sleep"),
            ANALYTICS_EVENT_NAVIGATION_BREATHING("Navigation_BreathingTutorial"),
            ANALYTICS_EVENT_NAVIGATION_PROFILE("Navigation_Profile"),
            ANALYTICS_EVENT_NAVIGATION_FEATURES("Navigation_Features"),
            ANALYTICS_EVENT_NAVIGATION_SPORTPROFILES("Navigation_SportProfiles"),
            ANALYTICS_EVENT_NAVIGATION_DEVICES("Navigation_Devices"),
            ANALYTICS_EVENT_NAVIGATION_GENERALSETTINGS("Navigation_GeneralSettings"),
            ANALYTICS_EVENT_NAVIGATION_SUPPORT("Navigation_Support"),
            ANALYTICS_EVENT_NAVIGATION_SHOP("Navigation_PolarProducts"),
            ANALYTICS_EVENT_NAVIGATION_BLOG("Navigation_Blog"),
            ANALYTICS_EVENT_BLOG_OPEN_WEB_PAGE("Blog_OpenWebPage"),
            ANALYTICS_EVENT_REGISTER_NEW_DEVICE("Register_New_Device"),
            ANALYTICS_EVENT_REGISTER_NEW_USER("Register_New_User"),
            ANALYTICS_EVENT_SYNCTASK("Synchronization"),
            ANALYTICS_EVENT_DEVICE_SYNC("DeviceSync"),
            ANALYTICS_EVENT_SERVICE_SYNC("ServiceSync"),
            ANALYTICS_EVENT_DEVICE_FWU_H10("DeviceFWU_H10"),
            ANALYTICS_EVENT_DEVICE_FWU_H9("DeviceFWU_H9"),
            ANALYTICS_EVENT_DEVICE_FWU_OH1("DeviceFWU_OH1"),
            ANALYTICS_EVENT_NPS_SCORESENT("NPS_ScoreSent"),
            ANALYTICS_EVENT_NPS_PROMOTER("NPS_promoter"),
            ANALYTICS_EVENT_MOBILE_GPS("Training_with_mobileGPS"),
            ANALYTICS_EVENT_MVA_7028("MVA-7028"),
            ANALYTICS_EVENT_ISSUE("Issue"),
            ANALYTICS_EVENT_MEDIA_SERVICE("Media_Service"),
            ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_12_MONTHS("Latest_Device_At_Least_12Months"),
            ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_6_MONTHS("Latest_Device_At_Least_6Months"),
            ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_3_MONTHS("Latest_Device_At_Least_3Months"),
            ANALYTICS_EVENT_OPEN_RUNNING_TEST("Training_OpenRunningTest"),
            ANALYTICS_EVENT_OPEN_CYCLING_TEST("Training_OpenCyclingTest"),
            ANALYTICS_EVENT_OPEN_LEG_RECOVERY_TEST("Training_OpenJumpTest"),
            ANALYTICS_EVENT_OPEN_FITNESS_TEST("Training_OpenFitnessTest"),
            ANALYTICS_EVENT_OPEN_ORTHOSTATIC_TEST("Training_OpenOrthostaticTest"),
            ANALYTICS_EVENT_OPEN_TRAINING_SESSION("Training_OpenTrainingSession"),
            ANALYTICS_EVENT_TRAINING_START("Training_Start"),
            ANALYTICS_EVENT_TRAINING_SETTINGS("Training_Settings"),
            ANALYTICS_EVENT_TEST_SETTINGS("Test_Settings"),
            ANALYTICS_EVENT_TEST_START("Test_Start"),
            ANALYTICS_EVENT_SLEEP_EDIT_CONFIRMED("Sleep_EditConfirmed"),
            ANALYTICS_EVENT_SLEEP_EDIT_REVERTED("Sleep_EditReverted"),
            ANALYTICS_EVENT_SLEEP_ADD_CONFIRMED("Sleep_AddConfirmed"),
            ANALYTICS_EVENT_SLEEP_DELETE_CONFIRMED("Sleep_DeleteConfirmed"),
            ANALYTICS_EVENT_SETTINGS_CONNECT_PARTNERS("Settings_Connect_Partner_Service"),
            ANALYTICS_EVENT_SETTINGS_HRSENSOR_ANTPLUS_OFF("Settings_HRSensor_AntPlus_Off"),
            ANALYTICS_EVENT_SETTINGS_HRSENSOR_ANTPLUS_ON("Settings_HRSensor_AntPlus_On"),
            ANALYTICS_EVENT_SETTINGS_HRSENSOR_DUALBLE_OFF("Settings_HRSensor_DualBLE_Off"),
            ANALYTICS_EVENT_SETTINGS_HRSENSOR_DUALBLE_ON("Settings_HRSensor_DualBLE_On"),
            ANALYTICS_EVENT_INVALID_COMPRESSED_DEVICE_FILESYSTEM("InvalidCompressedDeviceFilesystem"),
            ANALYTICS_EVENT_CORRUPTED_ENCRYPTED_SHARED_PREFERENCES("Corrupted_Encrypted_Shared_Preferences"),
            ANALYTICS_EVENT_NOT_DEFINED("ANALYTICS_EVENT_NOT_DEFINED");

        /**
         * Event name passed to FirebaseAnalytics.logEvent by logEvent and logEventBundle.
         */
        final String event;
        AnalyticsEvents(String event) {
            this.event = event;
        }
    }

    enum UserPropertyKeys {
        ANALYTICS_USER_PROP_TC("training_computer"),
        ANALYTICS_USER_PROP_MARKETING("marketing_permission"),
        ANALYTICS_USER_PROP_MOBILE_SERVICE("mobile_service");

        /**
         * Property name passed to FirebaseAnalytics.setUserProperty.
         */
        final String key;
        UserPropertyKeys(String key) {
            this.key = key;
        }
    }

    public enum MarketingPropertyParams {
        MARKETING_PROP_SIGNED_OUT("signed_out"),
        MARKETING_PROP_ENABLED("signed_in_enabled"),
        MARKETING_PROP_DISABLED("signed_in_disabled");

        /**
         * Value of the marketing property: signed_out is set on sign-out, and the other two come
         * from the accepted flag of a "MARKETING" consent.
         */
        public final String property;

        MarketingPropertyParams(String property) {
            this.property = property;
        }
    }

    public Analytics(Context context, FirebaseAnalytics firebaseAnalytics) {
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Builds a set, so several devices of one model collapse into one name, e.g. two devices named
     * "Polar A 1" give the single entry "A1".
     */
    private static Set<String> collectModelNames(List<TrainingComputer> tcs) {
        final Set<String> modelNames = new HashSet<>();
        for (TrainingComputer trainingComputer : tcs) {
            modelNames.add(stripModelName(trainingComputer.getModelName()));
        }
        return modelNames;
    }

    /**
     * Sorts case-insensitively so the same devices always give the same string, e.g. {"b2", "A1"}
     * becomes "A1;b2;" and is then cut at the last ';' to "A1;b2". An empty set would make
     * lastIndexOf return -1 and substring throw; the only caller passes a set built from a
     * non-empty list.
     */
    private static String joinModelNames(Set<String> modelNames) {
        final List<String> names = new ArrayList<>(modelNames);
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        final StringBuilder propertyValue = new StringBuilder();
        for (final String name : names) {
            propertyValue.append(name).append(";");
        }
        return propertyValue.substring(0, propertyValue.lastIndexOf(";"));
    }

    /**
     * Removes every "Polar" substring and every space, e.g. "Polar A 1" becomes "A1", which keeps
     * the joined property short.
     */
    public static String stripModelName(String modelName) {
        return modelName.replace("Polar", "").replace(" ", "");
    }

    private void setUserProperty(UserPropertyKeys key, String propertyValue) {
        // Values over 36 characters are logged and not sent, so the property keeps whatever value
        // it held before.
        if (propertyValue.length() > 36) {
            AppLogger.i("Analytics", "UserProperty \"" + propertyValue + "\" is too long.");
            return;
        }
        firebaseAnalytics.setUserProperty(key.key, propertyValue);
    }

    @Override
    public void reportDeviceIssue() {
        // The description reads "Manufacturer: X(Y), SDK: N" from the DeviceInfo fields, and the
        // action parameter is a fixed code string.
        Bundle bundle = new Bundle();
        DeviceInfo deviceInfo = new DeviceInfo();
        String manufacturer = deviceInfo.getManufacturer();
        String model = deviceInfo.getModel();
        int sdk = deviceInfo.getSdkVersion();

        String description = "Manufacturer: " + manufacturer + "(" + model + "), SDK: " + sdk;

        bundle.putString(AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam, "MVA-6806");
        bundle.putString(AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.eventParam, description);

        logEventBundle(AnalyticsEvents.ANALYTICS_EVENT_ISSUE, bundle);
    }

    @Override
    public void logEventWithParams(AnalyticsEvents event,
                                   List<Pair<String, String>> eventParams) {
        // An empty list sends an empty Bundle; when two pairs share a key, the later value
        // replaces the earlier one in the Bundle.
        Bundle bundle = new Bundle();
        for (final Pair<String, String> param : eventParams) {
            bundle.putString(param.getFirst(), param.getSecond());
        }
        logEventBundle(event, bundle);
    }

    public void logEvent(AnalyticsEvents event) {
        // Passes null params, so the event is sent without parameters.
        firebaseAnalytics.logEvent(event.event, null);
    }

    public void logEventBundle(AnalyticsEvents event, Bundle paramsBundle) {
        firebaseAnalytics.logEvent(event.event, paramsBundle);
    }

    public void logTrainingSessionOpened(TrainingSessionInterface trainingDiaryData) {
        // A null session logs nothing.
        if (trainingDiaryData == null) {
            return;
        }
        // The running test is checked first, so a session holding both tests is reported as a
        // running test.
        if (trainingDiaryData.getRunningPerformanceTest() != null) {
            logEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_RUNNING_TEST);
        } else if (trainingDiaryData.getCyclingPerformanceTest() != null) {
            logEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_CYCLING_TEST);
        } else {
            logEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_TRAINING_SESSION);
        }
    }

    public void setMobileServiceProperty() {
        // The stored key marks that the property was already sent, so only the first call after
        // the file is empty sets it; later calls do nothing.
        SharedPreferences analyticsUserPref
                = context.getSharedPreferences("analyticsUserPreferences", Context.MODE_PRIVATE);
        final String keyAnalyticPropMobileService = "keyAnalyticsUserPropMobileService";
        String gmsUsed = analyticsUserPref.getString(keyAnalyticPropMobileService, null);
        // The value written is a fixed string, and it is stored right after sending so the
        // property is not set again.
        if (gmsUsed == null) {
            gmsUsed = "huawei_mobile_service";
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MOBILE_SERVICE, gmsUsed);
            analyticsUserPref.edit().putString(keyAnalyticPropMobileService, gmsUsed).apply();
        }
    }

    public void observeConsents(Observable<Set<Consent>> consents) {
        // RxJava 3 Consumer.accept may throw Throwable, which is why applyMarketingConsents
        // declares it; only the onNext path is handled here.
        consents.subscribe(this::applyMarketingConsents);
    }

    public void observeLoginStatus(LiveData<LoginStatusChange> loginStatusChangeLiveData) {
        // observeForever ties the observer to no lifecycle, so every later change reaches
        // onLoginStatusChanged, starting with the current value if one is set.
        loginStatusChangeLiveData.observeForever(this::onLoginStatusChanged);
    }

    /**
     * Only consents of type "MARKETING" change the property; if several are present the last one
     * wins, and a set without one leaves the property as it was.
     */
    private void applyMarketingConsents(Set<Consent> consents) throws Throwable {
        for (Consent consent : consents) {
            if (consent.getType().equals("MARKETING")) {
                if (consent.getAccepted()) {
                    setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MARKETING,
                            MarketingPropertyParams.MARKETING_PROP_ENABLED.property);
                } else {
                    setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MARKETING,
                            MarketingPropertyParams.MARKETING_PROP_DISABLED.property);
                }
            }
        }
    }

    private void onLoginStatusChanged(LoginStatusChange loginStatusChange) {
        // Only sign-out is handled; other status changes are ignored.
        if (loginStatusChange == LoginStatusChange.SIGNED_OUT) {
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MARKETING,
                    MarketingPropertyParams.MARKETING_PROP_SIGNED_OUT.property);
            // An empty list makes updateTrainingComputersProperty send an empty value and clear
            // the whole preferences file, which also lets setMobileServiceProperty send its value
            // again.
            updateTrainingComputersProperty(new ArrayList<>(), null);
        }
    }

    public void logDeviceRegistrationAge(List<TrainingComputer> tcs, List<SensorDevice> sensors) {
        // With no devices at all there is no registration time to compare.
        if (tcs.isEmpty() && sensors.isEmpty()) {
            return;
        }

        // Starting at 0 means devices whose times are all zero or negative produce no event.
        long lastRegistered = 0;
        for (TrainingComputer tc : tcs) {
            lastRegistered = Math.max(lastRegistered, tc.getDeviceRegistrationTime());
        }
        for (SensorDevice sensor : sensors) {
            lastRegistered = Math.max(lastRegistered, sensor.getDeviceRegistrationTime());
        }

        // The long is read as epoch milliseconds by Joda's LocalDate constructor, and today is
        // taken in the default time zone.
        if (lastRegistered > 0) {
            LocalDate lastRegisteredLocalDate = new LocalDate(lastRegistered);
            LocalDate todayLocalDate = new LocalDate();

            LocalDate threeMonthsAgo = todayLocalDate.minusMonths(3);
            LocalDate sixMonthsAgo = todayLocalDate.minusMonths(6);
            LocalDate twelveMonthsAgo = todayLocalDate.minusMonths(12);

            // A device registered 8 months ago lies after twelveMonthsAgo and before sixMonthsAgo,
            // giving the 6-month event; one registered 4 months ago gives the 3-month event; one
            // registered within the last 3 months gives none.
            if (lastRegisteredLocalDate.isAfter(twelveMonthsAgo)) {
                if (lastRegisteredLocalDate.isBefore(sixMonthsAgo)) {
                    logEvent(AnalyticsEvents.ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_6_MONTHS);
                } else if (lastRegisteredLocalDate.isBefore(threeMonthsAgo)) {
                    logEvent(AnalyticsEvents.ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_3_MONTHS);
                }
            } else if (lastRegisteredLocalDate.isBefore(twelveMonthsAgo)) {
                logEvent(AnalyticsEvents.ANALYTICS_EVENT_LATEST_DEVICE_REGISTRATION_12_MONTHS);
            }
        }
    }

    public void updateTrainingComputersProperty(List<TrainingComputer> trainingComputers,
        TrainingComputer currentSelectedTrainingComputer) {
        SharedPreferences analyticsUserPref = context
                .getSharedPreferences("analyticsUserPreferences", Context.MODE_PRIVATE);
        // Last set of model names sent; null when nothing has been stored or after the file was
        // cleared.
        Set<String> oldModelNames = analyticsUserPref
            .getStringSet("keyAnalyticsUserPropTcs", null);
        // No devices means the property is blanked and the whole preferences file is cleared, so
        // the next non-empty list always counts as a change.
        if (trainingComputers.isEmpty()) {
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_TC, "");
            analyticsUserPref.edit().clear().apply();
            return;
        }
        Set<String> modelNames = collectModelNames(trainingComputers);
        // Set equality ignores order, so a reordered list of the same models sends nothing.
        if (oldModelNames == null || !oldModelNames.equals(modelNames)) {
            String propertyValue = joinModelNames(modelNames);
            // Too long for a user property: fall back to the selected device only
            if (propertyValue.length() > 36) {
                // With no selected device the property is left as it was and nothing is stored, so
                // the next call tries again.
                if (currentSelectedTrainingComputer == null) {
                    return;
                }
                final String name = stripModelName(currentSelectedTrainingComputer.getModelName());
                propertyValue = name;
                // The stored set then holds only the selected model, so a later call with the same
                // full list sees a difference and runs this fallback again.
                modelNames.clear();
                modelNames.add(name);
            }
            // Stored before sending; if setUserProperty drops the value, the stored names still
            // count as sent.
            analyticsUserPref.edit().putStringSet("keyAnalyticsUserPropTcs", modelNames).apply();
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_TC, propertyValue);
        }
    }
}
