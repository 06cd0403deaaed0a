/*
 * A RecyclerView adapter that shows favourite targets as rows of label, value and icons. The row's
 * right-hand control depends on the fixed mode: an add button, a drag handle, an on/off switch, or
 * nothing. Before rows are bound, the adapter must be attached, so that the context exists, and
 * the list and the listeners must be set. In switch mode it writes selection state straight into
 * the FavouriteData objects of the list it was given and then pings the edit notifier. Tapping an
 * enabled row opens FavouriteTargetActivity, with menu flags worked out per row at bind time.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBinding
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.view.custom.IconFont

class FavouriteLibraryAdapter(
    private val mode: FavouriteLibraryMode
) : RecyclerView.Adapter<FavouriteRowViewHolder>() {
    /**
     * Assigned only in onAttachedToRecyclerView; every bind helper reads it, so binding before
     * attachment throws.
     */
    lateinit var context: Context

    /**
     * Read only when the add button is tapped, so it must be set before any row is bound in
     * ADD_TARGET mode.
     */
    private lateinit var actionListener: OnFavouriteIdListener
    /**
     * Read by onCheckedChanged, so it must be set before a switch can be toggled.
     */
    private lateinit var editNotifier: OnFavouriteActionListener

    private var touchHelper: ItemTouchHelper? = null
    /**
     * Backs both setSingleSelection and isSingularLimitReached; while true, onCheckedChanged
     * refuses to switch an item on.
     */
    private var singleSelection: Boolean = false

    /**
     * Passed unchanged as the date extra to the target activity.
     */
    var trainingDiaryDate: String = ""

    /**
     * Held by reference, not copied, so switch toggles change the caller's items.
     */
    private var favourites: List<FavouriteData> = emptyList()

    override fun getItemCount() = favourites.size

    /** While the device's favourite limit is reached no further item can be switched on. */
    var isSingularLimitReached: Boolean
        get() = singleSelection
        set(value) {
            singleSelection = value
        }

    /**
     * Writes the same flag that isSingularLimitReached exposes.
     */
    fun setSingleSelection(singleSelection: Boolean) {
        this.singleSelection = singleSelection
    }

    fun setActionListener(listener: OnFavouriteIdListener) {
        actionListener = listener
    }

    fun setEditNotifier(notifier: OnFavouriteActionListener) {
        editNotifier = notifier
    }

    fun setFavourites(favouritesList: List<FavouriteData>) {
        favourites = favouritesList
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    private fun bindAddButton(holder: FavouriteRowViewHolder, data: FavouriteData) {
        holder.switchCompat.visibility = View.INVISIBLE
        holder.thirdGlyph.visibility = View.VISIBLE
        holder.thirdGlyph.setGlyph(context.getString(R.string.icon_add))
        holder.thirdGlyph.setOnClickListener { onAddClick(data) }
    }

    private fun onAddClick(data: FavouriteData) {
        // Reports only the target's ecosystem id; the row data itself is not passed on.
        actionListener.onIdSelected(data.target.ecosystemId)
    }

    private fun bindCheckbox(holder: FavouriteRowViewHolder, data: FavouriteData) {
        // The listener is cleared first so that setting the state of a recycled holder does not
        // fire the previous row's callback.
        holder.switchCompat.setOnCheckedChangeListener(null)
        holder.switchCompat.isChecked = data.selected
        holder.switchCompat.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(holder, data, isChecked) }
        holder.switchCompat.visibility = View.VISIBLE
        holder.thirdGlyph.visibility = View.INVISIBLE
    }

    private fun onCheckedChanged(holder: FavouriteRowViewHolder, data: FavouriteData, isChecked: Boolean) {
        // The switch is still listening, so resetting it to false calls back here with isChecked
        // false: the item is marked unselected, its index becomes MAX_VALUE and the notifier
        // fires.
        if (isChecked && singleSelection) {
            holder.switchCompat.isChecked = false
            return
        }
        data.selected = isChecked
        data.changedInApp = true
        if (!isChecked) {
            // MAX_VALUE places a deselected item above every index a selected item can get.
            data.index = Integer.MAX_VALUE
        } else {
            // The newly selected item goes last among the selected ones
            val numberOfSelected = this.favourites.filter { it.selected }.size
            data.index = numberOfSelected - 1
        }
        editNotifier.onActionTriggered()
    }

    private fun bindDragHandle(holder: FavouriteRowViewHolder) {
        holder.switchCompat.visibility = View.INVISIBLE
        holder.thirdGlyph.visibility = View.VISIBLE
        holder.thirdGlyph.setGlyph(context.getString(R.string.icon_select))
        // A touch listener rather than a click listener, so the drag can start on the press
        // itself.
        holder.thirdGlyph.setOnTouchListener { view, event -> onDragTouch(holder, view, event) }
    }

    // Pressing the handle hands the row over to the touch helper
    private fun onDragTouch(holder: FavouriteRowViewHolder, view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN starts the drag but returns false, leaving the event unconsumed; ACTION_UP
        // performs a click and consumes it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchHelper?.startDrag(holder)
        } else if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
            return true
        }
        return false
    }

    private fun startTargetActivity(
        data: FavouriteData,
        showDelete: Boolean,
        showAdd: Boolean,
        showEdit: Boolean
    ) {
        context.startActivity(
            Intent(context, FavouriteTargetActivity::class.java)
                .putExtra("favourite_ecosystem_id", data.target.ecosystemId)
                .putExtra("show_favourite_menu_delete", showDelete)
                .putExtra("show_favourite_menu_add", showAdd)
                .putExtra("show_favourite_menu_edit", showEdit)
                .putExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING", trainingDiaryDate)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The RecyclerView's context is the one used for strings, colours and starting activities.
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteRowViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavouriteRowViewHolder, position: Int) {
        bindItem(holder, position)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: FavouriteRowViewHolder, position: Int) {
        val data = favourites[position]

        holder.labelText.text = data.target.name

        // All three menu flags start true; the target type and editability below can only turn
        // them off.
        var showDelete = true
        var showAdd = true
        var showEdit = true

        var valueText = data.target.uiValues.value
        // A unit id of 0 or below means no unit; otherwise the unit string is appended with no
        // separator, so "12" plus "km" shows "12km".
        if (data.target.uiValues.unitResourceId > 0) {
            valueText += context.getString(data.target.uiValues.unitResourceId)
        }
        holder.valueText.text = valueText

        // Only the right-hand control depends on the mode; in FAVOURITE_LIBRARY both controls are
        // hidden.
        when (mode) {
            FavouriteLibraryMode.ADD_TARGET -> bindAddButton(holder, data)
            FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES -> bindDragHandle(holder)
            FavouriteLibraryMode.ALL_DEVICE_FAVOURITES -> bindCheckbox(holder, data)
            FavouriteLibraryMode.FAVOURITE_LIBRARY -> {
                holder.switchCompat.visibility = View.INVISIBLE
                holder.thirdGlyph.visibility = View.INVISIBLE
            }
        }

        // A sportId of 0 falls back to icon code 16; segment and route rows reuse this string for
        // the second glyph.
        val sportIconString = if (data.target.sportId != 0) {
            IconFont.codeToSymbolString(data.target.sportId)
        } else {
            IconFont.codeToSymbolString(16)
        }

        holder.glyphView.setGlyph(sportIconString)

        // The type overrides the main glyph and its background. Strava and Komoot rows turn off
        // every menu option, and ROUTE rows keep only delete.
        when (data.target.type) {
            FavouriteTargetType.STRAVA_ROUTE,
            FavouriteTargetType.STRAVA_SEGMENT -> {
                // A route hides the second glyph, while a segment shows the sport icon in it.
                if (data.target.type == FavouriteTargetType.STRAVA_ROUTE) {
                    holder.secondGlyph.visibility = View.GONE
                } else {
                    holder.secondGlyph.setGlyph(sportIconString)
                    holder.secondGlyph.visibility = View.VISIBLE
                }
                holder.glyphView.setGlyph(context.getString(R.string.icon_strava))
                holder.glyphView.setBackgroundColor(ContextCompat.getColor(context, R.color.strava))

                showDelete = false
                showAdd = false
                showEdit = false
            }
            FavouriteTargetType.KOMOOT -> {
                holder.glyphView.setGlyph(context.getString(R.string.icon_komoot))
                holder.secondGlyph.visibility = View.GONE
                holder.glyphView.setBackgroundColor(ContextCompat.getColor(context, R.color.komoot))

                showDelete = false
                showAdd = false
                showEdit = false
            }
            FavouriteTargetType.ROUTE -> {
                showAdd = false
                showEdit = false
                holder.glyphView.setGlyph(context.getString(R.string.icon_rounded_map))
                holder.secondGlyph.setGlyph(sportIconString)
                holder.secondGlyph.visibility = View.VISIBLE
                holder.glyphView.setBackgroundColor(ContextCompat.getColor(context, R.color.map_background))
            }
            else -> {
                holder.secondGlyph.visibility = View.GONE
                holder.glyphView.setBackgroundColor(ContextCompat.getColor(context, R.color.favourites_icon_background))
            }
        }

        // A target that is not editable loses the edit option whatever its type.
        if (!data.target.isEditable) {
            showEdit = false
        }

        // A disabled row is dimmed and gets no row click, no third glyph and no switch, overriding
        // what the mode branch set.
        if (!data.enabled) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.disabled_background))
            holder.rowLayout.alpha = .2f
            holder.rowLayout.setOnClickListener(null)
            holder.thirdGlyph.setGlyph(null)
            holder.thirdGlyph.setOnClickListener(null)
            holder.switchCompat.visibility = View.INVISIBLE
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.two_line_row_background))
            holder.rowLayout.alpha = 1f
            // The menu flags are captured at bind time, so a later type change takes effect only
            // after the row is rebound.
            holder.rowLayout.setOnClickListener { startTargetActivity(data, showDelete, showAdd, showEdit) }
        }

        // The last row hides its divider; any other row shows it again, because holders are
        // recycled.
        if (position == (itemCount - 1)) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }
}
