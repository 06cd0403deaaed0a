/*
 * Shows a list of composable pages inside a full-frame dialog fragment, with subclasses supplying
 * the tag and the pages. The view binding exists only between onCreateView and onDestroyView, and
 * a tap on the frame dismisses the dialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.FrameListBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.view.composables.PagerPage

abstract class PagedInfoDialog : DialogFragment() {
    private var binding: FrameListBinding? = null
    protected abstract val dialogTag: String
    protected abstract val infoItems: List<PagerPage>

    /**
     * Throws if read while binding is null, so it must only be used while the view exists.
     */
    private val requireBinding: FrameListBinding
        get() = binding!!

    private fun onCloseClicked(v: View) {
        dismissDialog()
    }

    fun dismissDialog() = dismiss()

    fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager, dialogTag)

    override fun getTheme(): Int = 2132018088

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is null, no fade animation is set.
        dialog.window?.attributes?.windowAnimations = R.style.FragmentAnimationFade
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameListBinding.inflate(layoutInflater, container, false)
        binding?.frame?.setOnClickListener(::onCloseClicked)
        setUpContent()
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before calling super so the fragment keeps no reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }

    private fun setUpContent() {
        // An empty list adds nothing. A single item is drawn directly, and more than one item goes
        // to InfoPager. Either way the content is wrapped in AppTheme inside one ComposeView,
        // which is added to the list container.
        infoItems.takeIf { it.isNotEmpty() }?.let { items ->
            val composers = requireBinding.list
            ComposeView(requireContext()).also {
                it.setContent {
                    AppTheme {
                        if (items.size > 1) {
                            InfoPager(items)
                        } else {
                            items.first().content.invoke()
                        }
                    }
                }
                composers.addView(it)
            }
        }
    }
}
