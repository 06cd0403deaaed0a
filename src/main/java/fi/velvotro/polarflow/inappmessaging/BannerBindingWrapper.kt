/*
 * Feeds a banner message's title, body, image and single action to the shared layout, which the
 * base class inflates and binds.
 */
package fi.velvotro.polarflow.inappmessaging

import android.view.LayoutInflater
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * A banner message: title, body and image; tapping the banner runs its action.
 */
class BannerBindingWrapper(layoutInflater: LayoutInflater, config: InAppMessageLayoutConfig, message: InAppMessage) : TextMessageBindingWrapper(layoutInflater, config, message) {
    /**
     * The cast runs at construction, so any other message type throws ClassCastException here.
     */
    private val bannerMessage = message as BannerMessage

    override val title get() = bannerMessage.title
    override val body get() = bannerMessage.body
    override val imageData get() = bannerMessage.imageData
    /**
     * Because there is no override of the secondary action, the base default of null hides the
     * second button.
     */
    override val primaryAction get() = bannerMessage.action
}
