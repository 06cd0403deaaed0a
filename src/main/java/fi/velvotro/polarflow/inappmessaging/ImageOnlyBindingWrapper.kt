/*
 * Inflates an image-only in-app message card and hands its views to the Firebase in-app messaging
 * display through the BindingWrapper getters. inflate must run first, because it fills the
 * lateinit view fields that getRootView, getImageView and getDialogView return, and a getter
 * called earlier throws. Only IMAGE_ONLY messages get image sizing, image visibility and the
 * collapse button's dismiss listener. Other message types get just the inflated views.
 */
package fi.velvotro.polarflow.inappmessaging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper
import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import fi.velvotro.polarflow.R

class ImageOnlyBindingWrapper(private val layoutInflater: LayoutInflater, config: InAppMessageLayoutConfig, message: InAppMessage) : BindingWrapper(config, layoutInflater, message) {
    private lateinit var imageRoot: FiamFrameLayout
    private lateinit var imageContentRoot: ViewGroup
    private lateinit var imageView: ImageView
    private lateinit var collapseButton: Button

    override fun getRootView(): FiamFrameLayout = imageRoot

    override fun getImageView(): ImageView = imageView

    override fun getDialogView(): ViewGroup = imageContentRoot

    override fun inflate(actionListeners: Map<Action, View.OnClickListener>, dismissListener: View.OnClickListener): ViewTreeObserver.OnGlobalLayoutListener? {
        // The lookups run on the freshly inflated view, so each id must exist in this layout.
        layoutInflater.inflate(R.layout.failimage_card_layout, null).run {
            imageRoot = findViewById(R.id.failimage_root)
            imageContentRoot = findViewById(R.id.failimage_content_root)
            imageView = findViewById(R.id.failimage_view)
            collapseButton = findViewById(R.id.failimage_collapse_button)
        }

        when(this.message.messageType){
            MessageType.IMAGE_ONLY -> {
                // The cast relies on the message type matched by the when branch.
                updateImageVisibility(this.message as ImageOnlyMessage)
                setLayoutConfig(config)
                setDismissListener(dismissListener)
            }
            else -> {}
        }
        // No global layout listener is returned for the display to register.
        return null
    }

    private fun updateImageVisibility(message: ImageOnlyMessage) {
        val imageUrl = message.imageData.imageUrl
        // An empty URL hides the image with GONE, so it takes no space in the card.
        imageView.visibility = if (imageUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setDismissListener(listener: View.OnClickListener) = collapseButton.setOnClickListener(listener)

    private fun setLayoutConfig(config: InAppMessageLayoutConfig) {
        // ImageView applies these max sizes only when adjustViewBounds is enabled.
        imageView.maxHeight = config.maxImageHeight
        imageView.maxWidth = config.maxImageWidth
    }
}
