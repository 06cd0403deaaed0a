/*
 * Builds pager pages with a fixed page before and after one analysis page per training session.
 * For example, with three keys the pager has five pages.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fi.velvotro.polarflow.fragment.AltBindingFragment
import fi.velvotro.polarflow.fragment.BindingFragment
import org.joda.time.DateTime

class TrainingAnalysisPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val trainingSessionNaturalKeys: List<DateTime>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = trainingSessionNaturalKeys.size + 2

    /**
     * This takes a list index from 0 to size-1 with no pager offset, unlike the positions given to
     * createFragment.
     */
    fun getTrainingSessionKey(position: Int): String = trainingSessionNaturalKeys[position].toString()

    override fun createFragment(position: Int): Fragment {
        return when {
            position == 0 -> AltBindingFragment()
            // With three keys, position 4 takes this branch, and positions 1 to 3 map to keys 0 to
            // 2.
            position > trainingSessionNaturalKeys.size -> BindingFragment()
            else -> TrainingAnalysisFragment.newInstance(trainingSessionNaturalKeys[position - 1].toString(), position - 1)
        }
    }
}
