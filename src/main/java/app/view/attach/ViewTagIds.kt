package app.view.attach

import fi.velvotro.polarflow.R

/**
 * View tag keys under which the detach listeners and the attached flag are kept on a view.
 */
internal object ViewTagIds {
    val listenerStoreTag = R.id.view_detach_listener_store_tag
    val attachedFlagTag = R.id.view_attached_flag_tag
}
