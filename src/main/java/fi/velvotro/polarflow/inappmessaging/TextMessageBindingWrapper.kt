package fi.velvotro.polarflow.inappmessaging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper
import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.Text
import fi.velvotro.polarflow.R

/**
 * Binding for the messages with a title, a body, an optional image and up to two action buttons
 * (modal, card and banner); each subclass picks those parts from its message type.
 */
abstract class TextMessageBindingWrapper(private val layoutInflater: LayoutInflater, config: InAppMessageLayoutConfig, message: InAppMessage) : BindingWrapper(config, layoutInflater, message) {
    private lateinit var messageRoot: FiamFrameLayout
    private lateinit var messageContentRoot: ViewGroup
    private lateinit var imageView: ImageView
    private lateinit var titleText: TextView
    private lateinit var bodyText: TextView
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button
    private lateinit var collapseButton: ImageButton

    protected abstract val title: Text?
    protected abstract val body: Text?
    protected abstract val imageData: ImageData?
    protected abstract val primaryAction: Action?
    protected open val secondaryAction: Action? = null

    override fun getRootView(): FiamFrameLayout = messageRoot

    override fun getImageView(): ImageView = imageView

    override fun getDialogView(): ViewGroup = messageContentRoot

    /**
     * Returns null: the image keeps the size limits set here, so no layout listener is needed.
     */
    override fun inflate(actionListeners: Map<Action, View.OnClickListener>, dismissListener: View.OnClickListener): ViewTreeObserver.OnGlobalLayoutListener? {
        messageRoot = layoutInflater.inflate(R.layout.inapp_message_layout, null) as FiamFrameLayout
        messageRoot.run {
            messageContentRoot = findViewById(R.id.inapp_message_content_root)
            imageView = findViewById(R.id.inapp_message_image)
            titleText = findViewById(R.id.inapp_message_title)
            bodyText = findViewById(R.id.inapp_message_body)
            primaryButton = findViewById(R.id.inapp_message_primary_button)
            secondaryButton = findViewById(R.id.inapp_message_secondary_button)
            collapseButton = findViewById(R.id.inapp_message_collapse_button)
        }

        bindText(titleText, title)
        bindText(bodyText, body)
        imageView.visibility = if (imageData?.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        imageView.maxHeight = config.maxImageHeight
        imageView.maxWidth = config.maxImageWidth

        val primaryShown = bindButton(primaryButton, primaryAction, actionListeners)
        bindButton(secondaryButton, secondaryAction, actionListeners)
        // An action without a button label (a banner's) runs when the message itself is tapped.
        if (!primaryShown) {
            primaryAction?.let { action -> actionListeners[action]?.let { messageContentRoot.setOnClickListener(it) } }
        }
        collapseButton.setOnClickListener(dismissListener)
        return null
    }

    private fun bindText(view: TextView, text: Text?) {
        val value = text?.text
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = value
    }

    /**
     * Shows the button with the action's label and listener; returns false, with the button hidden,
     * when there is no action or it has no label.
     */
    private fun bindButton(button: Button, action: Action?, actionListeners: Map<Action, View.OnClickListener>): Boolean {
        val label = action?.button?.text?.text
        if (action == null || label.isNullOrEmpty()) {
            button.visibility = View.GONE
            return false
        }
        button.visibility = View.VISIBLE
        button.text = label
        button.setOnClickListener(actionListeners[action])
        return true
    }
}
