/*
 * Drives the app under Robolectric against a local HTTP server that answers every call with 500,
 * so favourites created through FavouriteRepository stay local, and checks how the favourites
 * library and a favourite's screen show them. Every test signs in first. The library tests then
 * store a favourite, and the route test also stores a synced route with id 4242. libraryRow starts
 * MainActivity, opens the favourites item from the main menu, waits for the section heading ending
 * in " (1)" and binds the only row of the one-item list. openFromLibrary taps that row and starts
 * the intent it captured. findViews and findText walk the view tree depth-first.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.google.protobuf.Timestamp
import com.velvotro.services.datamodel.route.RouteDataModelProto
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbVersion
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetFragment
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsJobsTest
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.Apart
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.RouteData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowLooper

/**
 * The server field is started each time the class is instantiated, and JUnit makes a new instance
 * per test, so each test gets its own server, which stopServer releases.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouritesJobsTest {

    // The cloud answers nothing useful: favourites made on the phone stay stored locally.
    private val server = AppLauncher.serve { it.sendResponseHeaders(500, -1); it.close() }

    /**
     * Runs after every test, pass or fail, stopping the app before its server.
     */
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
            // The first argument is Long.MIN_VALUE, the same value openFromLibrary uses as the
            // missing-extra default, so that check passes only if the opened intent carries some
            // other id.
            favourites.createFavouriteFromTst(PhasedTrainingSessionTargetData(
                Long.MIN_VALUE, DateTime.now(), "Tempo run", "Easy first mile", emptyList(), null, listOf(PhaseTargetData(phaseName = "Warm-up"))))
        }

        // the favourite's screen shows the stored favourite
        val detail = openFromLibrary(R.string.other_title, "Tempo run")
        // idleUntil runs the app until the title is shown or 10 000 ms pass; a timeout returns
        // false and fails the assertion.
        assertTrue(AppLauncher.idleUntil({ AppLauncher.shownTexts(detail.window.decorView).contains("Tempo run") }, 10_000))
        assertTrue(AppLauncher.shownTexts(detail.window.decorView).contains("Easy first mile"))
        // the phases' heading, and no save or TrainingPeaks action; its phase's row: the phase's name beside its number
        val texts = AppLauncher.shownTexts(detail.window.decorView)
        // The texts are the failure message, so a failure prints everything shown; the
        // phased_target heading must appear and no view may read "Save".
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.phased_target)) && !texts.contains("Save"))
        // single() fails unless the screen holds exactly one ListView; selecting the position just
        // past its header views brings the first phase row into view.
        val phases = findViews(detail.window.decorView, ListView::class.java).single()
        phases.setSelection(phases.headerViewsCount)
        Apart.texts(detail.window.decorView, "1", "Warm-up")
        assertEquals("Tempo run", detail.title.toString())
    }

    @Test
    fun aRouteFavouriteShowsItsRouteOnAMapWhoseTypeButtonChangesTheMapsType() {
        MyDayJobsTest.signIn()
        // A route as the sync stores it, and a favourite target of it made on the phone.
        val route = RouteDataModelProto.Route.newBuilder()
        for ((latitude, longitude) in listOf(60.17 to 24.94, 60.18 to 24.96, 60.19 to 24.93)) {
            route.addRoutePoints(RouteDataModelProto.RoutePoint.newBuilder()
                .setLocation(RouteDataModelProto.Location.newBuilder().setLatitude(latitude).setLongitude(longitude)))
        }
        // Both stores finish inside this blocking call, before the library is opened.
        runBlocking(Dispatchers.IO) {
            // The route is written as a changelog ADD change: metadata id "4242" in RouteData's
            // domain, the UserRoute packed as Any, stamped with the current time in whole seconds.
            BaseApplication.getComponent().get(ChangelogSynchronizerDatabaseAccessor::class.java).addOrUpdateData(listOf(ChangelogChange(
                SyncTransportProto.DataContainer.newBuilder()
                    .setMetadata(SyncTransportProto.DataMetadata.newBuilder().setId("4242").setDomainId(RouteData.domainId))
                    .setData(com.google.protobuf.Any.pack(RouteDataModelProto.UserRoute.newBuilder().setRoute(route).build())).build(),
                SyncTransportProto.ChangeEventType.ADD, Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build())), false)
            // One route-type exercise target with sport id 1 whose route id 4242 matches the
            // metadata id above, serialized to bytes for createFavouriteFromTst.
            BaseApplication.getComponent().get(FavouriteRepository::class.java).createFavouriteFromTst(PbTrainingSessionTarget.newBuilder()
                .setName(Structures.PbOneLineText.newBuilder().setText("Lakeside loop"))
                .addExerciseTarget(PbExerciseTarget.newBuilder().setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE)
                    .setSportId(Structures.PbSportIdentifier.newBuilder().setValue(1))
                    .setRoute(Structures.PbRouteId.newBuilder().setValue(4242))).build().toByteArray())
        }

        // Its screen shows the route's map, with the map type's and the route's buttons, each word with room.
        val detail = openFromLibrary(R.string.route, "Lakeside loop") as FragmentActivity
        // A lambda, so each call looks the container up again; it is null until the layout holding
        // it exists.
        val mapView = { detail.findViewById<View>(R.id.training_target_map_container) }
        assertTrue(AppLauncher.idleUntil({ mapView()?.isShown == true }, 10_000))
        ShadowLooper.idleMainLooper()
        val shown = Rect()
        // Requires the map's on-screen rectangle to be non-empty and more than 100 pixels tall.
        assertTrue(mapView().getGlobalVisibleRect(shown) && shown.height() > 100)
        Apart.texts(detail.window.decorView, detail.getString(R.string.geographic_map), detail.getString(R.string.route_focus))
        // The map is reached through the only TrainingTargetFragment and its only
        // SupportMapFragment; single() fails if either count differs from one.
        val target = detail.supportFragmentManager.fragments.filterIsInstance<TrainingTargetFragment>().single()
        val mapFragment = target.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single()
        var map: HuaweiMap? = null
        mapFragment.getMapAsync { map = it }
        // The getMapAsync callback sets map only once the main looper runs, so this idle must come
        // before map is read.
        ShadowLooper.idleMainLooper()
        assertEquals(HuaweiMap.MAP_TYPE_NORMAL, map!!.mapType)
        // a tap on the map type's button shows the next type
        assertTrue(detail.findViewById<View>(R.id.training_target_map_type_button).performClick())
        // Checks only that the type moved away from normal, not which type follows.
        assertTrue(map!!.mapType != HuaweiMap.MAP_TYPE_NORMAL)
    }

    @Test
    fun aPhasedFavouriteWithTwoEqualRepeatPhasesShowsItsWholeDuration() {
        MyDayJobsTest.signIn()
        val favourites = BaseApplication.getComponent().get(FavouriteRepository::class.java)
        // four 10-minute phases; each rest repeats once from the first phase: 4 + 4 + 2 + 2 times 10 minutes
        val phases = listOf("Work", "Rest", "Work", "Rest").mapIndexed { i, name -> PhaseTargetData(phaseName = name, repeatCount = i % 2, nextPhaseJumpIndex = i % 2) }
        runBlocking {
            favourites.createFavouriteFromTst(PhasedTrainingSessionTargetData(Long.MIN_VALUE, DateTime.now(), "Intervals", "", emptyList(), null, phases))
        }

        val (_, row) = libraryRow(R.string.other_title, "Intervals")
        val texts = findViews(row.itemView, TextView::class.java).map { it.text.toString() }
        // 2:00:00 is 120 minutes, the 4 + 4 + 2 + 2 = 12 ten-minute runs summed above.
        assertTrue(texts.toString(), texts.contains("2:00:00"))
    }

    /** Opens the main menu's favourites and taps the favourite's row in the section of the title: its screen. */
    private fun openFromLibrary(section: Int, name: String): android.app.Activity {
        val (library, row) = libraryRow(section, name)
        (row as FavouriteRowViewHolder).rowLayout.performClick()
        // nextStartedActivity takes the intent the click recorded, since Robolectric does not
        // launch it; it is started by hand below.
        val opened = shadowOf(library).nextStartedActivity
        assertEquals(FavouriteTargetActivity::class.java.name, opened.component!!.className)
        // Long.MIN_VALUE is the default returned when the extra is absent.
        assertTrue(opened.getLongExtra(FavouriteTargetActivity.EXTRA_FAVOURITE_ECOSYSTEM_ID, Long.MIN_VALUE) != Long.MIN_VALUE)
        return AppLauncher.startApp(opened)
    }

    /** Opens the main menu's favourites: the favourite's row in the section of the title, bound as its list shows it. */
    private fun libraryRow(section: Int, name: String): Pair<android.app.Activity, RecyclerView.ViewHolder> {
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        // openMenuItem is retried under idleUntil until it succeeds or 10 s pass.
        assertTrue(AppLauncher.idleUntil({ NotificationScreensJobsTest.openMenuItem(main, R.string.main_menu_favorites) }, 10_000))
        val library = AppLauncher.startApp(shadowOf(main).nextStartedActivity)
        assertTrue(library is FavouritesLibraryActivity)
        val root = library.window.decorView
        // Waits for the section's title followed by " (1)", the heading showing one favourite in
        // that section.
        assertTrue(AppLauncher.idleUntil({ findText(root, library.getString(section) + " (1)") != null }, 10_000))

        // The section's list holds the favourite's row.
        val list = findLists(root).single { it.adapter?.itemCount == 1 }
        // The row is created and bound straight from the adapter with item 0's own view type, so
        // the check does not depend on the list having laid it out.
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        list.adapter!!.bindViewHolder(row, 0)
        assertTrue(findText(row.itemView, name) != null)
        return library to row
    }

    @Test
    fun theFavouritesOnAWatchAreShownUnderTheWatchsName() {
        MyDayJobsTest.signIn()
        // Stores a device under "A1B2C3D4"; its model name is what the heading below expects.
        AppLauncher.storeUserDevice("A1B2C3D4", DeviceData.newBuilder()
            .setRegistered(PbSystemDateTime.newBuilder()
                .setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2)).setTime(PbTime.newBuilder().setHour(10)))
            .setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                .setDeviceVersion(PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))))

        // main menu → devices → the watch's settings → its favourites
        val settings = DeviceSettingsJobsTest.openDeviceSettings()
        // Retried until the add button exists and its click is handled.
        assertTrue(AppLauncher.idleUntil({ settings.findViewById<View>(R.id.favourites_settings_layout_add_button)?.performClick() == true }, 10_000))
        val screen = AppLauncher.startApp(shadowOf(settings).nextStartedActivity) as FragmentActivity
        val shown = screen.supportFragmentManager.fragments.filterIsInstance<SelectedDeviceFavouritesFragment>().single()
        val heading = screen.getString(R.string.settings_on_polar_device, "Polar Grit X")
        // The wait's result is ignored; the next line repeats the check and prints the shown texts
        // on failure.
        AppLauncher.idleUntil({ AppLauncher.shownTexts(shown.requireView()).contains(heading) }, 10_000)
        assertTrue(AppLauncher.shownTexts(shown.requireView()).toString(), AppLauncher.shownTexts(shown.requireView()).contains(heading))
    }

    private fun findLists(view: View): List<RecyclerView> = findViews(view, RecyclerView::class.java)

    /**
     * Pre-order search: a matching view is returned alone, so matches nested inside it are not
     * collected, and a non-matching leaf gives an empty list.
     */
    private fun <T : View> findViews(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { findViews(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given one exactly,
     * or null if none does.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
