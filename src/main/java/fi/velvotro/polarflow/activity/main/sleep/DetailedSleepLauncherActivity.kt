/*
 * Shows the detailed sleep view for one day by hosting a SleepAndAlertnessFragment in SLEEP_DAY
 * mode for a date taken from the launching intent. The options-menu sleep-goal item opens the
 * profile screen with a flag asking it to scroll to the sleep goal. A back press is first offered
 * to the hosted fragment, so it can return to an earlier mode before the activity itself closes.
 */
package fi.velvotro.polarflow.activity.main.sleep

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.settings.ProfileActivity
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.LocalDate

class DetailedSleepLauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sleep_fragment)

        val dateString = intent.getStringExtra("detailed_sleep_date")
        // A missing extra falls back to today's date, while a string that Joda's LocalDate
        // constructor cannot parse throws.
        val date = if (dateString != null) LocalDate(dateString) else LocalDate.now()


        Logger.debug("DetailedSleepLauncherActivity", "onCreate date: $date")

        // The fragment is added only on a fresh start; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            val fragment = createFragment(date)

            supportFragmentManager
                .beginTransaction()
                .add(R.id.content, fragment)
                .commit()
        }
    }

    private fun createFragment(date: LocalDate): Fragment {
        return SleepAndAlertnessFragment.newInstance(date, SleepAlertnessMode.SLEEP_DAY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.debug("DetailedSleepLauncherActivity", "itemID: ${item.itemId} title: ${item.title}")
        // Only the sleep-goal item is handled here; every selection still reaches the base class,
        // and its return value is passed back unchanged.
        if (item.itemId == R.id.options_menu_sleep_goal) {
            val openSleepGoal = Intent(applicationContext, ProfileActivity::class.java)
            openSleepGoal.putExtra("scroll_to_sleep_goal", true)
            // Started with request code 2.
            startActivityForResult(openSleepGoal, 2)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only the first fragment in the manager is checked. The back press is consumed only when
        // that fragment is a SleepAndAlertnessFragment and restorePreviousMode reports that it
        // changed mode.
        val fragment = supportFragmentManager.fragments.firstOrNull()
        if (fragment is SleepAndAlertnessFragment && fragment.restorePreviousMode()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * The toolbar is needed so the options menu with the sleep-goal item can be shown.
     */
    override fun shouldShowToolBar(): Boolean = true

    /**
     * No members of its own: only the BaseActivity members are injected, once, when the context
     * becomes available.
     */
    override fun inject() {
        (generatedComponent() as ActivityInjector).injectMembers(this)
    }
}
