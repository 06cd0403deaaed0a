/*
 * Wraps the inflated training stop instructions layout as a notification view in state
 * TRAINING_HOW_TO_STOP that never reports itself active.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import fi.velvotro.polarflow.R

class TrainingHowToStopNotification(context: Context) : NotificationStateView {
    private val view: View = LayoutInflater.from(context).inflate(R.layout.el_training_stop_info, null)
    override fun getView() = view
    override fun getNotificationState() = PolarNotificationView.PolarNotificationState.TRAINING_HOW_TO_STOP

    override fun isNotificationActive() = false
}
