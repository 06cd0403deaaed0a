/*
 * Robolectric tests of the sport profile screens: the profile list, the edit screen it opens, the
 * training and lap display pickers, the zone limit editor, and the merge of a watch's profile into
 * a stored one. The helpers build state the way the syncs would store it. withWatch writes a user
 * device changelog change and makes that device current, and signedInWithRunningProfile adds one
 * sport and one profile for it. Screens are launched directly through start with the extras their
 * caller would pass, and their answers are read from the activity shadow's result code and result
 * intent. Every test except the merge test ends with stopApp, and sign-out runs after each test.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import catalogue.DeviceCatalogue
import com.google.protobuf.Any
import com.google.protobuf.Timestamp
import com.velvotro.services.product.api.ProductServiceModelProto
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.firstOf
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.EditTrainingDisplaysActivity
import fi.velvotro.polarflow.activity.main.sportprofile.trainingzones.EditZoneLimitsActivity
import fi.velvotro.polarflow.activity.main.sportprofile.trainingzones.ZoneListWrapper
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.Apart
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sync.KEY_FEATURE_LIST
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import fi.velvotro.remote.representation.protobuf.SportProfile as SportProfileProtos
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.Structures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import timeutil.DateTimeUtils

/** Sport profiles. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SportProfileJobsTest {

    /**
     * Every test signs in, so signing out after each one keeps the next test from starting with
     * this user.
     */
    @After
    fun signOutAfterTheTest() = signOut()

    @Test
    fun theListShowsTheUsersProfilesAndAsksForASportProfileSync() {
        signedInWithRunningProfile()
        // The cast to WorkManagerImpl gives access to its work database, which holds each
        // request's input data. The ids taken before launch let the test count only the work that
        // the list screen queues.
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication()) as WorkManagerImpl
        val queuedBefore = workManager.getWorkInfosByTag(WORKER).get().map { it.id }

        val list = AppLauncher.startApp(SportProfileActivity::class.java.name, "")

        // signedInWithRunningProfile stores exactly one profile, so the grid has one item and the
        // count reads 1.
        assertEquals(1, list.findViewById<GridView>(R.id.sport_profile_grid_view).adapter.count)
        assertEquals("1", list.findViewById<TextView>(R.id.sport_profile_count).text.toString())
        // the count and its maximum "/20" each have room, side by side
        Apart.check(list, R.id.sport_profile_count, R.id.sport_profile_max_count)
        // WorkManager runs no work on the host (its scheduler takes the process for a secondary one): the request is queued
        val queued = workManager.getWorkInfosByTag(WORKER).get().filter { it.id !in queuedBefore }
        // The feature list is stored in each queued WorkSpec's input under KEY_FEATURE_LIST. The
        // DAO is read inside runBlocking on Dispatchers.IO so the query stays off the test thread,
        // and the !! fails the test if a spec or its list is missing.
        val features = runBlocking(Dispatchers.IO) {
            queued.map { workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.input.getStringArray(KEY_FEATURE_LIST)!! }
        }
        // One request naming SPORT_PROFILES among its features is enough. Other features in the
        // same request, or other queued requests, don't matter.
        assertTrue(features.any { "SPORT_PROFILES" in it })
        AppLauncher.stopApp()
    }

    @Test
    fun editingAProfileFromTheListOpensItsSettingsForTheUsersWatch() {
        signedInWithRunningProfile()
        val list = AppLauncher.startApp(SportProfileActivity::class.java.name, "")
        val grid = list.findViewById<GridView>(R.id.sport_profile_grid_view)
        // Measuring and laying out the grid at 1080x1920 makes it create its child views, so
        // getChildAt(0) has a row to click.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)

        // A click on the first row opens a dialog panel for that profile, which is then taken as
        // the latest dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val panel = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper()
        // the settings panel shows the sport's name as its title, with room
        val window = panel.window!!.decorView
        // The decor view is measured again with EXACTLY specs at its current size and laid out, so
        // that the title's global visible rect reflects a real layout. getGlobalVisibleRect
        // returns false when the title lies wholly outside the window.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.width, window.height)
        assertTrue("the panel's title has room", panel.findViewById<View>(R.id.sport_settings_panel_title).getGlobalVisibleRect(Rect()))
        panel.findViewById<View>(R.id.my_sports_add).performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric records started activities but does not launch them, so the intent the list
        // started is taken off its shadow and launched here.
        val edit = start(shadowOf(list).nextStartedActivity)
        val pager = edit.findViewById<ViewPager>(R.id.sp_edit_device_selection_viewpager)
        // The device pager gets its adapter later than onCreate, so the test waits up to ten
        // seconds for it before counting pages.
        AppLauncher.idleUntil({ pager.adapter != null }, 10_000)

        assertEquals(SportProfileEditActivity::class.java, edit.javaClass)
        // One page, for the single watch that withWatch made current.
        assertEquals(1, pager.adapter!!.count)
        // firstOf searches the pager for the first TextView with the profile_title id. Its text
        // must contain the model name stored by withWatch.
        assertTrue(firstOf(pager, TextView::class.java) { it.id == R.id.profile_title }!!.text.contains("Grit X"))
        AppLauncher.stopApp()
    }

    @Test
    fun anItemPickedForANewTrainingDisplayIsReturnedInThatDisplay() {
        signedIn(42)
        // The watch's uuid is passed as the training computer extra, so the picker offers the
        // items of that device.
        val watch = withWatch()
        // as the profile's edit screen opens it for the watch's training displays
        val screen = start(Intent().setClass(RuntimeEnvironment.getApplication(), EditTrainingDisplaysActivity::class.java)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_PARENT_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_TRAINING_COMPUTER_DEVICE_UUID, watch.uuid)
            .putParcelableArrayListExtra(EditTrainingDisplaysActivity.EXTRA_TRAINING_DISPLAYS, arrayListOf<TrainingDisplay>()))
        val items = screen.findViewById<ListView>(R.id.list_view)
        // Takes the index of the first row the adapter reports as enabled. first throws if there
        // is none, which fails the test.
        val item = (0 until items.adapter.count).first { items.adapter.isEnabled(it) }

        // getView builds that row's view for the click, since the ListView itself has not been
        // laid out.
        items.performItemClick(items.adapter.getView(item, null, items), item, item.toLong())
        // Done is pressed through the activity shadow's menu, so the result is set as the real
        // menu item would set it.
        shadowOf(screen).clickMenuItem(R.id.action_done)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val displays = shadowOf(screen).resultIntent.getParcelableArrayListExtra<TrainingDisplay>(EditTrainingDisplaysActivity.EXTRA_TRAINING_DISPLAYS)!!
        // The empty display list comes back as one display holding exactly one item: the one
        // picked.
        assertEquals(listOf(1), displays.map { it.itemCount })
        AppLauncher.stopApp()
    }

    @Test
    fun anItemPickedForTheFirstLapDisplayIsReturnedInThatDisplay() {
        signedIn(42)
        val watch = withWatch()
        // as the profile's edit screen opens it for the watch's lap displays, of which the profile has none yet
        val screen = start(Intent().setClass(RuntimeEnvironment.getApplication(), EditTrainingDisplaysActivity::class.java)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_PARENT_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_TRAINING_COMPUTER_DEVICE_UUID, watch.uuid)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_IS_LAP_DISPLAY, true)
            .putParcelableArrayListExtra(EditTrainingDisplaysActivity.EXTRA_LAP_DISPLAYS, arrayListOf<TrainingDisplay>()))
        val items = screen.findViewById<ListView>(R.id.list_view)
        val item = (0 until items.adapter.count).first { items.adapter.isEnabled(it) }

        items.performItemClick(items.adapter.getView(item, null, items), item, item.toLong())
        shadowOf(screen).clickMenuItem(R.id.action_done)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // With the lap flag set, the answer comes back under the lap displays extra, not the
        // training displays extra.
        val displays = shadowOf(screen).resultIntent.getParcelableArrayListExtra<TrainingDisplay>(EditTrainingDisplaysActivity.EXTRA_LAP_DISPLAYS)!!
        assertEquals(listOf(1), displays.map { it.itemCount })
        AppLauncher.stopApp()
    }

    @Test
    fun theLapDisplayListNamesTheLapDurationLapTimeAndTheTotalDurationStopwatch() {
        signedIn(42)
        val watch = withWatch()
        // as the profile's edit screen opens it for the watch's lap displays, whose items list the lap duration before the total
        val screen = start(Intent().setClass(RuntimeEnvironment.getApplication(), EditTrainingDisplaysActivity::class.java)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_PARENT_SPORT_ID, 1)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_TRAINING_COMPUTER_DEVICE_UUID, watch.uuid)
            .putExtra(EditTrainingDisplaysActivity.EXTRA_IS_LAP_DISPLAY, true)
            .putParcelableArrayListExtra(EditTrainingDisplaysActivity.EXTRA_LAP_DISPLAYS, arrayListOf<TrainingDisplay>()))
        val items = screen.findViewById<ListView>(R.id.list_view)

        // Collects the label text of each enabled row, in list order, so that positions can be
        // compared below.
        val names = (0 until items.adapter.count).filter { items.adapter.isEnabled(it) }.map {
            items.adapter.getView(it, null, items).findViewById<TextView>(R.id.training_display_list_item_text_view).text.toString() }

        // indexOf returns -1 for a missing name. The range 0 until stopwatchIndex therefore
        // requires both names to be present and the lap time to come first. For example, lap time
        // at 2 and stopwatch at 5 passes. A missing lap time gives -1 and fails, and a missing
        // stopwatch gives the empty range 0 until -1 and fails.
        assertTrue(names.toString(), names.indexOf(screen.getString(R.string.current_lap_time)) in 0 until names.indexOf(screen.getString(R.string.sport_profile_utils_stopwatch)))
        AppLauncher.stopApp()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words are measured as drawn
    fun aNewZoneLimitIsReturnedWithTheLimitOfTheZoneBelowFollowingIt() {
        signedIn(42)
        // Five zones, each 20 wide: 100–120, 120–140, 140–160, 160–180 and 180–200.
        val zones = (0..4).map { Structures.PbHeartRateZone.newBuilder().setLowerLimit(100 + 20 * it).setHigherLimit(120 + 20 * it).build() }
        // as the profile's edit screen opens it for the heart rate zones
        val screen = start(Intent().setClass(RuntimeEnvironment.getApplication(), EditZoneLimitsActivity::class.java)
            .putExtra(EditZoneLimitsActivity.EXTRA_ZONE_TYPE, 0)
            .putExtra(EditZoneLimitsActivity.EXTRA_PARENT_SPORT_ID, 1)
            .putExtra(EditZoneLimitsActivity.EXTRA_ZONE_LIST_WRAPPER, ZoneListWrapper(zones)))
        // Row view_2 holds the second zone, whose lower limit is 120.
        val zone2 = screen.findViewById<View>(R.id.zone_limits_layout_view_2).findViewById<View>(R.id.lower_limit_layout)
        // The editor reads 120 only once the zones are bound to the rows, so the checks below wait
        // for that.
        AppLauncher.idleUntil({ zone2.findViewById<EditText>(R.id.zone_limit_editor).text.toString() == "120" }, 10_000)
        // each of the five rows shows its number, its name and both limits, with room in the window, apart
        val window = screen.window.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.width, window.height)
        // The row ids are listed in no particular order, because only the set of rectangles
        // matters. Each row's number, name, lower limit and upper limit must have a visible rect,
        // and the assert message names the part and its row. The filled rects are kept for the
        // overlap check.
        val shown = listOf(R.id.zone_limits_layout_view_5, R.id.zone_limits_layout_view_2, R.id.zone_limits_layout_view_4, R.id.zone_limits_layout_view, R.id.zone_limits_layout_view_3).flatMap { row ->
            listOf(R.id.row_layout_2, R.id.row_layout_3, R.id.lower_limit_layout, R.id.upper_limit_layout).map { Rect().apply { assertTrue(screen.resources.getResourceEntryName(it) + " of " + screen.resources.getResourceEntryName(row) + " has room", window.findViewById<View>(row).findViewById<View>(it).getGlobalVisibleRect(this)) } } }
        // Each rect is compared only with those after it, so every pair is checked once: 20 rects
        // give 190 checks.
        shown.forEachIndexed { i, rect -> shown.drop(i + 1).forEach { assertFalse("$rect lies over $it", Rect.intersects(rect, it)) } }

        // The second zone's lower limit is raised from 120 to 125.
        zone2.findViewById<EditText>(R.id.zone_limit_editor).setText("125")
        shadowOf(screen).clickMenuItem(R.id.action_save)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = shadowOf(screen).resultIntent.getParcelableExtra<ZoneListWrapper>(EditZoneLimitsActivity.EXTRA_ZONE_LIST_WRAPPER)!!.heartRateZones
        // Index 1 is the second zone, which keeps the typed 125.
        assertEquals(125, saved[1].lowerLimit)
        // The first zone's upper limit, 120 before the edit, follows the limit of the zone above
        // it up to 125.
        assertEquals(125, saved[0].higherLimit)
        AppLauncher.stopApp()
    }

    @Test
    fun speedZonesShownAsPaceAreTitledPaceZones() {
        signedIn(42)
        // Five speed zones, each 2 wide: 8–10, 10–12, 12–14, 14–16 and 16–18.
        val zones = (0..4).map { Structures.PbSpeedZone.newBuilder().setLowerLimit(8f + 2 * it).setHigherLimit(10f + 2 * it).build() }
        // as the profile's edit screen opens it for the speed zones of a sport that shows speed as pace
        val screen = start(Intent().setClass(RuntimeEnvironment.getApplication(), EditZoneLimitsActivity::class.java)
            .putExtra(EditZoneLimitsActivity.EXTRA_ZONE_TYPE, 1)
            .putExtra(EditZoneLimitsActivity.EXTRA_PARENT_SPORT_ID, 1)
            .putExtra(EditZoneLimitsActivity.EXTRA_SHOW_SPEED_AS_PACE, true)
            .putExtra(EditZoneLimitsActivity.EXTRA_ZONE_LIST_WRAPPER, ZoneListWrapper(zones)))
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val titles = listOf(R.string.training_zones_setting_pace, R.string.training_zones_setting_speed_zones).map { screen.getString(it) }
        // The wait accepts either title, so it ends as soon as a title is set. The assert below
        // then tells which title was chosen.
        AppLauncher.idleUntil({ toolbar.title?.toString() in titles }, 10_000)

        assertEquals(screen.getString(R.string.training_zones_setting_pace), toolbar.title.toString())
        AppLauncher.stopApp()
    }

    /** A profile read from the watch whose button actions differ: the sport profile sync's merge takes the watch's. */
    @Test
    fun aProfileReadFromTheWatchTakesItsButtonActions() {
        signedInWithRunningProfile()
        val action = SportProfileProtos.PbRemoteButtonAction.getDefaultInstance()
        val local = PbSportProfile.newBuilder().setSportIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(1))
            .setSettings(SportProfileProtos.PbSportProfileSettings.newBuilder().addRemoteButtonActions(action)).build()
        // The stored profile has one button action and the device copy has two, so the result
        // shows which list the merge kept.
        val device = local.toBuilder().setSettings(local.settings.toBuilder().addRemoteButtonActions(action)).build()
        val graph = BaseApplication.getComponent()

        // as SportProfileSync merges a watch's profile into the stored one
        val merged = SportProfileProtoUtils.mergeDeviceProtoToLocal(local, device, graph.get(DeviceCatalogue::class.java),
            graph.get(CurrentDeviceProvider::class.java).get().deviceSpec, true)

        // A count of 2 means the device's list was taken over the stored list of 1.
        assertEquals(2, merged.settings.remoteButtonActionsCount)
    }

    /**
     * Starts the intent as a new task and blocks until the activity is created, then returns it
     * for direct view access.
     */
    private fun start(intent: Intent): Activity =
        InstrumentationRegistry.getInstrumentation().startActivitySync(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** The signed-in user's watch with a running profile, as the syncs store them. */
    private fun signedInWithRunningProfile() {
        signedIn(42)
        withWatch()
        // Sport 1 is saved first, so the profile below, which refers to sport identifier 1, has a
        // sport to belong to.
        BaseApplication.getComponent().get(SportCoroutineAdapter::class.java).saveSport(SportReference(1, -1, "SINGLE_SPORT"))
        // The profile's proto is stored serialized to bytes. It carries sport identifier 1 and a
        // last-modified time of now.
        SportProfileLegacyAccess.createSportProfile(SportProfile(0, DeviceModel.UNKNOWN, false, PbSportProfile.newBuilder()
            .setLastModified(DateTimeUtils.nowSystemDateTime())
            .setSportIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(1)).build().toByteArray()))
    }

    /** The user's watch as the changelog sync stores it, made the current device. */
    private fun withWatch(): DeviceUuid {
        val uuid = DeviceUuid("A1B2C3D4", true)
        // Device data as the product service sends it: a registration time, a model name and a
        // firmware version of 5.1.8.
        val data = ProductServiceModelProto.DeviceData.newBuilder()
            .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
            .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8)))
            .build()
        // The metadata ties the data to this device's uuid and to the user device domain. The
        // device data is packed into an Any, as the container expects.
        val container = SyncTransportProto.DataContainer.newBuilder()
            .setMetadata(SyncTransportProto.DataMetadata.newBuilder().setId(uuid.uuid).setDomainId(UserDeviceDomain.domainId))
            .setData(Any.pack(data)).build()
        // An ADD change stamped in whole seconds. Dividing the milliseconds by 1000 drops the
        // fraction: 1700000000123 ms gives 1700000000 s.
        val change = ChangelogChange(container, SyncTransportProto.ChangeEventType.ADD,
            Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build())
        val graph = BaseApplication.getComponent()
        // The changelog accessor stores the change on the IO dispatcher, the same path the
        // changelog sync uses.
        runBlocking(Dispatchers.IO) { graph.get(ChangelogSynchronizerDatabaseAccessor::class.java).addOrUpdateData(listOf(change), false) }
        // The stored device is read back by uuid and set as the current device, so the screens
        // under test find it.
        EntityManager.setCurrentDevice(graph.get(DeviceRepository::class.java).getDeviceBlocking(uuid))
        return uuid
    }

    private companion object {
        /**
         * Tag of the feature sync work. The list test looks up queued requests by this tag to read
         * their feature lists.
         */
        const val WORKER = "fi.velvotro.polarflow.core.remotesync.FeatureSyncWorker"
    }
}
