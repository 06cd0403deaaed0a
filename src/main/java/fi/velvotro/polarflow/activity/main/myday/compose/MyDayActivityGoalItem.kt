/*
 * Holds one activity-goal entry for the My Day list: the percent of goal reached, plus steps and
 * calories, with the icon and string resources set by default.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PolarIcons
import app.icons.VectorIcons
import fi.velvotro.polarflow.R

data class MyDayActivityGoalItem(
    val achievedActivity: Int,
    val icon: ImageVector = VectorIcons.getActivityGoalIcon(PolarIcons),
    val subtitle: Int = R.string.curve_tooltip_goal,
    val caloriesTitle: Int = R.string.calories_title,
    val stepsTitle: Int = R.string.steps_title,
    val steps: Int,
    val calories: Int
) : MyDayComposeMarker {

    companion object {
        fun create(
            goal: Float,
            achieved: Float,
            calories: Int,
            steps: Int
        ): MyDayActivityGoalItem {
            return MyDayActivityGoalItem(
                achievedActivity = (achieved / goal * 100).toInt(),
                steps = steps,
                calories = calories
            )
        }
    }
}
