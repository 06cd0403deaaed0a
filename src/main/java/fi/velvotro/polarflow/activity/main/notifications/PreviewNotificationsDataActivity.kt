/*
 * Hosts a preview fragment chosen by the NotificationType passed in the intent extra. onCreate
 * reads the extra and maps the type to a fragment. It adds that fragment to container_1 only on
 * first creation. Without the extra it logs a warning, and the layout stays without a fragment.
 */
package fi.velvotro.polarflow.activity.main.notifications

import android.os.Bundle
import androidx.fragment.app.Fragment
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.training.programs.ProgramsFragment
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.notifications.NotificationType

class PreviewNotificationsDataActivity : BaseActivity() {

    // No members of its own: only BaseActivity's are injected.
    override fun inject() = (generatedComponent() as ActivityInjector).injectMembers(this)
    override fun shouldShowToolBar() = true

    companion object {
        private const val TAG = "PreviewNotificationDataActivity"
        /**
         * The value stored under this key must be a serialized NotificationType, because onCreate
         * casts it directly.
         */
        const val EXTRA_PREVIEW_NOTIFICATION_TYPE: String = "preview_notification_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_thirdparty_data)

        if (intent.hasExtra(EXTRA_PREVIEW_NOTIFICATION_TYPE)) {
            // A value of any other type here throws ClassCastException.
            val previewType: NotificationType = intent.getSerializableExtra(EXTRA_PREVIEW_NOTIFICATION_TYPE) as NotificationType
            val fragment = createFragmentForType(previewType)

            if (fragment != null && savedInstanceState == null) {
                // Added only on first creation; after recreation such as rotation the
                // fragment manager restores it.
                supportFragmentManager.beginTransaction().add(R.id.container_1, fragment).commit()
            }
        } else {
            Logger.warn(TAG, "No data type set!")
        }
    }

    /**
     * Only ATP_WEEK_AWARD has a preview, ProgramsFragment. Every other type returns null, and no
     * fragment is added.
     */
    private fun createFragmentForType(type: NotificationType): Fragment? {
        return when (type) {
            NotificationType.ATP_WEEK_AWARD ->
                ProgramsFragment()
            else -> null
        }
    }
}
