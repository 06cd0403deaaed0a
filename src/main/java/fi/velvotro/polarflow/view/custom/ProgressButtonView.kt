/*
 * Wraps a button and a progress bar in one layout so that holding the button fills the bar, while
 * lifting early or sliding off it cancels the fill. A touch-down enlarges both children by 15% and
 * launches a main-thread coroutine that steps a counter and publishes each value through LiveData,
 * whose observers pass it to the bar and to the ButtonLoadListener. A full fill posts to the
 * loading LiveData, whose observer restores the sizes and reports onFinished. A cancel posts to
 * the cancel LiveData, reports onCancelled, then counts the bar back down. The listener must be
 * set before the first touch, since these paths call it unconditionally.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fi.velvotro.polarflow.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set once a drag leaves the button, so later moves in the same gesture are not handled again;
     * cleared on up or cancel.
     */
    private var touchCancelled = false
    /**
     * Shared by the fill and empty loops: the fill counts it up towards 100, and a cancel counts
     * down from wherever the fill stopped, e.g. from 40 it publishes 39 down to 0.
     */
    private var progressCount = 0
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later fill and empty jobs
     * can still launch. The jobs set LiveData values, which only the main thread may set.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Swapped for fresh instances on detach; the observers are added to whichever instances these
     * fields hold at that moment.
     */
    private var progressLiveData = MutableLiveData<Int>()
    private var loadingLiveData = MutableLiveData<Boolean>()
    private var cancelLiveData = MutableLiveData<Boolean>()

    /**
     * Called on the main thread: onStarted when a fill launches, onProgress for each published
     * value, then onFinished or onCancelled.
     */
    interface ButtonLoadListener {
        fun onStarted()
        fun onProgress(progress: Int)
        fun onFinished()
        fun onCancelled()
    }

    /**
     * Holds the current fill; a new fill is launched only when this is null, cancelled or
     * completed.
     */
    private var buttonLoaderJob: Job? = null
    /**
     * lateinit: a touch or a progress update before setButtonLoadListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonLoadListener: ButtonLoadListener
    private lateinit var button: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Kept in fields so that the same instances can be removed on detach.
     */
    private val progressObserver = Observer<Int> { p -> updateProgress(this, p) }
    private val loadingObserver = Observer<Boolean> { bool -> onLoadingChanged(this, bool) }
    private val cancelObserver = Observer<Boolean> { bool -> onCancelChanged(this, bool) }

    /**
     * Reads the XML attributes, defaulting to a coloured AppCompat button style and bold text. The
     * progress bar is added after the button, so it is drawn above it.
     */
    init {
        val styledAttrs =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressButtonView,
                defStyleAttr,
                0
            )

        val buttonText = styledAttrs.getString(R.styleable.ProgressButtonView_buttonText)

        val buttonStyle =
            styledAttrs.getResourceId(
                R.styleable.ProgressButtonView_buttonStyle,
                R.style.Base_Widget_AppCompat_Button_Colored
            )

        val isBold = styledAttrs.getBoolean(R.styleable.ProgressButtonView_boldText, true)

        val typeface =
            if (isBold) {
                Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }

        styledAttrs.recycle()

        createButton(buttonText, buttonStyle, typeface)
        createProgressBar()
        addObservers()
    }

    private fun onButtonTouch(
        progressButtonView: ProgressButtonView,
        button: View,
        e: MotionEvent
    ): Boolean {
        return progressButtonView.handleTouch(button, e)
    }

    /**
     * Scales the current measured size rather than the resource size by 1.15, e.g. a 200 px wide
     * button becomes 230 px; resetSizes undoes this from the dimension resources.
     */
    private fun enlargeViews() {
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.textSize * 1.15.toFloat())
        applyLayoutParams(
            button,
            (button.width * 1.15.toFloat()).toInt(),
            (button.height * 1.15.toFloat()).toInt()
        )
        applyLayoutParams(
            progressBar,
            (progressBar.width * 1.15.toFloat()).toInt(),
            (progressBar.height * 1.15.toFloat()).toInt()
        )
    }

    /**
     * Offsets the view's local drawing rect by its screen location so that it can be compared with
     * the raw screen coordinates from the event.
     */
    private fun isTouchInside(
        thisView: View,
        eventPoint: Point
    ): Boolean {
        val rect = Rect()
        val intArray = IntArray(2)
        thisView.getDrawingRect(rect)
        thisView.getLocationOnScreen(intArray)
        val xPos = intArray[0]
        val yPos = intArray[1]
        rect.offset(xPos, yPos)
        return rect.contains(eventPoint.x, eventPoint.y)
    }

    /**
     * Guards against a second launch while a fill runs, and onStarted fires only when a new job
     * really starts. loadingLiveData is set only if fillProgressBar returns, because a cancel
     * throws out of its delay.
     */
    private fun startButtonLoaderJob() {
        buttonLoaderJob.apply {
            if (this == null || isCancelled || isCompleted) {
                buttonLoadListener.onStarted()
                buttonLoaderJob =
                    coroutineScope.launch {
                        fillProgressBar()
                        loadingLiveData.value = true
                    }
            }
        }
    }

    private fun handleTouch(
        button: View,
        e: MotionEvent
    ): Boolean {
        // Returning false lets the button's own touch handling take the event.
        if (!this.button.isClickable) return false

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                enlargeViews()
                startButtonLoaderJob()
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchCancelled) {
                    return false
                }
                val point =
                    Point(e.rawX.roundToInt(), e.rawY.roundToInt())
                // rawX and rawY are screen coordinates, which match the screen rect that
                // isTouchInside builds.
                if (!isTouchInside(button, point)) {
                    touchCancelled = true
                    cancelButtonLoaderJob()
                }
            }
            // Lifting before the fill completes cancels it. After completion the job is no longer
            // active, so cancelButtonLoaderJob does nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchCancelled = false
                cancelButtonLoaderJob()
            }
            else -> return false
        }
        return true
    }

    private fun createButton(
        buttonText: String?,
        buttonStyle: Int,
        typeface: Typeface
    ) {
        button = Button(ContextThemeWrapper(context, buttonStyle), null, buttonStyle)
        button.text = buttonText
        button.typeface = typeface
        // These first params carry no constraints; constraints are added only when
        // applyLayoutParams resizes the views.
        button.layoutParams =
            LayoutParams(
                resources.getDimensionPixelSize(R.dimen.progress_button_width),
                resources.getDimensionPixelSize(R.dimen.progress_button_height)
            )
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_m))

        button.setOnTouchListener { button, e -> onButtonTouch(this, button, e) }
        addView(button)
    }

    private fun createProgressBar() {
        progressBar =
            ProgressBar(
                ContextThemeWrapper(context, R.style.Widget_AppCompat_ProgressBar),
                null,
                R.style.Widget_AppCompat_ProgressBar
            )
        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.circle)

        progressBar.layoutParams =
            LayoutParams(
                resources.getDimensionPixelSize(R.dimen.progress_button_width),
                resources.getDimensionPixelSize(R.dimen.progress_button_height)
            )
        addView(progressBar)
    }

    // Maps the fill count 0..100 onto the bar range 30..100
    private fun mapProgress(p: Int) = 30 + (p * 70) / 100

    /**
     * Receives mapped fill values (30..100) and, after a cancel, raw falling counts, and passes
     * each one unchanged to the listener and the bar.
     */
    private fun updateProgress(
        progressButtonView: ProgressButtonView,
        p: Int
    ) {
        progressButtonView.buttonLoadListener.onProgress(p)
        progressButtonView.progressBar.progress = p
    }

    private fun onLoadingChanged(
        progressButtonView: ProgressButtonView,
        bool: Boolean
    ) {
        // Only true is ever posted to loadingLiveData.
        if (bool) {
            resetSizes()
            progressButtonView.buttonLoadListener.onFinished()
            progressBar.progress = 0
        }
    }

    private fun onCancelChanged(
        progressButtonView: ProgressButtonView,
        bool: Boolean
    ) {
        // This runs before the empty loop, so the bar is zeroed here, then jumps back to the
        // falling counts, and the listener gets onProgress calls after onCancelled.
        if (bool) {
            resetSizes()
            progressButtonView.buttonLoadListener.onCancelled()
            progressBar.progress = 0
        }
    }

    /**
     * 100 steps of 15 ms, about 1.5 s for a full fill. Through mapProgress a count of 1 publishes
     * 30 (70/100 truncates to 0) and a count of 50 publishes 65.
     */
    private suspend fun fillProgressBar() {
        progressCount = 0
        while (progressCount < 100) {
            delay(15)
            progressLiveData.value = mapProgress(++progressCount)
        }
    }

    /**
     * Steps every 3 ms, five times faster than the fill. Setting value directly relies on the main
     * dispatcher of coroutineScope.
     */
    private suspend fun emptyProgressBar() {
        while (progressCount > 0) {
            delay(3)
            progressLiveData.value = --progressCount
        }
    }

    /**
     * Also makes the button clickable again, which handleTouch checks first.
     */
    private fun resetSizes() {
        val textSize = resources.getDimension(R.dimen.text_m)
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        button.isClickable = true
        applyLayoutParams(
            button,
            resources.getDimensionPixelSize(R.dimen.progress_button_width),
            resources.getDimensionPixelSize(R.dimen.progress_button_height)
        )
        applyLayoutParams(
            progressBar,
            resources.getDimensionPixelSize(R.dimen.progress_button_width),
            resources.getDimensionPixelSize(R.dimen.progress_button_height)
        )
    }

    /**
     * Replaces the whole params object, dropping any earlier params, and constrains all four sides
     * to the same id.
     */
    private fun applyLayoutParams(
        view: View,
        width: Int,
        height: Int
    ) {
        val params =
            LayoutParams(width, height).apply {
                startToStart = id
                endToEnd = id
                topToTop = id
                bottomToBottom = id
            }
        view.layoutParams = params
    }

    /**
     * Called from init and again from onAttachedToWindow, with the same observer objects both
     * times.
     */
    private fun addObservers() {
        progressLiveData.observeForever(progressObserver)
        loadingLiveData.observeForever(loadingObserver)
        cancelLiveData.observeForever(cancelObserver)
    }

    private fun removeObservers() {
        progressLiveData.removeObserver(progressObserver)
        loadingLiveData.removeObserver(loadingObserver)
        cancelLiveData.removeObserver(cancelObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addObservers()
    }

    /**
     * Cancels first so that an active fill stops, then removes the observers and swaps in new
     * LiveData objects. The cancel coroutine runs later on the main dispatcher and writes to
     * whichever cancelLiveData the field holds by then.
     */
    override fun onDetachedFromWindow() {
        cancelButtonLoaderJob()
        removeObservers()
        progressLiveData = MutableLiveData<Int>()
        loadingLiveData = MutableLiveData<Boolean>()
        cancelLiveData = MutableLiveData<Boolean>()
        super.onDetachedFromWindow()
    }

    fun setButtonLoadListener(buttonLoadListener: ButtonLoadListener) {
        this.buttonLoadListener = buttonLoadListener
    }

    fun setButtonText(text: String) {
        button.text = text
    }

    /**
     * Only an active job is cancelled. The follow-up runs in a separate coroutine because the
     * cancelled job can no longer set values; it reports the cancel first, then drains
     * progressCount.
     */
    fun cancelButtonLoaderJob() {
        buttonLoaderJob.apply {
            if (this != null && isActive) {
                cancel()
                coroutineScope.launch {
                    cancelLiveData.value = true
                    emptyProgressBar()
                }
            }
        }
    }
}
