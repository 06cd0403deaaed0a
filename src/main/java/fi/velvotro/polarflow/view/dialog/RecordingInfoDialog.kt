/*
 * Fills the inherited info pager with three recording start/stop page layouts, a title and an
 * empty info URL. setupContent runs the base setup before configureLayout.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class RecordingInfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    override val infoUrl: String
        get() = ""
    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.video_recording_start_stop_info_1, R.layout.video_recording_start_stop_info_2, R.layout.video_recording_start_stop_info_3)
    override fun getTitleResId(): Int =
        R.string.video_recording_title

    override fun setupContent() {
        super.setupContent()
        configureLayout()
    }
}
