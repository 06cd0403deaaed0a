/*
 * Hosts the favourites screen for one device and swaps between SelectedDeviceFavouritesFragment
 * and FavouritesLibraryFragment depending on libraryMode. onCreate builds the view model from the
 * injected repositories, switches to the library view whenever syncTrigger emits, and passes on a
 * device UUID from the intent when one is given. onResume asks the view model to sync on every
 * return to the screen. Home and back first step from the library back to the device list, and
 * only from there close the activity, with a result code that tells whether favourites changed.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.trainingtarget.CreateQuickTargetActivity
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetActivity
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.partners.PartnersRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.SyncPreferences

class DeviceFavouriteTargetsActivity : Hilt_DeviceFavouriteTargetsActivity() {

    private lateinit var viewModel: FavouritesLibraryViewModel
    /**
     * Starts in device mode, so the first fragment shown is SelectedDeviceFavouritesFragment. Only
     * syncTrigger switches to ALL_DEVICE_FAVOURITES; home and back switch it back.
     */
    private var libraryMode: FavouriteLibraryMode = FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES

    @Inject
    lateinit var syncPreferences: SyncPreferences

    @Inject
    lateinit var partnersRepository: PartnersRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var remoteSyncManager: RemoteSyncManager

    @Inject
    lateinit var trainingSessionTargetRepository: TrainingSessionTargetRepository

    @Inject
    lateinit var favouriteRepository: FavouriteRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UUID is read only when the extra key exists; the !! throws if the key is present but
        // holds no string. Without the extra, deviceUuid stays null and setDeviceUuid is skipped.
        val deviceUuid = intent?.takeIf { it.hasExtra("FAVOURITE_LIBRARY_DEVICE_UUID") }?.run {
            DeviceUuid(getStringExtra("FAVOURITE_LIBRARY_DEVICE_UUID")!!) }

        // ViewModelProvider keeps one view model for this activity, so the factory lambda runs
        // only when none exists yet, for example not again after a rotation. It uses the injected
        // lateinit fields, so it must come after super.onCreate.
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory {
            FavouritesLibraryViewModel(
                favouriteRepository = favouriteRepository,
                deviceRepository = deviceRepository,
                remoteSyncManager = remoteSyncManager,
                trainingSessionTargetRepository = trainingSessionTargetRepository,
                userData = UserDataRepository.getInstance(),
                mode = FavouriteLibraryMode.ALL_DEVICE_FAVOURITES,
                syncPreferences = syncPreferences,
                partnersRepository = partnersRepository
            )
        }).get(FavouritesLibraryViewModel::class.java)
        // The observer is bound to this activity's lifecycle, and each emission replaces the
        // current fragment with the library.
        viewModel.syncTrigger.observe(this, Observer {
            libraryMode = FavouriteLibraryMode.ALL_DEVICE_FAVOURITES
            showFavouritesFragment()
        })
        // The content view must be set before showFavouritesFragment, because the transaction
        // targets fragment_container in this layout.
        setContentView(R.layout.activity_deviceinfo_device_general)
        showFavouritesFragment()
        deviceUuid?.let {
            viewModel.setDeviceUuid(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on every return, for example from the browser or the
        // target-creation screens.
        viewModel.syncFavourites()
    }

    private fun showFavouritesFragment() {
        // Any mode other than SHOW_DEVICE_FAVOURITES shows the library. A new fragment instance
        // replaces the old one on each call.
        val fragment = if (libraryMode == FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES) {
            SelectedDeviceFavouritesFragment()
        } else {
            FavouritesLibraryFragment()
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            // 4099 is the fade transition
            setTransition(4099)
            commit()
        }
    }

    private fun startQuickTargetActivity() {
        val intent = Intent(this, CreateQuickTargetActivity::class.java)
            .putExtra("favourite_ecosystem_id", Long.MAX_VALUE)
        startActivity(intent)
    }

    /**
     * Neither creation screen is started for a result; when the user comes back, onResume calls
     * syncFavourites again.
     */
    private fun startPhasedTargetActivity() {
        val intent = Intent(this, PhasedTrainingSessionTargetActivity::class.java)
        intent.putExtra("extra_create_favourite_mode", true)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
         when (item.itemId) {
            R.id.action_strava_explore -> {
                // Both partner items reset sync preferences before opening the site, and both
                // report the item as handled.
                viewModel.resetSyncPreferences()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.strava.com/athlete/segments/starred"))
                BrowserLauncher.launchBrowserOrShowError(mRootView) {
                    startActivity(intent)
                }
                return true
            }
            R.id.action_komoot_explore -> {
                viewModel.resetSyncPreferences()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.komoot.com/discover"))
                BrowserLauncher.launchBrowserOrShowError(mRootView) {
                    startActivity(intent)
                }
                return true
            }
            R.id.action_create_new_favourite -> {
                startQuickTargetActivity()
                return true
            }
            R.id.action_create_new_phased_favourite -> {
                startPhasedTargetActivity()
                return true
            }
            android.R.id.home -> {
                // In device mode this delegates to onBackPressed, so the toolbar home button gets
                // the same save-and-result handling as the back key.
                if (libraryMode == FavouriteLibraryMode.ALL_DEVICE_FAVOURITES) {
                    libraryMode = FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES
                    showFavouritesFragment()
                } else {
                    onBackPressed()
                }
                return true
            }
         }
         // Ids not handled above go to the base class.
         return super.onOptionsItemSelected(item)
    }

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back from the library only returns to the device list; the activity closes only from
        // device mode.
        if (libraryMode == FavouriteLibraryMode.ALL_DEVICE_FAVOURITES) {
            libraryMode = FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES
            showFavouritesFragment()
        } else {
            // Save changed favourites before closing and report whether anything changed
            lifecycleScope.launch(Dispatchers.Main) {
                // The check runs in a lifecycleScope coroutine on the main thread, so setResult
                // and finish run on the UI thread. If the activity is destroyed first, the
                // coroutine is cancelled.
                if (!viewModel.hasDeviceFavouritesChanged()) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    // RESULT_OK is set before saveFavourites is called, and finish follows
                    // straight after it.
                    setResult(Activity.RESULT_OK)
                    viewModel.saveFavourites()
                    finish()
                }
            }
        }
    }
}
