/*
 * Shows the share-link UI, which a data binding connects to the activity-scoped
 * ShareLinkViewModel. Arguments are read in onCreateView. Once the view exists the fragment asks
 * the model for the link URL. The first button asks the model to disable the link, and the second
 * hands the loaded URL to the host's ShareTextCallback.
 */
package fi.velvotro.polarflow.activity.main.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ShareLinkBinding
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import kotlinx.coroutines.launch

class ShareLinkFragment : Fragment() {

    /**
     * Not kept in the arguments, so the host must set it again after every recreation; otherwise
     * shares are dropped without error.
     */
    private var listener: ShareTextCallback? = null
    private lateinit var contentType: LinkShareContentType
    /**
     * The default "" and the getString fallback keep this non-null even if the key is absent.
     */
    private var trainingSessionDate = ""
    private var shared = false

    private var binding: ShareLinkBinding? = null

    private val viewModel: ShareLinkViewModel by activityViewModels()

    fun setListener(listener: ShareTextCallback) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // If arguments are null, contentType stays uninitialized and the calls in onViewCreated or
        // a click throw.
        var args = this.arguments
        if (args != null) {
            trainingSessionDate = args.getString("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY", "")
            contentType = args.getSerializable("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE") as LinkShareContentType
            shared = args.getBoolean("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED")
        }

        binding = ShareLinkBinding.inflate(inflater, container, false).apply {
            // Uses the view lifecycle so bound LiveData stops updating once the view is destroyed,
            // matching the binding reset in onDestroyView.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ShareLinkFragment.viewModel
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so it is cancelled with the view and runs again when the
        // view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLinkUrl(trainingSessionDate, contentType, shared)
        }
        binding?.secondButton?.setOnClickListener(::onShareButtonClick)
        binding?.firstButton?.setOnClickListener(::onLinkButtonClick)
    }

    private fun onLinkButtonClick(view: View) {
        viewModel.disableLink(trainingSessionDate, contentType)
    }

    private fun onShareButtonClick(view: View) {
        shareSelectedLink()
    }

    private fun shareSelectedLink() {
        // If the URL has not loaded yet, the value is null and the tap does nothing.
        viewModel.linkUrl.value?.let { url ->
            listener?.onTextSelected(url)
        }
    }
}
