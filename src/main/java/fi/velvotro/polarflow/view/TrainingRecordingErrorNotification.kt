/*
 * Inflates the training session error layout, writes in the given message and makes the details
 * view visible when showDetail is set; otherwise that view keeps the visibility the layout gives
 * it. The notification counts as active only when the error is retryable.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType

class TrainingRecordingErrorNotification(context: Context, val errorType: TrainingRecordingErrorType, private val retryable: Boolean, errorMessage: String, showDetail: Boolean) : NotificationStateView {
    private val view: View
    override fun getView() = view
    override fun getNotificationState() = PolarNotificationView.PolarNotificationState.TRAINING_RECORDING_ERROR

    override fun isNotificationActive() = retryable
    init {
        view = LayoutInflater.from(context).inflate(R.layout.el_training_session_error, null)
        view.findViewById<TextView>(R.id.error_view_text).text = errorMessage
        if (showDetail) {
            view.findViewById<TextView>(R.id.error_view_details).visibility = View.VISIBLE
        }
    }
}
