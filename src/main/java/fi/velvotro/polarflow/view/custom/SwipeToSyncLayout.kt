/*
 * A pull-to-refresh container that runs a remote sync for a set list of features when pulled, then
 * stops the spinner. The constructor registers an internal listener with the base class. The
 * overridden setter only stores the caller's listener, which the internal one notifies before
 * launching the sync on an IO coroutine. setSyncableFeatures must be called before a pull, or the
 * pull just stops the spinner. setLoadRange is optional and turns a today-only sync into a
 * date-range sync. Touch interception gives horizontal drags to a view pager, so only vertical
 * pulls can start a refresh.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import kotlin.math.abs

class SwipeToSyncLayout : SwipeRefreshLayout {
    /**
     * Set only through setSyncableFeatures; each pull checks isInitialized, because it may never
     * have been set.
     */
    private lateinit var syncableFeatures: List<PolarFeatureType>
    /**
     * A range sync needs both bounds; setLoadRange is the only place that sets them, and it sets
     * them together.
     */
    private lateinit var loadFrom: LocalDate
    private lateinit var loadTo: LocalDate
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    /**
     * Once true, MOVE events are not intercepted until a DOWN, UP or CANCEL clears it, or
     * setViewPagerDragging changes it.
     */
    private var viewPagerDragging = false
    private val scaledTouchSlop: Int
    private val syncManagerProvider: SyncManagerProvider
    private val coroutineScope: CoroutineScope
    val syncFinishedLiveEvent: SingleLiveEvent<Boolean>
    private val refreshAction = OnRefreshListener {
        handlePullDownSync()
    }
    private var refreshListener: OnRefreshListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        syncFinishedLiveEvent = SingleLiveEvent()
        // IO dispatcher for the sync calls; SupervisorJob keeps one failed launch from cancelling
        // the scope for later pulls.
        coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // A view inflated from XML cannot use constructor injection, so the sync manager comes
        // from a Hilt entry point on the application.
        syncManagerProvider = EntryPointAccessors.fromApplication(context, SyncManagerProvider::class.java)
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        this.setColorSchemeColors(this.resources.getColor(R.color.polar_yellow, null))
        // Calls the base setter directly, because this class's override only records the caller's
        // listener.
        super.setOnRefreshListener(refreshAction)
    }

    /**
     * Set one or more [PolarFeatureType]s to sync which data will be refreshed when swiping down
     */
    fun setSyncableFeatures(features: List<PolarFeatureType>) {
        // An empty list is rejected; the single-feature overload wraps its argument in a
        // one-element list.
        if (features.isEmpty()) {
            throw IllegalArgumentException("Should not add an empty feature list to sync!")
        } else {
            this.syncableFeatures = features
        }
    }

    fun setSyncableFeatures(feature: PolarFeatureType) {
        this.syncableFeatures = listOf(feature)
    }

    private fun handlePullDownSync() {
        if (this::syncableFeatures.isInitialized) {
            this.refreshListener?.onRefresh()

            // An Exception from the sync is logged and swallowed, so the spinner is still reset
            // afterwards.
            coroutineScope.launch {
                try {
                    if (::loadFrom.isInitialized && ::loadTo.isInitialized) {
                        syncManagerProvider.syncManager.sync(syncableFeatures, loadFrom, loadTo, true)
                    } else {
                        syncManagerProvider.syncManager.syncForToday(syncableFeatures, true)
                    }
                } catch (e: Exception) {
                    Logger.debug("SwipeToSyncLayout", "Sync failed: ${e.message}")
                }

                // Switches back to the main thread before changing isRefreshing, since that
                // updates the view.
                withContext(Dispatchers.Main) {
                    this@SwipeToSyncLayout.isRefreshing = false
                    if (syncFinishedLiveEvent.isPending()) {
                        syncFinishedLiveEvent.call()
                    }
                }
            }
        } else {
            Logger.debug("SwipeToSyncLayout", "Syncable feature list is not set!")
            this.isRefreshing = false
        }
    }

    /**
     * Optional to set a load range.
     */
    fun setLoadRange(loadFrom: LocalDate, loadTo: LocalDate) {
        this.loadFrom = loadFrom
        this.loadTo = loadTo
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // take down x,y position
                    initialTouchX = ev.x
                    initialTouchY = ev.y
                    viewPagerDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (viewPagerDragging) {
                        // prevent intercepting MOVE events when the view pager is actively dragging
                        return false
                    }
                    val currentY = ev.y
                    val currentX = ev.x

                    val dy = abs(currentY - initialTouchY)
                    val dx = abs(currentX - initialTouchX)

                    // Allow horizontal scrolling to be handled by the viewpager
                    if (dx > scaledTouchSlop && dx > dy) {
                        viewPagerDragging = true
                        // prevent intercepting, as other movement is irrelevant when deciding to drag viewpager
                        return false
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> viewPagerDragging = false
            }
        }
        // Reached for DOWN, UP, CANCEL, null events and moves that are not clearly horizontal.
        // This lets the base class follow the whole gesture when it decides on a pull.
        return super.onInterceptTouchEvent(ev)
    }

    // Keeps the caller's listener; the internal one stays registered, starts the sync and notifies this one
    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.refreshListener = listener
    }

    /**
     * Lets outside code set or clear the flag that stops interception of MOVE events.
     */
    fun setViewPagerDragging(viewPagerDragging: Boolean) {
        this.viewPagerDragging = viewPagerDragging
    }

    /**
     * Read once in the constructor through the Hilt entry point to reach the sync manager.
     */
    interface SyncManagerProvider {
        val syncManager: RemoteSyncManager
    }
}
