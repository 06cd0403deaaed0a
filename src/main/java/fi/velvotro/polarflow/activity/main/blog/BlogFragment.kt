/*
 * Hosts the blog list: onCreateView builds the RecyclerView and BlogAdapter and observes the view
 * model's blogs, so each new list goes through updateBlogs. Tapping a post opens its link, with a
 * UTM tag added by BlogUtils, in an external browser. It then logs an analytics event and asks the
 * view model to mark the post read. isBlogOpening blocks repeat taps while a browser launch is in
 * progress.
 */
package fi.velvotro.polarflow.activity.main.blog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.blog.BlogAdapter.OnBlogClickListener
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.blog_data.BlogUtils
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout
import javax.inject.Inject

class BlogFragment : HiltBlogFragmentBase(), OnBlogClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var blogAdapter: BlogAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var swipeToSyncLayout: SwipeToSyncLayout
    /**
     * Set when a post is tapped and cleared in onResume or when no browser is found, so a quick
     * double tap starts only one browser activity.
     */
    private var isBlogOpening = false

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: BlogViewModel by viewModels()

    override fun onBlogClicked(blog: BlogPost) {
        if (isBlogOpening) {
            return
        }
        isBlogOpening = true
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(BlogUtils.addUtmTagToLink(blog.link))
        // The first lambda handles the no-browser case and clears the flag so the user can tap
        // again. The trailing lambda does the launch, and the post is marked read only on that
        // path.
        BrowserLauncher.launchBrowserOrShowError(recyclerView.rootView, {
            isBlogOpening = false
            Logger.warn("BlogFragment", "No browser found when opening blog post")
        }) {
            (activity as BaseActivity).startActivityExternal(browserIntent)
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_BLOG_OPEN_WEB_PAGE)
            viewModel.onBlogEntryClicked(blog.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment creation, before any view exists, so opening this screen marks
        // new posts as viewed even if the list has not loaded yet.
        viewModel.markBlogsViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.fragment_blog, container, false)

        // This list becomes the adapter's dataSet, and from here on only the adapter changes it.
        val dataSet = ArrayList<BlogPost>()

        viewManager = LinearLayoutManager(context)
        blogAdapter = BlogAdapter(this, dataSet)

        recyclerView = root.findViewById(R.id.recyclerview)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = blogAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        swipeToSyncLayout = root.findViewById(R.id.info_swipe_to_sync)
        swipeToSyncLayout.setSyncableFeatures(PolarFeatureType.BLOG)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed while the
        // fragment itself lives on.
        viewModel.blogs.observe(viewLifecycleOwner) {
            blogAdapter.updateBlogs(it)
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the browser resumes the fragment, which allows taps again.
        isBlogOpening = false
    }
}
