/*
 * Fills a value-glyph grid with training program statistics: sessions done out of planned,
 * distance, duration and calories. A caller passes a StatisticsData and a unit flag to
 * showStatistics. That method first picks one text color and applies it to the glyphs, values and
 * labels, then formats each value into its slot. The duration formatter comes lazily from the
 * singleton Hilt component through the nested entry point interface.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ValueGlyphBinding
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.atp.StatisticsData
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.ValueUnitView
import app.units.UnitConverter

class AtpStatisticsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fetched on first use, so the entry point lookup waits until showStatistics formats a
     * duration.
     */
    private val durationUtils by lazy { EntryPointAccessors.fromApplication(context, DurationFormatterProvider::class.java).getDurationFormatter() }
    private val binding = ValueGlyphBinding.inflate(LayoutInflater.from(context), this, true)

    fun showStatistics(statisticsData: StatisticsData, imperialUnitsInUse: Boolean) {
        // The default item text color is swapped for the theme's primary text color so that it
        // follows the theme. Any other color id is read as a plain color resource.
        val colorItem = when (statisticsData.itemColorId) {
            R.color.atp_item_text -> ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor)
            else -> ContextCompat.getColor(context, statisticsData.itemColorId)
        }

        binding.fourthGlyph.setGlyphTextColor(colorItem)
        binding.fifthValue.setTextColor(colorItem)
        binding.fifthLabel.setTextColor(colorItem)

        binding.secondGlyph.setGlyphTextColor(colorItem)
        binding.secondValue.setTextColor(colorItem)
        binding.secondLabel.setTextColor(colorItem)

        binding.thirdGlyph.setGlyphTextColor(colorItem)
        binding.thirdLabel.setTextColor(colorItem)
        // The fourth label gets the color here but no text from this method.
        binding.fourthLabel.setTextColor(colorItem)

        binding.firstGlyph.setGlyphTextColor(colorItem)
        binding.firstValue.setTextColor(colorItem)
        binding.firstLabel.setTextColor(colorItem)

        // The session pair is shown as the done count with a slash-prefixed total as its unit: a
        // pair (3, 5) displays "3" with "/5".
        binding.fifthValue.setContent(ValueUnitView.ContentItem(statisticsData.sessionCount.first.toString(), "/".plus(statisticsData.sessionCount.second), ResourcesCompat.getFont(BaseApplication.appContext, R.font.manrope), false))

        val distance: String
        val unit: String
        // The unit flag both changes how UnitConverter formats the meters and picks the matching
        // unit string, so the number and its label stay consistent.
        if (imperialUnitsInUse) {
            distance = UnitConverter.formatDistance(statisticsData.distanceMeters, true)
            unit = context.getString(R.string.training_type_item_distance_unit_imperial)
        } else {
            distance = UnitConverter.formatDistance(statisticsData.distanceMeters, false)
            unit = context.getString(R.string.training_type_item_distance_unit)
        }

        binding.secondValue.setContent(ValueUnitView.ContentItem(distance, unit, ResourcesCompat.getFont(BaseApplication.appContext, R.font.manrope), false))
        // Duration is written as plain label text formatted from milliseconds, not as a value-unit
        // pair.
        binding.thirdLabel.text = durationUtils.formatMillis(statisticsData.durationMillis)
        binding.firstValue.setContent(ValueUnitView.ContentItem(statisticsData.calories.toString(), BaseApplication.appContext.resources.getString(R.string.unit_kcal), ResourcesCompat.getFont(BaseApplication.appContext, R.font.manrope), false))
    }

    /**
     * Lets this view pull the DurationFormatter from the singleton component without field
     * injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DurationFormatterProvider {
        fun getDurationFormatter(): DurationFormatter
    }
}
