/*
 * A button panel that logs an analytics event and then opens MainActivity with the programs tab
 * selected.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.ButtonPanelBinding3
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.core.analytics.Analytics

/**
 * Advertisement layout whose button opens the programs tab of the main activity.
 */
class AtpAdvertisementLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComponentLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, so the button exists when init sets its listener.
     */
    private val binding = ButtonPanelBinding3.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.actionButton.setOnClickListener {
            // analytics is a lateinit property and has to be assigned before the first click,
            // otherwise reading it throws.
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_PROFILE_FITNESS_PROGRAM)

            context.startActivity(
                Intent(context, MainActivity::class.java).apply {
                    putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB", true)
                    // The view's context need not be an Activity, and starting an activity from
                    // another context requires this flag.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    lateinit var analytics: Analytics
}
