package fi.velvotro.polarflow.activity.main.ftu

import fi.velvotro.polarflow.models.device.spec.PolarDeviceLoop2Spec
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.login.textOfTag
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.FtuDeviceConnectData
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FtuJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    /** Up to the pairing, which needs the watch over Bluetooth. */
    @Test
    fun setUpShowsTheWatchThatTheScanFound() {
        signedIn(42)
        // what the login screen's scan stores when a new watch is near
        BaseApplication.getComponent().get(DeviceFtuRepository::class.java)
            .setFtuDeviceConnectData(FtuDeviceConnectData(false, "Polar Loop 2", DeviceUuid.fromDeviceId("A1B2C3D4")))

        val ftu = AppLauncher.startApp(FtuActivity::class.java.name, "")

        val found = textOfTag(ftu, "nonWearOsDeviceFoundText")
        assertTrue(found, found.contains(PolarDeviceLoop2Spec.marketingName))
        assertTrue(textOfTag(ftu, "deviceIdText").contains("A1B2C3D4"))
        AppLauncher.stopApp()
    }
}
