package fi.velvotro.polarflow.activity.main.trainingrecording

import android.graphics.Bitmap
import android.graphics.Color
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.view.custom.IconFont
import androidx.core.content.ContextCompat

object RecordingIconProvider {

    //A helper function that renders an icon to a background, and returns the combined Bitmap
    private fun buildOverlayBitmap(code: Int, bgResId: Int, sizeResId: Int): Bitmap {
        val context = BaseApplication.context
        // Runs with the application context, so theme-dependent drawables resolve against the app
        // theme rather than an activity theme.
        val backgroundBitmap = FormatUtils.drawableToBitmap(ContextCompat.getDrawable(context, bgResId))
        // The glyph is drawn in white at the pixel size of the given dimension resource, then laid
        // over the background.
        val textBitmap = FormatUtils.renderTextBitmap(context, IconFont.codeToSymbolString(code), context.resources.getDimensionPixelSize(sizeResId), Color.WHITE)
        return FormatUtils.overlayBitmapCentered(backgroundBitmap, textBitmap)
    }

    //Sensor icon on the primary background
    fun getSensorIcon(code: Int): Bitmap {
        return buildOverlayBitmap(code, R.drawable.ic_select_sensor, R.dimen.sensor_menu_icon_font_size)
    }

    //Sensor icon on the secondary background
    fun getSensorIconSecondary(code: Int): Bitmap {
        return buildOverlayBitmap(code, R.drawable.ic_selected_sensor, R.dimen.sensor_menu_secondary_icon_font_size)
    }

}
