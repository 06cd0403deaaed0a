/*
 * Shows a dialog that holds a caption, optional Compose pages and a link button, and opens a URL
 * in a browser. Subclasses supply the text resource, URL, pages and dialog tag. onCreateView
 * inflates the binding first, then wires the clicks and fills the content, because both steps go
 * through getBinding. getBinding fails before inflation and after onDestroyView clears the
 * binding. showDialog shows the fragment under the subclass tag.
 */
package fi.velvotro.polarflow.view.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ButtonPanelBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicator
import fi.velvotro.polarflow.view.composables.PagerPage

abstract class ComposableContentInfoDialog : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, so the fragment holds no views beyond
     * their lifetime.
     */
    private var binding: ButtonPanelBinding? = null

    private fun bindClickListeners() {
        // glyph and frame share one listener that dismisses the dialog, while button opens the
        // link instead.
        val button = View.OnClickListener { view -> dismissOnClick(view) }
        getBinding().glyph.setOnClickListener(button)
        getBinding().frame.setOnClickListener(button)
        getBinding().button.setOnClickListener { view -> openLinkOnClick(view) }
    }

    protected open fun onLinkOpened() {
        // Overwrite for additional logic
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun openLinkOnClick(view: View) {
        // The hook runs before the intent is built and handed to BrowserLauncher along with the
        // root view.
        onLinkOpened()
        val intent = Intent("android.intent.action.VIEW", Uri.parse(getUrl()))
        BrowserLauncher.launchBrowser(getBinding().root) { startLinkIntent(intent) }
    }

    private fun startLinkIntent(intent: Intent) {
        // When the fragment has no context, context is null and no activity starts.
        context?.startActivity(intent)
    }

    protected abstract fun getTextRes(): Int

    protected abstract fun getUrl(): String

    protected abstract fun getItems(): List<PagerPage>

    private fun setUpContent() {
        getBinding().label.text = context?.getText(getTextRes())
        // An empty page list adds nothing to list. One page renders its own content directly, and
        // two or more get a pager.
        getItems()
            .takeIf { it.isNotEmpty() }
            ?.let { infoItems ->
                val view =
                    ComposeView(requireContext()).apply {
                        // The composition is disposed when the view tree lifecycle is destroyed,
                        // which ties it to the dialog view rather than to the fragment.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            ActivityScaffold {
                                    // Several pages get a pager, a single page is shown directly
                                    if (infoItems.size > 1) {
                                        HorizontalPagerWithIndicator(infoItems)
                                    } else {
                                        infoItems.first().let { item ->
                                            item.content()
                                        }
                                    }
                                }
                        }
                    }
                getBinding().list.addView(view)
            }
    }

    private fun getBinding(): ButtonPanelBinding {
        // Throws NullPointerException when called while binding is null, that is, outside the view
        // lifetime.
        return binding!!
    }

    protected abstract fun getDialogTag(): String

    override fun getTheme(): Int {
        return R.style.Theme_LiteratureDialog
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Keeps the base dialog and only swaps its window animation; if the window is still null,
        // the animation is left unset.
        val onCreateDialog = super.onCreateDialog(bundle)
        (onCreateDialog.window?.attributes)?.windowAnimations = R.style.WorkoutDetailsDialogAnimation
        return onCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Must run before the next two calls, since both read the binding.
        binding = (ButtonPanelBinding.inflate(getLayoutInflater(), viewGroup, false))
        bindClickListeners()
        setUpContent()
        return getBinding().getRoot()
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing can reach the binding while the view is torn down.
        binding = null
        super.onDestroyView()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, getDialogTag())
    }
}
