/*
 * Turns a subclass's array of layout resources into swipeable pages with a page indicator, inside
 * a dialog from BaseInfoDialog. setupContent wires up the adapter, the pager and the indicator.
 * The adapter inflates each page, calls the onPageBound hook so subclasses can fill in content,
 * and then checks whether a scrolling page overflows. The help action opens infoUrl with an
 * ACTION_VIEW intent.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.view.PageIndicatorLayout

abstract class ViewPagerInfoDialog(context: Context) : BaseInfoDialog(context) {

    private lateinit var adapter: PagerAdapter

    private lateinit var viewPager: ViewPager

    abstract val pageLayouts: IntArray

    override fun getLayoutResId(): Int =
        R.layout.dialog_content_viewpager

    abstract val infoUrl: String

    override fun setupContent() {
        adapter = PageAdapter()
        viewPager = findViewById(R.id.dialog_viewpager) as ViewPager
        viewPager.adapter = adapter
        // Keeps every page alive once it is created, so each page is inflated and bound only once.
        viewPager.offscreenPageLimit = pageLayouts.size

        val indicator = findViewById(R.id.dialog_page_indicator_top) as PageIndicatorLayout
        indicator.setupWithPager(adapter.count, 0, viewPager)
    }

    override fun openHelpPage() {
        val rootView = binding.root
        BrowserLauncher.launchBrowserOrShowError(rootView) {
            openInfoUrl()
        }
    }

    fun setCurrentPage(page: Int) {
        // Pages at or beyond the count are ignored.
        if (adapter.count > page) {
            viewPager.setCurrentItem(page, false)
        }
    }

    protected open fun onPageBound(view: View, position: Int) {
        // To be implemented by inheritor
    }

    private fun openInfoUrl() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)))
    }

    private inner class PageAdapter : PagerAdapter() {

        private fun scrollIfNeeded(pageView: View) {
            if (pageView !is ScrollView) return

            pageView.post {
                // Deferred with post so that the heights are read after the page has been laid
                // out, not while it is still unmeasured.
                checkContentFits(pageView, this@ViewPagerInfoDialog)
            }
        }

        private fun checkContentFits(pageView: View, viewPagerInfoDialog: ViewPagerInfoDialog) {
            val owner = pageView as ViewGroup
            val provider = owner.children.firstOrNull() ?: return

            val pageContentHeight = provider.height
            val scrollView = pageView as ScrollView
            val viewHeight = scrollView.height
            // Example: a 600 px scroll view with 20 px top and bottom padding leaves 560, so a 700
            // px child triggers applyContentPadding on the dialog.
            val spaceNeeded = (viewHeight - scrollView.paddingTop - scrollView.paddingBottom)

            if (pageContentHeight > spaceNeeded) {
                viewPagerInfoDialog.applyContentPadding()
            }
        }

        override fun getCount(): Int = pageLayouts.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pageView = LayoutInflater.from(context).inflate(pageLayouts[position], container, false)

            // The returned view also serves as the page key that isViewFromObject compares by
            // identity.
            container.addView(pageView, 0)
            onPageBound(pageView, position)
            scrollIfNeeded(pageView)

            return pageView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
