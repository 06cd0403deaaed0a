/*
 * Draws a reward backdrop for a training program level: a colored background with one to five
 * upward-pointing chevron strokes, chosen by the period or week award. Callers hand in the level,
 * awards and fill mode through setAwards, which stores them in fields and invalidates the view.
 * Later, dispatchDraw reads those fields, applies the background and picks one of the chevron
 * helpers. All helpers share one Paint and take their colors from the level through AtpColorUtils.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekAwardType
import shape.BottomEdgeTreatment

class AtpRewardChevronBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * One stroke paint is shared by every chevron helper, so each helper must set its own color
     * before drawing.
     */
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        isAntiAlias = true
    }
    /**
     * Pixel value used both as each chevron's rise from its ends to its apex and as half the
     * vertical gap between stacked chevrons.
     */
    private val chevronSpacing = resources.getDimensionPixelSize(R.dimen.atp_reward_chevron_spacing)
    /**
     * Only read after an award is set, because dispatchDraw returns before touching it while both
     * awards are null.
     */
    private lateinit var level: TrainingProgramLevel
    private var periodAward: PeriodAwardType? = null
    private var weekAward: WeekAwardType? = null
    private var filled = false

    init {
        // Makes the view fill its parent on both axes, so the chevrons span the parent's width and
        // are centered on its height.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Two chevrons centered on the view: with height 100 and spacing 10, the first has ends at y
     * 40 and apex at y 30, and the copy shifted by 20 has ends at 60 and apex at 50.
     */
    private fun drawDoubleChevron(canvas: Canvas?) {
        paint.color = ContextCompat.getColor(
            context,
            AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_BOTTOM, level)
        )
        val y = height / 2f - chevronSpacing
        val path = Path()
        path.moveTo(0f, y)
        path.lineTo(width / 2f, y - chevronSpacing)
        path.lineTo(width.toFloat(), y)
        canvas?.drawPath(path, paint)
        path.offset(0f, chevronSpacing * 2f)
        canvas?.drawPath(path, paint)
    }

    /**
     * One chevron whose ends sit on the vertical center and whose apex rises chevronSpacing above
     * it at mid-width.
     */
    private fun drawSingleChevron(canvas: Canvas?) {
        paint.color = ContextCompat.getColor(
            context,
            AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_BOTTOM, level)
        )
        val y = height / 2f
        val path = Path()
        path.moveTo(0f, y)
        path.lineTo(width / 2f, y - chevronSpacing)
        path.lineTo(width.toFloat(), y)
        canvas?.drawPath(path, paint)
    }

    /**
     * Three chevrons spaced 2 × chevronSpacing apart in a caller-chosen color: with height 100 and
     * spacing 10, their ends sit at y 30, 50 and 70.
     */
    private fun drawTripleChevron(canvas: Canvas?, colorItem: Int) {
        paint.color = ContextCompat.getColor(context, colorItem)
        val y = height / 2f - chevronSpacing * 2
        val path = Path()
        path.moveTo(0f, y)
        path.lineTo(width / 2f, y - chevronSpacing)
        path.lineTo(width.toFloat(), y)
        canvas?.drawPath(path, paint)
        path.offset(0f, chevronSpacing * 2f)
        canvas?.drawPath(path, paint)
        path.offset(0f, chevronSpacing * 2f)
        canvas?.drawPath(path, paint)
    }

    /**
     * Filled mode uses a shape drawable with a treated bottom edge; otherwise the view gets a
     * plain color. Both use the level's top color.
     */
    private fun applyBackground() {
        if (filled) {
            val background = MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .toBuilder()
                    .setBottomEdge(BottomEdgeTreatment(context.resources.getDimension(R.dimen.atp_reward_background_edge_size), true))
                    .build()
            )
            background.fillColor = ContextCompat.getColorStateList(context, AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, level))
            this.background = background
        } else {
            setBackgroundColor(ContextCompat.getColor(context, AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, level)))
        }
    }

    /**
     * Calling super first draws the children, so the chevrons are painted over them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With no award set, nothing is drawn over the children and the background is left as it
        // is.
        if (periodAward == null && weekAward == null) return
        applyBackground()
        // The highest matching award decides how many chevrons are drawn
        when {
            // Each branch takes the best match of either award, so SILVER with STARS_3 takes this
            // first branch. This branch draws the double chevron in the bottom color and the
            // bright triple on top of it, which gives five strokes.
            periodAward == PeriodAwardType.GOLD || weekAward == WeekAwardType.STARS_3 -> {
                drawDoubleChevron(canvas)
                drawTripleChevron(
                    canvas,
                    AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON, level)
                )
            }
            periodAward == PeriodAwardType.SILVER || weekAward == WeekAwardType.STARS_2 -> drawTripleChevron(
                canvas,
                AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_BOTTOM, level)
            )
            periodAward == PeriodAwardType.BRONZE || weekAward == WeekAwardType.STARS_1 -> drawDoubleChevron(canvas)
            periodAward == PeriodAwardType.NONE || weekAward == WeekAwardType.NONE -> drawSingleChevron(
                canvas
            )
            else -> {
                /* Nothing happens. */
            }
        }
    }

    fun setAwards(
        level: TrainingProgramLevel,
        periodAward: PeriodAwardType? = null,
        weekAward: WeekAwardType? = null,
        filled: Boolean = false
    ) {
        this.level = level
        this.periodAward = periodAward
        this.weekAward = weekAward
        this.filled = filled
        // Requests a redraw so dispatchDraw picks up the new values.
        invalidate()
    }
}
