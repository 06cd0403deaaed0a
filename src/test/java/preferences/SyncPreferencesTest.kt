/*
 * Runs SyncPreferences against the Robolectric application context and checks what reset and clear
 * leave behind.
 */
package preferences

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncPreferencesTest {

    private val preferences = SyncPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun resetForgetsPartnerDataAndMarksTheDataSyncedNow() {
        preferences.lastPartnerDataSync = DateTime.now()
        // Read before reset; the assertion below expects lastSyncTime no earlier than this, one
        // second of slack included.
        val before = DateTime.now().minusSeconds(1)

        preferences.reset()

        // Epoch millis, even though a current time was set just before reset.
        assertEquals(0L, preferences.lastPartnerDataSync.millis)
        assertFalse(preferences.lastSyncTime.isBefore(before))
    }

    @Test
    fun clearStartsTheNextUserFromTheBeginning() {
        // Start of today, not zero millis, so the assertion after clear shows that clear set it
        // back to the epoch.
        preferences.lastSyncDate = DateTime.now().withMillisOfDay(0)
        preferences.markInitialSyncDone()
        assertTrue(preferences.isInitialSyncDone())

        preferences.clear()

        assertEquals(0L, preferences.lastSyncDate.millis)
        assertFalse(preferences.isInitialSyncDone())
    }
}
