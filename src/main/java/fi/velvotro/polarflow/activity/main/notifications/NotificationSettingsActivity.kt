/*
 * Shows three notification switches and keeps them in step with the ViewModel's list of disabled
 * notification types, with the first switch for ATP_PARENT_TYPE also tied to the
 * POST_NOTIFICATIONS runtime permission on Android 13 and newer. Switch changes go to the
 * ViewModel, and each emission of disabled types unchecks the matching switches. Turning
 * ATP_PARENT_TYPE on without the permission starts a permission request or, when the user has
 * already refused it, shows a snackbar that opens the app settings. The result comes back through
 * onRequestPermissionsResult, which sets the type on or off.
 */
package fi.velvotro.polarflow.activity.main.notifications

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.binding.SettingsScrollBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.util.RequestPermissionUtils
import fi.velvotro.polarflow.util.SnackbarFactoryImpl
import javax.inject.Inject
import preferences.PermissionSharedPreferences

/**
 * Request code shared by the runtime permission request and the app settings launch, so
 * onRequestPermissionsResult only handles results that carry it.
 */
private const val PERMISSION_REQUEST_ID = 12

class NotificationSettingsActivity :
    NotificationSettingsActivityBase() {
    @Inject
    lateinit var permissionSharedPreferences: PermissionSharedPreferences

    @Inject
    lateinit var snackbarUtils: SnackbarFactoryImpl

    private lateinit var binding: SettingsScrollBinding
    private val viewModel: NotificationSettingsViewModel by viewModels()

    /**
     * Only unchecks switches: a type missing from the list leaves its switch as it is. Because
     * unchecking a checked switch fires its change listener, a switch unchecked here also writes
     * the disabled state back through the ViewModel.
     */
    private val disabledTypesObserver = Observer<List<NotificationType>> { disabledTypes ->
        for (type in disabledTypes) {
            when (type) {
                NotificationType.ATP_PARENT_TYPE -> binding.firstSwitch.isChecked = false
                NotificationType.GENERAL -> binding.secondSwitch.isChecked = false
                NotificationType.MARKETING -> binding.thirdSwitch.isChecked = false
                else -> {}
            }
        }

        // Below Android 13 there is no runtime notification permission, so it counts as granted
        // there.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            PermissionUtils.hasAllPermissions(
                this,
                POST_NOTIFICATIONS
            )
        // Without the system permission the parent notification type cannot stay enabled
        if (!disabledTypes.contains(NotificationType.ATP_PARENT_TYPE) && !granted) {
            viewModel.setNotificationEnabled(NotificationType.ATP_PARENT_TYPE, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the transition in onBackPressed, so opening and closing this screen use
        // matching animations.
        overridePendingTransition(R.anim.fade_in, R.anim.close_next)

        binding = SettingsScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down_24)
        setSupportActionBar(toolbar)

        // The observer is registered before the switch listeners are attached, but it only runs
        // once the lifecycle is started, after onCreate returns.
        viewModel.disabledTypes.observe(this, disabledTypesObserver)
        setupToggleListeners()
        // The first layout holds the ATP_PARENT_TYPE switch and is hidden unless the ViewModel
        // reports that the fitness program feature may be shown.
        viewModel.fitnessProgramVisibility.observe(this) { isVisible: Boolean ->
            val visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.firstLayout.visibility = visibility
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_ID) {
            // An empty grantResults means the request was cancelled, so it is treated like a
            // denial and the type is stored as disabled.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.setNotificationEnabled(NotificationType.ATP_PARENT_TYPE, true)
            } else {
                viewModel.setNotificationEnabled(NotificationType.ATP_PARENT_TYPE, false)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.close_next, R.anim.close_enter)
    }

    private fun setupToggleListeners() {
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleToggle(isChecked, NotificationType.ATP_PARENT_TYPE)
        }
        binding.thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNotificationEnabled(NotificationType.MARKETING, isChecked)
        }
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNotificationEnabled(NotificationType.GENERAL, isChecked)
        }
    }

    /**
     * Checked with permission, or below Android 13, enables the type; checked without permission
     * asks for it first; unchecked always disables.
     */
    private fun handleToggle(isChecked: Boolean, type: NotificationType) {
        if (isChecked && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                PermissionUtils.hasAllPermissions(this, POST_NOTIFICATIONS))
        ) {
            viewModel.setNotificationEnabled(type, true)
        } else if (isChecked) {
            requestNotificationPermission(type)
        } else {
            viewModel.setNotificationEnabled(type, false)
        }
    }

    /**
     * Does nothing below Android 13 or when the permission is already granted, so a toggle in
     * those cases only changes state through the paths in handleToggle.
     */
    private fun requestNotificationPermission(type: NotificationType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return
            }

            // Permission was already asked and denied permanently: point the user to the app settings
            if (!shouldShowRequestPermissionRationale(permission) && permissionSharedPreferences.isNotificationPermissionAsked()
            ) {
                // Turns the type off right away so the stored state does not stay enabled while
                // the permission is missing.
                viewModel.setNotificationEnabled(type, false)
                val contentView = binding.root
                snackbarUtils
                    .showSnackbar(
                        contentView,
                        { _: View? ->
                            RequestPermissionUtils.openAppSettings(this, PERMISSION_REQUEST_ID)
                        },
                        fi.velvotro.polarflow.R.string.label_permission_activate_in_settings,
                        this
                    ).show()
            } else {
                if (shouldShowRequestPermissionRationale(permission)) {
                    requestPermissions(arrayOf(permission), PERMISSION_REQUEST_ID)
                    // The flag is set only in this branch, so the settings path opens only after a
                    // request made while a rationale was shown.
                    permissionSharedPreferences.setNotificationPermissionRequested(true)
                } else {
                    requestPermissions(arrayOf(permission), PERMISSION_REQUEST_ID)
                }
            }
        }
    }
}
