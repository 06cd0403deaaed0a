/*
 * Supplies the title, four fixed page layouts and a support link for the favorites and training
 * targets info dialog. It overrides no other hooks, so all other behaviour is inherited from
 * ViewPagerInfoDialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class FavoritesTrainingTargetsDialog(context: Context) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.favorites_and_targets_info_title

    /**
     * The getter returns a new four-element array on each read.
     */
    override val pageLayouts: IntArray get() =
        intArrayOf(
            R.layout.dialog_favorites_targets_page_1,
            R.layout.dialog_favorites_targets_page_2,
            R.layout.dialog_favorites_targets_page_3,
            R.layout.dialog_favorites_targets_page_4,
        )

    override val infoUrl: String get() =
        "https://support.vendor.example/en/manage-favorites-and-training-targets-in-flow?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
