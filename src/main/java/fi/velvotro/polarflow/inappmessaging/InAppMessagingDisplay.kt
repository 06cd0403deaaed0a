/*
 * Replaces the default Firebase in-app message display with one that drops messages whose category
 * the user has turned off, and stores each shown message in the notifications repository when it
 * is dismissed. Resuming an activity registers a display component bound to it, and Firebase
 * passes new messages to onMessageReady, which holds one at a time in currentInAppMessage and
 * callbacks. showMessage picks a binding wrapper by message type and posts inflation to the
 * content view. inflateBinding wires the action and close listeners and loads the image, and the
 * image callback then shows the window. A close click, action click or outside touch all go
 * through onMessageDismissed, which saves the message, notifies the listener, destroys the window
 * and clears the held state, while pausing the activity unregisters the component and tears the
 * window down.
 */
package fi.velvotro.polarflow.inappmessaging

import android.app.Activity
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.inappmessaging.display.FiamListener
import com.google.firebase.inappmessaging.display.internal.FiamAnimator
import com.google.firebase.inappmessaging.display.internal.FiamAnimator.Position
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager
import com.google.firebase.inappmessaging.display.internal.FirebaseInAppMessagingDisplayImpl
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterConfigModule
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import com.google.firebase.inappmessaging.model.ModalMessage
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.LinkedHashMap

/**
 * Every collaborator is passed in, and ImageLoadCallback also reads windowManager and animator
 * through its display reference.
 */
class InAppMessagingDisplay
    (private val firebaseInAppMessaging: FirebaseInAppMessaging,
     private val imageLoader: FiamImageLoader,
     private val windowManager: FiamWindowManager,
     private val animator: FiamAnimator,
     private val notificationsRepository: NotificationsRepository,
     private val picassoImageLoader: PicassoImageLoader): FirebaseInAppMessagingDisplayImpl() {

    // The notify methods call this through a safe call, so with no listener set they do nothing.
    private var fiamListener: FiamListener? = null
    // The localClassName of the activity the display component was last registered for, or null
    // once that activity has paused, which forces registration again on the next resume.
    private var activityName: String? = null
    // The message now shown or waiting to be shown; it is set together with callbacks in
    // onMessageReady and cleared together with it on dismissal or image error.
    private var currentInAppMessage: InAppMessage? = null
    private var callbacks: FirebaseInAppMessagingDisplayCallbacks? = null
    // Starts empty, so nothing is filtered until the repository flow first emits.
    private var disabledNotifications: List<NotificationType> = listOf()

    init {
        // The collection runs on the main dispatcher in a scope not tied to any activity, so
        // onMessageReady always reads the latest list emitted.
        CoroutineScope(Dispatchers.Main).launch {
            notificationsRepository.disabledNotificationsFlow.collect { disabledNotifications ->
                this@InAppMessagingDisplay.disabledNotifications = disabledNotifications
            }
        }
    }

    // Resume and pause bracket each activity: resume registers and shows, and pause unregisters
    // and tears down.
    override fun onActivityResumed(activity: Activity) {
        attachToActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        dismissForActivity(activity)
    }

    private fun attachToActivity(activity: Activity) {
        // Registration is repeated only when the resumed activity's name is not contained in the
        // stored one. After a pause the name is null, so the next resume always registers again,
        // and the lambda captures this activity as the target for delivered messages.
        if (activityName == null || !activityName!!.contains(activity.localClassName)) {
            firebaseInAppMessaging.setMessageDisplayComponent { message, callBacks ->
                onMessageReady(activity, message, callBacks)
            }
            activityName = activity.localClassName
        }
        // Runs even when no new registration happened, so a message still held across a pause is
        // shown again on resume.
        showMessage(activity)
    }

    private fun onMessageReady(activity: Activity, iam: InAppMessage, callBacks: FirebaseInAppMessagingDisplayCallbacks) {
        // A new message is dropped while one is held, and always
        // dropped when its category is disabled by the user.
        if (currentInAppMessage != null ||
            disabledNotifications.contains(iam.extractNotificationType())) {
            return
        }

        // The callbacks are kept so that dismiss and click handlers can report back to Firebase
        // later.
        currentInAppMessage = iam
        callbacks = callBacks
        showMessage(activity)
    }

    private fun showMessage(activity: Activity) {
        currentInAppMessage?.let {
            // When messages are suppressed, the message stays held, so a later showMessage call,
            // such as the one on resume, tries again.
            if (firebaseInAppMessaging.areMessagesSuppressed()) {
                Logger.debug("InAppMessagingDisplay", "In-app messages are suppressed")
                return
            }
            // The trigger is reported before the type check, so an unsupported type still reports
            // a trigger even though nothing is shown.
            notifyFiamTrigger()

            val messageType = it.messageType
            val layoutInflater = activity.layoutInflater
            val bindingWrapper: BindingWrapper
            // Each supported type gets the portrait config from InflaterConfigModule, built from
            // the activity's display metrics, and its matching wrapper class.
            when (messageType) {
                MessageType.MODAL -> {
                    val config = InflaterConfigModule()
                        .providesModalPortraitConfig(activity.resources.displayMetrics)
                    bindingWrapper = ModalBindingWrapper(layoutInflater, config, it)
                }
                MessageType.IMAGE_ONLY -> {
                    val config = InflaterConfigModule()
                        .providesPortraitImageLayoutConfig(activity.resources.displayMetrics)
                    bindingWrapper = ImageOnlyBindingWrapper(layoutInflater, config, it)
                }
                MessageType.CARD -> {
                    val config = InflaterConfigModule()
                        .providesCardPortraitConfig(activity.resources.displayMetrics)
                    bindingWrapper = CardBindingWrapper(layoutInflater, config, it)
                }
                MessageType.BANNER -> {
                    val config = InflaterConfigModule()
                        .providesBannerPortraitLayoutConfig(activity.resources.displayMetrics)
                    bindingWrapper = BannerBindingWrapper(layoutInflater, config, it)
                }
                else -> {
                    Logger.warn(
                        "InAppMessagingDisplay",
                        "No bindings found for message type: $messageType"
                    )
                    // Returning here leaves the message held, and onMessageReady drops new
                    // messages while one is held.
                    return
                }
            }

            val finalBindingWrapper = bindingWrapper
            val contentView = activity.findViewById<View>(android.R.id.content)
            // Posting to the content view runs inflation later on the UI thread, after the current
            // pass.
            contentView.post {
                inflateOnUiThread(activity, finalBindingWrapper)
            }
        }
    }

    // Reads the "category" entry of the custom data. A missing map, a missing key or any unknown
    // value maps to GENERAL, so only "marketing" yields MARKETING.
    private fun InAppMessage.extractNotificationType(): NotificationType {
        val notificationType = this.data?.get("category")
        return when (notificationType) {
            "general" -> NotificationType.GENERAL
            "marketing" -> NotificationType.MARKETING
            else -> NotificationType.GENERAL
        }
    }

    // Returns the title text for the types that carry one. Each cast relies on messageType
    // matching the concrete class, and image-only, unsupported or null messages give null.
    private fun extractTitle(message: InAppMessage?): String? {
        val messageType = message?.messageType
        return when (messageType) {
            MessageType.MODAL -> {
                val modalMessage = message as ModalMessage
                modalMessage.title.text
            }
            MessageType.CARD -> {
                val cardMessage = message as CardMessage
                cardMessage.title.text
            }
            MessageType.BANNER -> {
                val bannerMessage = message as BannerMessage
                bannerMessage.title.text
            }
            MessageType.IMAGE_ONLY, MessageType.UNSUPPORTED -> null
            null -> null
        }
    }

    // Same dispatch as extractTitle, but body is optional, so a message without a body also gives
    // null.
    private fun extractBody(message: InAppMessage?): String? {
        val messageType = message?.messageType
        return when (messageType) {
            MessageType.MODAL -> {
                val modalMessage = message as ModalMessage
                modalMessage.body?.text
            }
            MessageType.CARD -> {
                val cardMessage = message as CardMessage
                cardMessage.body?.text
            }
            MessageType.BANNER -> {
                val bannerMessage = message as BannerMessage
                bannerMessage.body?.text
            }
            MessageType.IMAGE_ONLY, MessageType.UNSUPPORTED ->  null
            null -> null
        }
    }

    // Only delegates; it is called from the runnable posted to the content view.
    private fun inflateOnUiThread(activity: Activity, bindingWrapper: BindingWrapper) {
        inflateBinding(activity, bindingWrapper)
    }

    private fun inflateBinding(activity: Activity, wrapper: BindingWrapper) {
        // This close listener is used both for the wrapper's dismiss control and for any action
        // without a URL.
        val onClickListener = View.OnClickListener { view -> onCloseClick(activity, view) }

        // Build action listener map
        val actionMap = LinkedHashMap<Action?, View.OnClickListener>()
        // The LinkedHashMap keeps action order, for example a card's primary action and then its
        // secondary one. An action with a null or empty actionUrl, including the empty placeholder
        // for image-only messages, is bound to the close listener, so tapping it only dismisses.
        for (action in currentInAppMessage.extractActions()) {
            val actionListener = if (action != null && !action.actionUrl.isNullOrEmpty()) {
                View.OnClickListener { view -> onActionClick(action, activity, view) }
            } else {
                onClickListener
            }
            actionMap[action] = actionListener
        }

        // inflate may return a layout listener that resizes the image. It is registered on the
        // image view's tree observer and passed to the callback so that onError can remove it.
        val resizeListener = wrapper.inflate(actionMap, onClickListener)
        resizeListener?.let { wrapper.imageView.viewTreeObserver.addOnGlobalLayoutListener(it) }

        val callback = ImageLoadCallback(wrapper, activity, this, resizeListener)
        // The window is shown only from the image callback, so nothing appears until the image
        // loads or is skipped.
        loadNullableImage(activity, wrapper, currentInAppMessage.extractImageData(), callback)
    }

    private fun loadNullableImage(
        activity: Activity, wrapper: BindingWrapper,
        imageData: ImageData?, callback: FiamImageLoader.Callback
    ) {
        // With no usable URL the callback succeeds at once, so messages without an image are still
        // shown.
        if (isValidImageData(imageData)) {
            // Tagged with the activity class so dismissForActivity can cancel pending loads with
            // cancelTag; the placeholder drawable shows while loading.
            imageLoader.load(imageData?.imageUrl)
                .tag(activity.javaClass)
                .placeholder(R.drawable.default_image)
                .into(wrapper.imageView, callback)
        } else {
            Logger.verbose("InAppMessagingDisplay", "No valid image data")
            callback.onSuccess()
        }
    }

    private fun isValidImageData(imageData: ImageData?): Boolean {
        // True only for a non-null, non-empty URL; for example, an imageUrl of "" gives false.
        return imageData != null && imageData.imageUrl != null && imageData.imageUrl?.isNotEmpty() == true
    }

    // Finishes display after the image step. On success it wires outside touches and shows the
    // window; on error it clears the held message without showing anything.
    private class ImageLoadCallback (
        private val wrapper: BindingWrapper,
        private val activity: Activity,
        private val display: InAppMessagingDisplay,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener?
    ) :FiamImageLoader.Callback() {

        override fun onSuccess() {
            // With no background, touches outside the root view are routed to handleTouch, so
            // tapping outside dismisses the message.
            if (!wrapper.config.backgroundEnabled()) {
                wrapper.rootView.setOnTouchListener(
                    { view, event -> handleTouch(display, activity, view, event) }
                )
            }
            // runOnUiThread keeps the window work on the UI thread whichever thread calls
            // onSuccess.
            activity.runOnUiThread({showWrapper(display, wrapper, activity)})
        }

        override fun onError(e: Exception?) {
            if (listener != null) {
                wrapper.imageView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            // Clearing both fields lets onMessageReady accept the next message. No dismiss is
            // reported and nothing is saved.
            display.currentInAppMessage = null
            display.callbacks = null
        }

        private fun showWrapper(display: InAppMessagingDisplay, wrapper: BindingWrapper, activity: Activity) {
            // The window is added first so that rootView is attached before the slide-in from the
            // top starts.
            display.windowManager.show(wrapper, activity)

            val config = wrapper.config
            if (config.animate()) {
                val animator = display.animator
                animator.slideIntoView(
                    activity.application,
                    wrapper.rootView,
                    Position.TOP
                )
            }
        }

        private fun handleTouch(display: InAppMessagingDisplay, activity: Activity, view: View, event: MotionEvent): Boolean {
            // ACTION_OUTSIDE dismisses with UNKNOWN_DISMISS_TYPE; onMessageDismissed then clears
            // the display.
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                val callbacks = display.callbacks
                val dismissType = InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE
                callbacks?.messageDismissed(dismissType)
                display.onMessageDismissed(activity)
                // Returning true consumes the outside touch; any other touch returns false and is
                // passed on.
                return true
            }
            return false
        }
    }

    // Lists actions in display order: one for modal and banner, and for card the primary action
    // then the secondary one if present. Image-only, unsupported and null messages get one empty
    // action, so the map has one entry bound to the close listener, and entries can be null when a
    // message's action is null.
    private fun InAppMessage?.extractActions(): List<Action?> {
        val actions = mutableListOf<Action?>()
        val messageType = this?.messageType
        when (messageType) {
            MessageType.MODAL -> {
                val modalMessage = this as ModalMessage
                actions.add(modalMessage.action)
            }
            MessageType.CARD -> {
                val cardMessage = this as CardMessage
                actions.add(cardMessage.primaryAction)
                cardMessage.secondaryAction?.let {
                    actions.add(it)
                }
            }
            MessageType.BANNER -> {
                val bannerMessage = this as BannerMessage
                actions.add(bannerMessage.action)
            }
            MessageType.IMAGE_ONLY, MessageType.UNSUPPORTED ->
                // button not supported
                actions.add(Action.builder().build())
            null -> actions.add(Action.builder().build())
        }
        return actions
    }

    // Cards use the portrait image; unsupported or null messages give null.
    private fun InAppMessage?.extractImageData(): ImageData? {
        return when (this?.messageType) {
            MessageType.MODAL -> (this as ModalMessage).imageData
            MessageType.CARD -> (this as CardMessage).portraitImageData
            MessageType.BANNER -> (this as BannerMessage).imageData
            MessageType.IMAGE_ONLY -> (this as ImageOnlyMessage).imageData
            else -> null
        }
    }

    // Reports a CLICK dismissal to Firebase before the local teardown.
    private fun onCloseClick(activity: Activity, view: View) {
        val callbacks = callbacks
        val dismissType = InAppMessagingDismissType.CLICK
        callbacks?.messageDismissed(dismissType)
        onMessageDismissed(activity)
    }

    // This is bound only to actions whose actionUrl is non-empty. It reports the click, opens the
    // parsed URI, notifies the listener and then dismisses, which also saves the message.
    private fun onActionClick(action: Action, activity: Activity, view: View) {
        val callbacks = callbacks
        callbacks?.messageClicked(action)

        val uri = Uri.parse(action.actionUrl)
        InAppLinkOpener.openUri(activity, uri)
        notifyFiamClick()
        onMessageDismissed(activity)
    }

    private fun notifyFiamClick() {
        fiamListener?.onFiamClick()
    }

    private fun notifyFiamDismiss() {
        fiamListener?.onFiamDismiss()
    }

    private fun notifyFiamTrigger() {
        fiamListener?.onFiamTrigger()
    }

    // Dismissal order: the message is saved while currentInAppMessage is still set, then listeners
    // are told, the window is destroyed, and the state is cleared last. Clearing
    // earlier would make saveNotification and saveImage see no message.
    private fun onMessageDismissed(activity: Activity) {
        Logger.verbose("InAppMessagingDisplay", "Dismissed in-app message")
        currentInAppMessage?.let { saveNotification(it) }
        notifyFiamDismiss()
        destroyDisplay(activity)
        currentInAppMessage = null
        callbacks = null
    }

    // Checks isFiamDisplayed first, so calling this when no window is shown does nothing.
    private fun destroyDisplay(activity: Activity) {
        if (windowManager.isFiamDisplayed) {
            windowManager.destroy(activity)
        }
    }

    private fun dismissForActivity(activity: Activity) {
        // Tears down only when the paused activity matches, by the same contains test used on
        // attach. Clearing the listener means no messages arrive until the next resume registers
        // again, and the held message is kept so it can be shown then.
        if (activityName != null && activityName!!.contains(activity.localClassName)) {
            // Cleanup
            firebaseInAppMessaging.clearDisplayListener()
            imageLoader.cancelTag(activity.javaClass)
            destroyDisplay(activity)
            activityName = null
        }
    }

    // Skips unsupported types and any message whose "saveMessage" data value is "false" in any
    // letter case.
    private fun saveNotification(message: InAppMessage) {
        if (!message.messageType.isSupportedType()) {
            return
        }

        val saveMessage = message.data?.get("saveMessage")?.lowercase()
        if (saveMessage == "false") {
            return
        }

        val notificationType = message.extractNotificationType()
        // expirationDate stays null when the key is missing. A value not in day/month/year order
        // with slashes throws, is logged, and also leaves it null.
        var expirationDate: LocalDate? = null
        try {
            expirationDate = message.data?.run {
                this["expirationDate"]?.let { LocalDate.parse(it, DateTimeFormat.forPattern("dd/MM/yyyy")) }
            }
        } catch (ex: Exception) {
            Logger.warn("InAppMessagingDisplay", "Failed to parse expiration date", ex)
        }
        val title = extractTitle(message)
        val body = extractBody(message)
        val imageData = message.extractImageData()
        // The intent parameter is left empty for messages saved from here.
        val notification = NotificationData(
            notificationType = notificationType,
            scheduledDateTime = DateTime.now(),
            intentParameter = "",
            expirationDate = expirationDate,
            messageType = message.messageType,
            titleText = title,
            bodyText = body,
            imageUrl = imageData?.imageUrl,
            campaignId = message.campaignMetadata?.campaignId,
            actions = message.extractActions().filterNotNull()
        )

        // Saving runs in a new main-dispatcher coroutine, so this method returns before the
        // repository finishes.
        CoroutineScope(Dispatchers.Main).launch {
            notificationsRepository.saveNotification(notification)
        }

        // Runs while currentInAppMessage is still set, which saveImage needs for its thumbnail
        // check.
        saveImage(notification.campaignId, notification.imageUrl)
    }

    // Only modal, card and banner messages are saved; image-only, unsupported and null types
    // return false.
    private fun MessageType?.isSupportedType(): Boolean {
        return when (this) {
            null -> false
            MessageType.MODAL -> true
            MessageType.IMAGE_ONLY -> false
            MessageType.CARD -> true
            MessageType.BANNER -> true
            MessageType.UNSUPPORTED -> false
        }
    }

    private fun saveImage(campaignId: String?, imageUrl: String?) {
        // No fetch happens when the held message's "usesDefaultThumbnail" data is "true" in any
        // letter case, or when the campaign id or URL is missing. Otherwise the image is fetched
        // under the campaign id.
        if (!currentInAppMessage.usesDefaultThumbnail() && campaignId != null && imageUrl != null) {
            currentInAppMessage.extractImageData()?.imageUrl
            CoroutineScope(Dispatchers.Main).launch {
                picassoImageLoader.fetchImage(imageUrl, campaignId)
            }
        }
    }

    // Only a data value of "true", in any letter case, counts; a missing key or a null message
    // gives false.
    private fun InAppMessage?.usesDefaultThumbnail(): Boolean {
        val saveMessage = this?.data?.get("usesDefaultThumbnail")?.lowercase()
        return saveMessage == "true"
    }
}
