/*
 * Feeds a modal message's title, body, image and single action to the shared layout, which the
 * base class inflates and binds.
 */
package fi.velvotro.polarflow.inappmessaging

import android.view.LayoutInflater
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage

/**
 * A modal message: title, body, image and one action button.
 */
class ModalBindingWrapper(layoutInflater: LayoutInflater, config: InAppMessageLayoutConfig, message: InAppMessage) : TextMessageBindingWrapper(layoutInflater, config, message) {
    /**
     * The cast runs at construction, so any other message type throws ClassCastException here.
     */
    private val modalMessage = message as ModalMessage

    override val title get() = modalMessage.title
    override val body get() = modalMessage.body
    override val imageData get() = modalMessage.imageData
    /**
     * If the action has a button label, it gets the primary button; otherwise tapping the content
     * runs it.
     */
    override val primaryAction get() = modalMessage.action
}
