/*
 * Lets the user pick one of their saved favourite training targets and copies it into a training
 * session target at a computed time. onCreate first works out the default time from an optional
 * date extra. It then builds the choice list on a background thread and launches a picker for
 * result. On return, the picked row's position is looked up in sectionIds, the matching
 * favourite's proto is copied, and its time is pushed forward a minute at a time until no valid
 * target occupies that slot. If there are no favourites to show, a toast is shown and the activity
 * finishes.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.list.ChoiceListAdapter
import fi.velvotro.polarflow.activity.list.ChoiceListLauncher
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.ProtoDateTimeHelper
import fi.velvotro.polarflow.view.custom.SportIconHelper
import fi.velvotro.polarmathadt.types.Sport
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetList
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class AddFavouriteTargetActivity : BaseActivity() {
    private var choiceItems = ArrayList<ChoiceListAdapter.ChoiceItem>()
    private val sectionIds = mutableListOf<String>()
    /**
     * Defaults to 18:00 today, and may be adjusted in onCreate and again in
     * ensureUniqueTargetTime.
     */
    private var targetDateTime = DateTime.now().withTime(18, 0, 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            if (it.hasExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING")) {
                val targetDate = LocalDate(it.getStringExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING"))
                // A future date keeps 18:00 on that day. For today or an earlier date the day
                // stays today, and if 18:00 has already passed the time becomes the next full
                // hour, for example 19:20 becomes 20:00.
                if (LocalDate.now().isBefore(targetDate)) {
                    targetDateTime = targetDateTime.withDate(targetDate)
                } else if (targetDateTime.isBeforeNow) {
                    targetDateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                }
            }
        }

        // The list is built off the main thread, and choiceItems is only read afterwards inside
        // uiThread.
        doAsync {
            buildFavouriteItems()

            uiThread {
                if (choiceItems.size > 0) {
                    val intent = ChoiceListLauncher.createIntent(baseContext, choiceItems)
                    // Request code 27 is the one onActivityResult matches.
                    startActivityForResult(intent, 27)
                } else {
                    val toast = Toast.makeText(this@AddFavouriteTargetActivity, R.string.no_connection_error_unknown, Toast.LENGTH_LONG)
                    toast.show()
                    finish()
                }
            }
        }
    }

    private fun buildFavouriteItems() {
        val favouriteItemList = ArrayList<ChoiceListAdapter.ChoiceItem>()
        val favouriteTargetList = EntityManager.getCurrentUser().favouriteTrainingSessionTargetList
        var lastItem = ""

        for (target in favouriteTargetList.favouriteTrainingSessionTargets) {
            // Favourites whose proto is null are left out of the list.
            if (target.ftstProto.proto != null) {
                val label = target.ftstProto.proto!!.name.text
                // Only the first exercise target's sport picks the icon, and sport id 0 falls back
                // to OTHER_OUTDOOR.
                val exercise = target.ftstProto.proto!!.getExerciseTarget(0)
                var sportId = exercise.sportId.value.toInt()
                if (sportId == 0) {
                    sportId = Sport.OTHER_OUTDOOR.value
                }
                val item = ChoiceListAdapter.ChoiceItem(target.ecosystemId, SportIconHelper.getSportIcon(sportId), label, false, -1, false)
                favouriteItemList.add(item)
            }
        }

        /**
         * Sort choice items under alphabets, generate header according to first letter of every item name.
         */
        favouriteItemList.sortedWith(compareBy { it.name }).forEach {
            // Empty names are dropped together with their ids, so the positions in sectionIds keep
            // matching the positions in choiceItems.
            if (it.name.isNotEmpty()) {
                val upperCase = it.name.substring(0, 1).toUpperCase()
                // Sorting is case-sensitive, so "Bike", "bench", "Run" sorts to "Bike", "Run",
                // "bench", and B gets a second header.
                val isHeader = upperCase != lastItem
                // The first argument now holds the letter, and the favourite's ecosystem id is
                // kept in sectionIds instead.
                val newItem = ChoiceListAdapter.ChoiceItem(upperCase, it.icon, it.name, isHeader, -1, false)
                choiceItems.add(newItem)
                lastItem = upperCase
                sectionIds.add(it.sectionId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            27 -> data?.let { intent ->
                val selectedIndexes = intent.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")
                // Only the first selected index is used, and it is a position in sectionIds.
                val selectedItemIndex = selectedIndexes[0]
                val favouriteTarget = EntityManager.getCurrentUser().favouriteTrainingSessionTargetList.getFavouriteTarget(sectionIds[selectedItemIndex])
                favouriteTarget?.let { saveTarget(it.ftstProto.proto!!) }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
        // Runs for every request code, including when data is null.
        finish()
    }

    private fun saveTarget(target: TrainingSessionTarget.PbTrainingSessionTarget) {
        val targetList = EntityManager.getCurrentUser().trainingSessionTargetList
        // The default zone's offset at the target instant is added to its millis before converting
        // to a local date-time.
        val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(targetDateTime).millis)
        // Must run before getOrCreate so the record is taken at a free slot, since it can change
        // targetDateTime.
        ensureUniqueTargetTime(targetList, offset)
        val trainingSessionTarget = targetList.getOrCreateTrainingSessionTarget(DateTimeUtils.toLocalDateTime(targetDateTime.millis + offset))
        // A soft-deleted record at this time is reused and made live again.
        if (trainingSessionTarget.isDeleted) {
            trainingSessionTarget.isDeleted = false
        }
        val builder = target.toBuilder()
        // The saved proto carries the shifted targetDateTime, not the favourite's own time.
        ProtoDateTimeHelper.setTargetTime(targetDateTime, builder)
        trainingSessionTarget.lastModified = DateTimeUtils.currentTimestamp()
        trainingSessionTarget.setTstProto(builder.build().toByteArray())
        targetList.addTrainingSessionTarget(trainingSessionTarget)
    }

    // Moves the target time forward a minute at a time until no valid target exists at that time.
    private fun ensureUniqueTargetTime(targetList: TrainingSessionTargetList, offset: Int) {
        // The offset is fixed for the whole loop. If 18:00 and 18:01 are taken, the loop stops at
        // 18:02.
        var dateFree = false
        while (!dateFree) {
            val targetDateLocalDateTime = DateTimeUtils.toLocalDateTime(targetDateTime.millis + offset)
            if (targetList.validTargetExists(targetDateLocalDateTime)) {
                targetDateTime = targetDateTime.plusMinutes(1)
            } else {
                dateFree = true
            }
        }
    }

    override fun shouldShowToolBar() = false
}
