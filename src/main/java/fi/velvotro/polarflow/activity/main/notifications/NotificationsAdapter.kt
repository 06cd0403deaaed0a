/*
 * Shows notification rows in a RecyclerView and lets AsyncListDiffer work out which rows changed
 * between submitted lists. submitList passes each new list to the differ, and getItemCount and
 * bindItem both read the differ's current list. onBindViewHolder calls bindItem, which gives the
 * holder the click listener before binding. The holder fills a row from either campaign text and
 * image or resource ids. It then formats the date, dims rows that are read or expired, and sends
 * taps on rows that are not expired to the listener.
 */
package fi.velvotro.polarflow.activity.main.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoRowBinding
import timeutil.AppComponent
import timeutil.DateFormatter
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.notifications.NotificationListData
import dagger.hilt.android.EntryPointAccessors

/**
 * Notification adapter class
 */
class NotificationsAdapter(private val clickListener: OnNotificationClickListener) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * The differ compares each submitted list with the previous one and sends the resulting
     * updates to this adapter. Its currentList decides item count and positions, so rows must be
     * read from it rather than from the list given to submitList.
     */
    private val differ = AsyncListDiffer(this, NotificationDiffCallback)

    interface OnNotificationClickListener {
        fun onNotificationClick(notificationListData: NotificationListData)
    }

    /**
     * The listener is set before bind because a tap reads holder.listener, a lateinit that throws
     * if read before it is assigned. position must be a valid index into differ.currentList.
     */
    fun bindItem(holder: NotificationViewHolder, position: Int) {
        holder.bindListener(clickListener)
        val item: NotificationListData = differ.currentList[position]
        holder.bind(item)
    }

    class NotificationViewHolder(private val binding: InfoRowBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Each holder looks up the formatter once, through the Hilt entry point on its root view's
         * context.
         */
        private val dateFormatter: DateFormatter = EntryPointAccessors.fromApplication(binding.rootView.context, AppComponent::class.java).dateFormatter

        lateinit var listener: OnNotificationClickListener
        fun bindListener(listener: OnNotificationClickListener) {
            this.listener = listener
        }

        fun bind(notificationListData: NotificationListData) {
            // Campaign notifications take their text from the firebase fields. All other
            // notifications take text and icon from resource ids, and each id is applied only when
            // it is non-null.
            if (notificationListData.campaignId != null) {
                binding.value.setText(notificationListData.firebaseTitleText)
                binding.subtitle.setText(notificationListData.firebaseBodyText)

                // setImageBitmap returns Unit, not null, so the elvis branch runs only when
                // firebaseImage is null, and the default drawable is shown.
                notificationListData.firebaseImage?.let {
                    binding.icon.setImageBitmap(it)
                } ?: binding.icon.setImageResource(R.drawable.ic_new_activity_flow_blue)
            } else {
                notificationListData.titleTextId?.let { binding.value.setText(it) }
                notificationListData.bodyTextId?.let { binding.subtitle.setText(it) }
                notificationListData.imageResourceId?.let { binding.icon.setImageResource(it) }
            }

            binding.title.setText(dateFormatter.format(notificationListData.dateTime))

            // Clearing the listener matters because holders are recycled; otherwise an expired row
            // would keep the click handler of the row that last used this holder.
            if (notificationListData.isExpired) {
                binding.content.setOnClickListener(null)
            } else {
                binding.content.setOnClickListener { view -> handleClick(this, notificationListData, view) }
            }

            // Only unread, unexpired rows are fully opaque. For example, a read active row and an
            // unread expired row both get 0.4.
            binding.content.alpha = if (!notificationListData.isRead && !notificationListData.isExpired) 1.0f else 0.4f
        }

        companion object {
            /**
             * The view parameter is not read. The tap goes to the listener that bindItem stored on
             * the holder.
             */
            private fun handleClick(holder: NotificationViewHolder, notificationListData: NotificationListData, view: View) {
                holder.listener.onNotificationClick(notificationListData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InfoRowBinding.inflate(inflater, parent, false)

        return NotificationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun submitList(notifications: List<NotificationListData>) {
        differ.submitList(notifications)
    }

    /**
     * Rows count as the same item when their dateTime matches, so two notifications with the same
     * dateTime are treated as one item moving or changing. A row is rebound only when == finds a
     * difference.
     */
    object NotificationDiffCallback : DiffUtil.ItemCallback<NotificationListData>() {
        override fun areItemsTheSame(oldItem: NotificationListData, newItem: NotificationListData) = hasSameDateTime(oldItem, newItem)
        override fun areContentsTheSame(oldItem: NotificationListData, newItem: NotificationListData): Boolean = areNotificationsEqual(oldItem, newItem)

        private fun areNotificationsEqual(oldItem: NotificationListData, newItem: NotificationListData) = oldItem == newItem

        private fun hasSameDateTime(oldItem: NotificationListData, newItem: NotificationListData) = oldItem.dateTime == newItem.dateTime
    }
}
