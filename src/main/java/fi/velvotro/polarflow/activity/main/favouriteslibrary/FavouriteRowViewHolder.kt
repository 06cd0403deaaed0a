package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBinding
import fi.velvotro.polarflow.view.custom.PolarGlyphView

/**
 * Holds one favourites row, with views bound once so rebinding skips repeated lookups.
 */
class FavouriteRowViewHolder(binding: SwitchRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val rowLayout: LinearLayout = binding.favouritesLibraryRowLayout
    val iconGlyph: PolarGlyphView = binding.favouritesLibraryRowIconGlyph
    /**
     * Rows carry both an icon glyph and a sport glyph; which one is shown is left to the adapter.
     */
    val sportGlyph: PolarGlyphView = binding.favouritesLibraryRowSportGlyph
    val labelText: TextView = binding.favouritesLibraryRowName
    val valueText: TextView = binding.favouritesLibraryRowValue
    val actionGlyph: PolarGlyphView = binding.favouritesLibraryRowActionGlyph
    /**
     * Row switch for the enabled state of a favourite.
     */
    val enabledSwitch: SwitchCompat = binding.favouritesLibraryRowEnabledSwitch
    val divider: View = binding.favouritesLibraryRowDividerView
}
