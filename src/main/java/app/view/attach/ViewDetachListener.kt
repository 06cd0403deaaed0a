package app.view.attach

/**
 * Called when the view it was added to (or an ancestor of it) is detached for good.
 */
fun interface ViewDetachListener {
    fun onViewDetached()
}
