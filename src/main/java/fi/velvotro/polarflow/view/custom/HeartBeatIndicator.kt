/*
 * Shows a heart glyph with a text label to its right. While the pulse is enabled and the view is
 * visible, an IO coroutine posts false, waits 850 ms, posts true and waits 150 ms, in a loop. The
 * observer shrinks the glyph to 14sp on false and enlarges it to 18sp on true, which gives about
 * one beat per second. The pulse starts only through setHeartBeatJobEnabled(true) or by becoming
 * visible while enabled. Detach, invisibility and disabling stop it.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartBeatIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to false, and neither init nor onAttachedToWindow starts the job. After a detach,
     * the pulse resumes only through a visibility change or the setter.
     */
    private var heartBeatEnabled = false
    private lateinit var heartRateGlyphView: PolarGlyphView
    private lateinit var textView: TextView
    private var heartBeatJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val heartBeatData = MutableLiveData<Boolean>()
    /**
     * Registered with observeForever in init and again on attach. The same instance is not added
     * twice, and onDetachedFromWindow removes it.
     */
    private val heartBeatObserver = Observer<Boolean> {
        applyHeartBeatState(this, it)
    }

    init {
        addHeartRateGlyph()
        addTextView()

        heartBeatData.observeForever(heartBeatObserver)
    }

    private fun addHeartRateGlyph() {
        heartRateGlyphView = PolarGlyphView(context)
        // A generated id is needed because the text view's constraints refer to the glyph.
        heartRateGlyphView.id = View.generateViewId()
        heartRateGlyphView.glyph = resources.getString(R.string.sw_heart_beat)
        heartRateGlyphView.setGlyphTextSize(resources.getDimension(R.dimen.text_size_14sp))
        heartRateGlyphView.setGlyphTextColor(
            ContextCompat.getColor(
                context,
                R.color.white_color
            )
        )

        val glyphSize = resources.getDimensionPixelSize(R.dimen.progress_bar_glyph_size)
        // The glyph's box has a fixed square size; a pulse changes only its text size, not these
        // layout params.
        val layoutParams = LayoutParams(glyphSize, glyphSize)

        heartRateGlyphView.layoutParams = layoutParams
        addView(heartRateGlyphView)
    }

    private fun addTextView() {
        textView = TextView(
            ContextThemeWrapper(context, R.style.TextHeadline17),
            null,
            R.style.TextHeadline17
        )
        textView.id = View.generateViewId()
        textView.text = "--"
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.deep_mauve
            )
        )
        // getDimension already returns pixels, so the PX unit avoids scaling the size twice.
        textView.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_12sp))

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The text starts at the glyph's end edge and is vertically centred on the glyph.
            startToEnd = heartRateGlyphView.id
            topToTop = heartRateGlyphView.id
            bottomToBottom = heartRateGlyphView.id
        }
        textView.layoutParams = layoutParams

        addView(textView)
    }

    private fun enlargeHeartRateGlyph() {
        setHeartRateGlyphTextSize(R.dimen.text_size_18sp)
    }

    private fun shrinkHeartRateGlyph() {
        setHeartRateGlyphTextSize(R.dimen.text_size_14sp)
    }

    private fun setHeartRateGlyphTextSize(resId: Int) {
        heartRateGlyphView.setGlyphTextSize(resources.getDimension(resId))
    }

    private fun applyHeartBeatState(progressBar: HeartBeatIndicator, value: Boolean) {
        if (value) {
            progressBar.enlargeHeartRateGlyph()
        } else progressBar.shrinkHeartRateGlyph()
    }

    private fun startHeartBeatJob() {
        // The condition is true when the job is null or cancelled, so a running pulse is never
        // launched twice.
        if (heartBeatJob?.isCancelled != false) {
            heartBeatJob = scope.launch {
                // Each cycle lasts about 1000 ms: the glyph is small for 850 ms and large for 150
                // ms.
                while (true) {
                    heartBeatData.postValue(false)
                    delay(850)
                    heartBeatData.postValue(true)
                    delay(150)
                }
            }
        }
    }

    private fun stopHeartBeatJob() {
        heartBeatJob?.let {
            if (it.isActive) it.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registering the observer restores updates after a detach, but the job is not
        // restarted here.
        heartBeatData.observeForever(heartBeatObserver)
    }

    override fun onDetachedFromWindow() {
        // The job is cancelled and the observer removed before super runs.
        stopHeartBeatJob()
        heartBeatData.removeObserver(heartBeatObserver)

        super.onDetachedFromWindow()
    }

    /**
     * changedView may be an ancestor; the pulse follows the new visibility given.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        when (visibility) {
            VISIBLE -> if (heartBeatEnabled) startHeartBeatJob()
            INVISIBLE,
            GONE -> stopHeartBeatJob()
        }
    }

    fun setHeartBeatJobEnabled(enabled: Boolean) {
        // The flag is stored first so that later visibility changes respect it. Enabling starts
        // the pulse immediately, even while the view is hidden.
        heartBeatEnabled = enabled

        if (heartBeatEnabled) {
            startHeartBeatJob()
        } else {
            stopHeartBeatJob()
        }
    }

    fun setHeartRateText(value: Int) {
        // The formatted value replaces the "--" placeholder set when the text view was created.
        textView.text = TrainingRecordingUtils.formatValueOrDash(value)
    }
}
