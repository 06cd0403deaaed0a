/*
 * Starts activities that open external pages tied to TrainingPeaks. One opens a fixed support page
 * in whatever app handles view intents. The other opens TrainingPeaks itself, preferring its
 * installed app and falling back to its web calendar. Both public functions take an Activity
 * because they start the intent from it and query its package manager.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import android.app.Activity
import android.content.Intent
import android.net.Uri

internal object TrainingPeaksUtils {
    private const val POLAR_TRAINING_PEAKS_SUPPORT_LINK = "https://support.vendor.example/en/support/how_can_i_automatically_sync_my_data_to_trainingpeaks?blredir&utm_source=InApp_Link&utm_medium=app"
    private const val TRAINING_PEAKS_MOBILE_APP_PACKAGE_NAME = "com.peaksware.trainingpeaks"
    private const val TRAINING_PEAKS_WEBSITE_URL = "https://app.trainingpeaks.com/#calendar"

    /**
     * Returns null when the package manager finds no launchable activity for that package, for
     * example when the app is not installed.
     */
    private fun getTrainingPeaksMobileAppIntent(activity: Activity): Intent? {
        return activity.packageManager.getLaunchIntentForPackage(TRAINING_PEAKS_MOBILE_APP_PACKAGE_NAME)
    }

    private fun getTrainingPeaksWebsiteIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(TRAINING_PEAKS_WEBSITE_URL) }
    }

    /**
     * JvmStatic lets Java code call this on the object class directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun launchPolarTrainingPeaksSupportIntent(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(POLAR_TRAINING_PEAKS_SUPPORT_LINK)
        }
        activity.startActivity(intent)
    }

    @JvmStatic
    fun launchTrainingPeaksIntent(activity: Activity) {
        // The elvis operator picks the website view intent only when no launch intent exists for
        // the mobile app.
        activity.startActivity(getTrainingPeaksMobileAppIntent(activity) ?: getTrainingPeaksWebsiteIntent())
    }
}
