/*
 * Keeps two pages in one frame and swaps them with a single hide/show transaction, so a page once
 * added keeps its state. selectedTab is the only state: restored from the saved bundle in
 * onCreate, forced to training by a deep link, written by showTab and saved in
 * onSaveInstanceState. Children the fragment manager restored are picked up by tag before any is
 * created, and the deep link reaches only a training page created here.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.testrecording.TestRecordingTestWaitFragment
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingExeWaitFragment
import fi.velvotro.polarflow.core.analytics.Analytics
import javax.inject.Inject

/**
 * The START tab of the main screen: starting a training recording (tab 0) or a phone fitness test
 * with an HR sensor (tab 1). A deep link (host training_recording, optional ?view=settings) is handed
 * to the training page. Each page is created once and then only hidden or shown.
 */
class TrainingStartTabFragment : BaseInjectableWeekFragment() {

    /**
     * Used by the tab listener, so it must be set before the first tab click.
     */
    @Inject
    lateinit var analytics: Analytics

    private var tabLayout: TabLayout? = null
    private var trainingFragment: TrainingRecordingExeWaitFragment? = null
    private var testFragment: TestRecordingTestWaitFragment? = null
    /**
     * 0 or 1; it is both the tab's tag and its index, as the tabs are added in that order.
     */
    private var selectedTab = TAB_TRAINING

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.tag as Int
            analytics.logSimpleEvent(
                if (position == TAB_TEST) Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_TEST_START
                else Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_TRAINING_START
            )
            showTab(position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved bundle, or without the key in it, the training page opens.
        selectedTab = savedInstanceState?.getInt(KEY_SELECTED_TAB, TAB_TRAINING) ?: TAB_TRAINING
        // Child fragments restored by the fragment manager are taken back instead of added twice.
        trainingFragment = childFragmentManager.findFragmentByTag(TrainingRecordingExeWaitFragment::class.java.name) as? TrainingRecordingExeWaitFragment
        testFragment = childFragmentManager.findFragmentByTag(TestRecordingTestWaitFragment::class.java.name) as? TestRecordingTestWaitFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.training_start_tab_fragment, container, false)
        val tabs: TabLayout = view.findViewById(R.id.training_start_tab_fragment_tablayout)
        tabLayout = tabs
        tabs.addTab(tabs.newTab().setText(R.string.title_training).setTag(TAB_TRAINING), false)
        tabs.addTab(tabs.newTab().setText(R.string.fitness_test).setTag(TAB_TEST), false)
        // A deep link always opens the training page.
        if (deepLinkUri() != null) selectedTab = TAB_TRAINING
        // Selected before the listener is attached, so the restored or default choice is not
        // logged; showTab below applies it instead.
        tabs.getTabAt(selectedTab)?.select()
        tabs.addOnTabSelectedListener(tabSelectedListener)
        showTab(selectedTab)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        tabLayout = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_TAB, selectedTab)
    }

    /** MainActivity hands over results of activities the pages started; the visible page gets them. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible page gets the result; for example, with the test page shown, a result
        // for the training page is not delivered to it.
        val page: Fragment? = if (selectedTab == TAB_TEST) testFragment else trainingFragment
        page?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Null when there are no arguments or no link was passed; newInstance stores null as given.
     */
    private fun deepLinkUri(): Uri? = arguments?.getParcelable(ARG_DEEP_LINK_URI)

    /**
     * A restored training page keeps the arguments it was created with, so a new deep link does
     * not reach it here.
     */
    private fun showTab(position: Int) {
        selectedTab = position
        val transaction = childFragmentManager.beginTransaction()
        if (position == TAB_TEST) {
            trainingFragment?.let { transaction.hide(it) }
            val test = testFragment
            if (test == null) {
                TestRecordingTestWaitFragment().also {
                    testFragment = it
                    transaction.add(R.id.training_start_tab_fragment_frame, it, TestRecordingTestWaitFragment::class.java.name)
                }
            } else {
                transaction.show(test)
            }
        } else {
            testFragment?.let { transaction.hide(it) }
            val training = trainingFragment
            if (training == null) {
                // The deep link, possibly null, goes to the page's factory only when the page is
                // first created.
                TrainingRecordingExeWaitFragment.newInstance(deepLinkUri()).also {
                    trainingFragment = it
                    transaction.add(R.id.training_start_tab_fragment_frame, it, TrainingRecordingExeWaitFragment::class.java.name)
                }
            } else {
                transaction.show(training)
            }
        }
        // Plain commit throws IllegalStateException after the state is saved; here it runs from
        // onCreateView and from tab clicks.
        transaction.commit()
    }

    companion object {
        private const val ARG_DEEP_LINK_URI = "deep_link_uri"
        private const val KEY_SELECTED_TAB = "selected_tab"
        /**
         * Tab positions and tags; the tabs are added in this order.
         */
        private const val TAB_TRAINING = 0
        private const val TAB_TEST = 1

        @JvmStatic
        fun newInstance(deepLinkUri: Uri?) = TrainingStartTabFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DEEP_LINK_URI, deepLinkUri) }
        }
    }
}
