/*
 * Hosts the fitness test recording screen, binding to TestService while resumed and unbinding on
 * pause. The first service connection creates the activity-scoped FitnessTestRecordingViewModel
 * with the repository, sync and service. It then adds the recording fragment if the container is
 * empty. The two lateinit fields must be set before that connection arrives. Back presses do
 * nothing, and the toolbar and sync on resume are turned off.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.service.tests.TestService
import fi.velvotro.polarflow.util.KotlinUtils

class FitnessTestRecordingActivity : FitnessTestRecordingActivityBase() {

    private var viewModel: FitnessTestRecordingViewModel? = null
    lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository
    lateinit var fitnessTestSync: FitnessTestSync

    private var testService: TestService? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(component: ComponentName, binder: IBinder) {
            testService = (binder as TestService.TestServiceBinder).service
            // Only the first connection builds the view model. Rebinds after later onResume calls
            // only refresh testService here, while the view model keeps the service it was created
            // with.
            if (viewModel == null) {
                setupViewModelAndFragment()
            }
        }

        override fun onServiceDisconnected(component: ComponentName) {
            // Only the field is cleared. The view model is left as it is.
            testService = null
        }
    }

    override fun onCreate(recordingSavedInstanceState: Bundle?) {
        super.onCreate(recordingSavedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.activity_fitness_test_recording)
    }

    private fun setupViewModelAndFragment() {
        // ViewModelProvider returns an instance that already exists in this activity's store, for
        // example after recreation, so the factory runs only when there is none.
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory {
            FitnessTestRecordingViewModel(userPhysicalInformationRepository, fitnessTestSync, testService)
        }).get(FitnessTestRecordingViewModel::class.java)

        // The fragment is added only after the view model exists, since the fragment reads it from
        // the activity scope. If the fragment manager already restored one, no second copy is
        // added.
        if (supportFragmentManager.findFragmentById(R.id.container_fitness_test_recording) != null) return
        val recordingFragment = FitnessTestRecordingFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .add(R.id.container_fitness_test_recording, recordingFragment)
            .commit()
    }

    override fun onPause() {
        if (bound) {
            // Unbinds with the same application context used for bindService in onResume.
            applicationContext.unbindService(connection)
            bound = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val intent = Intent(applicationContext, TestService::class.java)
        applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Set after every bindService call, so onPause always unbinds once per resume.
        bound = true
    }

    override fun allowSyncOnResume(): Boolean {
        return false
    }

    override fun shouldShowToolBar() = false

    override fun onBackPressed() {
        // Back presses are ignored
    }
}
