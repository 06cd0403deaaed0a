/*
 * Binds the My Day feature list into a RecyclerView and shows each row in one of three forms: a
 * checkbox for a sub-item, a switch for a top-level item, or a drag handle for a top-level item
 * while drag editing is on. User toggles go out through FeatureToggleListener. A touch on a handle
 * starts a drag through the attached ItemTouchHelper. New lists arrive through updateFeatures,
 * which diffs them against the current list. setDragEnabled arms a forced refresh, so the next
 * update rebinds every row in its new form.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxRowBinding
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature

class FeatureAdapter constructor(
    private val listener: FeatureToggleListener) : RecyclerView.Adapter<FeatureViewHolder>() {

    // feature conf
    private var features = emptyList<MyDaySettingListFeature>()

    // drag support
    private var touchHelper: ItemTouchHelper? = null
    private var dragEnabled: Boolean = false
    /**
     * Starts true, so the first updateFeatures reports every row as changed. setDragEnabled sets
     * it again, and updateFeatures clears it after one diff.
     */
    private var forceRefresh = true

    // context
    private lateinit var context: Context

    /**
     * onBindViewHolder reads context, so it depends on RecyclerView creating a holder before the
     * first bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // create a new view holder
        context = parent.context
        val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeatureViewHolder(binding)
    }

    fun attachTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    /**
     * Only records the mode. Rows change form on the next updateFeatures call, whose forced diff
     * rebinds all of them.
     */
    fun setDragEnabled(isActive: Boolean) {
        dragEnabled = isActive
        forceRefresh = true
    }

    override fun getItemCount(): Int = features.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        // Set again on every bind, because recycled holders are reused for other rows.
        holder.listener = listener

        // bind general
        holder.titleText.text = MyDaySettingsHelper.getTitleResId(feature.myDayDataType)?.let { resId -> context.getString(resId) }

        // bind special
        if (feature.isSubItem && !dragEnabled) {
            // configure layout
            (holder.itemLayout.layoutParams as ViewGroup.MarginLayoutParams).let { cl ->
                cl.bottomMargin = if (MyDaySettingsHelper.isLastChildOfParent(feature.myDayDataType)) {
                    // A sub-item gets the bottom gap only when it is the last child of its parent,
                    // so the gap closes off the group. Every other sub-item gets 0.
                    context.resources.getDimension(2131165572).toInt()
                } else 0
                holder.itemLayout.layoutParams = cl
            }

            // configure views
            with(holder) {
                toggleSwitch.visibility = View.GONE
                handleView.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = feature.isEnabled
                // A click listener, unlike a checked-change listener, does not fire when isChecked
                // is set just above, so a rebind cannot report a toggle.
                checkBox.setOnClickListener {
                    // Qualified with the adapter's name because, inside with(holder), a plain
                    // listener would resolve to the holder's property of the same name.
                    this@FeatureAdapter.listener.onFeatureToggled(feature.myDayDataType, checkBox.isChecked)
                }
            }

        } else if (!feature.isSubItem) {
            // configure layout
            (holder.itemLayout.layoutParams as ViewGroup.MarginLayoutParams).let { cl ->
                var margin = context.resources.getDimension(2131165572).toInt()

                // While dragging, every top-level row keeps the full bottom gap, including the
                // heart-rate tracking parent.
                if (dragEnabled) {
                    // show only the drag handle
                    holder.checkBox.visibility = View.GONE
                    holder.toggleSwitch.visibility = View.GONE
                    holder.handleView.visibility = View.VISIBLE

                    // The drag starts on the first touch because FeatureMoveCallback turns
                    // long-press drag off. Returning true consumes the touch.
                    holder.handleView.setOnTouchListener { _, event ->
                        if (event?.action == MotionEvent.ACTION_DOWN) {
                            touchHelper?.startDrag(holder)
                        }
                        true
                    }
                } else {
                    // Outside drag mode the heart-rate tracking parent has no bottom gap, so its
                    // sub-items sit directly under it.
                    if (MyDaySettingsHelper.isHeartRateTrackingParent(feature.myDayDataType)) {
                        margin = 0
                    }

                    holder.handleView.visibility = View.GONE
                    holder.checkBox.visibility = View.GONE
                    with(holder.toggleSwitch) {
                        visibility = View.VISIBLE
                        isChecked = feature.isEnabled

                        // prevent triggering toggle when view is recycled
                        var fromUser = false

                        // Returns false so the switch still handles the touch itself. ACTION_DOWN
                        // only marks the next state change as made by the user.
                        setOnTouchListener { _, event ->
                            if (event?.action == MotionEvent.ACTION_DOWN) {
                                fromUser = true
                            }
                            false
                        }

                        // Forwards only a user-made change that differs from the bound state. For
                        // example, with isEnabled true, turning the switch off sends false. The
                        // flag is then cleared for the next change.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (fromUser && feature.isEnabled != isChecked) {
                                listener.onFeatureToggled(feature.myDayDataType, isChecked)
                            }
                            fromUser = false
                        }
                    }
                }

                // Written after both branches, so drag rows and toggle rows share one margin
                // update.
                cl.bottomMargin = margin
                holder.itemLayout.layoutParams = cl
            }
        }
    }

    /**
     * The diff runs on the calling thread against the current list. features is then swapped so
     * that later binds read the new items, and the forced refresh is used up after this one diff.
     */
    fun updateFeatures(newFeatures: List<MyDaySettingListFeature>) {
        DiffUtil.calculateDiff(FeatureDiffCallback(features, newFeatures, forceRefresh)).let { result ->
            result.dispatchUpdatesTo(this)
            features = newFeatures
            forceRefresh = false
        }

    }

    /**
     * Receives the row's type and its new checked state from both checkbox rows and switch rows.
     */
    interface FeatureToggleListener {

        fun onFeatureToggled(myDayDataType: MyDayDataType, isChecked: Boolean)

    }
}
