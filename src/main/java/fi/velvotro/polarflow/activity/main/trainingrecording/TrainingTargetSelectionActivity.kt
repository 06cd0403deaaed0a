/*
 * Shows a training-target chooser: a list screen and three picker screens (duration, distance,
 * calories) joined by a Compose NavHost inside one activity. Taps on the list become
 * TargetSelectionEvent values, which TrainingTargetSelection either handles at once (free workout,
 * then finish) or turns into navigation to a picker route. Each picker reads its starting value
 * from the view model's stored quick target through the private helpers at the end of the file,
 * and writes every change back to the view model. Distance is the only value converted, between
 * stored kilometres and the user's unit.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.compose.AppColors
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.view.composables.DurationPicker
import fi.velvotro.polarflow.view.composables.DistancePicker
import fi.velvotro.polarflow.view.composables.CaloriePicker
import app.units.UnitConverter
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import iconpack.calorie
import iconpack.distance
import iconpack.targetIcons
import icons.AppIcons
import kotlin.math.floor
import kotlin.math.roundToInt
import app.targetsettings.TargetSettings
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close

/**
 * The view model is obtained through viewModels(), so it is scoped to this activity; every screen
 * in the NavHost reads and writes the same instance.
 */
class TrainingTargetSelectionActivity : InjectableTrainingTargetSelectionActivity() {

    private val viewModel: TrainingTargetSelectionViewModel by viewModels()

    /**
     * The four cases are what the list screen reports to its caller. Because the class is sealed,
     * the when in TrainingTargetSelection has no else branch, and any new case must get its own
     * branch there.
     */
    sealed class TargetSelectionEvent {
        object DistanceSelection : TargetSelectionEvent()
        object DurationSelection : TargetSelectionEvent()
        object CaloriesSelection : TargetSelectionEvent()
        object CloseSelection : TargetSelectionEvent()
    }

    /**
     * The whole UI is built in Compose; no layout resources are inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityScaffold {
                // Passing false lets the content draw behind the system bars. It sits inside the
                // composition, so it runs again whenever this content recomposes.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                MaterialTheme {
                    Surface(Modifier.fillMaxSize()) {
                        TrainingTargetSelection()
                    }
                }
            }
        }
    }

    /**
     * One tappable list row: the whole row is clickable, not just the arrow icon.
     */
    @Composable
    fun SelectionItem(
        onClick: () -> Unit,
        text: String,
        subtitle: String
    ) {
        Row(
            Modifier
                .border(0.dp, Color.Gray)
                .background(MaterialTheme.colors.surface)
                .clickable { onClick() }
                .padding(16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the text column all remaining width, which pushes the arrow
            // icon to the end of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The test tags carry the shown text, so UI tests can find a row by its visible
                // string.
                Text(
                    text = text,
                    modifier = Modifier.testTag("selectionItemPrimaryText?text=$text"),
                    fontSize = 17.sp
                )
                Text(
                    text = subtitle,
                    color = AppColors.defaultColorsProvider(),
                    fontSize = 15.sp,
                    modifier = Modifier.testTag("selectionItemSecondaryText?text=$subtitle")
                )
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }

    /**
     * Builds the list screen and only reports which row was tapped; what each event does is left
     * to the caller. The close icon in the top bar calls finish() directly, so that path stores no
     * target in the shown code, unlike the first row.
     */
    @Composable
    fun TargetSelection(onTargetTypeSelect: (TargetSelectionEvent) -> Unit) {
        Scaffold(
            modifier = Modifier.background(MaterialTheme.colors.background),
            topBar = {
                TopBar(
                    icon = Icons.Default.Close,
                    title = stringResource(2131955017),
                    onNavigationClick = { finish() },
                    backgroundColor = MaterialTheme.colors.surface
                )
            }
        ) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // The first row sends CloseSelection, which the caller turns into a free-workout
                // target; it is not the same as the top bar's close button.
                SelectionItem(
                    onClick = {
                        onTargetTypeSelect(TargetSelectionEvent.CloseSelection)
                    },
                    text = stringResource(2131955015),
                    subtitle = stringResource(2131955016)
                )
                // The three target rows share one subtitle resource and differ only in title and
                // event.
                SelectionItem(
                    onClick = {
                        onTargetTypeSelect(TargetSelectionEvent.DurationSelection)
                    },
                    text = stringResource(2131955488),
                    subtitle = stringResource(2131955008)
                )
                SelectionItem(
                    onClick = {
                        onTargetTypeSelect(TargetSelectionEvent.DistanceSelection)
                    },
                    text = stringResource(2131955487),
                    subtitle = stringResource(2131955008)
                )
                SelectionItem(
                    onClick = {
                        onTargetTypeSelect(TargetSelectionEvent.CaloriesSelection)
                    },
                    text = stringResource(2131955486),
                    subtitle = stringResource(2131955008)
                )
            }
        }
    }

    /**
     * The composable that wires the screens together and owns the navigation controller.
     */
    @Composable
    fun TrainingTargetSelection() {
        val navController = rememberNavController()
        // imperialUnits is collected as state, so the distance picker recomposes with the other
        // unit system if the setting changes while it is shown.
        val imperialUnits by viewModel.imperialUnits.collectAsState()
        // The quick target is read on each composition of this function and is shared by all three
        // pickers as their starting point.
        val quickTarget = viewModel.getQuickTarget()
        // The route strings used here must match the navigate calls below exactly; a mismatch
        // fails at navigation time.
        NavHost(navController, startDestination = "selection") {
            composable(route = "selection") {
                TargetSelection(onTargetTypeSelect = { event ->
                    when (event) {
                        TargetSelectionEvent.CloseSelection -> {
                            // The target is stored before finish() so the choice is recorded
                            // before the activity closes.
                            viewModel.selectFreeWorkoutTarget()
                            finish()
                        }
                        TargetSelectionEvent.DurationSelection -> navController.navigate("duration")
                        TargetSelectionEvent.DistanceSelection -> navController.navigate("distance")
                        TargetSelectionEvent.CaloriesSelection -> navController.navigate("calories")
                    }
                })
            }

            // Each picker slides in from the right edge, since it is the full width, and slides
            // back out to the right. The minute wheel takes an index in five-minute steps, so a
            // stored 20 minutes starts at index 4.
            composable(
                route = "duration",
                enterTransition = { slideInHorizontally { it } },
                exitTransition = { slideOutHorizontally { it } }
            ) {
                // The duration, distance and calories screens share one pattern: each change
                // reports validity to TargetSettings and stores the value in the view model
                // immediately, so the stored target follows the picker even before it is accepted.
                // A value of zero in every field disables acceptance.
                TargetSettings(navController, 2131955488, AppIcons.targetIcons.duration, { finish() }) { validator ->
                    DurationPicker(
                        selectedHour = initialDurationHours(quickTarget),
                        selectedMinute = initialDurationMinutes(quickTarget) / 5,
                        onTimeChange = { hours, minutes ->
                            // Only a non-zero target can be accepted
                            validator(hours != 0 || minutes != 0)
                            viewModel.selectDurationTarget(hours, minutes)
                        }
                    )
                }
            }

            // isMetric is the inverse of imperialUnits. The start value is split into a whole part
            // and tenths, and validity and storage follow the same pattern as the duration screen.
            composable(
                route = "distance",
                enterTransition = { slideInHorizontally { it } },
                exitTransition = { slideOutHorizontally { it } }
            ) {
                // The arguments are the controller, a title resource, an icon and an action that
                // closes the activity. The trailing lambda receives the validator callback used
                // inside the picker.
                TargetSettings(navController, 2131955487, AppIcons.targetIcons.distance, { finish() }) { validator ->
                    DistancePicker(
                        isMetric = !imperialUnits,
                        initialMain = initialDistanceWhole(quickTarget, imperialUnits),
                        initialPartial = initialDistanceFraction(quickTarget, imperialUnits),
                        onDistanceChange = { whole, fraction ->
                            validator(whole != 0 || fraction != 0)
                            viewModel.selectDistanceTarget(whole, fraction)
                        }
                    )
                }
            }

            // Same structure as the other pickers, with a single calorie value that must be
            // non-zero to be accepted.
            composable(
                route = "calories",
                enterTransition = { slideInHorizontally { it } },
                exitTransition = { slideOutHorizontally { it } }
            ) {
                TargetSettings(navController, 2131955486, AppIcons.targetIcons.calorie, { finish() }) { validator ->
                    CaloriePicker(
                        selectedCalorie = initialCalories(quickTarget),
                        onCaloriesChange = { calories ->
                            validator(calories != 0)
                            viewModel.selectCalorieTarget(calories)
                        }
                    )
                }
            }
        }
    }
}

/**
 * The pickers start from the stored quick target when it is of the picker's type; otherwise they
 * start from QuickTargetData's defaults (20 minutes, 2.0 km, 200 kcal).
 */
private fun targetOfType(quickTarget: QuickTargetData?, type: QuickTargetType): QuickTargetData? =
    quickTarget?.takeIf { it.volumeTargetType == type }

/**
 * The fallback is used both when there is no stored target and when the stored target is of
 * another type.
 */
private fun initialDurationHours(quickTarget: QuickTargetData?): Int =
    (targetOfType(quickTarget, QuickTargetType.TARGET_DURATION) ?: QuickTargetData.createDurationTarget()).durationHours

/**
 * The caller divides this by 5, so a value that is not a multiple of five is truncated: 22 minutes
 * starts the wheel at index 4, which shows 20.
 */
private fun initialDurationMinutes(quickTarget: QuickTargetData?): Int =
    (targetOfType(quickTarget, QuickTargetType.TARGET_DURATION) ?: QuickTargetData.createDurationTarget()).durationMinutes

/**
 * The distance is stored in kilometres and picked in the user's units, as whole units and tenths.
 */
private fun initialDistance(quickTarget: QuickTargetData?, imperialUnits: Boolean): Double {
    // The fallback is the free-workout object's distance, not a distance-specific factory.
    val kilometers = (targetOfType(quickTarget, QuickTargetType.TARGET_DISTANCE) ?: QuickTargetData.createFreeWorkout()).distanceKm
    // Only the displayed value is converted; the stored target stays in kilometres.
    return if (imperialUnits) UnitConverter.conversions.toMiles(kilometers) else kilometers
}

/**
 * floor keeps only the whole units: 5.0 km shown in miles is about 3.107, so the wheel starts at
 * 3.
 */
private fun initialDistanceWhole(quickTarget: QuickTargetData?, imperialUnits: Boolean): Int =
    floor(initialDistance(quickTarget, imperialUnits)).toInt()

/**
 * Returns the tenths digit that goes with initialDistanceWhole. For 3.107, 0.107 × 10 = 1.07
 * rounds to 1, giving 3.1.
 */
private fun initialDistanceFraction(quickTarget: QuickTargetData?, imperialUnits: Boolean): Int {
    val distance = initialDistance(quickTarget, imperialUnits)
    // The clamp is needed because rounding can reach 10. For 2.96, 0.96 × 10 = 9.6 rounds to 10
    // and is clamped to 9, so the picker shows 2.9 rather than carrying into the whole part.
    return ((distance - floor(distance)) * 10).roundToInt().coerceIn(0, 9)
}

/**
 * Like the distance helper, this falls back to the free-workout object when no calorie target is
 * stored.
 */
private fun initialCalories(quickTarget: QuickTargetData?): Int =
    (targetOfType(quickTarget, QuickTargetType.TARGET_CALORIES) ?: QuickTargetData.createFreeWorkout()).calories
