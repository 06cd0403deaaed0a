/*
 * Shows one My Day detail screen, chosen by the data type carried in the launching intent.
 * createIntent packs the date, the type and an optional detail mode as extras, and onCreate reads
 * them back. It builds the matching fragment through createFragment and adds it to the container
 * only on a fresh start, because after recreation the fragment manager restores the earlier
 * fragment itself. Back presses go first to a top SleepAndAlertnessFragment, which can consume
 * them by restoring its previous mode. A sleep-goal menu item opens ProfileActivity scrolled to
 * that goal.
 */
package fi.velvotro.polarflow.activity.main.myday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import activity.ActivityPagerFragment
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.blog.BlogFragment
import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargePagerFragment
import fi.velvotro.polarflow.activity.main.settings.ProfileActivity
import fi.velvotro.polarflow.activity.main.skintemp.SleepSkinTemperatureFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode
import fi.velvotro.polarflow.activity.main.sleep.SleepAndAlertnessFragment
import fi.velvotro.polarflow.activity.main.training.programs.ProgramsFragment
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.myday.MyDayDataType
import org.joda.time.LocalDate

class PreviewMyDayDataActivity : BaseActivity() {
    // No members of its own: only BaseActivity's are injected.
    override fun inject() = (generatedComponent() as ActivityInjector).injectMembers(this)
    override fun shouldShowToolBar(): Boolean = true

    companion object {
        /**
         * The extra keys must match those read in onCreate and createFragment; the detail mode is
         * only put when given, so readers fall back to 1.
         */
        fun createIntent(
            context: Context,
            date: LocalDate,
            myDayDataType: MyDayDataType,
            dailyActivityDetailMode: Int? = null
        ): Intent {
            val intent = Intent(context, PreviewMyDayDataActivity::class.java)
            intent.putExtra("selected_date", date)
            intent.putExtra("preview_my_day_data_type", myDayDataType)
            dailyActivityDetailMode?.let {
                intent.putExtra("daily_activity_detail_mode", it)
            }
            return intent
        }
    }

    /**
     * Returns null for types without a case, and for the sleep, alertness and skin temperature
     * types when date is null; in either case onCreate adds nothing.
     */
    private fun createFragment(type: MyDayDataType, date: LocalDate?): Fragment? {
        return when (type) {
            MyDayDataType.DAILY_ACTIVITY -> {
                ActivityPagerFragment().apply {
                    val bundle = Bundle()
                    // Inside apply, intent is the activity's intent; the mode is written to the
                    // shared repository singleton before the fragment is added.
                    UserDataRepository.getInstance()
                        .setActivityDetailModeDay(
                            intent.getIntExtra(
                                "daily_activity_detail_mode",
                                1
                            )
                        )
                    bundle.putSerializable("SELECTED_DAY", date)
                    this.arguments = bundle
                }
            }
            // Unlike the date-based cases below, this one is built even when date is null.
            MyDayDataType.NIGHTLY_RECHARGE -> NightlyRechargePagerFragment(date)
            MyDayDataType.SLEEP_TIME -> {
                date?.let { SleepAndAlertnessFragment.newInstance(it, SleepAlertnessMode.SLEEP_DAY) }
            }
            MyDayDataType.BLOG -> BlogFragment()
            MyDayDataType.ALERTNESS -> {
                date?.let { SleepAndAlertnessFragment.newInstance(it, SleepAlertnessMode.ALERTNESS_DAY) }
            }
            MyDayDataType.SLEEP_SKIN_TEMPERATURE -> {
                date?.let { SleepSkinTemperatureFragment.newInstance(it) }
            }
            MyDayDataType.ATP_PROGRAM_STATUS -> ProgramsFragment()
            else -> null
        }
    }

    override fun onBackPressed() {
        // The last fragment in the list is the one most recently added; with no fragments this is
        // null and the press goes straight to super.
        val topFragment = supportFragmentManager.fragments.lastOrNull()

        if (topFragment is SleepAndAlertnessFragment) {
            if (topFragment.restorePreviousMode()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_my_day_data_activity)
        if (intent.hasExtra("preview_my_day_data_type")) {
            val type = intent.getSerializableExtra("preview_my_day_data_type") as MyDayDataType
            // The date stays null when the extra is absent, which makes createFragment return null
            // for date-based types.
            val date = if (intent.hasExtra("selected_date")) intent.getSerializableExtra("selected_date") as LocalDate else null

            // createFragment still runs on recreation, so the daily activity case sets the
            // repository mode again, but the new fragment is discarded.
            createFragment(type, date)?.takeIf { savedInstanceState == null }?.also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, it)
                    .commit()
            }
        } else {
            Logger.warn("PreviewMyDayDataActivity", "No data type set!")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.debug("PreviewMyDayDataActivity", "itemID: " + item.itemId + " title: " + item.title)
        if (item.itemId == R.id.preview_my_day_menu_sleep_goal) {
            val intent = Intent(applicationContext, ProfileActivity::class.java)
            intent.putExtra("scroll_to_sleep_goal", true)
            startActivityForResult(intent, 2)
        }

        // Even when the sleep-goal item is handled above, the result comes from super.
        return super.onOptionsItemSelected(item)
    }
}
