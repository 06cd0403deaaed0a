/*
 * Keeps the blog posts for the list screen in LiveData and reloads them from BlogRepository in
 * three cases: at start, whenever a local ACTION_NEW_BLOG_AVAILABLE broadcast arrives, and after a
 * post is marked read. It also starts a blog sync on the io dispatcher when created. The broadcast
 * receiver is registered in init and removed in onCleared.
 */
package fi.velvotro.polarflow.activity.main.blog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.blog_data.BlogRepository
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import javax.inject.Inject
import kotlinx.coroutines.launch

class BlogViewModel @Inject constructor(
    private val repository: BlogRepository,
    private val remoteSyncManager: RemoteSyncManager,
    dispatcherProvider: DispatcherSet,
) : ViewModel() {

    private val blogPosts = MutableLiveData<List<BlogPost>>()

    val blogs: MutableLiveData<List<BlogPost>>
        get() = blogPosts

    /**
     * LocalBroadcastManager is a process-wide instance that holds on to this receiver, so it has
     * to be unregistered in onCleared or it outlives the view model.
     */
    private val newBlogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadBlogs()
        }
    }

    init {
        loadBlogs()
        LocalBroadcastManager.getInstance(BaseApplication.app)
            .registerReceiver(newBlogReceiver, IntentFilter(BlogRepository.ACTION_NEW_BLOG_AVAILABLE))

        viewModelScope.launch(dispatcherProvider.io()) {
            remoteSyncManager.syncForToday(listOf(PolarFeatureType.BLOG), true)
        }
    }

    fun loadBlogs(): MutableLiveData<List<BlogPost>> {
        // Launched on viewModelScope's default main dispatcher, which lets value be set directly.
        // The returned LiveData still holds the old list at the moment this returns.
        viewModelScope.launch {
            blogPosts.value = repository.loadBlogPosts()
        }
        return blogs
    }

    fun onBlogEntryClicked(id: Int) {
        viewModelScope.launch {
            // Reloads after marking the post read so its row is redrawn dimmed.
            repository.setBlogPostRead(id)
            blogPosts.value = repository.loadBlogPosts()
        }
    }

    fun markBlogsViewed() {
        repository.setNewBlogPostsViewed()
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(BaseApplication.app).unregisterReceiver(newBlogReceiver)
        super.onCleared()
    }
}
