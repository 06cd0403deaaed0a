/*
 * Shows a training program summary as one scrolling list made of three stacked adapters: header,
 * periods and footer. onCreate builds the list and all adapters before observeData subscribes, so
 * each observer can push view model data into an adapter that already exists. LiveData from the
 * view model drives every update. Tapping an award in a period row opens a report screen for that
 * award type and start date.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import fi.velvotro.polarflow.activity.main.training.programs.FooterAdapter
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.ProgramSummaryHeaderData
import fi.velvotro.polarflow.models.atp.ProgramSummaryPeriodData
import org.joda.time.LocalDate

class AtpProgramSummaryActivity : ProgramSummaryActivityBase(), AtpPeriodRewardView.AwardClickListener {
    private val viewModel: AtpProgramSummaryViewModel by viewModels()

    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var binding: RecyclerListBinding
    private lateinit var headerAdapter: ProgramSummaryHeaderAdapter
    private lateinit var periodAdapter: ProgramSummaryPeriodAdapter
    private lateinit var footerAdapter: FooterAdapter

    override fun shouldShowToolBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        overridePendingTransition(2130772036, 2130772042)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter shows its child adapters' items in the order they are added, so header
        // rows come first, then periods, then the footer.
        concatAdapter = ConcatAdapter()
        binding.recyclerView.adapter = concatAdapter
        headerAdapter = ProgramSummaryHeaderAdapter()
        // The activity itself is the award click listener, so award taps in period rows reach
        // onAwardClick.
        periodAdapter = ProgramSummaryPeriodAdapter(this)
        // Unlike the other two adapters, the footer takes the view model directly instead of being
        // fed only through an observer.
        footerAdapter = FooterAdapter(viewModel)

        concatAdapter.addAdapter(headerAdapter)
        concatAdapter.addAdapter(periodAdapter)
        concatAdapter.addAdapter(footerAdapter)
        // This runs last because the observers dereference the lateinit adapters, and any value
        // delivered before those fields were set would throw an uninitialized property error.
        observeData()
    }

    private val footerObserver = Observer { status: AtpProgramSummaryFooterStatus ->
        footerAdapter.submitStatus(status)
    }

    private val headerObserver = Observer { data: ProgramSummaryHeaderData ->
        headerAdapter.submitHeader(data)
    }

    private val statisticsObserver = Observer { show: Boolean ->
        headerAdapter.setExpanded(show)
    }

    private val periodObserver = Observer { periodDataList: List<ProgramSummaryPeriodData> ->
        periodAdapter.submitPeriods(periodDataList)
    }

    /**
     * With the activity as lifecycle owner, values reach the adapters only while it is at least
     * started, and observation ends when it is destroyed.
     */
    private fun observeData() {
        viewModel.imperialUnits.observe(this, statisticsObserver)
        viewModel.headerData.observe(this, headerObserver)
        viewModel.visiblePeriods.observe(this, periodObserver)
        viewModel.footerStatusLiveData.observe(this, footerObserver)
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(2130772042, 2130772039)
    }

    override fun onAwardClick(startDate: LocalDate, awardType: AwardType) {
        // The award type enum and the Joda LocalDate both go in as Serializable extras under the
        // report mode and report date keys.
        val i = Intent(this, AtpReportActivity::class.java)
        i.putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE", awardType)
        i.putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE", startDate)
        startActivity(i)
    }
}
