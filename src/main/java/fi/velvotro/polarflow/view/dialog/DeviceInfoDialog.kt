/*
 * Shows a device info dialog. onCreateView inflates a frame binding, and setupContent adds a
 * Compose view to its inner layout, while onCreateDialog and getTheme style the window. Tapping
 * the outer frame or the close action dismisses it, and the info action opens a video player
 * activity.
 */
package fi.velvotro.polarflow.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.FrameBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.main.training.trainingtarget.YoutubePlayerActivity
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.PolarDeviceHondaSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceTriumphSpec

/**
 * Shows info for the given device model. A null model gets an empty name and the fallback icon.
 * The model is kept in the arguments, which the fragment manager gives back to the dialog it
 * recreates with the no-argument constructor.
 */
class DeviceInfoDialog(
    deviceModel: DeviceModel? = null
) : DialogFragment() {
    init {
        arguments = Bundle().apply { putSerializable("deviceModel", deviceModel) }
    }

    /**
     * Read from the arguments on every access instead of cached, so a recreated instance behaves
     * the same; a missing bundle or key yields null.
     */
    private val deviceModel: DeviceModel? get() = arguments?.getSerializable("deviceModel") as DeviceModel?
    private var binding: FrameBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameBinding.inflate(layoutInflater, container, false)
        setupContent()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view tree until
        // the fragment itself goes away.
        binding = null
    }

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The safe calls skip the animation style when the dialog has no window or attributes.
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimation
        return dialog
    }

    override fun getTheme(): Int = R.style.PolarTheme_Dialog

    fun showDialog(fragmentManager: FragmentManager) {
        // The fixed tag is what findFragmentByTag needs in order to find this dialog later.
        show(fragmentManager, "HondaTrainingRecordingInfoDialog")
    }

    private fun setupContent() {
        val bindingInternal = binding ?: return
        val dismissOnClickListener = { _: View -> dismiss() }

        bindingInternal.frameContainer.setOnClickListener(dismissOnClickListener)
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed when that
            // view is destroyed rather than kept alive with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme{
                    KonaTrainingRecordingInfoDialogContent(
                        onInfoClick = { playVideo() },
                        onCloseClick = { dismiss() },
                        text = getDeviceName(),
                        iconRes = getIconResId(),
                    )
                }
            }
        }.also { bindingInternal.innerLayout.addView(it) }
    }

    private fun getIconResId(): Int {
        // Only one model has its own icon; every other value, null included, shares the else
        // drawable.
        return when (deviceModel) {
            DeviceModel.HONDA -> R.drawable.ic_honda_flow
            else -> R.drawable.ic_triumph_flow_
        }
    }

    private fun getDeviceName(): String {
        // Any model without a branch here gets an empty string as its name.
        return when (deviceModel) {
            DeviceModel.HONDA -> PolarDeviceHondaSpec.marketingName
            DeviceModel.TRIUMPH -> PolarDeviceTriumphSpec.marketingName
            else -> ""
        }
    }

    private fun playVideo() {
        val intent = Intent(context, YoutubePlayerActivity::class.java).apply {
            putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID", "MWgaPDWgDG8")
        }

        // Starts the activity only while the fragment has a context.
        context?.run {
            startActivity(intent)
        }
    }
}
