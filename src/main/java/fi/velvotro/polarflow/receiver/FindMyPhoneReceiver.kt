/*
 * Reacts to two find-my-phone broadcast actions and starts FindMyPhoneActivity in a new task for
 * each. Each start puts the matching action string in an "action" extra. The alert action also
 * forwards a maximum alert duration. The cancel action first sets the repository's phone alert
 * status to false, using a Hilt entry point to reach the repository.
 */
package fi.velvotro.polarflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.findmyphone.FindMyPhoneActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepository
import dagger.hilt.android.EntryPointAccessors

class FindMyPhoneReceiver : BroadcastReceiver() {
    interface RepositoryProvider {
        fun getFindMyPhoneRepository(): FindMyPhoneRepository
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != null && intent?.action == "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE"
        ) {
            Logger.verbose("FindMyPhoneReceiver", "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE received")

            // Retrieve extras if available
            val alertDuration = intent.extras?.getInt("fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS", 30) ?: 0

            context?.let {
                val startIntent = Intent(it, FindMyPhoneActivity::class.java).apply {
                    putExtra("action", "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE")
                    putExtra("fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS", alertDuration)
                    // Assigning flags replaces any flags set earlier instead of adding to them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(startIntent)
            }
        } else if (intent?.action != null && intent?.action == "fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT"
        ) {
            Logger.verbose("FindMyPhoneReceiver", "fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT received")

            val repositoryProvider: RepositoryProvider = EntryPointAccessors.fromApplication(
                BaseApplication.context,
                RepositoryProvider::class.java
            )
            val findMyPhoneRepository = repositoryProvider.getFindMyPhoneRepository()

            // The status is cleared before, and whether or not, a context is available to start
            // the activity.
            findMyPhoneRepository.setPhoneAlertStatus(false)

            context?.let {
                val startIntent = Intent(context, FindMyPhoneActivity::class.java)

                startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startIntent.putExtra("action", "fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT")

                it.startActivity(startIntent)
            }
        }
    }
}
