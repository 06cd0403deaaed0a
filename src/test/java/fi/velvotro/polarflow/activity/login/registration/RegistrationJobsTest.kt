package fi.velvotro.polarflow.activity.login.registration

import android.content.Intent
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun theIntroductionsOfANewWatchLeadToTheReadyScreenAndOnToTheMainScreen() {
        signedIn(42)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // as the watch set-up (FtuActivity) opens it: heart rate and sleep pages, then the device is ready
        val intro = instrumentation.startActivitySync(Intent(instrumentation.targetContext, FeatureIntroductionActivity::class.java)
            .putExtra("ACTION_LIST", intArrayOf(2, 1, 5, 0))
            .putExtra("fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        intro.findViewById<Button>(R.id.feature_introduction_next_button).performClick()
        intro.findViewById<Button>(R.id.feature_introduction_next_button).performClick()
        val ready = instrumentation.startActivitySync(shadowOf(intro).nextStartedActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertEquals(RegistrationDeviceReadyForUseActivity::class.java, ready.javaClass)
        ready.findViewById<Button>(R.id.secondary_button).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(ready).nextStartedActivity.component!!.className)
        assertTrue(ready.isFinishing)
        AppLauncher.stopApp()
    }

    @Test
    fun imperialHeightIsTakenInFeetAndInchesAndCheckedInCentimetres() {
        val login = AppLauncher.startApp("", "") as ComponentActivity
        AppLauncher.signIn(42)
        runBlocking { BaseApplication.getComponent().get(UserPreferencesRepository::class.java).setIsImperial(true) }
        // the screen's own view model, from the app's factory
        val model = ViewModelProvider(login)[RegistrationFinalisationViewModel::class.java]
        AppLauncher.idleUntil({ model.physicalSettingsState.value != null }, 10_000)
        assertFalse(model.physicalSettingsState.value!!.useMetricUnits)

        model.onHeightChanged("5")
        model.onInchesChanged("11")
        model.onWeightChanged("160")
        assertTrue(model.physicalSettingsState.value!!.isContinueEnabled)
        assertTrue(runBlocking { model.savePhysicalInformation() })
        val stored = runBlocking {
            BaseApplication.getComponent().get(UserPhysicalInformationRepository::class.java).getLocalPhysicalInformation()
        }
        assertEquals(180.3f, stored.height, 0.1f)
        assertEquals(72.6f, stored.weight, 0.1f)

        // 2 ft 11 in is 89 cm, below the shortest height taken
        model.onHeightChanged("2")
        assertFalse(model.physicalSettingsState.value!!.isValidHeight)
        assertFalse(runBlocking { model.savePhysicalInformation() })
        AppLauncher.stopApp()
    }
}
