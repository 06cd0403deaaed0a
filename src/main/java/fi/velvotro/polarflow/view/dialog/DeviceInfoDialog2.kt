/*
 * Builds a paged info dialog about recording training with a device, and adds a leading
 * device-specific page when a device model is given. The page list and the binding hook line up by
 * index. The extra page is placed at position 0, so onPageBound fills position 0 only when
 * deviceModel is non-null, which is exactly that special page. Tapping the special page's image
 * opens a video player activity.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.ScrollImageBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.trainingtarget.YoutubePlayerActivity
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.PolarDeviceHondaSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceTriumphSpec

class DeviceInfoDialog2(
    context: Context,
    private val deviceModel: DeviceModel?,
) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.training_record_device_dialog_title

    /**
     * Evaluated on each read. With a model the pages are special, 1, 2 (three pages); without one
     * they are 1, 2, so every later page moves up one index.
     */
    override val pageLayouts: IntArray get() =
        if (deviceModel != null) {
            intArrayOf(
                R.layout.dialog_training_record_device_special_page,
                R.layout.dialog_training_record_device_page_1,
                R.layout.dialog_training_record_device_page_2,
            )
        } else {
            intArrayOf(
                R.layout.dialog_training_record_device_page_1,
                R.layout.dialog_training_record_device_page_2,
            )
        }

    override val infoUrl: String get() = "https://support.vendor.example/en/flow-app-training-recording?blredir"

    override fun onPageBound(
        view: View,
        position: Int,
    ) {
        deviceModel?.run {
            if (position == 0) {
                val panel = ScrollImageBinding.bind(view)
                // Two models get their own panel image and a title formatted with their marketing
                // name. Any other model keeps the layout's default image and title but still gets
                // the video click handler set below.
                when (deviceModel) {
                    DeviceModel.HONDA -> {
                        panel.iconView.setImageResource(R.drawable.polar_honda_front_panel)
                        panel.titleText.text =
                            context.getString(
                                R.string.training_record_device_inst_poweractivate_title,
                                PolarDeviceHondaSpec.marketingName,
                            )
                    }

                    DeviceModel.TRIUMPH -> {
                        panel.iconView.setImageResource(R.drawable.polar_triumph_front_panel)
                        panel.titleText.text =
                            context.getString(
                                R.string.training_record_device_inst_poweractivate_title,
                                PolarDeviceTriumphSpec.marketingName,
                            )
                    }

                    else -> Unit
                }
                panel.iconView.setOnClickListener(::openTrainingVideo)
            }
        }
    }

    /**
     * Passes a fixed video ID as a string extra and starts the player activity from the dialog's
     * context. The view parameter lets this method serve as a method reference for
     * setOnClickListener.
     */
    private fun openTrainingVideo(view: View) {
        val boostIntent = Intent(context, YoutubePlayerActivity::class.java)
        boostIntent.putExtra(
            "activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID",
            "MWgaPDWgDG8",
        )
        context.startActivity(boostIntent)
    }
}
