/*
 * Embeds the Compose in-app notification UI in a regular Android view. Content gets the
 * notification view model and checks whether the hosting context is a training recording or
 * fitness test recording activity. It then wraps the notification UI in ActivityScaffold, passing
 * false for those two activities and true for every other host.
 */
package fi.velvotro.polarflow.notifications.inappnotification.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.notification.compose.InAppNotificationView as inAppNotificationView
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestRecordingActivity
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingWorkoutActivity
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel

class InAppNotificationView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    @Composable
    override fun Content() {
        // viewModel() resolves the instance from the nearest ViewModelStoreOwner, so views under
        // the same owner share one view model.
        val viewModel: InAppNotificationViewModel = viewModel()
        val activityContext = LocalContext.current
        // Both checks test the exact context object, so they match only when the view's context is
        // the activity itself.
        val hideInSportsActivities = activityContext is TrainingRecordingWorkoutActivity ||
            activityContext is FitnessTestRecordingActivity

        ActivityScaffold(!hideInSportsActivities) {
            inAppNotificationView(viewModel, true)
        }
    }
}
