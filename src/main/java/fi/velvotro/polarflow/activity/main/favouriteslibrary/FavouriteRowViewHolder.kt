/*
 * Holds the views of one switch-row binding under the names the favourites list code uses. The
 * lookups happen once, when the holder is created, and RecyclerView reuses the same references
 * each time it rebinds the row.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBinding
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class FavouriteRowViewHolder(binding: SwitchRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val rowLayout: LinearLayout = binding.rowLayout
    val glyphView: PolarGlyphView = binding.cardIconImageView
    val secondGlyph: PolarGlyphView = binding.shareImageView
    val labelText: TextView = binding.settingNotificationSwitch
    val valueText: TextView = binding.switchValueTextView
    val thirdGlyph: PolarGlyphView = binding.notificationSwitchIconImageView
    val switchCompat: SwitchCompat = binding.notificationSwitch
    val divider: View = binding.divider
}
