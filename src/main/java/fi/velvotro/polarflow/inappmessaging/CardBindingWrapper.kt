/*
 * Feeds a card message's title, body, portrait image and two actions to the shared layout. Of the
 * three wrappers, only this one sets the second button.
 */
package fi.velvotro.polarflow.inappmessaging

import android.view.LayoutInflater
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * A card message: title, body, portrait image, a primary and an optional secondary action button.
 */
class CardBindingWrapper(layoutInflater: LayoutInflater, config: InAppMessageLayoutConfig, message: InAppMessage) : TextMessageBindingWrapper(layoutInflater, config, message) {
    /**
     * The cast runs at construction, so any other message type throws ClassCastException here.
     */
    private val cardMessage = message as CardMessage

    override val title get() = cardMessage.title
    override val body get() = cardMessage.body
    /**
     * Only the portrait image is read; a card's landscape image is never shown.
     */
    override val imageData get() = cardMessage.portraitImageData
    override val primaryAction get() = cardMessage.primaryAction
    override val secondaryAction get() = cardMessage.secondaryAction
}
