package fi.velvotro.polarflow.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.types.ActivityFeedback;

/**
 * The host's stand-in for the day's activity feedback of the vendor maths native library (libpolarmathwrapper, not in
 * the tree), beside ShadowExerciseDataCalculator: the feedback categories have no published formula, so the day gets
 * no feedback, the first comment (0) that the activity screen shows when it has none, in place of the null that an
 * instrumented native method answers.
 */
@Implements(ActivityDataCalculator.class)
public class ShadowActivityDataCalculator {

    @Implementation
    protected static ActivityFeedback n_calculateDailyActivityFeedback(int[] activityGoals, int goalCount, int[] result) {
        return new ActivityFeedback();
    }
}
