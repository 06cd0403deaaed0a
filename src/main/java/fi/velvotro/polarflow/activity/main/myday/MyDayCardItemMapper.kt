package fi.velvotro.polarflow.activity.main.myday

import android.content.Context
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.myday.compose.AtpCardItem
import fi.velvotro.polarflow.activity.main.myday.compose.ContinuousJumpItem
import fi.velvotro.polarflow.activity.main.myday.compose.EcgItem
import fi.velvotro.polarflow.activity.main.myday.compose.FitnessItem
import fi.velvotro.polarflow.activity.main.myday.compose.LegRecoveryItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityAlertItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityGoalItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStartedItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStoppedProgramItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpWeekAwardItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBoostFromSleepItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardItemWrapper
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardTimestamp
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardioLoadItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayDeviceItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayHeartRateItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayMessageItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayNightlyRechargeItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySleepSkinTemperatureItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySleepTimeItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTestResultItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingResultItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingTargetItem
import fi.velvotro.polarflow.activity.main.myday.compose.OrthostaticItem
import fi.velvotro.polarflow.activity.main.myday.compose.RunningTestCard
import fi.velvotro.polarflow.activity.main.myday.compose.Spo2Card
import fi.velvotro.polarflow.activity.main.myday.compose.SquatJumpCard
import fi.velvotro.polarflow.activity.main.myday.compose.WalkingTestCard
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayNotificationItemIcon
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.cardioload_data.toCardioLoadMyDayInfo
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingData
import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.data.myday.TrainingSessionTargetMyDayData
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryMyDayData
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.getSleepStartLocalTimeWithOffset
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.MyDayAlertnessData
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData
import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData
import fi.velvotro.polarflow.models.atp.ProgramStartCountdownData
import fi.velvotro.polarflow.data.blog.MyDayBlogData
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.ecg.EcgListData
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestMyDayReference
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayMessageData
import fi.velvotro.polarflow.models.myday.SortedMyDayData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature
import fi.velvotro.polarflow.models.spo2.Spo2ListData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import java.util.Objects
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import timeutil.DateFormatter

class MyDayCardItemMapper(
    private val context: Context,
    private val flowDateTimeFormats: DateFormatter,
    private val durationUtils: DurationFormatter,
) {

    /**
     * Shifts the time forward by 30 seconds before formatting. A start of 10:14:45 is formatted as
     * 10:15:15, so the time moves to the next minute from the half-minute on.
     */
    private fun formatStartTime(milliseconds: Long) = flowDateTimeFormats.formatStartTime(milliseconds + 30 * 1000)

    /**
     * Both ends go through the same 30-second shift, so a range such as 10:14:45 to 11:02:10 is
     * built from 10:15:15 and 11:02:40.
     */
    private fun formatTimeRange(startMs: Long, endMs: Long): String {
        return formatStartTime(startMs) + " - " + formatStartTime(endMs)
    }

    /**
     * Builds a card item for the given My Day data, or null if the type cannot be mapped.
     */
    fun mapToItem(sortedMyDayData: SortedMyDayData, isExpanded: Boolean, startDayOfWeek: StartDayOfWeek, isNewDate: Boolean): MyDayCardItemWrapper? {
        val shouldShowStartTime = sortedMyDayData.showTimestamp
        val myDayData = sortedMyDayData.data
        // Item keys must tell cards apart within one list. Types keyed only by their enum hash
        // assume at most one card of that type is mapped at a time. Types keyed with a time or id
        // can appear several times.
        val item: MyDayCardItemWrapper? = when (myDayData.type) {
            MyDayDataType.RUNNING_TEST -> {
                val result = myDayData.data as TrainingSessionMyDayReference
                val card = RunningTestCard.create(result.dateTime, result.vo2max, result.fitnessLevel)
                // The running and walking test keys mix in their own data type. Two sessions with
                // the same start time then still get different keys when they are different test
                // types.
                val key = Objects.hash(MyDayDataType.RUNNING_TEST, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    val timestampText = formatTimeRange(result.dateTime.millis, result.endDateTime.millis)
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.JUMP_TEST -> {
                val result = myDayData.data as JumpTestLocalReference
                // The jump test kind picks the card class. Any kind not listed maps to null, so no
                // card is shown for it and no wrapper is built below.
                val item = when (result.jumpTestType) {
                    JumpTestType.SQUAT -> SquatJumpCard.create(
                        result.dateTime,
                        result.bestJump,
                        isExpanded
                    )
                    JumpTestType.COUNTER -> {
                        // The stored status is matched against the enum's string form. Any other
                        // text, including null, becomes NOT_AVAILABLE instead of failing.
                        val recoveryStatus = when (result.recoveredStatus) {
                            RecoveryStatus.RECOVERED.toString() -> RecoveryStatus.RECOVERED
                            RecoveryStatus.UNRECOVERED.toString() -> RecoveryStatus.UNRECOVERED
                            else -> RecoveryStatus.NOT_AVAILABLE
                        }
                        LegRecoveryItem.create(result.dateTime, result.averageJump, isExpanded, recoveryStatus)
                    }
                    JumpTestType.CONTINUOUS -> ContinuousJumpItem.create(
                        result.dateTime,
                        result.jumpPowerAvg,
                        isExpanded
                    )
                    else -> null.also {
                        Logger.error("MyDayCardItemMapper", "Unable to map JumpTestType item '${result.jumpTestType}'")
                    }
                }
                // The key hashes the built card itself, together with the ecosystem id. A change
                // in the card's content, such as the expanded flag passed in, can give a different
                // key for the same test.
                item?.let { card ->
                    val key = Objects.hash(card, result.ecosystemId)
                    MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                        MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.dateTime))
                    } else null)
                }
            }
            MyDayDataType.FITNESS_TEST -> {
                val result = myDayData.data as FitnessTestMyDayReference
                val card = FitnessItem.create(result.dateTime, result.ownIndex, result.fitnessLevel)
                val key = Objects.hash(result.id, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.dateTime))
                } else null)
            }
            MyDayDataType.WALKING_TEST -> {
                val result = myDayData.data as TrainingSessionMyDayReference
                val card = WalkingTestCard.create(result.dateTime, result.vo2max, result.fitnessLevel)
                val key = Objects.hash(MyDayDataType.WALKING_TEST, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    val timestampText = formatTimeRange(result.dateTime.millis, result.endDateTime.millis)
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.ORTHOSTATIC_TEST -> {
                val result = myDayData.data as OrthostaticTestLocalReference
                val card = OrthostaticItem.create(result.dateTime, result.recoveredStatus)
                // Hashing the id with the time keeps tests that share a time apart.
                val key = Objects.hash(result.ecosystemId, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.dateTime))
                } else null)
            }
            MyDayDataType.DAILY_ACTIVITY -> {
                val result = myDayData.data as ActivityData
                val card = MyDayActivityGoalItem.create(
                    result.activityGoal,
                    result.achievedActivity,
                    result.calories.toInt(),
                    result.stepCount
                )
                // A fixed key per type means a second daily activity entry would collide with the
                // first.
                val key = MyDayDataType.DAILY_ACTIVITY.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    // Only the time of day of dataEndTime is kept. It is placed on today's date,
                    // so the timestamp shows that clock time whatever day the data belongs to.
                    val formattedTime = DateTime.now().withTime(result.dataEndTime).toLocalTime().toDateTimeToday()
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutesFloored(formattedTime))
                } else null)
            }
            MyDayDataType.INACTIVITY_ALERT -> {
                val card = MyDayActivityAlertItem()
                // The time must be set for an inactivity alert. A null value throws at the !! here
                // and again when the timestamp is built.
                val key = Objects.hash(myDayData.time!!.toDateTimeToday(), MyDayDataType.INACTIVITY_ALERT)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(myDayData.time!!.toDateTimeToday()))
                } else null)
            }
            MyDayDataType.ALERTNESS -> {
                val result = myDayData.data as MyDayAlertnessData
                val card = MyDayBoostFromSleepItem.create(result, flowDateTimeFormats)
                val key = MyDayDataType.ALERTNESS.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    // The timestamp text for this card comes from the sleep period rather than
                    // from a single time.
                    val timestampText = with(AlertnessUtils) { result.sleepTimePeriod.format(flowDateTimeFormats) }
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.SLEEP_TIME -> {
                val result = myDayData.data as DetailedSleepData
                val card = MyDaySleepTimeItem.create(result)
                val key = MyDayDataType.SLEEP_TIME.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    // Sleep start and end use the offset-adjusted local times and still get the
                    // 30-second shift of formatTimeRange.
                    val timestampText = formatTimeRange(result.getSleepStartLocalTimeWithOffset(), result.getSleepEndLocalTimeWithOffset())
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.NIGHTLY_RECHARGE -> {
                val result = myDayData.data as NightlyRecoveryMyDayData
                val card = MyDayNightlyRechargeItem.create(context, result)
                val key = MyDayDataType.NIGHTLY_RECHARGE.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    val timestampText = formatTimeRange(result.sleepStartTimeMs, result.sleepEndTimeMs)
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.SLEEP_SKIN_TEMPERATURE -> {
                val result = myDayData.data as SleepSkinTemperature
                val card = MyDaySleepSkinTemperatureItem.create(result, isExpanded)
                val key = MyDayDataType.SLEEP_SKIN_TEMPERATURE.hashCode()
                // This card never gets a timestamp, whatever showTimestamp says.
                MyDayCardItemWrapper(key, card)
            }
            MyDayDataType.MY_DAY_MESSAGE -> {
                val result = myDayData.data as MyDayMessageData
                val card = MyDayMessageItem.create(result)
                // The key hashes the whole message data, so two messages with equal content share
                // a key.
                val key = result.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampResource(2131954024)
                } else null)
            }
            MyDayDataType.BLOG -> {
                val result = myDayData.data as MyDayBlogData
                val card = MyDayBlogItem.create(result)
                // The blog key is taken from the card, not from the data it was built from.
                val key = card.hashCode()
                MyDayCardItemWrapper(
                    key,
                    card,
                    if (shouldShowStartTime) {
                        MyDayCardTimestamp.MyDayTimestampResource(R.string.blog)
                    } else null,
                    MyDayButtonActions(
                        titleResource = R.string.button_sync_with_is_plus_pro,
                        icon = MyDayNotificationItemIcon.Info
                    )
                )
            }
            MyDayDataType.TRAINING_RESULT -> {
                val result = myDayData.data as TrainingSessionMyDayReference
                // The sync popup needs an auto-detected session whose sport was not changed, and
                // isNewDate false. The auto-detected flag passed below uses the same first two
                // conditions but ignores isNewDate.
                val showSyncInfoPopup = result.autoDetected && !result.autoDetectedSportChanged && !isNewDate
                val item = MyDayTrainingResultItem.Factory.create(
                    startTime = result.dateTime,
                    durationFormatter = durationUtils,
                    isExpanded = isExpanded,
                    isAutodetected = result.autoDetected && !result.autoDetectedSportChanged,
                    showSyncInfoPopup = showSyncInfoPopup,
                    totalCalories = result.calories,
                    cardioLoadInterpretation = result.cardioLoadInterpretation,
                    distance = result.distance,
                    duration = result.duration,
                    targetType = result.targetType,
                    sportId = result.sportId,
                    sportTranslation = result.sportTranslation,
                    swimLaps = result.swimmingUnits,
                    swimPoolLength = result.swimmingPoolUnits
                )
                val key = Objects.hash(MyDayDataType.TRAINING_RESULT, result.dateTime)
                MyDayCardItemWrapper(key, item, if (shouldShowStartTime) {
                    val startTime = formatTimeRange(result.dateTime.millis, result.endDateTime.millis)
                    MyDayCardTimestamp.MyDayTimestampText(startTime)
                } else null, bottomNotification = MyDayButtonActions(
                    titleResource = R.string.workout_calories_from_sync,
                    icon = MyDayNotificationItemIcon.Info
                ).takeIf { showSyncInfoPopup })
            }
            MyDayDataType.TRAINING_TARGET -> {
                val result = myDayData.data as TrainingSessionTargetMyDayData
                val item = MyDayTrainingTargetItem.create(
                    startTime = result.trainingTarget.startTime,
                    data = result.trainingTarget,
                    atpCategory = result.atpTargetCategoryData?.categoryStringResource,
                    isExpanded = isExpanded,
                    swimLaps = result.swimmingUnits
                )
                // The alert shows only when the card's date is today, an alternative target exists
                // and it is not marked completed. A null alternativeTargetData skips the alert,
                // because the first check needs true and the second treats null as not completed.
                val showTrainingAlertNotification =
                    (LocalDate.now() == myDayData.date && result.alternativeTargetData?.hasTargetAlternativeTarget == true) &&
                        result.alternativeTargetData?.isAlternativeTargetCompleted != true
                val notificationLabel = R.string.alert_extra_target_selection_not_done_myday.takeIf { showTrainingAlertNotification }
                // The key combines the target id with its start time, so the same target at
                // another time is a separate card.
                val key = Objects.hash(result.trainingTarget.sugarId, result.trainingTarget.startTime)
                MyDayCardItemWrapper(key, item, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.trainingTarget.startTime))
                } else null, bottomNotification = notificationLabel?.let { label ->
                    MyDayButtonActions(
                        titleResource = label,
                        icon = MyDayNotificationItemIcon.Info
                    )
                })
            }
            MyDayDataType.DEVICE_INFORMATION -> {
                val result = myDayData.data as DeviceInformation
                val deviceInfo = MyDayDeviceItem(result)
                val key = MyDayDataType.DEVICE_INFORMATION.hashCode()
                val infoMessageResource = MyDayButtonActions(
                    titleResource = R.string.firmware_update_info_how_to_sync_info_message,
                    icon = MyDayNotificationItemIcon.Info
                )
                MyDayCardItemWrapper(
                    key,
                    deviceInfo,
                    if (shouldShowStartTime) {
                        MyDayCardTimestamp.MyDayTimestampResource(R.string.prompt_devices_title)
                    } else null,
                    bottomNotification = infoMessageResource.takeIf { result.showHowToSyncInformation }
                )
            }
            MyDayDataType.CYCLING_TEST -> {
                val result = myDayData.data as TrainingSessionMyDayReference
                val cyclingCard = MyDayTestResultItem.Cycling.create(
                    startTime = result.dateTime,
                    duration = result.duration,
                    ftp = result.ftp,
                    ftpPerKilo = result.ftpPerKilogram,
                    ftpUsage = result.cyclingPerformanceTest
                )
                // Cycling tests are keyed by start and end time only, without the data type.
                val key = Objects.hash(result.dateTime, result.endDateTime)
                MyDayCardItemWrapper(key, cyclingCard, if (shouldShowStartTime) {
                    val timestampText = formatTimeRange(result.dateTime.millis, result.endDateTime.millis)
                    MyDayCardTimestamp.MyDayTimestampText(timestampText)
                } else null)
            }
            MyDayDataType.ATP_PROGRAM_STATUS -> {
                val result = myDayData.data as AtpDiaryProgramData
                val card = AtpCardItem.create(result, startDayOfWeek, result.date.toDateTimeAtStartOfDay())
                // An alert needs at least one alternative target and no completed program target
                // for the date. A count of zero never shows it.
                val showAlert = result.alternativeTargetData.alternativeTargetCount > 0 &&
                    !result.alternativeTargetData.hasDateCompletedAtpTarget
                val key = MyDayDataType.ATP_PROGRAM_STATUS.hashCode()
                MyDayCardItemWrapper(
                    key,
                    card,
                    if (shouldShowStartTime) {
                        MyDayCardTimestamp.MyDayTimestampResource(R.string.md_events)
                    } else null,
                    bottomNotification = if (showAlert) {
                        MyDayButtonActions(
                            titleResource = R.string.alert_atp_selection_not_done_myday,
                            icon = MyDayNotificationItemIcon.Info
                        )
                    } else null
                )
            }
            MyDayDataType.ATP_WEEK_AWARD -> {
                val result = myDayData.data as AtpDiaryWeekAwardData
                val card = MyDayAtpWeekAwardItem.create(result)
                val key = MyDayDataType.ATP_WEEK_AWARD.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampResource(R.string.md_events)
                } else null)
            }
            // The three heart rate kinds share one branch. Their keys include the type, so lowest
            // and highest values with the same sample time stay separate.
            MyDayDataType.HEART_RATE_LOWEST_DAY,
            MyDayDataType.HEART_RATE_HIGHEST_DAY,
            MyDayDataType.HEART_RATE_LOWEST_SLEEP -> {
                val result = myDayData.data as HeartRateTrackingData
                val card = MyDayHeartRateItem.create(result.heartRateSample.timeMillis, result.heartRateSample.hrValue, result.type)
                val key = Objects.hash(result.date, result.heartRateSample.timeMillis, result.type)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    // The sample time is read as a UTC instant before formatting, so the shown
                    // hour depends on how the formatter treats that zone.
                    val timestampText = DateTime(result.heartRateSample.timeMillis, DateTimeZone.UTC)
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(timestampText))
                } else null)
            }
            MyDayDataType.ATP_START_COUNTDOWN_MESSAGE -> {
                val result = myDayData.data as ProgramStartCountdownData
                val card = MyDayAtpStartedItem.create(result, startDayOfWeek)
                val key = MyDayDataType.ATP_START_COUNTDOWN_MESSAGE.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampResource(R.string.md_events)
                } else null)
            }
            MyDayDataType.ATP_STOPPED_PROGRAM -> {
                val result = myDayData.data as AtpDiaryStoppedProgramData
                val card = MyDayAtpStoppedProgramItem.create(result)
                val key = MyDayDataType.ATP_STOPPED_PROGRAM.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampResource(R.string.md_events)
                } else null)
            }
            MyDayDataType.CARDIO_LOAD -> {
                val result = myDayData.data as DailyCardioLoadStatus
                val card = MyDayCardioLoadItem.create(result.toCardioLoadMyDayInfo())
                val key = MyDayDataType.CARDIO_LOAD.hashCode()
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampResource(R.string.md_events)
                } else null, bottomNotification = if (result.shouldShowCardioLoadStatusUpdateMessage()) {
                    MyDayButtonActions(
                        titleResource = R.string.cardioload_cardiovascular_load_guide_myday_subtitle,
                        icon = MyDayNotificationItemIcon.Info,
                        actionType = MyDayButtonActions.ButtonActionType.ItemAction(result.trainingCardioLoadLevel),
                    )
                } else null)
            }
            MyDayDataType.SPO2 -> {
                val result = myDayData.data as Spo2ListData
                val card = Spo2Card.create(result.dateTime, result.bloodOxygenPercent, result.spo2Class)
                // SpO2 and ECG keys use id and time, matching the fitness test scheme.
                val key = Objects.hash(result.id, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.dateTime))
                } else null)
            }
            MyDayDataType.ECG -> {
                val result = myDayData.data as EcgListData
                val card = EcgItem.create(result.dateTime, result.heartRateAvg)
                val key = Objects.hash(result.id, result.dateTime)
                MyDayCardItemWrapper(key, card, if (shouldShowStartTime) {
                    MyDayCardTimestamp.MyDayTimestampText(flowDateTimeFormats.formatHoursMinutes(result.dateTime))
                } else null)
            }
            else -> {
                Logger.error("MyDayCardItemMapper", "Error type: ${myDayData.type} should not be build!")
                null
            }
        }
        // The key is logged as null when no item was built, so unmapped entries can be traced in
        // verbose logs.
        Logger.verbose(
            "MyDayCardItemMapper",
            "Built an item for date: ${myDayData.date}, type: ${myDayData.type} and itemKey: ${item?.itemKey}"
        )
        return item
    }

}
