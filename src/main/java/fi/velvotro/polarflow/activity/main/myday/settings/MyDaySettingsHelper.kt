package fi.velvotro.polarflow.activity.main.myday.settings

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayFeatureSetting
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature

/**
 * Parent/child structure of the My Day data types as the settings screen shows it. Each parent
 * group (the types with time-based priority -1) owns the types declared after it in
 * MyDayDataType. Only the heart rate details are listed under their parent as sub-items; the
 * children of the other groups follow their parent's switch and are not listed themselves.
 */
object MyDaySettingsHelper {

    private val childTypesByParent: Map<MyDayDataType, List<MyDayDataType>> = mapOf(
        MyDayDataType.ATP_STATUS_PARENT to listOf(
            MyDayDataType.ATP_START_COUNTDOWN_MESSAGE,
            MyDayDataType.ATP_WEEK_AWARD,
            MyDayDataType.ATP_PROGRAM_STATUS,
            MyDayDataType.ATP_STOPPED_PROGRAM
        ),
        MyDayDataType.TEST_RESULT_PARENT to listOf(
            MyDayDataType.CYCLING_TEST,
            MyDayDataType.FITNESS_TEST,
            MyDayDataType.JUMP_TEST,
            MyDayDataType.ORTHOSTATIC_TEST,
            MyDayDataType.ECG,
            MyDayDataType.RUNNING_TEST,
            MyDayDataType.WALKING_TEST
        ),
        MyDayDataType.SLEEP_PARENT to listOf(
            MyDayDataType.SLEEP_SCORE,
            MyDayDataType.SLEEP_TIME,
            MyDayDataType.SPO2
        ),
        MyDayDataType.HEART_RATE_TRACKING_PARENT to listOf(
            MyDayDataType.HEART_RATE_HIGHEST_DAY,
            MyDayDataType.HEART_RATE_LOWEST_DAY,
            MyDayDataType.HEART_RATE_LOWEST_SLEEP
        )
    )

    fun isParentType(type: MyDayDataType): Boolean = childTypesByParent.containsKey(type)

    /**
     * Empty for a type that is not a parent.
     */
    fun getChildTypes(type: MyDayDataType): List<MyDayDataType> = childTypesByParent[type] ?: emptyList()

    /**
     * Null for a type that belongs to no group.
     */
    fun getParentType(type: MyDayDataType): MyDayDataType? =
        childTypesByParent.entries.firstOrNull { (_, children) -> type in children }?.key

    fun isHeartRateTrackingParent(type: MyDayDataType): Boolean =
        type == MyDayDataType.HEART_RATE_TRACKING_PARENT

    /**
     * True for the heart rate details, the only children listed as sub-items with a checkbox.
     */
    fun isHeartRateDetail(type: MyDayDataType): Boolean =
        getParentType(type)?.let { isHeartRateTrackingParent(it) } ?: false

    /**
     * True for the children whose enabled status follows their parent's switch (every child that
     * is not a heart rate detail); the settings list leaves them out.
     */
    fun isFeatureEnabled(type: MyDayDataType): Boolean =
        getParentType(type) != null && !isHeartRateDetail(type)

    fun isLastChildOfParent(type: MyDayDataType): Boolean =
        getParentType(type)?.let { getChildTypes(it).lastOrNull() == type } ?: false

    /**
     * Default enabled status of every type that has a time-based sorting position; all of them
     * start shown. Parent groups have no position and are not included.
     */
    fun getEnabledByType(): Map<MyDayDataType, Boolean> =
        MyDayDataType.getTimeBaseSortedTypes().associateWith { true }

    /**
     * The list for reordering: top-level items only (sub-items move with their parent), in
     * ascending sortIndex order.
     */
    fun filterAndSortSettings(settings: List<MyDayFeatureSetting>): List<MyDaySettingListFeature> =
        settings
            .filterNot { getParentType(it.type) != null }
            .sortedBy { it.sortIndex }
            .map { MyDaySettingListFeature(it.type, it.isEnabled, it.sortIndex, false) }

    /**
     * Title shown for the type in the settings list; null when the type has no title of its own.
     */
    fun getTitleResId(type: MyDayDataType): Int? = when (type) {
        MyDayDataType.NIGHTLY_RECHARGE -> R.string.nightly_recharge_title
        MyDayDataType.ALERTNESS -> R.string.alertness_title
        MyDayDataType.CARDIO_LOAD -> R.string.cardio_load
        MyDayDataType.SLEEP_SKIN_TEMPERATURE -> R.string.skin_temperature_title
        MyDayDataType.FITNESS_TEST -> R.string.fitness_test
        MyDayDataType.CYCLING_TEST -> R.string.cycling_test
        MyDayDataType.RUNNING_TEST -> R.string.running_test
        MyDayDataType.WALKING_TEST -> R.string.walking_test
        MyDayDataType.JUMP_TEST -> R.string.jump_test
        MyDayDataType.ECG -> R.string.ecg_analysis_name
        MyDayDataType.SLEEP_PARENT -> R.string.sleep
        MyDayDataType.SLEEP_SCORE -> R.string.sleep_score_title
        MyDayDataType.SLEEP_TIME -> R.string.sleep_time
        MyDayDataType.SPO2 -> R.string.spo2_title
        MyDayDataType.HEART_RATE_HIGHEST_DAY -> R.string.continuous_hr_highest_hr_daytime
        MyDayDataType.HEART_RATE_LOWEST_DAY -> R.string.continuous_hr_lowest_hr_daytime
        MyDayDataType.HEART_RATE_LOWEST_SLEEP -> R.string.continuous_hr_lowest_hr_sleep
        MyDayDataType.INACTIVITY_ALERT -> R.string.inactivity_alerts
        MyDayDataType.BLOG -> R.string.blog
        else -> null
    }
}
