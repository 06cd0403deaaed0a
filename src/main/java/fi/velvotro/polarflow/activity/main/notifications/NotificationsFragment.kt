/*
 * Shows the user's notifications in a list and reacts when one is tapped. Once the view exists,
 * onViewCreated sets up the RecyclerView and observes the view model's notifications against the
 * view lifecycle; each new list toggles the empty-state title and goes to the adapter. A tap marks
 * the item read, then branches on its type: the ATP award types start their own activities, the
 * discovery type opens a dialog whose callback can open the programs tab, and general or marketing
 * items build a card or modal dialog from their image, texts and action list. The binding exists
 * only between onCreateView and onDestroyView, so view access goes through safe calls.
 */
package fi.velvotro.polarflow.activity.main.notifications

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TitleRecyclerBinding
import com.google.firebase.inappmessaging.model.MessageType
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpPeriodAwardPopUpActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.inappmessaging.InAppLinkOpener
import fi.velvotro.polarflow.models.notifications.NotificationListData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.view.dialog.AtpDiscoveryDialog
import org.joda.time.LocalDate

class NotificationsFragment : NotificationsFragmentBase(),
        NotificationsAdapter.OnNotificationClickListener, AtpDiscoveryDialog.AtpDiscoveryDialogListener {

    companion object {
        private const val TAG = "NotificationsFragment"
    }

    private var binding: TitleRecyclerBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created once per fragment with the fragment as click listener, so it outlives recreated
     * views and is attached to each new RecyclerView in setupRecyclerView.
     */
    private val adapter = NotificationsAdapter(this)
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Held in a field so the same observer instance is registered after every view recreation; it
     * is bound to viewLifecycleOwner, so it stops receiving lists when the view is destroyed.
     */
    private val notificationsObserver = Observer<List<NotificationListData>> { notificationList ->
        updateNotificationList(notificationList)
    }

    private fun updateNotificationList(notificationList: List<NotificationListData>) {
        // Shown only while there are no notifications
        if (notificationList.isEmpty()) {
            binding?.title?.visibility = View.VISIBLE
        } else {
            binding?.title?.visibility = View.GONE
        }

        // The title is toggled before the list is submitted, so an empty list both shows the title
        // and clears the rows.
        adapter.submitList(notificationList)
    }

    /**
     * Callback from AtpDiscoveryDialog: relaunches MainActivity with the programs-tab extra set to
     * true, adding FLAG_ACTIVITY_NEW_TASK to the launch intent.
     */
    override fun onOpenProgramTab() {
        startActivity(Intent(requireContext(), MainActivity::class.java)
                .putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The read mark is sent before branching, keyed by date-time and type, so every tapped item is
     * marked read, including types that open nothing.
     */
    override fun onNotificationClick(notificationListData: NotificationListData) {
        viewModel.setNotificationRead(
                notificationListData.dateTime,
                notificationListData.notificationType)

        when (notificationListData.notificationType) {
            NotificationType.ATP_WEEK_AWARD -> {
                viewModel.logEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOTIFICATION_ATP_WEEK_AWARD_CLICK)
                startActivity(Intent(requireContext(), PreviewNotificationsDataActivity::class.java)
                        .putExtra("preview_notification_type", notificationListData.notificationType))
            }
            NotificationType.ATP_PERIOD_AWARD -> {
                viewModel.logEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOTIFICATION_ATP_PERIOD_AWARD_CLICK)
                // intentParameter is converted to a Joda LocalDate before being put in the extra,
                // which the award pop-up receives under the period-award date key.
                startActivity(Intent(requireContext(), AtpPeriodAwardPopUpActivity::class.java)
                        .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PERIOD_AWARD_POP_UP_DATE",
                                LocalDate(notificationListData.intentParameter)))
            }
            NotificationType.ATP_DISCOVERY_POP_UP -> {
                viewModel.logEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOTIFICATION_ATP_DISCOVERY_CLICK)
                AtpDiscoveryDialog(requireContext(), this).show()
            }
            // Both types share one path; the dialog style comes from the in-app messaging message
            // type, not from the notification type.
            NotificationType.GENERAL, NotificationType.MARKETING -> {
                when (notificationListData.messageType) {
                    MessageType.MODAL -> showModalNotification(notificationListData)
                    MessageType.CARD -> showCardNotification(notificationListData)
                    else -> Unit // Other message types open no dialog
                }
            }
            else -> Unit
        }
    }

    /**
     * The first action drives the main button and the second drives the remind-later button. If
     * actions is null or empty, the main button keeps its layout text and gets no click listener,
     * so it does not dismiss the dialog.
     */
    private fun showCardNotification(notificationListData: NotificationListData) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_inapp_notification_card_content)
        val image = dialog.findViewById<ImageView>(R.id.image_view)
        image.setImageBitmap(notificationListData.firebaseImage)
        val titleText = dialog.findViewById<View>(R.id.title_text) as TextView
        titleText.text = notificationListData.firebaseTitleText
        // A null or empty body hides both the scroll view and the body text, leaving only image,
        // title and buttons.
        if (!notificationListData.firebaseBodyText.isNullOrEmpty()) {
            val bodyText = dialog.findViewById<View>(R.id.body_text) as TextView
            bodyText.text = notificationListData.firebaseBodyText
        } else {
            val scrollView = dialog.findViewById<View>(R.id.scroll_view) as ScrollView
            scrollView.visibility = View.GONE
            dialog.findViewById<View>(R.id.body_text).visibility = View.GONE
        }
        val okButton = dialog.findViewById<Button>(R.id.button)
        val okAction = notificationListData.actions?.firstOrNull()
        if (okAction != null) {
            val okText = okAction.button?.text?.text
            okButton.text = okText
            // An action without a URL just closes the dialog; one with a URL opens it through
            // InAppLinkOpener and then closes the dialog.
            if (okAction.actionUrl.isNullOrEmpty()) {
                okButton.setOnClickListener {
                    dialog.dismiss()
                }
            } else {
                okButton.setOnClickListener {
                    InAppLinkOpener.openUri(requireActivity(), Uri.parse(okAction.actionUrl))
                    dialog.dismiss()
                }
            }
        }
        val remindLaterButton = dialog.findViewById<Button>(R.id.remindLaterButton)
        // getOrNull(1) picks the second action, so a list with one action, e.g. only an OK action,
        // hides this button.
        val remindLaterAction = notificationListData.actions?.getOrNull(1)
        if (remindLaterAction != null) {
            remindLaterButton.text = remindLaterAction.button?.text?.text
            if (remindLaterAction.actionUrl.isNullOrEmpty()) {
                remindLaterButton.setOnClickListener {
                    dialog.dismiss()
                }
            } else {
                remindLaterButton.setOnClickListener {
                    InAppLinkOpener.openUri(requireActivity(), Uri.parse(remindLaterAction.actionUrl))
                    dialog.dismiss()
                }
            }
            remindLaterButton.visibility = View.VISIBLE
        } else {
            remindLaterButton.visibility = View.GONE
        }
        dialog.show()
    }

    /**
     * Unlike the card dialog, the main button is hidden outright when its label is null or empty,
     * and a separate close button always dismisses.
     */
    private fun showModalNotification(notificationListData: NotificationListData) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_inapp_notification_modal_content)
        val image = dialog.findViewById<ImageView>(R.id.modal_image_view)
        image.setImageBitmap(notificationListData.firebaseImage)
        val titleText = dialog.findViewById<View>(R.id.modal_title_text) as TextView
        titleText.text = notificationListData.firebaseTitleText
        if (!notificationListData.firebaseBodyText.isNullOrEmpty()) {
            val bodyText = dialog.findViewById<View>(R.id.modal_body_text) as TextView
            bodyText.text = notificationListData.firebaseBodyText
        } else {
            dialog.findViewById<View>(R.id.modal_body_text).visibility = View.GONE
        }
        // As in the card dialog, firstOrNull() is used, so a null or empty actions list
        // only yields a null okText.
        val okText = notificationListData.actions?.firstOrNull()?.button?.text?.text
        if (okText.isNullOrEmpty()) {
            dialog.findViewById<View>(R.id.ok_button).visibility = View.GONE
        } else {
            val okButton = dialog.findViewById<Button>(R.id.ok_button)
            // Non-null here in practice, because a non-empty okText can only come from an existing
            // first action.
            val okAction = notificationListData.actions?.firstOrNull()
            if (okAction != null) {
                okButton.text = okAction.button?.text?.text
                if (okAction.actionUrl.isNullOrEmpty()) {
                    okButton.setOnClickListener {
                        dialog.dismiss()
                    }
                } else {
                    okButton.setOnClickListener {
                        InAppLinkOpener.openUri(requireActivity(), Uri.parse(okAction.actionUrl))
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.findViewById<View>(R.id.close_button).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateMenu(menu, inflater)
        // The notification menu is inflated before the base class adds its own items.
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * An inflation failure is only logged, leaving the menu without the settings item rather than
     * crashing.
     */
    private fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        try {
            inflater.inflate(R.menu.menu_notifications_setting_option, menu)
        } catch (ex: Exception) {
            Logger.error(TAG, "Cannot initialize menu", ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so the fragment receives onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = TitleRecyclerBinding.inflate(inflater, container, false)
        // The !! cannot fail here, since binding was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views after they are destroyed; later
        // updates hit the safe calls and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.verbose(TAG, "onOptionsItemSelected")
        when (item.itemId) {
            R.id.settings_button -> openNotificationSettings()
        }
        // The base result is returned even after opening settings, so the base class still sees
        // the selection.
        return super.onOptionsItemSelected(item)
    }

    private fun openNotificationSettings() {
        startActivity(Intent(requireContext(), NotificationSettingsActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before observing, so the adapter is attached when the first list is
        // delivered.
        setupRecyclerView()
        viewModel.notifications.observe(viewLifecycleOwner, notificationsObserver)
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        layoutManager = linearLayoutManager
        // Inside apply, layoutManager means the RecyclerView's property, and the adapter must be
        // qualified with this@NotificationsFragment because the RecyclerView's own adapter
        // property shadows the fragment field.
        binding?.recyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = this@NotificationsFragment.adapter
        }
    }

}
