package fi.velvotro.polarflow.activity.main.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.main.getstarted.GetStartedMainPage
import fi.velvotro.polarflow.activity.main.getstarted.GetStartedSensorPage
import fi.velvotro.polarflow.activity.main.getstarted.GetStartedWatchPage
import fi.velvotro.polarflow.util.BrowserLauncher

/**
 * One page of NewProductViewPagerActivity. The page number given to newInstance picks the content:
 * 1 the get-started overview, 2 pairing a watch, 3 pairing a sensor (the same pages
 * GetStartedActivity navigates between). The overview's watch and sensor cards turn the pager to
 * those pages, and its continue button leaves through the activity's back handling, which clears
 * the get-started flag.
 */
class NewProductFragment : Fragment() {

    private val page: Int
        get() = arguments?.getInt(ARG_PAGE, PAGE_OVERVIEW) ?: PAGE_OVERVIEW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(customSystemBarColorEnabled = false) {
                    when (page) {
                        PAGE_WATCH -> GetStartedWatchPage(onSupportClick = { openUrl(URL_PAIRING_WATCH_GUIDE) })
                        PAGE_SENSOR -> GetStartedSensorPage(onSupportClick = { openUrl(URL_PAIRING_SENSOR_GUIDE) })
                        else -> GetStartedMainPage(
                            onWatchCardClick = { showPage(PAGE_WATCH) },
                            onSensorCardClick = { showPage(PAGE_SENSOR) },
                            onContinueClick = ::leave,
                            onSupportClick = { openUrl(URL_SUPPORT_PAGE) }
                        )
                    }
                }
            }
        }

    /**
     * The activity's page list holds the page numbers in order from 1, so page n sits at pager
     * position n - 1.
     */
    private fun showPage(pageNumber: Int) {
        activity?.findViewById<ViewPager>(R.id.settings_new_product_view_pager)?.currentItem = pageNumber - 1
    }

    @Suppress("DEPRECATION")
    private fun leave() {
        activity?.onBackPressed()
    }

    private fun openUrl(url: String) {
        val root = view ?: return
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        BrowserLauncher.launchBrowserOrShowError(root.rootView) { startActivity(intent) }
    }

    companion object {
        private const val ARG_PAGE = "fi.velvotro.polarflow.activity.main.settings.NewProductFragment.page"
        private const val PAGE_OVERVIEW = 1
        private const val PAGE_WATCH = 2
        private const val PAGE_SENSOR = 3

        private const val URL_SUPPORT_PAGE =
            "https://support.example/en/support/app_and_compatible_devices" +
                "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        private const val URL_PAIRING_WATCH_GUIDE =
            "https://support.example/en/pairing-watch?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
        private const val URL_PAIRING_SENSOR_GUIDE =
            "https://support.example/en/pairing-sensor?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"

        @JvmStatic
        fun newInstance(page: Int): NewProductFragment =
            NewProductFragment().apply {
                arguments = Bundle().apply { putInt(ARG_PAGE, page) }
            }
    }
}
