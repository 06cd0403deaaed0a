/*
 * Shows a training program's start and end level as icons with their numeric values, plus an
 * optional date range. The constructor inflates the icon-text grid into this view and obtains a
 * DateFormatter from the application's Hilt component. Callers then call bind, which fills the
 * grid slots; it can be called again to replace the content.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconTextGridBinding
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import org.joda.time.LocalDate
import timeutil.AppComponent
import timeutil.DateFormatter

class AtpStartEndLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the grid layout as a child of this view.
     */
    private val binding: IconTextGridBinding = IconTextGridBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Resolved through a Hilt entry point at construction, since views built by inflation are not
     * injected.
     */
    val dateFormat: DateFormatter = EntryPointAccessors.fromApplication(binding.root.context, AppComponent::class.java).dateFormatter()

    init {
        // The layout params take the full width, wrap the content height, and add a top margin
        // with horizontal centering.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, resources.getDimensionPixelSize(R.dimen.icon_text_grid_margin_top_dimen), 0, 0)
        params.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = params
    }

    /**
     * The start level goes into the third icon and text slots, and the end level into the second
     * icon and first text slots. Both icons use the medium size.
     */
    fun bind(startLevel: TrainingProgramLevel, endLevel: TrainingProgramLevel, startDate: LocalDate? = null, endDate: LocalDate? = null) {
        // The period is shown only when both dates are present. If either one is missing, the text
        // is hidden with GONE so it takes no space.
        if (startDate != null && endDate != null) {
            binding.fifthText.text = dateFormat.formatPeriod(startDate, endDate)
            binding.fifthText.visibility = View.VISIBLE
        } else {
            binding.fifthText.visibility = View.GONE
        }
        val levelIconSize = LevelResourceIconSize.MEDIUM
        binding.thirdIcon.setImageResource(AtpDrawableUtils.getLevelResourceIcon(startLevel, levelIconSize))
        binding.thirdText.text = startLevel.value.toString()
        binding.secondIcon.setImageResource(AtpDrawableUtils.getLevelResourceIcon(endLevel, levelIconSize))
        binding.firstText.text = endLevel.value.toString()
    }
}
