/*
 * Builds the main drawer menu and remembers which new entries the user has already opened. Each
 * setter writes one field of State, and the composed menu reads those fields through
 * NavigationMenuState. A tap goes through onItemSelected, which marks the item seen and then calls
 * the registered listener. The "new" labels come from NEW_ITEMS minus the item names stored in a
 * private preferences file. Long presses on general settings and support toggle debug logging or
 * open the debug tool.
 */
package fi.velvotro.polarflow.activity.main

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.BuildConfig
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.core.utils.Logger

/**
 * The main drawer: a compose menu (showNavigationMenu) inside a view, so MainActivity can place it in
 * the drawer layout and drive it through plain setters. Every setter updates compose state, so the
 * menu recomposes by itself.
 */
class NavigationMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationMenuLayout(context, attrs, defStyleAttr) {

    /** Menu entries; MainActivity saves the selected one by ordinal, so new entries go last. */
    enum class Item {
        DIARY, ACTIVITY, POLAR_BALANCE, NOTIFICATIONS, START, CALENDAR, FITNESS_PROGRAM, FAVORITES,
        SLEEP, NIGHTLY_RECHARGE, BOOST_FROM_SLEEP, SKIN_TEMPERATURE, SPORT_PROFILES, DEVICES,
        GENERAL_SETTINGS, BLOG, SHOP, TUTORIALS, SUPPORT, DEBUG
    }

    /** What the compose menu reads. */
    interface NavigationMenuState {
        /**
         * Null when no entry is highlighted, which is also the starting value.
         */
        fun selected(): Item?
        fun getUserName(): String
        fun getUserPhoto(): Bitmap?
        fun containsNewItem(item: Item): Boolean
        fun isActivityEnabled(): Boolean
        fun isBalanceEnabled(): Boolean
        fun isFitnessProgramEnabled(): Boolean
        fun isSleepEnabled(): Boolean
        fun isNightlyRechargeEnabled(): Boolean
        fun isBoostFromSleepEnabled(): Boolean
        fun isSkinTempEnabled(): Boolean
        fun isBlogEnabled(): Boolean
        fun isShopEnabled(): Boolean
        fun isDebugEnabled(): Boolean
        fun getNewNotificationsCount(): Int
        /**
         * Backed by newBlogPostsCount, which setNewBlockPostsCount writes.
         */
        fun getNewBlockPostsCount(): Int
        fun getAppVersion(): String
        fun getRemoteConfigProjectInfo(): String?
        fun getGitShaInfo(): String?
    }

    /**
     * Each value is compose snapshot state, so reading it inside showNavigationMenu subscribes the
     * composition and every setter write recomposes the menu. It is an inner class so newItems can
     * be seeded from this view's preferences when it is created.
     */
    private inner class State : NavigationMenuState {
        var selectedItem by mutableStateOf<Item?>(null)
        /**
         * Without these JVM names, the property getters such as getUserName would clash with the
         * interface methods of the same name.
         */
        @get:JvmName("userNameValue") var userName by mutableStateOf("")
        @get:JvmName("userPhotoValue") var userPhoto by mutableStateOf<Bitmap?>(null)
        /**
         * Set is replaced as a whole by refresh and markSeen, because the state object only
         * notices assignments, not changes inside a set.
         */
        var newItems by mutableStateOf(readNewItems())
        /**
         * Activity and sleep start visible and the other feature entries start hidden, until the
         * matching setters say otherwise.
         */
        var activityEnabled by mutableStateOf(true)
        var balanceEnabled by mutableStateOf(false)
        var fitnessProgramEnabled by mutableStateOf(false)
        var sleepEnabled by mutableStateOf(true)
        var nightlyRechargeEnabled by mutableStateOf(false)
        var boostFromSleepEnabled by mutableStateOf(false)
        var skinTempEnabled by mutableStateOf(false)
        var blogEnabled by mutableStateOf(false)
        var shopEnabled by mutableStateOf(false)
        @get:JvmName("newNotificationsCountValue") var newNotificationsCount by mutableStateOf(0)
        var newBlogPostsCount by mutableStateOf(0)
        @get:JvmName("appVersionValue") var appVersion by mutableStateOf("")
        @get:JvmName("remoteConfigProjectInfoValue") var remoteConfigProjectInfo by mutableStateOf<String?>(null)

        override fun selected() = selectedItem
        override fun getUserName() = userName
        override fun getUserPhoto() = userPhoto
        override fun containsNewItem(item: Item) = item in newItems
        override fun isActivityEnabled() = activityEnabled
        override fun isBalanceEnabled() = balanceEnabled
        override fun isFitnessProgramEnabled() = fitnessProgramEnabled
        override fun isSleepEnabled() = sleepEnabled
        override fun isNightlyRechargeEnabled() = nightlyRechargeEnabled
        override fun isBoostFromSleepEnabled() = boostFromSleepEnabled
        override fun isSkinTempEnabled() = skinTempEnabled
        override fun isBlogEnabled() = blogEnabled
        override fun isShopEnabled() = shopEnabled
        /**
         * Debug visibility follows the build type and has no setter.
         */
        override fun isDebugEnabled() = BaseApplication.isDebugBuild()
        override fun getNewNotificationsCount() = newNotificationsCount
        override fun getNewBlockPostsCount() = newBlogPostsCount
        override fun getAppVersion() = appVersion
        override fun getRemoteConfigProjectInfo() = remoteConfigProjectInfo
        /**
         * Only debug builds return the commit hash; other builds return null.
         */
        override fun getGitShaInfo(): String? = if (BuildConfig.DEBUG) "Git SHA: " + BuildConfig.GIT_HASH else null
    }

    private val state = State()
    /**
     * Null until setItemClickListener is called; a tap before then still marks the item seen but
     * goes nowhere.
     */
    private var itemClickListener: ((Item) -> Unit)? = null
    private var showProfileAction: (() -> Unit)? = null

    init {
        addView(ComposeView(context).apply {
            setContent {
                AppTheme(customSystemBarColorEnabled = false) {
                    // Function references read the current listener fields at call time, and the
                    // profile lambda reads showProfileAction on each tap, so actions set after
                    // init still take effect.
                    showNavigationMenu(
                        state = state,
                        onItemSelected = ::onItemSelected,
                        onShowWearDebugUI = ::openDebugTool,
                        onShowProfile = { showProfileAction?.invoke() },
                        onGeneralSettingsLongPress = ::toggleDebugLogging,
                        onSupportLongPress = ::openDebugTool
                    )
                }
            }
        })
    }

    fun setItemClickListener(listener: (Item) -> Unit) {
        itemClickListener = listener
    }

    fun setShowProfileAction(action: () -> Unit) {
        showProfileAction = action
    }

    fun setSelectedItem(item: Item?) {
        state.selectedItem = item
        // Selecting an item from code clears its "new" label just as a tap does.
        item?.let { markSeen(it) }
    }

    fun setUserName(name: String) {
        state.userName = name
    }

    fun setUserPhoto(photo: Bitmap?) {
        state.userPhoto = photo
    }

    fun setActivityEnabled(enabled: Boolean) {
        state.activityEnabled = enabled
    }

    fun setBalanceEnabled(enabled: Boolean) {
        state.balanceEnabled = enabled
    }

    fun setFitnessProgramEnabled(enabled: Boolean) {
        state.fitnessProgramEnabled = enabled
    }

    fun setSleepEnabled(enabled: Boolean) {
        state.sleepEnabled = enabled
    }

    fun setNightlyRechargeEnabled(enabled: Boolean) {
        state.nightlyRechargeEnabled = enabled
    }

    fun setBoostFromSleepEnabled(enabled: Boolean) {
        state.boostFromSleepEnabled = enabled
    }

    fun setSkinTempEnabled(enabled: Boolean) {
        state.skinTempEnabled = enabled
    }

    fun setBlogEnabled(enabled: Boolean) {
        state.blogEnabled = enabled
    }

    fun setShopEnabled(enabled: Boolean) {
        state.shopEnabled = enabled
    }

    fun setNewNotificationsCount(count: Int) {
        state.newNotificationsCount = count
    }

    fun setNewBlockPostsCount(count: Int) {
        state.newBlogPostsCount = count
    }

    fun setAppVersion(version: String) {
        state.appVersion = version
    }

    fun setRemoteConfigProjectInfo(info: String?) {
        state.remoteConfigProjectInfo = info
    }

    /** Re-reads the "new" labels, which another menu instance may have cleared meanwhile. */
    fun refresh() {
        state.newItems = readNewItems()
    }

    private fun onItemSelected(item: Item) {
        // Marking comes first, so the label is cleared even if the listener navigates away.
        markSeen(item)
        itemClickListener?.invoke(item)
    }

    /**
     * Every menu instance uses this same file, which is why refresh has to re-read it.
     */
    private fun prefs() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The items of NEW_ITEMS the user has not opened yet carry the "new" label. */
    private fun readNewItems(): Set<Item> {
        // An empty default makes every entry of NEW_ITEMS new before anything is opened. For
        // example, seen = {} gives {SKIN_TEMPERATURE}, and seen = {"SKIN_TEMPERATURE"} gives {}.
        val seen = prefs().getStringSet(KEY_SEEN_ITEMS, emptySet()) ?: emptySet()
        return NEW_ITEMS.filterTo(mutableSetOf()) { it.name !in seen }
    }

    private fun markSeen(item: Item) {
        // Other items are ignored, so the stored set only ever holds names from NEW_ITEMS.
        if (item !in NEW_ITEMS) return
        // Copied because the set that getStringSet returns must not be modified in place.
        val seen = (prefs().getStringSet(KEY_SEEN_ITEMS, emptySet()) ?: emptySet()).toMutableSet()
        // Writes only when the name is not stored yet, so repeat taps cause no disk write; apply
        // stores it asynchronously.
        if (seen.add(item.name)) {
            prefs().edit().putStringSet(KEY_SEEN_ITEMS, seen).apply()
        }
        // The in-memory set is updated even when nothing was written, so this instance drops the
        // label at once.
        state.newItems = state.newItems - item
    }

    private fun toggleDebugLogging() {
        // The logger's current setting is flipped directly, so the menu keeps no copy that could
        // drift from it.
        val enabled = !Logger.isDebugEnabled()
        Logger.setDebugEnabled(enabled)
        Toast.makeText(
            context,
            if (enabled) R.string.debug_logging_on else R.string.debug_logging_off,
            Toast.LENGTH_SHORT
        ).show()
    }

    /** The debug tool is looked up by name because it may not be part of the build. */
    private fun openDebugTool() {
        try {
            val intent = Intent(context, Class.forName(DEBUG_TOOL_CLASS))
            // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or the
            // platform throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Logger.debug(TAG, "Could not find debug tool class")
        }
    }

    companion object {
        private const val TAG = "NavigationMenu"
        private const val PREFS_NAME = "navigation_menu"
        private const val KEY_SEEN_ITEMS = "seen_new_items"
        private const val DEBUG_TOOL_CLASS = "fi.velvotro.polarflow.activity.main.debugtool.DebugToolActivity"

        /** Items introduced in this version; labelled "new" until first opened. */
        private val NEW_ITEMS = setOf(Item.SKIN_TEMPERATURE)
    }
}
