/*
 * A dialog fragment that shows a sensor feature introduction written in Compose inside a
 * view-based layout. onCreateView inflates the FrameListBinding layout and then setUpContent fills
 * it. Tapping the outer frame dismisses the dialog. A ComposeView added to the list container
 * renders the introduction screen and passes it a dismiss callback. The dialog's theme and its
 * window animation come from style resources. The binding is held only while the fragment's view
 * exists.
 */
package fi.velvotro.polarflow.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.FrameListBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionData

class SensorFeatureIntroductionDialog(private val featureIntroductionData: SensorFeatureIntroductionData) : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FrameListBinding? = null

    @ExperimentalFoundationApi
    private fun setUpContent() {
        // A tap anywhere on the outer frame closes the dialog.
        binding?.frame?.setOnClickListener {
            dismiss()
        }
        binding?.list?.let { container ->
            container.addView(
                ComposeView(requireContext()).apply {
                    // Disposes the composition when the view tree's lifecycle is destroyed, so it
                    // ends with the fragment's view.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    setContent {
                        // This two-argument call resolves to the composable function of the same
                        // name, not to this class; its close button calls dismiss.
                        SensorFeatureIntroductionDialog(
                            featureIntroductionData,
                            onCloseClicked = { dismiss() }
                        )
                    }
                }
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.Dialog_Sensor_Feature_Introduction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the window is null, the safe calls skip setting the animation.
            window?.attributes?.windowAnimations = R.style.Dialog_Animation_Feature_Introduction
        }
    }

    @ExperimentalFoundationApi
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameListBinding.inflate(layoutInflater, container, false)
        // This must run after binding is assigned, because setUpContent reads binding.
        setUpContent()
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun showIn(fragmentManager: FragmentManager) {
        // DIALOG_TAG is the tag the fragment manager stores this dialog under.
        show(fragmentManager, DIALOG_TAG)
    }

    companion object {
        private const val DIALOG_TAG = "SensorFeatureIntroductionDialog"
    }
}
