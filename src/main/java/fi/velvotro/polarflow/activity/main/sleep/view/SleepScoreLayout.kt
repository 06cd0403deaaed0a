/*
 * Day summary card for sleep. For STAGES data it shows a score flower and the score out of 100,
 * for PLUS a sleep circle, and for NODATA a moon glyph with the total sleep time. With no data at
 * all it can show an add-sleep prompt. A tap opens the add screen, notifies a day-change listener,
 * or launches the detailed sleep screen, depending on flags and the listener set beforehand.
 * setDate should be called before any tap because the date travels with the tap.
 * updateEditedIndicator reads the data stored by the last updateSleepData call.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.SleepScoreBinding3
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity
import fi.velvotro.polarflow.activity.main.sleep.SleepAddActivity
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.data.sleep.getScoreFlowerArray
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.data.sleep.isEdited
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.ValueUnitView.ContentItem
import dagger.hilt.android.EntryPointAccessors
import org.joda.time.LocalDate
import app.utils.RoundingUtils
import timeutil.AppComponent
import timeutil.DateFormatter

class SleepScoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var clickEnabled: Boolean = false
    private var addEnabled: Boolean = false
    private var date: LocalDate? = null
    private var sleepModeNotifier: SleepPagerFragment.DayChangeListener? = null
    private var sleepData: DetailedSleepData? = null
    /**
     * Both unit strings are resolved lazily, on first use in setSleepAmountText.
     */
    private val hourStr: String by lazy { createHourString(context) }
    private val minuteStr: String by lazy { createMinuteString(context) }
    /**
     * Obtained from the application's Hilt entry point when the view is constructed, so the view
     * needs no injection of its own.
     */
    private val dateFormatter: DateFormatter =
            EntryPointAccessors.fromApplication(context, AppComponent::class.java).getDateFormatter()
    private val binding = SleepScoreBinding3.inflate(LayoutInflater.from(context), this)

    init {
        // addEnabled takes precedence over clickEnabled; when neither is set, a tap does nothing.
        setOnClickListener { view ->
            if (addEnabled) {
                val intent = Intent(context, SleepAddActivity::class.java)
                intent.putExtra("extra_sleep_add_date", date)
                context.startActivity(intent)
            } else if (clickEnabled) {
                val notifier = sleepModeNotifier
                // When a listener is set, the tap is handed to it with the current date instead of
                // starting an activity.
                if (notifier != null) {
                    notifier.onDayChanged(0, date)
                } else {
                    val intent = Intent(context, DetailedSleepLauncherActivity::class.java)
                    intent.putExtra("detailed_sleep_date", date.toString())
                    // NEW_TASK allows the activity to start even when the view's context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun createHourString(context: Context): String {
      return context.getString(R.string.sleep_total_span_unit_hours)
    }

    private fun createMinuteString(context: Context): String {
            return context.getString(R.string.sleep_total_span_unit_minutes)
    }

    private fun setSleepAmountText(sleepSpan: Int) {
        val hoursMinutes = SleepGraphDrawer.toHoursMinutes(sleepSpan)
        // The span is split into hours and minutes and shown as two value-unit pairs with
        // localized unit labels.
        binding.valueUnit.setContent(ContentItem(hoursMinutes.first.toString(), hourStr), ContentItem(hoursMinutes.second.toString(), minuteStr))
    }

    fun updateSleepData(data: DetailedSleepData?, hideScore: Boolean = false, addEnabled: Boolean = false) {
        this.addEnabled = addEnabled
        sleepData = data
        if (data != null) {
            when (data.getSleepDataType()) {
                DetailedSleepDataType.STAGES -> {
                    binding.sleepCircle.visibility = View.GONE
                    binding.glyphMoon.visibility = View.GONE
                    binding.scoreFlower.setProgress(data.getScoreFlowerArray())
                    binding.valueUnit.setContent(ContentItem(
                        (if (hideScore) "" else RoundingUtils.round(data.sleepScore).toString()),
                        (if (!hideScore) "/100" else "")
                    ))
                    binding.valueUnit.visibility = View.VISIBLE
                    binding.scoreFlower.visibility = View.VISIBLE
                }
                DetailedSleepDataType.PLUS -> {
                    // The flower and value are INVISIBLE rather than GONE, so they keep their
                    // space while the sleep circle, fed a totals object built from this single
                    // night, is drawn.
                    binding.scoreFlower.visibility = View.INVISIBLE
                    binding.valueUnit.visibility = View.INVISIBLE
                    binding.glyphMoon.visibility = View.GONE
                    binding.sleepCircle.setCircleData(SleepTotals(arrayOf(data)))
                    binding.sleepCircle.visibility = View.VISIBLE
                    binding.sleepCircle.setDisableTouch(true)
                }
                DetailedSleepDataType.NODATA -> {
                    binding.scoreFlower.visibility = View.INVISIBLE
                    binding.sleepCircle.visibility = View.GONE
                    binding.glyphMoon.visibility = View.VISIBLE
                    binding.valueUnit.visibility = View.VISIBLE
                    setSleepAmountText(data.sleepSpan)
                }
            }

            // The title is shown for any non-null data, and the add-sleep glyph is hidden.
            binding.titleText.visibility = View.VISIBLE
            binding.glyphStart.visibility = View.GONE
        } else {
            // This is the same value just stored in the field, so the prompt appears only for the
            // current call's flag.
            if (addEnabled) {
                binding.valueUnit.setContent(ContentItem("", resources.getString(R.string.sleep_main_view_add_sleep_1)))
                binding.glyphStart.visibility = View.VISIBLE
                binding.valueUnit.visibility = View.VISIBLE
            } else {
                binding.valueUnit.visibility = View.GONE
                binding.glyphStart.visibility = View.GONE
            }

            binding.glyphMoon.visibility = View.GONE
            binding.sleepCircle.visibility = View.GONE
            binding.scoreFlower.visibility = View.INVISIBLE
            // Zeroing the flower means that when it is made visible again later, it does not show
            // the previous day's bars.
            binding.scoreFlower.setProgress(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f))
        }

        updateClickVisibility()
    }

    private fun updateClickVisibility() {
        if (clickEnabled) {
            binding.glyphHeart.visibility = VISIBLE
        } else {
            binding.glyphHeart.visibility = INVISIBLE
        }
    }

    fun updateEditedIndicator() {
        if (sleepData != null) {
            // A safe call is needed because sleepData is a mutable property, which Kotlin cannot
            // smart-cast after the null check.
            if (sleepData?.isEdited() == true) {
                binding.glyphEnd.visibility = VISIBLE
            } else {
                binding.glyphEnd.visibility = GONE
            }
        } else {
            binding.glyphEnd.visibility = GONE
        }
    }

    /**
     * The flower and score are shown regardless of data type, and sleepData is left untouched. The
     * edited indicator therefore still reflects the data from the last updateSleepData call.
     */
    fun setScore(progress: FloatArray, score: Float) {
        binding.scoreFlower.setProgress(progress)
        binding.valueUnit.setContent(ContentItem("${RoundingUtils.round(score)}", "/100"))
        binding.sleepCircle.visibility = View.GONE
        binding.valueUnit.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.scoreFlower.visibility = View.VISIBLE
        binding.glyphStart.visibility = View.GONE
    }

    /**
     * The heart glyph is refreshed at once, so the change does not wait for the next
     * updateSleepData call.
     */
    fun setClickEnabled(value: Boolean) {
        clickEnabled = value
        updateClickVisibility()
    }

    fun setDate(localDate: LocalDate) {
        this.date = localDate
        setDateText(dateFormatter.formatDay(localDate))
    }

    fun setDateText(text: String) {
        binding.titleText.text = text
        binding.titleText.visibility = VISIBLE
    }

    fun setSleepModeNotifier(sleepModeNotifier: SleepPagerFragment.DayChangeListener) {
        this.sleepModeNotifier = sleepModeNotifier
    }

    /**
     * With invertColors set, the value and title use the violet link colour; otherwise they use
     * the theme's primary text colour.
     */
    fun setTextsColor(invertColors: Boolean) {
        val color =
                if (invertColors) {
                    ContextCompat.getColor(context, R.color.textLinkColorViolet)
                } else {
                    ResourceUtils.resolveThemeAttribute(context, R.attr.colorTextPrimary)
                }

        binding.valueUnit.setTextColor(color)
        binding.titleText.setTextColor(color)
    }
}
