/*
 * Presents a dialog of calendar actions for one date: add a training result, add a target from
 * favourites, create a quick target or create a phased target. Which rows stay visible depends on
 * the date compared with today. The favourites row also depends on whether any regular favourites
 * exist. A tap on a row starts that row's activity with the date as an extra and then closes the
 * dialog. Tapping the surrounding container closes the dialog without starting anything.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.binding.GlyphListBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouriteLibraryMode
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouritesLibraryActivity
import fi.velvotro.polarflow.activity.main.training.trainingresult.AddTrainingResultActivity
import fi.velvotro.polarflow.activity.main.training.trainingtarget.CreateQuickTargetActivity
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetActivity
import fi.velvotro.polarflow.core.utils.WindowInsetsHelper
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import dagger.hilt.android.EntryPointAccessors

class AddCalendarItemDialog(context: Context, date: LocalDate) :
    Dialog(context, R.style.AppTheme_TrainingDiary_Dialog) {
  private val binding: GlyphListBinding = GlyphListBinding.inflate(LayoutInflater.from(context))

  init {
    WindowInsetsHelper.applyInsetsAsMargins(binding.root, false, true)
    setContentView(binding.root)

    binding.container.setOnClickListener { onCancelClick(it) }
    binding.fourthRow.setOnClickListener { onAddTrainingResultClick(context, date, it) }
    binding.firstRow.setOnClickListener { onAddTargetClick(context, date, it) }
    binding.thirdRow.setOnClickListener { onQuickTargetClick(context, date, it) }
    binding.secondRow.setOnClickListener { onPhasedTargetClick(context, date, it) }

    // Runs on the main dispatcher so the view can be changed directly. The coroutine is not tied
    // to the dialog, so the row may disappear after the dialog is already on screen.
    GlobalScope.launch(Dispatchers.Main) {
      val hasRegularFavourites = EntryPointAccessors.fromApplication(context, FavouriteRepositoryProvider::class.java).favouriteRepository().hasRegularFavourites()
      if (!hasRegularFavourites) {
        binding.firstRow.visibility = View.GONE
      }
    }

    when {
      date.isBefore(LocalDate.now()) -> {
        binding.thirdRow.visibility = View.GONE
        binding.secondRow.visibility = View.GONE
        binding.firstRow.visibility = View.GONE
      }
      date.isAfter(LocalDate.now()) -> binding.fourthRow.visibility = View.GONE
    }
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun onAddTrainingResultClick(context: Context, date: LocalDate, view: View) {
    val intent = Intent(
      context,
      AddTrainingResultActivity::class.java
    )
    launchActivity(intent, date, context)
  }

  private fun onAddTargetClick(context: Context, date: LocalDate, view: View) {
    val intent = Intent(context, FavouritesLibraryActivity::class.java)
        .putExtra("favourite_library_mode", FavouriteLibraryMode.ADD_TARGET.value)
    launchActivity(intent, date, context)
  }

  private fun onQuickTargetClick(context: Context, date: LocalDate, view: View) {
    val intent = Intent(
      context,
      CreateQuickTargetActivity::class.java
    )
    launchActivity(intent, date, context)
  }

  private fun onPhasedTargetClick(context: Context, date: LocalDate, view: View) {
    val intent = Intent(
      context,
      PhasedTrainingSessionTargetActivity::class.java
    )
    launchActivity(intent, date, context)
  }

  private fun launchActivity(intent: Intent, date: LocalDate, context: Context) {
    intent.apply {
      // Assignment replaces any flags already on the intent. NEW_TASK lets startActivity work when
      // the context is not an activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // LocalDate.toString gives the ISO year-month-day form, so the started activity receives the
      // date as that string.
      putExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING", date.toString())
    }
    context.startActivity(intent)
    // Dismissing after the launch means any of the four action rows also closes the dialog.
    dismiss()
  }

  /**
   * Looked up through the application context in init, so the dialog can reach the repository
   * without constructor injection.
   */
  interface FavouriteRepositoryProvider {
    fun favouriteRepository(): FavouriteRepository
  }
}
