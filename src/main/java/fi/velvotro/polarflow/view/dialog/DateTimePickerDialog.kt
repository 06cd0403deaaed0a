/*
 * Full-screen dialog for picking a day between startBoundary and endBoundary, both inclusive, in a
 * labelled NumberPicker, and a time in a TimePicker. Confirming combines both into one DateTime,
 * hands it to the notifier and closes the dialog. Tapping the container cancels without notifying.
 * previousHour holds the last seen hour so that crossing midnight in the TimePicker can move the
 * day picker.
 */
package fi.velvotro.polarflow.view.dialog

import timeutil.DateFormatter
import app.binding.TimePickerBinding

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker

import fi.velvotro.polarflow.R

import org.joda.time.DateTime
import org.joda.time.Days

class DateTimePickerDialog(
    context: Context,
    private val dateTimeSetNotifier: DateTimeSetNotifier,
    private val initialDateTime: DateTime, // current selected date time
    private val startBoundary: DateTime, // allowed pick range
    private val endBoundary: DateTime,
    private val is24Hour: Boolean,
    private val title: String,
    private val dateTimeFormats: DateFormatter
) : Dialog(context, R.style.Theme_AlertDialog_Fullscreen) {

    interface DateTimeSetNotifier {
        fun onDateTimeSet(dateTime: DateTime)
    }

    private var previousHour: Int = 0
    private var dayLabels = listOf<String>()
    /**
     * Inflated at construction, so the views exist before onCreate wires them.
     */
    private val binding = TimePickerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.statusText.text = title
        binding.timePickerContainer.setOnClickListener(cancelClickListener)
        binding.confirmButton.setOnClickListener(confirmClickListener)

        // This must run before initPickers, because maxValue and displayedValues are read from
        // dayLabels.
        dayLabels = buildDayLabels()

        initPickers()
    }

    private fun initPickers() {
        previousHour = initialDateTime.hourOfDay

        binding.numberPicker.run {
            minValue = 0
            maxValue = dayLabels.lastIndex
            // The picker index is the day offset from startBoundary. For example, a start of Mar 1
            // and an initial date of Mar 3 gives 2.
            value = Days.daysBetween(startBoundary.toLocalDate(), initialDateTime.toLocalDate()).days
            // dayLabels has exactly lastIndex + 1 entries, which matches the 0..maxValue range.
            displayedValues = dayLabels.toTypedArray()
        }

        binding.timePicker.run {
            setIs24HourView(is24Hour)
            hour = initialDateTime.hourOfDay
            minute = initialDateTime.minuteOfHour
            setOnTimeChangedListener(createTimeChangedListener())
        }
    }

    private fun buildDayLabels(): List<String> {
        // The range is inclusive: a start of Mar 1 and an end of Mar 3 gives days = 2, and 0..2
        // yields three labels. An end before the start gives a negative count and an empty list.
        val days = Days.daysBetween(startBoundary.toLocalDate(), endBoundary.toLocalDate()).days
        return (0..days).map { idx ->
            dateTimeFormats.formatDay(startBoundary.toLocalDate().plusDays(idx))
        }
    }

    // Moves the day picker when the time wraps over midnight in either direction
    private fun createTimeChangedListener(): TimePicker.OnTimeChangedListener? {
        return TimePicker.OnTimeChangedListener { _, hour, _ ->
            if (previousHour == 23 && hour == 0) {
                // Going from 23 to 0 means the time passed midnight forward, so the day index
                // moves up by one.
                binding.numberPicker.value = binding.numberPicker.value + 1
            } else if (previousHour == 0 && hour == 23) {
                binding.numberPicker.value = binding.numberPicker.value - 1
            }
            // This is updated after the comparison so that the next change is compared against
            // this hour.
            previousHour = hour
        }
    }

    private val cancelClickListener: View.OnClickListener = View.OnClickListener { onCancelClicked(it) }

    private fun onCancelClicked(view: View) {
        // Only dismisses the dialog, and the notifier is never called on this path.
        cancel()
    }

    private val confirmClickListener: View.OnClickListener = View.OnClickListener { onConfirmClicked(it) }

    private fun onConfirmClicked(view: View) {
        // The notifier receives the value before the dialog is dismissed.
        dateTimeSetNotifier.onDateTimeSet(getSelectedDateTime())
        cancel()
    }

    private fun getSelectedDateTime(): DateTime {
        // Starts from the current instant in the default zone and replaces its date with
        // startBoundary plus the picker offset. For example, a start of Mar 1 with index 2 gives
        // Mar 3.
        val dateTime = DateTime().withDate(
            startBoundary.toLocalDate().plusDays(binding.numberPicker.value)
        )
        // Takes the hour and minute from the TimePicker and zeroes the seconds and milliseconds.
        val selectedTime = dateTime.withTime(
            binding.timePicker.hour,
            binding.timePicker.minute,
            0,
            0
        )

        return selectedTime
    }
}
