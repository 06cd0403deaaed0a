/*
 * Fills the panel shown when a day or week has no sleep data. bindSleepDate stores the date and
 * switches between the day and week texts. The add button opens SleepAddActivity for the stored
 * date. The underlined caption opens one of two help pages, chosen at click time by the
 * stages-supported flag, and updateSleepPlusText swaps the long texts between two wordings.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemPanelBinding
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepAddActivity
import fi.velvotro.polarflow.util.BrowserLauncher
import org.joda.time.LocalDate

class SleepEmptyLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: ItemPanelBinding = ItemPanelBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Stays null until bindSleepDate is called, and until then tapping the add button does nothing.
   */
  private var sleepDate: LocalDate? = null
  private var sleepPlusStagesSupported: Boolean = false
  /**
   * One of the two help pages; openSupportPage picks between them at click time.
   */
  private val sleepPlusUrl = "https://support.vendor.example/en/support/Sleep_Plus?" +
    "blredir&utm_source=Flow_InApp_Link&utm_medium=app"
  private val sleepPlusStagesUrl = "https://support.vendor.example/en/sleep-plus-stages-feature?" +
    "blredir&utm_source=Flow_InApp_Link&utm_medium=app"

  init {
    // OR keeps the caption's existing paint flags and adds only the underline.
    binding.captionText.paintFlags = binding.captionText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    binding.captionText.setOnClickListener(::onLinkClicked)
    binding.sleepEmptyDayLayoutAddButton.setOnClickListener(::onAddSleepClicked)
  }

  private fun onLinkClicked(view: View?) {
    BrowserLauncher.launchBrowser(binding.root) { openSupportPage() }
  }

  private fun onAddSleepClicked(view: View?) {
    sleepDate?.let {
      val intent = Intent(context, SleepAddActivity::class.java)
      // The date is stored under this key, so SleepAddActivity must read it with the same one;
      // Joda LocalDate is Serializable, so this resolves to the Serializable overload.
      intent.putExtra("extra_sleep_add_date", it)
      context.startActivity(intent)
    }
  }

  private fun openSupportPage() {
    val intent = Intent(Intent.ACTION_VIEW)
    // The flag is read at click time, so calling setIsSleepPlusStagesSupported after binding still
    // changes which page opens.
    intent.data = Uri.parse(if (sleepPlusStagesSupported) sleepPlusStagesUrl else sleepPlusUrl)
    BrowserLauncher.launchBrowser(rootView) { ContextCompat.startActivity(context, intent, null) }
  }

  fun bindSleepDate(date: LocalDate, periodType: Int) {
    sleepDate = date
    // Period type 1 shows the week texts and hides the day texts and the add button; any other
    // value shows the day header and leaves the day long text and the add button as
    // setAddSleepVisible last set them.
    if (periodType == 1) {
      binding.sleepEmptyDayHeader.visibility = View.GONE
      binding.sleepEmptyDayLongText.visibility = View.GONE
      binding.sleepEmptyDayLayoutAddButton.visibility = View.GONE
      binding.sleepEmptyWeekHeader.visibility = View.VISIBLE
      binding.sleepEmptyWeekLongText.visibility = View.VISIBLE
    } else {
      binding.sleepEmptyWeekHeader.visibility = View.GONE
      binding.sleepEmptyWeekLongText.visibility = View.GONE
      binding.sleepEmptyDayHeader.visibility = View.VISIBLE
    }
  }

  fun setAddSleepVisible(visible: Boolean) {
    // The day long text and the add-sleep section are shown in turn, never both.
    binding.sleepEmptyDayLongText.visibility = if (visible) View.GONE else View.VISIBLE

    binding.sleepEmptyAddSleepLayout.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setIsSleepPlusStagesSupported(isSupported: Boolean) {
    sleepPlusStagesSupported = isSupported
  }

  fun updateSleepPlusText(isSleepEnabled: Boolean) {
    // True selects the fitness texts, false selects the sleep add-on texts; the week and day long
    // texts always get the same string.
    when (isSleepEnabled) {
      true -> {
        binding.sleepEmptyWeekLongText.setText(R.string.fitness_getting_initialized)
        binding.sleepEmptyDayLongText.setText(R.string.fitness_getting_initialized)
        binding.unitText.setText(R.string.fitness_keep_wearing_watch_to_get_sleep_info)
      }
      false -> {
        binding.sleepEmptyWeekLongText.setText(R.string.sleep_getting_initialized)
        binding.sleepEmptyDayLongText.setText(R.string.sleep_getting_initialized)
        binding.unitText.setText(R.string.sleep_addon_for_sleep_score)
      }
    }
  }
}
