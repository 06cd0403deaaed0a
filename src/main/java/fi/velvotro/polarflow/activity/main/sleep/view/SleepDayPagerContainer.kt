/*
 * Shows one night of sleep as a hypnogram on page 0 and as a sleep circle on any other page, with
 * an info overlay that the user can drag sideways over the hypnogram. setData pushes the night
 * into every child view and then places the overlay at two thirds of the width, and setPage swaps
 * the children with a slide transition. The overlay is shown only on page 0, and a handler
 * runnable hides it again three seconds after the last show or drag. A touch-down inside the
 * overlay starts a drag, and each move repositions the overlay while keeping it inside the layout.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.binding.SleepHypnogramBinding
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepSectorComponent
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.util.FormatUtils
import timeutil.AppComponent
import timeutil.DateFormatter

class SleepDayPagerContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
  /**
   * Fetched through the application-level Hilt entry point, because a view built by the layout
   * inflater cannot receive constructor injection.
   */
  private val appComponent: DateFormatter =
    EntryPointAccessors.fromApplication(context.applicationContext, AppComponent::class.java).dateFormatter()
  private val binding = SleepHypnogramBinding.inflate(LayoutInflater.from(context), this)
  private val hypnogramLayout: SleepHypnogramDayLayout = binding.dayLayout
  private val infoLayout: HypnogramInfoLayout = binding.infoLayout
  /**
   * Inflated from the stub on first access only, since a ViewStub replaces itself when inflated
   * and could not be found or inflated a second time; the first setData or setPage call triggers
   * it.
   */
  private val circleView: SleepCircleView by lazy {
    val stub = findViewById<ViewStub>(R.id.sleep_circle_stub)
    stub.inflate() as SleepCircleView
  }
  private var sleepData: DetailedSleepData? = null
  /**
   * Page 0 is the hypnogram page; any other index shows the circle.
   */
  private var page: Int = 0
  /**
   * -1 means no drag is in progress, and ACTION_MOVE ignores moves until a touch-down inside the
   * overlay sets a non-negative value.
   */
  private var touchStartX = -1f
  private var sliderStartX = -1f
  private val handler = Handler()
  private val hideDelayMillis = 3000L
  private val hideRunnable = Runnable {
    hideInfoAnimated()
  }

  /**
   * Started at construction, so the overlay hides three seconds after creation even if the user
   * never touches it.
   */
  init {
    scheduleHide()
  }

  fun cancelHide() {
    handler.removeCallbacks(hideRunnable)
  }

  fun showInfo() {
    showInfoTemporarily()
  }

  private fun hideInfoAnimated() {
    // A transition still running is ended first, so the fade of the overlay starts from its
    // current state.
    TransitionManager.endTransitions(this)
    TransitionManager.beginDelayedTransition(this, androidx.transition.AutoTransition())
    infoLayout.visibility = View.GONE
  }

  private fun scheduleHide() {
    // Removing first makes repeated calls restart the three-second countdown instead of stacking
    // several pending hides.
    handler.removeCallbacks(hideRunnable)
    handler.postDelayed(hideRunnable, hideDelayMillis)
  }

  private fun showInfoTemporarily() {
    if (page == 0) {
      infoLayout.visibility = View.VISIBLE
      scheduleHide()
    }
  }

  private fun updateInfoPosition() {
    if (sleepData != null) {
      // Posted so that width and infoLayout.width are measured before use; for example, a 900 px
      // layout puts the overlay's left edge at 600.
      infoLayout.post {
        val sliderOffset = width / 3f * 2f  // Two thirds of the layout width
        infoLayout.parentWidth = width.toFloat()
        infoLayout.x = sliderOffset
        infoLayout.moveSlider(sliderOffset + infoLayout.width / 2f, infoLayout.x)
        if (page == 0) {
          infoLayout.visibility = View.VISIBLE
        } else {
          infoLayout.visibility = View.GONE
        }
      }
    } else {
      infoLayout.visibility = View.GONE
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    when (event?.action) {
      MotionEvent.ACTION_DOWN -> {
        showInfoTemporarily()
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // A drag starts only when the touch x lies within the overlay's horizontal span; other
        // touches fall through to the superclass.
        if (event.x >= infoLayout.x && event.x <= infoLayout.x + infoLayout.width) {
          infoLayout.parentWidth = width.toFloat()
          infoLayout.requestDisallowInterceptTouchEvent(true)
          touchStartX = event.x
          // The drag origin is the overlay's x plus its sliderXPosition minus half its width, so
          // that ACTION_MOVE, which adds the finger's travel and then half the width back,
          // continues from where the slider stood.
          sliderStartX = infoLayout.x + infoLayout.sliderXPosition - (infoLayout.width / 2f)
          return true
        }
      }
      MotionEvent.ACTION_UP -> touchStartX = -1f
      MotionEvent.ACTION_CANCEL -> touchStartX = -1f
      MotionEvent.ACTION_MOVE -> {
        if (touchStartX >= 0) {
          val newX = sliderStartX + (event.x - touchStartX)
          // Clamps the overlay inside the layout; with width 900 and overlay 200, newX -50 gives x
          // 0 and newX 750 gives x 700, while moveSlider still receives the unclamped newX plus
          // 100.
          if (newX >= 0 && newX <= width - 0 - infoLayout.width) {
            infoLayout.x = newX
          } else if (newX < 0) {
            infoLayout.x = 0f
          } else {
            infoLayout.x = (width - infoLayout.width).toFloat()
          }
          infoLayout.moveSlider(newX + infoLayout.width / 2f, infoLayout.x)
          // Every drag step restarts the hide countdown, so the overlay stays up while it is being
          // moved.
          scheduleHide()
          return true
        }
      }
    }
    return super.onTouchEvent(event)
  }

  fun setData(detailedData: DetailedSleepData) {
    sleepData = detailedData
    infoLayout.data = detailedData
    hypnogramLayout.setData(detailedData)
    circleView.setCircleData(SleepTotals(arrayOf(detailedData)))
    binding.durationText.text =
      appComponent.formatDateTime(detailedData.getSleepStartDateTime())
    binding.startText.text =
      appComponent.formatDateTime(detailedData.getSleepEndDateTime())
    binding.endText.text = FormatUtils.formatDurationHm(detailedData.sleepSpan, context)
    // Runs last so it sees the stored data; with data it places and shows the overlay on page 0.
    updateInfoPosition()
  }

  fun setPage(position: Int) {
    // Setting the current page again does nothing, not even a transition.
    if (page != position) {
      page = position
      // Leaving page 0, or having no data, cancels the pending hide and hides the overlay at once.
      if (position != 0 || sleepData == null) {
        handler.removeCallbacks(hideRunnable)
        infoLayout.visibility = View.GONE
      }
      TransitionManager.endTransitions(this)
      TransitionManager.beginDelayedTransition(this, Slide(Gravity.END))
      if (position == 0) {
        if (sleepData != null) {
          showInfoTemporarily()
          // The overlay is not repositioned while the user is dragging it.
          if (!infoLayout.isDragging) {
            updateInfoPosition()
          }
        }
        circleView.visibility = View.GONE
        hypnogramLayout.visibility = View.VISIBLE
      } else {
        circleView.visibility = View.VISIBLE
        hypnogramLayout.visibility = View.GONE
      }
    }
  }

  fun setSectorSelected(sector: SleepSector) {
    circleView.setSectorSelection(sector)
  }

  /** Animates the layout changes of the pager, as the toggles of the day view do when enabled. */
  fun enableLayoutTransitions() {
    // An existing LayoutTransition is kept, so repeated calls do not replace it.
    if (layoutTransition == null) {
      layoutTransition = android.animation.LayoutTransition()
    }
  }

  fun disableLayoutTransitions() {
    layoutTransition = null
  }

  fun setSectorSelectedListener(listener: SleepSectorComponent) {
    circleView.setSectorSelectedListener(listener)
  }
}
