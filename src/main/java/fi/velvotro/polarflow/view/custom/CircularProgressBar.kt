/*
 * Builds a compound view in code: a circular ProgressBar, a glyph centred on it, and a text view
 * centred on it that starts hidden. While rotation runs, a coroutine on the IO dispatcher posts a
 * growing angle every 15 ms into a LiveData. An observer registered with observeForever receives
 * each value on the main thread and applies it as the progress bar's rotation. Rotation starts in
 * init (when the attribute allows), on attach, on becoming visible and through setRotationState.
 * It stops on detach, when the view becomes invisible or gone, and when disabled.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fi.velvotro.polarflow.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Remembered switch that the attach and visibility callbacks consult. It is set from the
     * rotation_enabled attribute and by setRotationState.
     */
    private var rotationEnabled = false
    private lateinit var polarGlyphView: PolarGlyphView
    private lateinit var textView: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Null until the first start. startRotation launches a new job only when this is null or
     * cancelled.
     */
    private var rotationJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val rotationData = MutableLiveData<Float>()
    /**
     * The observer holds this view. Because it is registered with observeForever, it fires
     * regardless of any lifecycle owner until removeObserver is called.
     */
    private val rotationObserver = Observer<Float> {
        rotateProgressBar(this, it)
    }

    init {
        // Missing attributes fall back to the sw_heart_beat string for the glyph and to rotation
        // enabled.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressBar,
            defStyleAttr,
            0
        )
        val glyphId = typedArray.getResourceId(
            R.styleable.CircularProgressBar_glyph,
            R.string.sw_heart_beat
        )
        val rotationState = typedArray.getBoolean(
            R.styleable.CircularProgressBar_rotation_enabled,
            true
        )

        typedArray.recycle() // Always recycle after using TypedArray

        // The progress bar must be added first: the glyph and text views read progressBar.id for
        // their constraints, and reading the lateinit field earlier would throw.
        addProgressBar()
        addGlyphView(glyphId)
        addTextView()

        rotationEnabled = rotationState
        if (rotationState) startRotation()
        // Registering the same observer instance again in onAttachedToWindow is ignored by
        // LiveData, so the observer is never added twice.
        rotationData.observeForever(rotationObserver)
    }

    private fun addGlyphView(resId: Int) {
        polarGlyphView = PolarGlyphView(context)
        polarGlyphView.id = R.id.progress_bar_glyph_id
        polarGlyphView.glyph = resources.getString(resId)
        polarGlyphView.setGlyphTextSize(resources.getDimension(R.dimen.text_size_18sp))
        polarGlyphView.setGlyphTextColor(
            ContextCompat.getColor(
                context,
                R.color.white_color
            )
        )

        val glyphSize = resources.getDimensionPixelSize(R.dimen.progress_bar_glyph_size)
        // Constraining all four edges to the progress bar centres the square glyph over it.
        val layoutParams = LayoutParams(glyphSize, glyphSize).apply {
            startToStart = progressBar.id
            topToTop = progressBar.id
            endToEnd = progressBar.id
            bottomToBottom = progressBar.id
        }

        polarGlyphView.layoutParams = layoutParams
        addView(polarGlyphView)
    }

    private fun addProgressBar() {
        progressBar = ProgressBar(
            ContextThemeWrapper(context, R.style.Widget_Polar_ProgressBar_Circular),
            null,
            R.style.Widget_Polar_ProgressBar_Circular
        )
        progressBar.id = R.id.progress_bar_id
        // The progress bar gets only a square size and no constraints, so it sits at the layout's
        // top-start corner.
        val progressBarSize = resources.getDimensionPixelSize(R.dimen.progress_bar_circular_size)
        val layoutParams = LayoutParams(progressBarSize, progressBarSize)
        progressBar.layoutParams = layoutParams

        addView(progressBar)
    }

    private fun addTextView() {
        textView = TextView(
            ContextThemeWrapper(context, R.style.TextHeadline17),
            null,
            R.style.TextHeadline17
        )
        textView.id = R.id.progress_bar_text_id
        // The text view starts hidden with a "--" placeholder; setTextVisibility is the shown way
        // to reveal it.
        textView.visibility = View.GONE
        textView.text = "--"
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.deep_mauve
            )
        )
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        textView.setTextSize(
            COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_17sp)
        )
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = progressBar.id
            topToTop = progressBar.id
            endToEnd = progressBar.id
            bottomToBottom = progressBar.id
        }
        textView.layoutParams = layoutParams

        addView(textView)
    }

    private fun rotateProgressBar(progressBar: CircularProgressBar, value: Float) {
        // Only the inner ProgressBar is rotated, so the glyph and the text stay upright.
        progressBar.progressBar.rotation = value
    }

    private fun startRotation() {
        // The condition is true when the job is null (null != false) or cancelled. The first call
        // launches, a call while the job runs does nothing, and a call after stopRotation launches
        // a fresh job.
        if (rotationJob?.isCancelled != false) {
            rotationJob = scope.launch {
                var x = 0F
                while (true) {
                    // The angle runs 0, 6, …, 360 and then resets, because 366 > 360. That makes
                    // 61 posts of about 15 ms each, roughly 0.9 s per turn.
                    if (x > 360) x = 0F
                    rotationData.postValue(x)
                    x += 6F
                    delay(15)
                }
            }
        }
    }

    private fun stopRotation() {
        rotationJob?.let {
            // The cancelled job stays in rotationJob, and its isCancelled flag is what lets
            // startRotation launch again.
            if (it.isActive) it.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        rotationData.observeForever(rotationObserver)
        if (rotationEnabled) startRotation()
    }

    override fun onDetachedFromWindow() {
        // Stopping the job and removing the observer come before super. onAttachedToWindow
        // re-registers the observer and restarts the job when enabled.
        stopRotation()
        rotationData.removeObserver(rotationObserver)

        super.onDetachedFromWindow()
    }

    /**
     * changedView may be this view or an ancestor, and visibility is that view's new value;
     * rotation follows it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        when (visibility) {
            VISIBLE -> if (rotationEnabled) startRotation()
            INVISIBLE,
            GONE -> stopRotation()
        }
    }

    fun setGlyphColor(resId: Int) {
        polarGlyphView.setGlyphTextColor(ContextCompat.getColor(context, resId))
    }

    fun setProgressDrawable(resId: Int) {
        this.progressBar.progressDrawable = ContextCompat.getDrawable(context, resId)
    }

    /**
     * Shows a drawable in place of the text glyph: the glyph text is cleared and the drawable is
     * drawn as the glyph view's background.
     */
    fun setGlyphImage(resId: Int) {
        polarGlyphView.glyph = ""
        polarGlyphView.background = ContextCompat.getDrawable(context, resId)
    }

    /** Tints the circular progress indicator with the colour resource resId. */
    fun setProgressColor(resId: Int) {
        // The same ColorStateList is used for both the indeterminate and the determinate tint, so
        // both modes show the colour.
        progressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, resId))
        progressBar.progressTintList = progressBar.indeterminateTintList
    }

    fun setGlyphVisibility(visibility: Int) {
        this.polarGlyphView.visibility = visibility
    }

    fun setRotationState(state: Boolean) {
        // The flag is stored before acting, so later attach and visibility callbacks respect it.
        // Enabling starts rotation even while the view is hidden.
        rotationEnabled = state

        if (rotationEnabled) {
            startRotation()
        } else {
            stopRotation()
        }
    }

    fun setTextVisibility(visibility: Int) {
        textView.visibility = visibility
    }
}
