/*
 * Shows a full-screen dialog whose body is a Compose page with a close button and a start-now
 * button, hosted inside a view-binding frame. The binding is inflated when the dialog is
 * constructed, and onCreate sets it as the content view before adding the ComposeView, so the
 * container exists when the page is attached. Both buttons cancel the dialog, but only start-now
 * first calls the listener passed to the constructor.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.ui.platform.ComposeView
import app.binding.FrameContainerBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme

class AtpDiscoveryDialog(
    context: Context,
    private val openProgramTabNotifier: AtpDiscoveryDialogListener,
) : AppCompatDialog(
    context,
    R.style.DisableAnimationDialog,
) {
    private val binding: FrameContainerBinding =
        FrameContainerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.contentLayout.run {
            addView(
                ComposeView(context).apply {
                    setContent {
                        AppTheme {
                            DialogButtons.pageContent(
                                onStartNow = {
                                    openProgramTabNotifier.onOpenProgramTab()
                                    this@AtpDiscoveryDialog.cancel()
                                },
                                onDismiss = {
                                    this@AtpDiscoveryDialog.cancel()
                                },
                            )
                        }
                    }
                },
            )
        }
        // Tapping the outer frame outside the Compose page also cancels the dialog, without
        // notifying the listener.
        binding.frameContainer.setOnClickListener {
            cancel()
        }
    }

    interface AtpDiscoveryDialogListener {
        fun onOpenProgramTab()
    }
}
