/*
 * Builds a two-row picker in which each weekday gets one training-day button and one rest-day
 * button, ordered from the given start day of the week. setupDayButtons must run first. It creates
 * the buttons, records them per day in two maps and forwards their clicks to a
 * DaySelectionListener. The caller then reports each change through updateTrainingDayButtonState
 * or updateRestDayButtonState. These rewrite the matching counter label and animate that day's
 * button background through animateBackgroundColor.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoLayoutsBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.atp.PreferredDayButtonState
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.util.ResourceUtils
import androidx.core.content.res.ResourcesCompat

class AtpTrainingAndRestDaySelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the inflated layout becomes this view's child.
     * containerOne and labelOne serve rest days, and containerTwo and labelTwo serve training
     * days.
     */
    private val binding = InfoLayoutsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both maps are filled by setupDayButtons and read by the update methods. A day with no entry
     * makes an update skip its animation.
     */
    private val restDayButtons = HashMap<WeekDay, Button>()
    private val trainingDayButtons = HashMap<WeekDay, Button>()

    /**
     * Weight 1 with wrap-content width lets the buttons split the row's spare width evenly, with
     * the same start and end margin on each.
     */
    private fun createDayButton(weekDay: WeekDay): Button {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val marginStartEnd = resources.getDimension(2131165572).toInt()
        params.setMargins(marginStartEnd, 0, marginStartEnd, 0)
        params.weight = 1f
        // The background uses the same theme attribute that the update methods pass as the
        // unselected colour.
        return Button(context).apply {
            setBackgroundColor(ResourceUtils.resolveThemeAttribute(context, 2130968849))
            setTextColor(ResourceUtils.resolveThemeAttribute(context, 2130968911))
            typeface = ResourcesCompat.getFont(BaseApplication.appContext, 2131296265)
            setText(AtpStringUtils.getShortWeekDayStringResource(weekDay))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131166799))
            layoutParams = params
            // Zero elevation and no state list animator keep the button flat, because the platform
            // button otherwise raises its elevation when pressed.
            elevation = 0f
            stateListAnimator = null
            setPadding(
                0,
                resources.getDimension(2131166115).toInt(),
                0,
                resources.getDimension(2131166115).toInt()
            )
        }
    }

    /**
     * Empties both containers first, so a repeated call, for example after the start day changes,
     * does not stack a second set of buttons. The map entries are overwritten day by day rather
     * than cleared.
     */
    fun setupDayButtons(startDayOfWeek: StartDayOfWeek, listener: DaySelectionListener) {
        binding.containerTwo.removeAllViews()
        binding.containerOne.removeAllViews()
        val orderedDaysOfWeek = WeekDay.orderByStartDayOfWeek(startDayOfWeek)
        for (dayOfWeek: WeekDay in orderedDaysOfWeek) {
            binding.containerTwo.addView(
                createDayButton(dayOfWeek).also { button ->
                    trainingDayButtons[dayOfWeek] = button
                    button.setOnClickListener { listener.trainingDayClicked(dayOfWeek) }
                }
            )
            binding.containerOne.addView(
                createDayButton(dayOfWeek).also { button ->
                    restDayButtons[dayOfWeek] = button
                    button.setOnClickListener { listener.restDayClicked(dayOfWeek) }
                }
            )
        }
    }

    /**
     * Both colour arguments go through ResourceUtils.resolveColor, and then ArgbEvaluator
     * interpolates between the results over durationMillis, which is 300 ms unless given. Each
     * update frame paints the view through updateBackgroundColor.
     */
    fun animateBackgroundColor(
        view: View,
        color: Int,
        newColor: Int,
        durationMillis: Long = 300
    ) {
        val colorFrom = ResourceUtils.resolveColor(view.context, color)
        val colorTo = ResourceUtils.resolveColor(view.context, newColor)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            duration = durationMillis
        }
        colorAnimation.addUpdateListener { animator ->
            updateBackgroundColor(view, animator)
        }
        colorAnimation.start()
    }

    private fun updateBackgroundColor(view: View, animator: ValueAnimator) {
        // animatedValue is typed Any?, so the Int check is needed before setBackgroundColor.
        // ArgbEvaluator produces Int colours.
        val animatedColor = animator.animatedValue
        if (animatedColor is Int) {
            view.setBackgroundColor(animatedColor)
        }
    }

    /**
     * Refreshes the rest-day counter from chosenCount and maxCount on every call, even when the
     * day has no button yet, and then animates that day's button. CHOSEN and UNCHOSEN move between
     * the default background and the same colour resource in opposite directions. ENABLED and
     * DISABLED do the same with a second theme attribute, so each state in a pair reverses the
     * other.
     */
    fun updateRestDayButtonState(data: PreferredButtonStateChangedData) {
        binding.labelOne.text = context.getString(
            2131951628,
            data.chosenCount,
            data.maxCount
        )

        when (data.newState) {
            PreferredDayButtonState.CHOSEN -> {
                restDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849),
                        2131099711
                    )
                }
            }
            PreferredDayButtonState.UNCHOSEN -> {
                restDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        2131099711,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849)
                    )
                }
            }
            PreferredDayButtonState.ENABLED -> {
                restDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968904),
                        ResourceUtils.resolveThemeAttribute(context, 2130968849)
                    )
                }
            }
            PreferredDayButtonState.DISABLED -> {
                restDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849),
                        ResourceUtils.resolveThemeAttribute(context, 2130968904)
                    )
                }
            }
        }
    }

    /**
     * Follows the same flow as updateRestDayButtonState but for the training row, with its own
     * label string and chosen colour.
     */
    fun updateTrainingDayButtonState(data: PreferredButtonStateChangedData) {
        binding.labelTwo.text = context.getString(
            2131952862,
            data.chosenCount,
            data.maxCount
        )

        when (data.newState) {
            PreferredDayButtonState.CHOSEN -> {
                trainingDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849),
                        2131099712
                    )
                }
            }
            PreferredDayButtonState.UNCHOSEN -> {
                trainingDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        2131099712,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849)
                    )
                }
            }
            PreferredDayButtonState.ENABLED -> {
                trainingDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968904),
                        ResourceUtils.resolveThemeAttribute(context, 2130968849)
                    )
                }
            }
            PreferredDayButtonState.DISABLED -> {
                trainingDayButtons[data.weekDay]?.let { view ->
                    animateBackgroundColor(
                        view,
                        ResourceUtils.resolveThemeAttribute(context, 2130968849),
                        ResourceUtils.resolveThemeAttribute(context, 2130968904)
                    )
                }
            }
        }
    }

    /**
     * Receives the button clicks wired in setupDayButtons, which leave control at its default of
     * true.
     */
    interface DaySelectionListener {
        fun trainingDayClicked(dayOfWeek: WeekDay, control: Boolean = true)

        fun restDayClicked(dayOfWeek: WeekDay, control: Boolean = true)
    }
}
