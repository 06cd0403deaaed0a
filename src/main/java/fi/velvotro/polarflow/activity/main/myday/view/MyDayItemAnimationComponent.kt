package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the animated parts a MyDayItem shows in its card. The item drives it through start,
 * pause and stop; subclasses do the drawing in the three hooks and keep isAnimating up to date,
 * so that repeated start calls while a run is in progress are ignored.
 */
abstract class MyDayItemAnimationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var isAnimating: Boolean = false

    /** Plays the animation from its start state (takes over View's hook of the same name). */
    abstract override fun onAnimationStart()

    /** Shows the end state at once, without animating. */
    abstract fun onAnimationStartImmediate()

    /** Stops a running animation and returns to the start state. */
    abstract fun onAnimationStop()

    fun start() {
        if (isAnimating) return
        onAnimationStart()
    }

    /**
     * A paused item is not animated any more but still shows its result, so the end state is
     * shown immediately.
     */
    fun pause() {
        onAnimationStartImmediate()
    }

    fun stop() {
        onAnimationStop()
    }
}
