/*
 * Hosts the link-sharing screen, which takes the training session date, content type and shared
 * flag from saved state or the launch intent and passes them to a ShareLinkFragment as arguments.
 * The activity and fragment share one ShareLinkViewModel, because the fragment gets it with
 * activityViewModels. The activity observes the model's linkAvailable value: true finishes the
 * screen, while false removes the fragment and shows an error dialog whose OK button finishes it.
 * When the fragment reports chosen text through ShareTextCallback, the activity sends it to a
 * system chooser and closes.
 */
package fi.velvotro.polarflow.activity.main.share

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import javax.inject.Inject

class ShareLinkActivity : ShareLinkHiltBase(), ShareTextCallback {

    override fun allowSyncOnResume(): Boolean {
        return false
    }

    @Inject
    lateinit var connectionStatusProvider: NetworkConnectionStatusProvider
    /**
     * Declared with an empty-string default, but on a fresh launch without the extra it becomes
     * null, because getStringExtra returns null for a missing key; the saved-state path falls back
     * to "".
     */
    private var trainingSessionDate: String? = ""
    /**
     * Assigned in both onCreate branches; the cast throws if the bundle or intent has no content
     * type, so callers must always supply it.
     */
    private lateinit var contentType: LinkShareContentType
    private var shared: Boolean = false

    private val viewModel: ShareLinkViewModel by viewModels()

    /**
     * Read each time the dialog is built, so the message reflects connectivity at that moment:
     * connected gives the generic share error, offline gives the network error.
     */
    private val dialogMessageRes: Int
        get() = if (connectionStatusProvider.isConnected) R.string.share_title_error else R.string.share_error_network

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)

        // Saved state is checked first, so values written in onSaveInstanceState win over the
        // original intent after recreation.
        if (savedInstanceState != null) {
            trainingSessionDate = savedInstanceState.getString("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE", "")
            contentType = savedInstanceState.getSerializable("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE") as LinkShareContentType
            shared = savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", false)
        } else {

            val intent = intent
            trainingSessionDate = intent.getStringExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE")
            contentType = intent.getSerializableExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE") as LinkShareContentType
            shared = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", false)
        }

        // Bound to the activity lifecycle, so results the fragment triggers through the shared
        // view model reach this observer.
        viewModel.linkAvailable.observe(this, createLinkObserver())

        // After recreation the FragmentManager restores the fragment but not its listener field,
        // so the listener is set again here instead of adding a second fragment.
        val restoredFragment = supportFragmentManager.findFragmentByTag(TAG_LINK_SHARE_FRAGMENT) as? ShareLinkFragment
        if (restoredFragment != null) {
            restoredFragment.setListener(this)
        } else {
            showShareFragment()
        }

        // The enter animation slides the screen in; finish applies the matching exit.
        overridePendingTransition(R.anim.activity_bottom_top_enter, 0)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.activity_bottom_top_exit)
    }

    /**
     * The chooser is started before finish, so the share sheet opens from this activity as it
     * closes.
     */
    override fun onTextSelected(text: String) {
        shareText(text)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE", trainingSessionDate)
        outState.putSerializable("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE", contentType)
        outState.putBoolean("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", shared)
    }

    private fun shareText(text: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun createLinkObserver(): Observer<Boolean> {
        return Observer { value ->
            handleShareResult(this, value)
        }
    }

    private fun showErrorDialog() {
        // The fragment is removed first, so only the dialog is visible and nothing on screen can
        // be tapped behind it.
        val shareFragment = supportFragmentManager.findFragmentByTag(TAG_LINK_SHARE_FRAGMENT)
        if (shareFragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(shareFragment)
            ft.commit()
        }

        val listener = DialogInterface.OnClickListener { dialog, which ->
            finishOnDialogOk(this, dialog, which)
        }
        // Only a positive button with the platform OK label is given; any press goes through
        // finishOnDialogOk and closes the screen.
        makeInputDialog(null, dialogMessageRes, android.R.string.ok, listener,
            null, null, null)
    }

    private fun showShareFragment() {
        val ft = supportFragmentManager.beginTransaction()

        val args = Bundle()
        // The date travels under a different key from the intent extra; ShareLinkFragment reads
        // this same key, so the two must change together.
        args.putString("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY", trainingSessionDate)
        args.putSerializable("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE", contentType)
        args.putBoolean("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", shared)

        val fragment = ShareLinkFragment()
        fragment.arguments = args
        fragment.setListener(this)

        ft.add(R.id.main_container, fragment, TAG_LINK_SHARE_FRAGMENT)
        ft.commit()
    }

    companion object {

        private const val TAG_LINK_SHARE_FRAGMENT = "link_share_fragment"

        /**
         * Receives the activity explicitly: true (link available) closes the screen, false
         * switches to the error dialog.
         */
        private fun handleShareResult(
            activity: ShareLinkActivity,
            shared: Boolean,
        ) {
            if (shared) {
                activity.finish()
            } else {
                activity.showErrorDialog()
            }
        }

        /**
         * The dialog and button index are ignored; the only action is to finish.
         */
        private fun finishOnDialogOk(activity: ShareLinkActivity, dialog: DialogInterface, which: Int) {
            activity.finish()
        }
    }
}
