/*
 * Holds string constants, prefixed with the app package, that are used to request or cancel a
 * find-my-phone alert and to pass its maximum duration.
 */
package fi.velvotro.polarflow.models.findmyphone

class FindMyPhoneModels {
    companion object {
        const val ACTION_ALERT_FIND_MY_PHONE = "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE"
        const val ACTION_CANCEL_FIND_MY_PHONE_ALERT = "fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT"
        const val KEY_ACTION = "action"
        const val EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS =
            "fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS"
    }
}
