package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.trainingtarget.CreateQuickTargetActivity
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetFragment
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Shows one favourite training target (started from the favourites lists with its ecosystem id).
 * The menu offers delete, add to calendar and edit as far as the caller's show_favourite_menu_*
 * extras allow; add uses the training diary day of EXTRA_DATE_STRING when one is given.
 */
class FavouriteTargetActivity : Hilt_FavouriteTargetActivity() {

    @Inject
    lateinit var favouriteRepository: FavouriteRepository

    @Inject
    lateinit var trainingSessionTargetRepository: TrainingSessionTargetRepository

    private lateinit var viewModel: FavouriteTargetViewModel
    private var ecosystemId = Long.MIN_VALUE
    private var showDelete = false
    private var showAdd = false
    private var showEdit = false
    private var trainingDiaryDate = ""
    private var shownProto: ByteArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ecosystemId = intent.getLongExtra(EXTRA_FAVOURITE_ECOSYSTEM_ID, Long.MIN_VALUE)
        showDelete = intent.getBooleanExtra(EXTRA_SHOW_MENU_DELETE, false)
        showAdd = intent.getBooleanExtra(EXTRA_SHOW_MENU_ADD, false)
        showEdit = intent.getBooleanExtra(EXTRA_SHOW_MENU_EDIT, false)
        trainingDiaryDate = intent.getStringExtra(FavouritesLibraryActivity.EXTRA_DATE_STRING) ?: ""
        setContentView(R.layout.activity_favourite_target)

        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory {
            FavouriteTargetViewModel(favouriteRepository, trainingSessionTargetRepository)
        }).get(FavouriteTargetViewModel::class.java)

        viewModel.favourite.observe(this, Observer { showFavourite(it) })
        viewModel.deleted.observe(this, Observer { finish() })
        viewModel.calendarResult.observe(this, Observer { added ->
            if (added == true) {
                finish()
            } else {
                Toast.makeText(this, R.string.no_connection_error_unknown, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so an edit made in the target editor shows on return.
        viewModel.selectFavourite(ecosystemId)
    }

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    private fun showFavourite(favourite: FavouriteTargetData?) {
        if (favourite == null) {
            // The favourite no longer exists.
            finish()
            return
        }
        title = favourite.name
        // The favourite's target, with its route on a map where it has one, is shown by the training
        // target screen; it is made again when the favourite changed (an edit returned from).
        lifecycleScope.launch {
            val proto = favouriteRepository.getFavouriteProtoData(ecosystemId)
            if (!proto.bytes.contentEquals(shownProto) && !isFinishing) {
                shownProto = proto.bytes
                supportFragmentManager.beginTransaction()
                    .replace(R.id.favourite_target_content, TrainingTargetFragment().apply { setFavouriteProto(proto) })
                    .commitNow()
            }
        }
        // A target that is not editable loses the edit action whatever the caller allowed.
        if (!favourite.isEditable && showEdit) {
            showEdit = false
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.favourite_target_menu, menu)
        menu.findItem(R.id.action_favourite_delete).isVisible = showDelete
        menu.findItem(R.id.action_favourite_add).isVisible = showAdd
        menu.findItem(R.id.action_favourite_edit).isVisible = showEdit
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favourite_delete -> {
                makeInputDialog(
                    R.string.delete_dialog_title, R.string.delete_dialog_message, android.R.string.ok,
                    { _, _ -> viewModel.deleteFavourite() }, android.R.string.cancel, null, null
                )
                return true
            }
            R.id.action_favourite_add -> {
                viewModel.addToCalendar(targetDateTime(trainingDiaryDate))
                return true
            }
            R.id.action_favourite_edit -> {
                startActivity(
                    Intent(this, CreateQuickTargetActivity::class.java)
                        .putExtra(EXTRA_FAVOURITE_ECOSYSTEM_ID, ecosystemId)
                )
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 18:00 on a future diary day; otherwise today at 18:00, or the next full hour once that has
     * passed.
     */
    private fun targetDateTime(date: String): DateTime {
        val evening = DateTime.now().withTime(18, 0, 0, 0)
        if (date.isNotEmpty() && LocalDate.now().isBefore(LocalDate(date))) {
            return evening.withDate(LocalDate(date))
        }
        if (evening.isBeforeNow) {
            return DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        }
        return evening
    }

    companion object {
        const val EXTRA_FAVOURITE_ECOSYSTEM_ID = "favourite_ecosystem_id"
        const val EXTRA_SHOW_MENU_DELETE = "show_favourite_menu_delete"
        const val EXTRA_SHOW_MENU_ADD = "show_favourite_menu_add"
        const val EXTRA_SHOW_MENU_EDIT = "show_favourite_menu_edit"
    }
}
