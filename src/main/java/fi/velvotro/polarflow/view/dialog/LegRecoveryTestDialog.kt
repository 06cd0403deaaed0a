/*
 * Configures a four-page help dialog by giving the view-pager base class a title, four help
 * layouts in list order and a support link. It leaves page binding to the base class.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context

import fi.velvotro.polarflow.R

class LegRecoveryTestDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int =
        R.string.lrt_recommendation_measurement_title

    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.lrt_help1, R.layout.lrt_help2, R.layout.lrt_help3, R.layout.lrt_help4)

    override val infoUrl: String
        get() = "https://support.example/en/leg-recovery-test?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
