/*
 * Checks whether the phone's GPS provider is on and, on request, has the location settings client
 * check a high-accuracy request, asking the user to turn location on when needed.
 * requestLocationSettings adds a LocationSettingFragment that has no UI and returns that
 * fragment's LiveData at once. The fragment runs the check in onCreate and, on a resolvable
 * failure, shows the system resolution dialog. It then posts LocationGranted or LocationDenied.
 * Each setResult call also removes the fragment, so one fragment serves one request.
 */
package fi.velvotro.polarflow.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsResponse
import fi.velvotro.polarflow.core.utils.Logger

abstract class LocationUtils {

    companion object {
        /**
         * Serves both as the tag of the added fragment and as the log tag.
         */
        private const val TAG = "PhoneLocationSettingHandlerFragment"

        /**
         * One request shared by every fragment: a 5000 ms interval at high-accuracy priority is
         * what the settings check asks the device to satisfy.
         */
        private val locationRequest: LocationRequest = LocationRequest().apply {
            setInterval(5000L)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        @JvmStatic
        fun isGpsEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked, so a phone with only network location on gives
            // false.
            val isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            return isGps
        }

        /**
         * Asks user for location setting through system dialog.
         *
         * Results are reported as LiveData<LocationSettingResult> so that activity can react when
         * user approves/disapproves Location Setting request
         * @return LiveData observable that gets set if user grants/denies Location Settings
         */
        @JvmStatic
        fun requestLocationSettings(activity: FragmentActivity): MutableLiveData<LocationSettingResult> {
            val fragment = LocationSettingFragment.createFragment()

            // commit is asynchronous, so the fragment attaches later; the LiveData belongs to the
            // fragment instance, so the caller can observe it before the check starts. Each call
            // adds a new fragment under the same tag.
            activity.supportFragmentManager.commit {
                add(fragment, TAG)
            }
            return fragment.getResult()
        }

        /**
         * Fragment without UI that requests Location Settings from user.
         */
        class LocationSettingFragment : Fragment() {
            companion object {
                fun createFragment() = LocationSettingFragment()
            }

            /**
             * Result holder for asynchronous fragment result.
             *
             * Result remains available to all observers for the lifetime of the Fragment
             */
            private val resultHolder: MutableLiveData<LocationSettingResult> by lazy {
                MutableLiveData()
            }

            /**
             * Set in onAttach and read in onCreate; the fragment lifecycle calls onAttach first,
             * so it is initialised in time.
             */
            private lateinit var ctx: Context

            /**
             * A satisfied settings check reports granted directly, without any dialog.
             */
            private fun onLocationSettingsSuccess(responseLocationSettings: LocationSettingsResponse) {
                Logger.debug(TAG, "Phone location setting is enabled")
                setResult(LocationSettingResult.LocationGranted)
            }

            private fun onLocationSettingsFailure(exception: Exception) {
                Logger.debug(TAG, "Phone location setting is not enabled")
                // A failure that is not a ResolvableApiException is reported as denied.
                if (exception is ResolvableApiException) {
                    try {
                        // Show the resolution dialog; the result arrives in onActivityResult().
                        startIntentSenderForResult(
                            exception.resolution.intentSender,
                            1234, null, 0, 0, 0, null)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        Logger.warn(TAG, "Failing to request location $sendEx")
                        setResult(LocationSettingResult.LocationDenied)
                    }
                } else {
                    setResult(LocationSettingResult.LocationDenied)
                }
            }

            private fun setResult(result: LocationSettingResult) {
                getResult().value = result
                // The isAdded guard skips removal when the fragment is no longer attached;
                // allowStateLoss lets the removal go through even if it happens after the activity
                // state was saved.
                if (isAdded) parentFragmentManager.commit(allowStateLoss = true) { remove(this@LocationSettingFragment) }
            }

            fun getResult(): MutableLiveData<LocationSettingResult> {
                return resultHolder
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                // Check for the request code supplied to startIntentSenderForResult().
                if (requestCode == 1234) {
                    // Any result code other than RESULT_OK, including a cancelled dialog, is
                    // reported as denied.
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(LocationSettingResult.LocationGranted)
                    } else {
                        setResult(LocationSettingResult.LocationDenied)
                    }
                }
            }

            override fun onAttach(context: Context) {
                super.onAttach(context)
                this.ctx = context
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setNeedBle(true)
                // Check whether location settings are satisfied
                val settingsClient = LocationServices.getSettingsClient(ctx)

                // Only one of the two listeners reacts, depending on how the task completes. A
                // failure can lead to the resolution dialog and a later onActivityResult instead
                // of an immediate result.
                val task = settingsClient.checkLocationSettings(builder.build())
                task.addOnSuccessListener { onLocationSettingsSuccess(it)
                }
                task.addOnFailureListener { onLocationSettingsFailure(it)
                }
            }
        }
    }

    /**
     * Result of requesting the location setting.
     */
    sealed class LocationSettingResult {
        object LocationGranted : LocationSettingResult()
        object LocationDenied : LocationSettingResult()
    }
}
