package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbVersion
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsJobsTest
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouritesJobsTest {

    // The cloud answers nothing useful: favourites made on the phone stay stored locally.
    private val server = AppLauncher.serve { it.sendResponseHeaders(500, -1); it.close() }

    @After
    fun stopServer() {
        AppLauncher.stopApp()
        AppLauncher.stopServing(server)
    }

    @Test
    fun libraryListsTheUsersFavouriteAndOpensItsDetail() {
        MyDayJobsTest.signIn()
        val favourites = BaseApplication.getComponent().get(FavouriteRepository::class.java)
        runBlocking {
            favourites.createFavouriteFromTst(PhasedTrainingSessionTargetData(
                Long.MIN_VALUE, DateTime.now(), "Tempo run", "Easy first mile", emptyList(), null, listOf(PhaseTargetData())))
        }

        // the main menu's favourites open the library
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        assertTrue(AppLauncher.idleUntil({ NotificationScreensJobsTest.openMenuItem(main, R.string.main_menu_favorites) }, 10_000))
        val library = AppLauncher.startApp(shadowOf(main).nextStartedActivity)
        assertTrue(library is FavouritesLibraryActivity)
        val root = library.window.decorView
        assertTrue(AppLauncher.idleUntil({ findText(root, library.getString(R.string.other_title) + " (1)") != null }, 10_000))

        // The section's list holds the favourite's row; a tap on it opens the favourite's own screen.
        val list = findLists(root).single { it.adapter?.itemCount == 1 }
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        list.adapter!!.bindViewHolder(row, 0)
        assertTrue(findText(row.itemView, "Tempo run") != null)
        (row as FavouriteRowViewHolder).rowLayout.performClick()
        val opened = shadowOf(library).nextStartedActivity
        assertEquals(FavouriteTargetActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getLongExtra(FavouriteTargetActivity.EXTRA_FAVOURITE_ECOSYSTEM_ID, Long.MIN_VALUE) != Long.MIN_VALUE)
        // the favourite's screen shows the stored favourite
        val detail = AppLauncher.startApp(opened)
        assertTrue(AppLauncher.idleUntil({ detail.findViewById<TextView>(R.id.favourite_target_name).text == "Tempo run" }, 10_000))
        assertEquals("Easy first mile", detail.findViewById<TextView>(R.id.favourite_target_note).text.toString())
        assertEquals("Tempo run", detail.title.toString())
    }

    @Test
    fun theFavouritesOnAWatchAreShownUnderTheWatchsName() {
        MyDayJobsTest.signIn()
        AppLauncher.storeUserDevice("A1B2C3D4", DeviceData.newBuilder()
            .setRegistered(PbSystemDateTime.newBuilder()
                .setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2)).setTime(PbTime.newBuilder().setHour(10)))
            .setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                .setDeviceVersion(PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))))

        // main menu → devices → the watch's settings → its favourites
        val settings = DeviceSettingsJobsTest.openDeviceSettings()
        assertTrue(AppLauncher.idleUntil({ settings.findViewById<View>(R.id.favourites_settings_layout_add_button)?.performClick() == true }, 10_000))
        val screen = AppLauncher.startApp(shadowOf(settings).nextStartedActivity) as FragmentActivity
        val shown = screen.supportFragmentManager.fragments.filterIsInstance<SelectedDeviceFavouritesFragment>().single()
        val heading = screen.getString(R.string.settings_on_polar_device, "Polar Grit X")
        AppLauncher.idleUntil({ AppLauncher.shownTexts(shown.requireView()).contains(heading) }, 10_000)
        assertTrue(AppLauncher.shownTexts(shown.requireView()).toString(), AppLauncher.shownTexts(shown.requireView()).contains(heading))
    }

    private fun findLists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { findLists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
