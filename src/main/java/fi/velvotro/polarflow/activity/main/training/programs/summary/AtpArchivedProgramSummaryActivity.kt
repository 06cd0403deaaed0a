/*
 * Shows the summary of an archived training program, sliding in from below and sliding out
 * downward when back is pressed. onCreate inflates the binding before observing the view model,
 * since both observers write into it. summaryData drives bindSummary, which stores the data and
 * fills the header and the level view. Each isImperial value is treated as the statistics toggle
 * and reapplied to the stored summary.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.binding.AtpStartEndBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import javax.inject.Inject
import androidx.core.content.ContextCompat
import shape.BottomEdgeTreatment
import timeutil.DateFormatter

class AtpArchivedProgramSummaryActivity : ArchivedProgramSummaryActivityBase() {

    @Inject
    lateinit var dateFormat: DateFormatter

    private lateinit var binding: AtpStartEndBinding

    private val viewModel: AtpArchivedProgramSummaryViewModel by viewModels()

    /**
     * Remembers the last toggle so that a summary arriving later is drawn with it.
     */
    private var statisticsVisible: Boolean = false
    private var programSummaryData: ArchivedProgramSummaryData? = null

    private val statisticsObserver = Observer<Boolean> { statisticsToggleOn ->
        applyStatisticsVisibility(statisticsToggleOn)
    }

    private fun applyStatisticsVisibility(statisticsToggleOn: Boolean) {
        statisticsVisible = statisticsToggleOn
        // A toggle that arrives before any summary is only recorded; bindSummary applies it once
        // data exists.
        programSummaryData?.let { summaryData ->
            binding.includedHeader.statisticsLayout.showStatistics(
                summaryData.headerData.statisticsData,
                statisticsToggleOn
            )
        }
    }

    private val summaryObserver = Observer<ArchivedProgramSummaryData> { data ->
        bindSummary(data)
    }

    override fun shouldShowToolBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AtpStartEndBinding.inflate(layoutInflater)
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay_on_screen)
        setContentView(binding.root)

        observeViewModel()
    }

    override fun onBackPressed() {
        // finish is called first; the override that follows replaces the default exit transition
        // with the slide-down animation.
        finish()
        overridePendingTransition(R.anim.stay_on_screen, R.anim.slide_out_down)
    }

    private fun observeViewModel() {
        viewModel.isImperial.observe(this, statisticsObserver)
        viewModel.summaryData.observe(this, summaryObserver)
    }

    private fun bindSummary(archived: ArchivedProgramSummaryData) {
        this.programSummaryData = archived
        val view = binding.includedHeader

        // Only the bottom edge gets the custom treatment, sized by
        // atp_primary_start_end_bottom_corners; the other edges keep the ShapeAppearanceModel
        // defaults.
        var shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setBottomEdge(
                BottomEdgeTreatment(
                    BaseApplication.context.resources
                        .getDimension(R.dimen.atp_primary_start_end_bottom_corners),
                    true
                )
            )
            .build()

        val background = MaterialShapeDrawable(shapeAppearanceModel)
        // backgroundColor is a color resource id, resolved to a ColorStateList before it fills the
        // shape.
        background.fillColor = ContextCompat
            .getColorStateList(BaseApplication.context, archived.headerData.backgroundColor)

        view.root.background = background
        view.sixthValue.text = dateFormat.formatDateRange(archived.headerData.startDate, archived.headerData.endDate)

        view.statisticsLayout.showStatistics(
            archived.headerData.statisticsData,
            statisticsVisible
        )

        // The bronze, silver and gold counts go to the second, eighth and fourth value slots of
        // the shared header layout.
        view.secondValue.text = archived.headerData.bronzeAwardCount.toString()
        view.eighthValue.text = archived.headerData.silverAwardCount.toString()
        view.fourthValue.text = archived.headerData.goldAwardCount.toString()
        binding.levelView.bind(archived.startLevel, archived.endLevel)
    }
}
