/*
 * Sends app analytics to Firebase Analytics as named events with optional string parameters, and
 * as user properties attached to the user. The nested enums map constants to the exact strings
 * Firebase receives. Event methods pass straight to logEvent, while every property setter goes
 * through setUserProperty, which drops values over 36 characters instead of truncating them. Two
 * setters keep state in the private SharedPreferences file "analyticsUserPreferences" so they can
 * skip repeat work: the mobile service is written once, and the training computer property only
 * when the device set changes. An empty device list clears that whole file, removing both saved
 * keys.
 */
package fi.velvotro.polarflow.core.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionType
import fi.velvotro.polarflow.models.useraccount.Consent

/**
 * appContext is used only to open the SharedPreferences file; firebaseAnalytics receives every
 * event and user property this class produces, so the class itself holds no state beyond the two
 * references.
 */
class Analytics(private val appContext: Context, private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsSink {
    /**
     * The string held by each constant, not the constant's name, is the event name passed to
     * logEvent, so renaming a constant changes nothing in the reports while editing its string
     * starts a new event series.
     */
    enum class AnalyticsEvents(val event: String) {
        ANALYTICS_EVENT_NAVIGATION_ACTIVITY("Navigation_Activity"),
        ANALYTICS_EVENT_NAVIGATION_START("Navigation_Start"),
        ANALYTICS_EVENT_NAVIGATION_TRAINING("Navigation_Training"),
        ANALYTICS_EVENT_NAVIGATION_PROGRAMS_TAB("Navigation_Programs_Tab"),
        ANALYTICS_EVENT_NAVIGATION_CALENDAR_TAB("Navigation_Calendar_Tab"),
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
        ANALYTICS_EVENT_NAVIGATION_SHOP("Navigation_AcmeProducts"),
        ANALYTICS_EVENT_NAVIGATION_BLOG("Navigation_Blog"),
        ANALYTICS_EVENT_NAVIGATION_VOICE_FEEDBACK_SETTINGS("Navigation_Voice_Feedback_Settings"),
        ANALYTICS_EVENT_NAVIGATION_CLOSE_ACCOUNT("Navigation_CloseAccount"),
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
        ANALYTICS_EVENT_TRAINING_ANALYSIS_INTERACTED_TEMP_GRAPH("Training_Analysis_Interacted_Temp_Graph"),
        ANALYTICS_EVENT_TRAINING_ANALYSIS_TEMP_GRAPH_INFO("Training_Analysis_Temp_Graph_Info"),
        ANALYTICS_EVENT_TRAINING_START("Training_Start"),
        ANALYTICS_EVENT_TRAINING_SETTINGS("Training_Settings"),
        ANALYTICS_EVENT_TRAINING_EXE_WAIT_INFO("Training_Exe_Wait_Info"),
        ANALYTICS_EVENT_TRAINING_WORKOUT_TEMPERATURE_VIEW("Training_Workout_Temperature_View"),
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
        ANALYTICS_EVENT_DATABASE_NOT_ENCRYPTED("Database_Not_Encrypted"),
        ANALYTICS_EVENT_DATABASE_REKEYED("Database_Rekeyed"),
        ANALYTICS_EVENT_DATABASE_KEY_LOST("Database_Key_Lost"),
        ANALYTICS_EVENT_DATABASE_KEY_WRONG("Database_Key_Wrong"),
        ANALYTICS_EVENT_INVALID_CURRENT_USER_ID("Invalid_Current_User_Id"),
        ANALYTICS_EVENT_NOT_DEFINED("ANALYTICS_EVENT_NOT_DEFINED"),
        ANALYTICS_EVENT_NAVIGATION_FITNESS_PROGRAM("Navigation_Fitness_Program"),
        ANALYTICS_EVENT_PROFILE_FITNESS_PROGRAM("Profile_Fitness_Program"),
        ANALYTICS_EVENT_FITNESS_PROGRAM_VIEW_PRE_PURCHASE("Fitness_Program_View_Pre_Purchase"),
        ANALYTICS_EVENT_FITNESS_PROGRAM_MARKETING_VIEW_TRIAL("Fitness_Program_Marketing_View_Trial"),
        ANALYTICS_EVENT_FITNESS_PROGRAM_MARKETING_VIEW("Fitness_Program_Marketing_View"),
        ANALYTICS_EVENT_FITNESS_PROGRAM_PURCHASE_WITH_TRIAL("Fitness_Program_Purchase_With_Trial"),
        ANALYTICS_EVENT_FITNESS_PROGRAM_PURCHASE("Fitness_Program_Purchase"),
        ANALYTICS_EVENT_ATP_START_PROGRAM("ATP_Start_Program"),
        ANALYTICS_EVENT_ATP_EDIT_SAVED("ATP_Edit_Saved"),
        ANALYTICS_EVENT_ATP_STOP_CONFIRMED("ATP_Stop_Confirmed"),
        ANALYTICS_EVENT_ATP_PERIOD_REPORT_DISMISSED("ATP_Period_Report_Dismissed"),
        ANALYTICS_EVENT_ATP_PERIOD_REPORT_CONTINUED("ATP_Period_Report_Continued"),
        ANALYTICS_EVENT_ATP_PERIOD_REPORT_EDIT_SAVED("ATP_Period_Report_Edit_Saved"),
        ANALYTICS_EVENT_MY_DAY_ATP_WEEK_STATUS_CLICK("MyDay_ATP_Week_Status_Click"),
        ANALYTICS_EVENT_MY_DAY_ATP_WEEK_AWARD_CLICK("MyDay_ATP_Week_Award_Click"),
        ANALYTICS_EVENT_MY_DAY_ATP_DISCOVERY_START_CLICK("MyDay_ATP_Discovery_PopUp_Start_Click"),
        ANALYTICS_EVENT_MY_DAY_DEVICE_INFO_CLICK("MyDay_Device_Info_Open_Settings_Click"),
        ANALYTICS_EVENT_MY_DAY_DEVICE_INFO_LONG_CLICK("MyDay_Device_Info_Start_Sync_Long_Click"),
        ANALYTICS_EVENT_NOTIFICATION_ATP_WEEK_AWARD_CLICK("Notification_ATP_Week_Award_Click"),
        ANALYTICS_EVENT_NOTIFICATION_ATP_PERIOD_AWARD_CLICK("Notification_ATP_Period_Award_Click"),
        ANALYTICS_EVENT_NOTIFICATION_ATP_DISCOVERY_CLICK("Notification_ATP_Discovery_Click"),
        ANALYTICS_EVENT_NOTIFICATION_SETTING_ATP("Notification_Setting_ATP"),
        ANALYTICS_EVENT_SYS_NOTIFICATION_ATP_WEEK_AWARD_CLICK("Sys_Notification_ATP_Week_Award_Click"),
        ANALYTICS_EVENT_SYS_NOTIFICATION_ATP_PERIOD_AWARD_CLICK("Sys_Notification_ATP_Period_Award_Click"),
        ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED("Voice_Feedback_Exercise_Started"),
        ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_TRAINING_GUIDANCE_ON("Voice_Feedback_Exercise_Guidance_On"),
        ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_LAPS_ON("Voice_Feedback_Exercise_Laps_On"),
        ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_ZONES_ON("Voice_Feedback_Exercise_Zones_On"),
        ANALYTICS_EVENT_COMPRESSED_WRITE_ERROR_106("CompressedWriteError106"),
        ANALYTICS_EVENT_PFTP_CONNECTING_FAILURE("PftpConnectingFailure"),
        ANALYTICS_EVENT_ACTIVITY_WIDGET_PLACED_ON_SCREEN("Widget_Activity_Placed_On_Screen"),
        ANALYTICS_EVENT_TRAINING_WIDGET_PLACED_ON_SCREEN("Widget_Training_Placed_On_Screen"),
        ANALYTICS_EVENT_ACTIVITY_WIDGET_REMOVED_FROM_SCREEN("Widget_Activity_Removed_From_Screen"),
        ANALYTICS_EVENT_TRAINING_WIDGET_REMOVED_FROM_SCREEN("Widget_Training_Removed_From_Screen"),
        ANALYTICS_EVENT_ACTIVITY_WIDGET_SMALL_CLICKED("Widget_Activity_Small_Clicked"),
        ANALYTICS_EVENT_ACTIVITY_WIDGET_MEDIUM_CLICKED("Widget_Activity_Medium_Clicked"),
        ANALYTICS_EVENT_ACTIVITY_WIDGET_LARGE_CLICKED("Widget_Activity_Large_Clicked"),
        ANALYTICS_EVENT_TRAINING_WIDGET_SMALL_CLICKED("Widget_Training_Small_Clicked"),
        ANALYTICS_EVENT_TRAINING_WIDGET_MEDIUM_CLICKED("Widget_Training_Medium_Clicked"),
        ANALYTICS_EVENT_TRAINING_WIDGET_LARGE_CLICKED("Widget_Training_Large_Clicked"),
        ANALYTICS_EVENT_NAVIGATION_BOOST_FROM_SLEEP("Navigation_BoostSleep"),
        ANALYTICS_EVENT_BOOST_FROM_SLEEP_INFO_POP_UP("BoostSleep_InfoPopUp"),
        ANALYTICS_EVENT_BOOST_FROM_SLEEP_INFO_OPEN_SUPPORT("BoostSleep_OpenSupportPage"),
        ANALYTICS_EVENT_BOOST_FROM_SLEEP_WEEK_TAB("BoostSleep_TapWeekTab"),
        ANALYTICS_EVENT_BOOST_FROM_SLEEP_DAY_TAB("BoostSleep_TapDayTab"),
        ANALYTICS_EVENT_BOOST_FROM_SLEEP_ADD_SLEEP("BoostSleep_AddSleep"),
        ANALYTICS_EVENT_SLEEP_INSIGHTS_INFO_POP_UP("SleepInsight_InfoPopUp"),
        ANALYTICS_EVENT_SLEEP_INSIGHTS_INFO_OPEN_SUPPORT("SleepInsight_OpenSupportPage"),
        ANALYTICS_EVENT_SLEEP_INSIGHTS_BOOST_TAB("SleepInsight_BoostTab"),
        ANALYTICS_EVENT_SLEEP_INSIGHTS_RHYTHM_TAB("SleepInsight_RhythmTab"),
        ANALYTICS_EVENT_SLEEP_INSIGHTS_STAGES_TAB("SleepInsight_StagesTab"),
        ANALYTICS_EVENT_SLEEP_TRENDS_INFO_POP_UP("SleepTrends_InfoPopUp"),
        ANALYTICS_EVENT_SLEEP_TRENDS_INFO_OPEN_SUPPORT("SleepTrends_OpenSupportPage"),
        ANALYTICS_EVENT_SLEEP_TRENDS_BOOST_TAB("SleepTrends_BoostTab"),
        ANALYTICS_EVENT_SLEEP_TRENDS_SLEEP_TAB("SleepTrends_SleepTab"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_INFO_POP_UP("Skintemp_InfoPopUp"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_OPEN_SUPPORT("Skintemp_OpenSupportPage"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_DIARY_CARD("Skintemp_DiaryCard"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_MENU_ITEM("Skintemp_MenuItem"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_WEEK_TAB("Skintemp_WeekTab"),
        ANALYTICS_EVENT_SKIN_TEMPERATURE_MONTH_TAB("Skintemp_MonthTab"),
        ANALYTICS_EVENT_ECG_INFO_POP_UP("ECG_InfoPopup"),
        ANALYTICS_EVENT_ECG_OPEN_SUPPORT("ECG_OpenSupportPage"),
        ANALYTICS_EVENT_ECG_PDF("ECG_PDF"),
        ANALYTICS_EVENT_ECG_DELETING_TEST_RESULT("ECG_DeletingTestResult"),
        ANALYTICS_EVENT_ECG_LIST_VIEW("ECG_ListView"),
        ANALYTICS_EVENT_ECG_ENTERING_VIEW("ECG_EnteringView"),
        ANALYTICS_EVENT_ECG_DIARY_CARD("ECG_DiaryCard"),
        ANALYTICS_EVENT_SPO2_INFO_POP_UP("SpO2_InfoPopUp"),
        ANALYTICS_EVENT_SPO2_OPEN_SUPPORT("SpO2_OpenSupportPage"),
        ANALYTICS_EVENT_SPO2_DELETING_TEST_RESULT("SpO2_DeletingTestResult"),
        ANALYTICS_EVENT_SPO2_LIST_VIEW("SpO2_ListView"),
        ANALYTICS_EVENT_SPO2_ENTERING_VIEW("SpO2_EnteringView"),
        ANALYTICS_EVENT_SPO2_DIARY_CARD("SpO2_DiaryCard"),
        ANALYTICS_EVENT_TARGET_RECORDING_OPEN_TARGET_LIST("Target_Recording_Open_Target_List"),
        ANALYTICS_EVENT_TARGET_RECORDING_OPEN_SELECTED_TARGET_SETTINGS("Target_Recording_Open_Selected_Target"),
        ANALYTICS_EVENT_TARGET_RECORDING_START_TRAINING_WITH_TARGET("Target_Recording_Start_With_Target"),
        ANALYTICS_EVENT_TARGET_RECORDING_TARGET_COMPLETED("Target_Recording_Target_Completed"),
        ANALYTICS_EVENT_TARGET_RECORDING_ENABLED_VOICE_GUIDANCE("Target_Recording_Enabled_Voice_Guidance"),
        ANALYTICS_EVENT_THIRD_PARTY_APP_OPENED_FROM_DEVICE_SETTINGS("Device_Settings_Opened_Third_Party_App"),
        ANALYTICS_EVENT_HEALTH_CONNECT_ENABLED("HealthConnect_Enabled"),
        ANALYTICS_EVENT_HEALTH_CONNECT_DISABLED("HealthConnect_Disabled"),
        ANALYTICS_EVENT_DEVICES_SMART_NOTIFICATIONS("Devices_SmartNotifications"),
        ANALYTICS_EVENT_DEVICES_DO_NOT_DISTURB("Devices_DoNotDisturb"),
        ANALYTICS_EVENT_DEVICES_ALARM("Devices_Alarm"),
        ANALYTICS_EVENT_DEVICES_DEVICE_LANGUAGE("Devices_DeviceLanguage"),
        ANALYTICS_EVENT_DEVICES_FAVORITES("Devices_Favorites")
    }

    /**
     * These strings are used as Bundle keys. flush uses action and description; the rest are keys
     * that callers may supply through trackList or trackEvent.
     */
    enum class AnalyticsEventParams(val eventParam: String) {
        EVENT_PARAM_ACTION("action"),
        EVENT_PARAM_RESULT("result"),
        EVENT_PARAM_DURATION("duration"),
        EVENT_PARAM_DESCRIPTION("description"),
        EVENT_PARAM_ATP_IS_SUGGESTED_LEVEL("atpIsSuggestedLevel"),
        EVENT_PARAM_ATP_CHOSEN_LEVEL_SUGGESTED_LEVEL("atpChosenLevel_SuggestedLevel"),
        EVENT_PARAM_NOTIFICATION_SETTING_STATE("notification_state")
    }

    /**
     * The key strings passed as the property name to Firebase setUserProperty. Each key is written
     * only through setUserProperty below, so its value is subject to the same length check.
     */
    enum class UserPropertyKeys(val key: String) {
        ANALYTICS_USER_PROP_TC("training_computer"),
        ANALYTICS_USER_PROP_MARKETING("marketing_permission"),
        ANALYTICS_USER_PROP_MOBILE_SERVICE("mobile_service"),
        ANALYTICS_USER_PROP_VOICE_FEEDBACK_ENABLED("voice_feedback_enabled"),
        ANALYTICS_USER_PROP_HEALTH_CONNECT_PERMISSIONS("health_connect_permissions"),
        ANALYTICS_USER_PROP_IS_ATP_VISIBLE("is_atp_visible"),
        ANALYTICS_USER_PROP_CURRENT_ATP_PROGRAM_WEEK("current_atp_program_week"),
        ANALYTICS_USER_PROP_HAS_TRAINING_PEAKS_TARGETS("hasTrainingPeaksTargets")
    }

    /**
     * Values for the marketing_permission property. updateMarketingProperty picks between the two
     * signed_in values from the consent's accepted flag.
     */
    enum class MarketingPropertyParams(val property: String) {
        MARKETING_PROP_SIGNED_OUT("signed_out"),
        MARKETING_PROP_ENABLED("signed_in_enabled"),
        MARKETING_PROP_DISABLED("signed_in_disabled")
    }

    /**
     * Values for the voice_feedback_enabled property, chosen by setVoiceFeedbackEnabled from its
     * Boolean argument.
     */
    enum class VoiceFeedbackEnabledParams(val property: String) {
        VOICE_FEEDBACK_DISABLED("voice_feedback_disabled"),
        VOICE_FEEDBACK_ENABLED("voice_feedback_enabled")
    }

    enum class TrainingParams(val property: String) {
        SENSOR_NAME("sensor_name")
    }

    enum class ThirdPartyAppParams(val property: String) {
        PACKAGE_NAME("package_name")
    }

    enum class TargetTrainingParams(val property: String) {
        TARGET_TYPE("target_type"),
        TARGET_GOAL("target_goal"),
        IS_TRAINING_VOICE_ENABLED("is_training_voice_enabled"),
        IS_ZONES_VOICE_ENABLED("is_zones_voice_enabled")
    }

    /**
     * Single entry point for user properties. A value longer than 36 characters is not sent at
     * all, so the previous value stays in effect and only a warning is logged. Example: a
     * 37-character string is dropped, while a 36-character one is sent unchanged.
     */
    private fun setUserProperty(keys: UserPropertyKeys, s: String) {
        if (s.length > 36) {
            Logger.warn("Analytics", "UserProperty \"$s\" is too long.")
        } else {
            firebaseAnalytics.setUserProperty(keys.key, s)
        }
    }

    /**
     * Logs one Issue event whose parameters are a fixed action string and a description built from
     * AndroidDeviceInfo fields. Because it goes through trackEvent, it ends in the same logEvent
     * call as any other event.
     */
    override fun flush() = run {
        val bundle = Bundle()
        val androidDeviceInfo = AndroidDeviceInfo()
        val description = "Manufacturer: ${androidDeviceInfo.deviceId}(${androidDeviceInfo.deviceModel}), SDK: ${androidDeviceInfo.deviceType}"
        bundle.putString(AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam, "MVA-6806")
        bundle.putString(AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.eventParam, description)
        trackEvent(AnalyticsEvents.ANALYTICS_EVENT_ISSUE, bundle)
    }

    /**
     * Copies each pair into a new Bundle as a string extra and then delegates to trackEvent. If
     * two pairs share a key, the later putString replaces the earlier value. An empty list yields
     * an event with an empty bundle.
     */
    override fun trackList(analyticsEvent: AnalyticsEvents, params: List<Pair<String, String>>) {
        trackEvent(analyticsEvent, Bundle().apply {
            params.forEach { (key, value) -> putString(key, value) }
        })
    }

    /**
     * A null bundle logs the event with no parameters, which is also how logSimpleEvent calls
     * logEvent.
     */
    override fun trackEvent(analyticsEvent: AnalyticsEvents, bundle: Bundle?) {
        firebaseAnalytics.logEvent(analyticsEvent.event, bundle)
    }

    /**
     * Only the first consent of type "MARKETING" is used, and the loop stops there. If no
     * marketing consent, or no state for it, is present, the property is left unchanged.
     */
    fun updateMarketingProperty(consents: Set<Consent>) {
        // Which consent counts as "first" depends on the iteration order of the Set passed in, so
        // with several MARKETING entries the chosen one is not fixed by this code.
        for (consent in consents) {
            if ("MARKETING" == consent.type) {
                if (consent.consentState?.accepted == true) {
                    setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MARKETING, MarketingPropertyParams.MARKETING_PROP_ENABLED.property)
                } else if (consent.consentState?.accepted == false) {
                    setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MARKETING, MarketingPropertyParams.MARKETING_PROP_DISABLED.property)
                }
                // Returning here, even when accepted was null, stops later MARKETING consents from
                // being considered.
                return
            }
        }
    }

    /**
     * A null argument is turned into the four-character string "null" by Kotlin's nullable
     * toString, so the property is set to that text rather than cleared.
     */
    fun setCurrentAtpProgramWeek(integer: Int?) {
        setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_CURRENT_ATP_PROGRAM_WEEK, integer.toString())
    }

    /**
     * Calls logEvent directly with no parameters instead of going through trackEvent. The result
     * is the same as trackEvent(event, null).
     */
    fun logSimpleEvent(analyticsEvent: AnalyticsEvents) = firebaseAnalytics.logEvent(analyticsEvent.event, null)

    /**
     * The permission names are joined with commas, so the property is dropped entirely once the
     * joined text passes 36 characters. For example, several long permission strings will exceed
     * it. An empty set sends an empty string.
     */
    fun setHealthConnectPermissions(permissions: Set<String>) {
        setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_HEALTH_CONNECT_PERMISSIONS, permissions.joinToString(","))
    }

    /**
     * Firebase user properties are strings, so the flag is sent as the literal text "true" or
     * "false".
     */
    fun setAtpVisible(visible: Boolean) {
        setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_IS_ATP_VISIBLE, if (visible) "true" else "false")
    }

    /**
     * Each test type maps to its own open event. The walking test branch is empty on purpose, so
     * opening it leaves no trace in analytics.
     */
    fun logOpenTrainingSession(trainingSessionType: TrainingSessionType) {
        when (trainingSessionType) {
            TrainingSessionType.TRAINING -> logSimpleEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_TRAINING_SESSION)
            TrainingSessionType.RUNNING_PERFORMANCE_TEST -> logSimpleEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_RUNNING_TEST)
            TrainingSessionType.WALKING_PERFORMANCE_TEST -> {
                // no event is logged for the walking test
            }
            TrainingSessionType.CYCLING_PERFORMANCE_TEST -> logSimpleEvent(AnalyticsEvents.ANALYTICS_EVENT_OPEN_CYCLING_TEST)
        }
    }

    /**
     * Sets the mobile service property only when no value is saved under the preference key, then
     * saves it, so later calls do nothing. Because updateTrainingComputerProperty clears the whole
     * preference file on an empty device list, the next call here sets and saves the property
     * again.
     */
    fun setMobileService() {
        val sharedPreferences = appContext.getSharedPreferences("analyticsUserPreferences", Context.MODE_PRIVATE)
        val keyAnalyticsUserPropMobileService = "keyAnalyticsUserPropMobileService"
        val savedMobileService = sharedPreferences.getString(keyAnalyticsUserPropMobileService, null)
        val newMobileService = "huawei_mobile_service"

        // The saved value is only checked for presence, never compared with newMobileService, so a
        // different saved string also blocks the update.
        if (savedMobileService == null) {
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_MOBILE_SERVICE, newMobileService)
            sharedPreferences.edit().putString(keyAnalyticsUserPropMobileService, newMobileService).apply()
        }
    }

    fun setVoiceFeedbackEnabled(voiceFeedbackEnabled: Boolean) {
        val enabledProperty = if (voiceFeedbackEnabled) VoiceFeedbackEnabledParams.VOICE_FEEDBACK_ENABLED else VoiceFeedbackEnabledParams.VOICE_FEEDBACK_DISABLED
        Logger.verbose("Analytics", "Update voice feedback property to analytics: ${enabledProperty.property}")
        setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_VOICE_FEEDBACK_ENABLED, enabledProperty.property)
    }

    /**
     * Sent as "true" or "false" text, in the same way as setAtpVisible.
     */
    fun setHasTrainingPeaksTargets(has: Boolean) {
        setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_HAS_TRAINING_PEAKS_TARGETS, if (has) "true" else "false")
    }

    /**
     * TC analytics
     * @param tcList actual list of tc's
     * @param lastTcRegistered last tc registered. Needed in case the user property length hits the 36 characters limit
     */
    fun updateTrainingComputerProperty(tcList: List<UserDevice>, lastTcRegistered: UserDevice?) {
        // This is the same preference file used by setMobileService, which matters for the clear()
        // call below.
        val appContextPrefs = appContext.getSharedPreferences("analyticsUserPreferences", Context.MODE_PRIVATE)

        val keyAnalyticsUserPropTcs = "keyAnalyticsUserPropTcs"
        // Null when nothing has been saved yet or after the file was cleared, so the next
        // non-empty list always counts as a change.
        val pairedTcNamesSaved = appContextPrefs.getStringSet(keyAnalyticsUserPropTcs, null)

        // With no devices, the property is set to an empty string and the whole preference file is
        // wiped. That also removes the mobile service key. Nothing below runs, which keeps
        // joinDeviceNames from ever seeing an empty set.
        if (tcList.isEmpty()) {
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_TC, "")
            appContextPrefs.edit().clear().apply()
            return
        }

        // The names are normalized and collected in a HashSet, so two devices with the same model
        // count once and the order of the list has no effect on the comparison below.
        val pairedTcNamesToSave = buildDeviceNameSet(tcList)

        // Set equality ignores order, so the property is rewritten only when the set of normalized
        // model names actually differs from the saved one.
        if (pairedTcNamesSaved == null || pairedTcNamesSaved != pairedTcNamesToSave) {
            // Example: normalized names "h10" and "Unit7" sort case-insensitively to h10, Unit7
            // and give "Acme_h10;Acme_Unit7" (19 characters), which fits the limit.
            var stringToSave = joinDeviceNames(pairedTcNamesToSave)

            // A joined string over 36 characters would be dropped by setUserProperty, so only the
            // last registered device is reported instead. If that device is null, the method
            // returns without saving, and both the property and the saved set stay as they were.
            if (stringToSave.length > 36) {
                if (lastTcRegistered == null) {
                    return
                }
                // Uses the same normalization as buildDeviceNameSet, so the saved name stays
                // comparable with later lists.
                val modelName = normalizeModelName(lastTcRegistered.deviceSpec.shortMarketingName)
                stringToSave =
                    if (!modelName.startsWith("Acme_")) "Acme_$modelName" else modelName
                // The saved set now holds one name, so a later call with the same long list will
                // not match it and will take this fallback again.
                pairedTcNamesToSave.clear()
                pairedTcNamesToSave.add(modelName)
            }

            // The set is saved before the property is sent. In the fallback case, setUserProperty
            // can still drop the value if the prefixed single name exceeds 36 characters.
            appContextPrefs.edit().putStringSet(keyAnalyticsUserPropTcs, pairedTcNamesToSave).apply()
            setUserProperty(UserPropertyKeys.ANALYTICS_USER_PROP_TC, stringToSave)
        }
    }

    companion object {
        /**
         * Returns a mutable set because the fallback path in updateTrainingComputerProperty clears
         * and refills it.
         */
        private fun buildDeviceNameSet(tcList: List<UserDevice>): MutableSet<String> {
            return tcList
                .map { normalizeModelName(it.deviceSpec.shortMarketingName) }
                .toHashSet()
        }

        /**
         * The caller must pass a non-empty set. With no names there is no ";", lastIndexOf returns
         * -1 and substring would throw. updateTrainingComputerProperty returns early on an empty
         * list, so this never happens through that path.
         */
        private fun joinDeviceNames(pairedTcNamesToSave: Set<String>): String {
            // Sorting case-insensitively makes the output independent of HashSet iteration order,
            // so the same devices always give the same string.
            val deviceNames = ArrayList(pairedTcNamesToSave).apply { sortWith(String.CASE_INSENSITIVE_ORDER) }
            return buildString {
                deviceNames.forEach { name ->
                    if (!name.startsWith("Acme_")) {
                        append("Acme_")
                    }
                    // Every name is followed by ";", and the trailing separator after the last
                    // name is cut off by the substring step that follows.
                    append(name).append(";")
                }
            }.let { it.substring(0, it.lastIndexOf(";")) }
        }

        /**
         * Removes every case-sensitive "Acme" and every space. Example: "Acme Unit 7" becomes
         * "Unit7", while a lowercase "acme" is kept.
         */
        fun normalizeModelName(modelName: String) = modelName.replace("Acme", "").replace(" ", "")

        /**
         * Gives the text "on" or "off" for a Boolean, as opposed to the "true"/"false" text used
         * by the property setters above.
         */
        fun toOnOff(bValue: Boolean) = if (bValue) "on" else "off"
    }
}
