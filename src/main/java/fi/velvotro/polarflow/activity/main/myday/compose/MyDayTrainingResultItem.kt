/*
 * Describes one training result row on the My Day screen and builds it from raw session fields.
 * create gets the sport icon from PolarIcons.sportIcon and the target icon and title from
 * SessionLoadResult. It keeps a cardio load only when CardioLoadInterpreter returns an
 * interpretation for the raw value. The ResultTitle variants carry formatted strings plus resource
 * ids, so text is resolved from resources when the item is shown. CardioLoad pairs a raw number
 * with its interpretation text.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import cardioload.CardioLoadInterpreter
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsessiontarget.MyDayTrainingSessionTargetType
import app.icons.PolarIcons
import org.joda.time.DateTime
import sporticons.sportIcon

/**
 * A item that represents a single training result item in My Day screen.
 * Items are built with [create].
 */
data class MyDayTrainingResultItem(
    val dateTime: DateTime,
    val sportIcon: ImageVector?,
    val targetIcon: ImageVector?,
    val title: ResultTitle,
    @StringRes val subtitlePrefix: Int?,
    val subtitle: String,
    val cardioLoad: CardioLoad?,
    val showAutoDetectedFeedback: Boolean,
) : MyDayComposeMarker {

    /**
     * A sealed interface to represent different types of result titles.
     *
     * - [Value] displays a value with an optional placeholder.
     * - [DistanceTime] displays a distance with a unit and a time value with a placeholder.
     * - [CaloriesTime] displays calories and a time value with placeholders.
     */
    sealed interface ResultTitle {
        /**
         * This is the only title variant whose placeholder may be absent; it defaults to null.
         */
        data class Value(val value: String, @PluralsRes val placeholder: Int? = null) : ResultTitle

        /**
         * The distance is a preformatted string and its unit is a string resource. By default the
         * placeholder is the distance-and-time plural format.
         */
        data class DistanceTime(
            val distance: String,
            @StringRes val distanceUnit: Int,
            val value: String,
            @PluralsRes val placeholder: Int = R.plurals.activity_training_summary_distance_time_unit_format,
        ) : ResultTitle
        /**
         * Calories is kept as an Int, unlike the string values elsewhere, and is paired with the
         * kcal plural format by default.
         */
        data class CaloriesTime(
            val calories: Int,
            @PluralsRes val caloriesPlaceHolder: Int = R.plurals.measurements_kcal_format_plural,
            val value: String,
            @PluralsRes val placeholder: Int = R.plurals.activity_training_summary_time_with_unit_format,
        ) : ResultTitle
    }

    /**
     * The interpretation is a string resource returned by CardioLoadInterpreter for the same
     * value.
     */
    data class CardioLoad(
        val value: Int,
        @StringRes val cardioLoadInterpretation: Int,
    )

    companion object {
        fun create(
            dateTime: DateTime,
            durationUtils: DurationFormatter,
            hasTargetValue: Boolean,
            hasSubtitlePrefix: Boolean,
            showAutoDetectedFeedback: Boolean,
            calories: Int?,
            cardioLoadValue: Int,
            distance: Float?,
            duration: String,
            targetType: MyDayTrainingSessionTargetType?,
            sportId: Long,
            sportTranslation: String,
            swimmingUnits: SwimmingUnits?,
            swimmingPoolUnits: SwimmingPoolUnits?,
        ): MyDayTrainingResultItem {
            // toInt() keeps only the low 32 bits of the Long, so an id outside Int range wraps;
            // for example, 4294967297 becomes 1.
            val sportIcon = PolarIcons.sportIcon(sportId.toInt())
            val targetIcon = SessionLoadResult.targetIcon(targetType)
            // The title variant and its formatting are chosen inside SessionLoadResult. It is
            // built from calories, distance, the ISO 8601 duration string, the target type, the
            // sport and the swimming units, each of which except duration and sport may be null.
            val title = SessionLoadResult.buildResultTitle(
                durationUtils = durationUtils,
                calories = calories,
                distance = distance,
                iso8601Duration = duration,
                trainingSessionTargetType = targetType,
                preferImperialUnits = hasTargetValue,
                sportId1 = sportId,
                preferredSwimmingUnits = swimmingUnits,
                swimmingPoolUnits = swimmingPoolUnits,
            )
            // The tap-to-play prefix is attached only when the caller asks for it; otherwise the
            // item has no prefix.
            val subtitlePrefix = if (hasSubtitlePrefix) R.string.activity_training_summary_tap_to_play else null
            // The sport translation becomes the subtitle. The cardio load is built only when the
            // interpreter returns a non-null interpretation; otherwise the item has no cardio
            // load.
            return MyDayTrainingResultItem(
                dateTime = dateTime,
                sportIcon = sportIcon,
                targetIcon = targetIcon,
                title = title,
                subtitlePrefix = subtitlePrefix,
                subtitle = sportTranslation,
                cardioLoad = CardioLoadInterpreter.interpret(cardioLoadValue)?.let { interpretation ->
                    CardioLoad(cardioLoadValue, interpretation)
                },
                showAutoDetectedFeedback = showAutoDetectedFeedback,
            )
        }
    }
}
