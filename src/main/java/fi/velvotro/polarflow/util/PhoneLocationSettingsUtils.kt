/*
 * Checks whether the phone's location settings meet a high-accuracy request that also needs BLE,
 * and shows a system popup to enable them when the failure can be resolved.
 * requestLocationSettings adds a headless fragment and returns that fragment's LiveData
 * immediately. The fragment runs the check in onCreate, posts Success or Failure from the success
 * listener, the failure listener or the popup result, and removes itself after posting.
 * isLocationEnabled is a separate synchronous check of the GPS provider only.
 */
package fi.velvotro.polarflow.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsResponse

class PhoneLocationSettingsUtils {
    companion object {
        /**
         * A single request is shared by every handler fragment; the interval is 5000 ms.
         */
        private val locationRequest = LocationRequest().apply {
            interval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is consulted, so a phone with only network location enabled
            // reports false.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        @JvmStatic
        fun requestLocationSettings(activity: FragmentActivity): MutableLiveData<LocationSettingStatus> {
            val handler = PhoneLocationSettingHandlerFragment.newInstance()
            // commit() is asynchronous, so onCreate and the settings check run after this method
            // returns; callers must observe the LiveData. Each call adds another fragment under
            // the same tag, and earlier ones are not replaced.
            activity.supportFragmentManager.beginTransaction()
                .add(handler, PhoneLocationSettingHandlerFragment::class.java.simpleName)
                .commit()
            return handler.phoneLocationSettingStatus
        }

        class PhoneLocationSettingHandlerFragment : Fragment() {
            /**
             * Set in onAttach, which the fragment lifecycle runs before onCreate, so it is
             * initialised when the check reads it.
             */
            private lateinit var ctx: Context
            /**
             * Lazy so it exists as soon as the fragment is constructed, which lets
             * requestLocationSettings hand it out before attachment.
             */
            val phoneLocationSettingStatus by lazy { MutableLiveData<LocationSettingStatus>() }

            override fun onAttach(context: Context) {
                super.onAttach(context)
                this.ctx = context
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // Prepare request for location settings
                val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setNeedBle(true)

                // Location setting client
                val client = LocationServices.getSettingsClient(ctx)

                // Check that the device's location settings meet the requirements
                // Trigger popup only if necessary
                val task = client.checkLocationSettings(request.build())

                // Settings already satisfy the request, so no popup is needed.
                task.addOnSuccessListener { _: LocationSettingsResponse ->
                    AppLogger.info(PhoneLocationSettingHandlerFragment::class.java.simpleName, "Phone location setting is enabled")
                    setStatus(LocationSettingStatus.Success)
                }

                // Only a ResolvableApiException leads to a popup; any other failure is logged and
                // reported as Failure.
                task.addOnFailureListener { exception ->
                    AppLogger.info(PhoneLocationSettingHandlerFragment::class.java.simpleName, "Phone location setting is not enabled")
                    if (exception is ResolvableApiException) {
                        // Launched through the fragment, so the result comes back to this
                        // fragment's onActivityResult under SHOW_SETTING_POPUP_ID; no status is
                        // posted until then.
                        try {
                            // Show popup to enable location setting
                            startIntentSenderForResult(
                                exception.resolution.intentSender,
                                SHOW_SETTING_POPUP_ID,
                                /* fillIntent */ null,
                                /* flagsMask */ 0,
                                /* flagsValues */ 0,
                                /* extraFlags */ 0,
                                /* options */ null)
                        } catch (e: IntentSender.SendIntentException) {
                            AppLogger.error(PhoneLocationSettingHandlerFragment::class.java.simpleName,
                                "Failing to request location $e")
                            setStatus(LocationSettingStatus.Failure)
                        }
                    } else {
                        setStatus(LocationSettingStatus.Failure)
                    }
                }
            }

            /**
             * Setting value requires the main thread. The fragment then removes itself;
             * commitAllowingStateLoss lets removal proceed even if the activity has already saved
             * its state, and isAdded skips removal once the fragment is detached.
             */
            private fun setStatus(status: LocationSettingStatus) {
                phoneLocationSettingStatus.value = status
                if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)

                // Other request codes are ignored, so only the popup's own result sets a status.
                if (requestCode == SHOW_SETTING_POPUP_ID) {
                    // Any result other than RESULT_OK, such as the user dismissing the popup,
                    // counts as Failure.
                    if (resultCode == Activity.RESULT_OK) {
                        // User accept to set location setting to "ON"
                        setStatus(LocationSettingStatus.Success)
                    } else {
                        // User refuse to set location setting to "ON"
                        setStatus(LocationSettingStatus.Failure)
                    }
                }
            }

            companion object {
                private const val SHOW_SETTING_POPUP_ID = 1234

                fun newInstance(): PhoneLocationSettingHandlerFragment = PhoneLocationSettingHandlerFragment()
            }
        }
    }

    /**
     * Both states are singleton objects, so observers can match them exhaustively in a when.
     */
    sealed class LocationSettingStatus {
        object Success : LocationSettingStatus()
        object Failure : LocationSettingStatus()
    }
}
