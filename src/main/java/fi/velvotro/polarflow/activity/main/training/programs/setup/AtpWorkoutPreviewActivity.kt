/*
 * Shows a training program's weeks as a preview. onCreate checks the workout extra, sets the
 * toolbar title and content view, then observes the view model. bindPreview turns each published
 * preview into a tinted footer and one collapsible card per week. createWeekView fills each card
 * with one row per weekday through createDayView, and each row gets one line per target through
 * createTargetView. Tapping a week header calls toggleWeekVisibility, which flips the day list and
 * rotates the chevron through animateChevron over the same 300 ms as the card's layout transition.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.animation.LayoutTransition
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.content.ContextCompat
import app.binding.GlyphLayoutBinding
import app.binding.ImageItemBinding
import app.binding.DeleteAlertCustomDialogBinding
import app.binding.SingleTextBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.atp.WorkoutPreviewData
import fi.velvotro.polarflow.models.atp.WorkoutPreviewTarget
import fi.velvotro.polarflow.models.atp.WorkoutPreviewWeek
import fi.velvotro.polarflow.view.custom.IconFont
import org.joda.time.LocalDate
import shape.BottomEdgeTreatment
import fi.velvotro.polarflow.activity.main.training.tests.FunctionObserver

class AtpWorkoutPreviewActivity : WorkoutPreviewActivityBase() {

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    private val viewModel by viewModels<AtpWorkoutPreviewViewModel>()

    private lateinit var binding: DeleteAlertCustomDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeleteAlertCustomDialogBinding.inflateDetached(layoutInflater)

        overridePendingTransition(2130772036, R.anim.startup_open_hold)

        // The view model reads the same key from its SavedStateHandle, so when this extra is
        // missing no preview is ever published and the activity just finishes.
        val extras = intent.getParcelableExtra<WorkoutData>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD")
        if (extras != null) {
            setToolbarText(getString(2131953278, extras.level.value.toString()))
            setContentView(binding.root)
        } else {
            finish()
        }

        // Registered after setContentView, so bindPreview writes into content already shown;
        // LiveData only delivers while this activity is at least started.
        viewModel.preview.observe(this, FunctionObserver {
            bindPreview(it as WorkoutPreviewData)
        })
    }

    private fun bindPreview(preview: WorkoutPreviewData) {
        // The footer shape gets a custom bottom edge sized by the corner dimension and is then
        // tinted with the level's colour resource.
        val footerBackground = MaterialShapeDrawable(
            ShapeAppearanceModel().toBuilder()
                .setBottomEdge(
                    BottomEdgeTreatment(
                        resources.getDimension(R.dimen.custom_day_max_weekly_hours_layout_corner),
                        true
                    )
                )
                .build()
        )
        footerBackground.fillColor = ContextCompat.getColorStateList(this, preview.backgroundColor)
        binding.footer.background = footerBackground

        binding.image.setImageResource(preview.levelIcon)
        binding.captionText.text = getString(R.string.workout_program_level_goal, preview.level.value.toString())
        // Only the first week (index 0) starts expanded; later weeks keep their inflated state
        // until tapped.
        preview.weeks.forEachIndexed { i, week ->
            binding.header.addView(createWeekView(week, preview.startDayOfWeek, i == 0))
        }
    }

    private fun createWeekView(week: WorkoutPreviewWeek, firstDayOfWeek: WeekDay, expanded: Boolean): View {
        // Inflated against header only for layout params, not attached; bindPreview adds the
        // returned root.
        val weekBinding = ImageItemBinding.inflate(layoutInflater, binding.header, false)
        weekBinding.labelText.text = getString(R.string.workout_program_week_format, week.weekNumber.toString())

        if (week.weekIcon != null) {
            weekBinding.badgeIcon.setImageResource(week.weekIcon)
        }
        with(weekBinding.root) {
            // CHANGING makes the card animate its own size when the day list is shown or hidden,
            // over the same 300 ms that animateChevron uses.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300)
            weekBinding.contentLayout.setOnClickListener { weekBinding.toggleWeekVisibility(this@AtpWorkoutPreviewActivity, it) }
        }

        // Rows start from firstDayOfWeek; a day missing from the map passes null, which
        // createDayView treats as having no targets and dims.
        WeekDay.orderByWeekDay(firstDayOfWeek).forEach { day ->
            weekBinding.container.addView(createDayView(weekBinding.container, day, week.dateAndTargetsForDay[day]))
        }

        if (expanded) {
            weekBinding.container.visibility = View.VISIBLE
            // -90 degrees is the open chevron angle, the same value toggleWeekVisibility uses when
            // expanding.
            weekBinding.icon.rotation = -90F
        }
        return weekBinding.root
    }

    private fun createDayView(root: ViewGroup?, day: WeekDay, data: Pair<LocalDate?, List<WorkoutPreviewTarget>?>?): View {
        val dayBinding = SingleTextBinding.inflate(layoutInflater, root, false)
        // The label is the weekday name followed by the day of month; for example, a Monday on the
        // 14th gives the Monday string plus " 14".
        val dayOfMonthText = getString(AtpStringUtils.getWeekDayStringResource(day)) + " ${data?.first?.dayOfMonth}"
        var dateTextView = dayBinding.text
        dateTextView.text = dayOfMonthText
        // The today check comes first, so today's row is bold and coloured even with no targets
        // and is never dimmed.
        if (data?.first == LocalDate.now()) {
            dateTextView.setTextColor(ContextCompat.getColor(this, R.color.DeepOcean))
            dateTextView.setTypeface(dateTextView.typeface, Typeface.BOLD)
            dateTextView.setTextColor(ContextCompat.getColor(this, R.color.DeepOcean))
        } else if (data?.second.isNullOrEmpty()) {
            dateTextView.alpha = 0.5f
        }

        data?.second?.forEach {
            dayBinding.root.addView(createTargetView(dayBinding.root, it))
        }
        return dayBinding.root
    }

    private fun createTargetView(root: ViewGroup?, target: WorkoutPreviewTarget): View {
        val targetBinding = GlyphLayoutBinding.inflate(layoutInflater, root, false)
        // The sport glyph is set only when the target has a sport id, which is converted to Int
        // for the icon font lookup.
        target.glyphSportId?.let {
            val symbolFontCode = IconFont.codeToSymbolString(it.toInt())
            targetBinding.secondGlyphView.setGlyph(symbolFontCode)
        }
        targetBinding.textLabel.text = target.name
        // Caption text and colour are set only when the category has a string resource; otherwise
        // the caption keeps its inflated state.
        target.categoryData.categoryStringResource?.let {
            targetBinding.captionLabel.apply {
                setText(it)
                setTextColor(ContextCompat.getColor(context, target.categoryData.categoryTextColor))
            }
        }
        targetBinding.titleLabel.text = target.durationString
        return targetBinding.root
    }

    // Expands or collapses the week's day list and turns the chevron to match
    private fun ImageItemBinding.toggleWeekVisibility(activity: AtpWorkoutPreviewActivity, view: View) {
        // The current visibility decides the direction: a visible list collapses to GONE with the
        // chevron back at 0, and a hidden one opens with the chevron at -90.
        val isExpanded = (container.visibility == View.VISIBLE)
        container.visibility = if (isExpanded) View.GONE else View.VISIBLE
        activity.animateChevron(icon, if (isExpanded) 0F else -90F)
        if (!isExpanded) {
            // After opening, passes a focus request for the shown list up the view hierarchy.
            root.requestChildFocus(container, container)
        }
    }

    private fun animateChevron(chevronImage: ImageView, rotation: Float) {
        val duration: Long = 300
        chevronImage
            .animate()
            .rotation(rotation)
            .setDuration(duration)
            .start()
    }

    /**
     * Finishing before overridePendingTransition makes the slide-down close animation apply to
     * this exit.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.startup_open_hold, R.anim.startup_close_slide_down)
    }
}
