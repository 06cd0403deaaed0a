/*
 * Hosts Compose info content inside a DialogFragment. Subclasses supply the tag, title, support
 * URL and pages, and onCreateView turns them into a ComposeView themed with AppTheme. showDialog
 * shows the fragment under dialogTag, so a FragmentManager can find it by that tag. The learn-more
 * button runs onSupportClicked before the browser launch, so a subclass's hook sees each tap.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicator
import fi.velvotro.polarflow.view.composables.PagerPage

/**
 * Info dialog drawn in Compose: the title, the pages (a pager when there are several) and a link
 * that opens supportUrl in a browser after onSupportClicked has run.
 */
abstract class BaseComposeInfoDialog : DialogFragment() {
    protected abstract val dialogTag: String
    protected abstract val titleResId: Int
    protected abstract val supportUrl: String
    protected abstract val infoItems: List<PagerPage>

    protected open fun onSupportClicked() {}

    fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager, dialogTag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // infoItems is read once, when the view is created. A getter that builds a new list is
            // therefore not run again on recomposition.
            val items = infoItems
            setContent {
                AppTheme {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(text = stringResource(titleResId), style = MaterialTheme.typography.h6)
                        // With exactly one page, it is drawn directly, without pager or indicator.
                        // With an empty list, only the title and the button show.
                        if (items.size > 1) HorizontalPagerWithIndicator(items) else items.firstOrNull()?.content?.invoke()
                        TextButton(onClick = { openSupport(this@apply) }) {
                            Text(text = stringResource(R.string.et_general_learn_more))
                        }
                    }
                }
            }
        }

    private fun openSupport(view: View) {
        onSupportClicked()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl))
        // BrowserLauncher receives the view and the start block; whether the block runs is up to
        // it. Once the fragment is detached, context is null and no activity starts.
        BrowserLauncher.launchBrowser(view) { context?.startActivity(intent) }
    }
}
