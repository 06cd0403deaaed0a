/*
 * Shows level cards in a horizontal list that snaps to one card at a time, and reports which level
 * is chosen. The first setCardData call builds the adapter, layout manager and snap helper, and
 * starts at the card flagged as the initial level; later calls only hand new cards to the existing
 * adapter. The chosen index reaches the LevelScrollListener once at setup and again whenever
 * scrolling comes to rest, and tapping the info icon opens a FitnessProgramDialog.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.RecyclerLayoutBinding
import fi.velvotro.polarflow.activity.main.training.programs.setup.LevelCardViewHorizontalAdapter
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.view.dialog.FitnessProgramDialog

class AtpLevelSelectorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * False until the first setCardData call, which assigns the lateinit adapter and layout
     * manager; nothing may read them before that.
     */
    private var initialized = false
    private lateinit var levelCardViewHorizontalAdapter: LevelCardViewHorizontalAdapter
    private lateinit var horizontalLayout: LinearLayoutManager
    private var scrollListener: LevelScrollListener? = null

    // Reports the level at the front of the list once scrolling has stopped
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        // A position of -1 means no item qualifies, as in an empty list; when no card is fully
        // visible the first partly visible one is reported, and when none is visible nothing is
        // reported.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = horizontalLayout
                val completelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (completelyVisible != -1) {
                    scrollListener?.onLevelSelected(completelyVisible)
                } else {
                    val visible = layoutManager.findFirstVisibleItemPosition()
                    if (visible != -1) {
                        scrollListener?.onLevelSelected(visible)
                    }
                }
            }
        }
    }

    init {
        binding.cardIconImageView.setOnClickListener { showInfoDialog(context) }
    }

    private fun setupLevels(levels: List<LevelCardData>) {
        levelCardViewHorizontalAdapter = LevelCardViewHorizontalAdapter(levels)
        // Throws when no card is marked as the initial level
        val initialLevelIndex = levels.indexOf(levels.first { it.isInitialLevel })
        // The pending position is set before the manager is attached, so the first layout starts
        // at the initial card rather than at index 0.
        horizontalLayout = LinearLayoutManager(this@AtpLevelSelectorLayout.context, LinearLayoutManager.HORIZONTAL, false).apply {
            scrollToPosition(initialLevelIndex)
        }
        binding.recyclerViewLayout.apply {
            layoutManager = horizontalLayout
            adapter = levelCardViewHorizontalAdapter
            addOnScrollListener(recyclerScrollListener)
        }
        PagerSnapHelper().attachToRecyclerView(binding.recyclerViewLayout)
        // Only a listener set before the first setCardData receives this initial index.
        scrollListener?.onLevelSelected(initialLevelIndex)
    }

    fun setCardData(cardData: List<LevelCardData>) {
        if (!initialized) {
            initialized = true
            setupLevels(cardData)
        } else {
            // Later data replaces only the cards; the scroll position is kept.
            levelCardViewHorizontalAdapter.updateLevelCards(cardData)
        }
    }

    fun setScrollListener(levelScrollListener: LevelScrollListener) {
        scrollListener = levelScrollListener
    }

    companion object {
        private fun showInfoDialog(context: Context) {
            val dialog = FitnessProgramDialog(context)
            dialog.show()
        }
    }

    interface LevelScrollListener {
        fun onLevelSelected(index: Int)
    }
}
