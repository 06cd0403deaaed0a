/*
 * Checks how create derives the goal card's whole-percent share of the goal and carries calories
 * and steps across unchanged.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import org.junit.Assert.assertEquals
import org.junit.Test

class MyDayActivityGoalItemTest {

    @Test
    fun goalCardShowsTheAchievedShareOfTheGoalInWholePercents() {
        val item = MyDayActivityGoalItem.create(goal = 3f, achieved = 2f, calories = 1800, steps = 9000)

        // 2 of 3 is 66.67 %; expecting 66 means the fraction is dropped, not rounded.
        assertEquals(66, item.achievedActivity)
        assertEquals(9000, item.steps)
        assertEquals(1800, item.calories)
        // Past the goal the share is not capped: 3 of 2 gives 150.
        assertEquals(150, MyDayActivityGoalItem.create(goal = 2f, achieved = 3f, calories = 0, steps = 0).achievedActivity)
    }
}
