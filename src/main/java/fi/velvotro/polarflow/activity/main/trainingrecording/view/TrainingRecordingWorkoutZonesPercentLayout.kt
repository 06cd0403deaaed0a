/*
 * Draws a row of coloured zone bars inside a ConstraintLayout, with each bar's height set from the
 * accumulated percentage for its zone. A pointer marks the current zone and the progress within
 * it. Heart-rate and speed or pace inputs are kept side by side: each setter stores its ZoneData
 * and percentage map, and only the type chosen through setZoneType is drawn. setupViewByZoneType
 * must run first, since it creates the bars, background and pointer that every later redraw
 * indexes into. Each redraw goes through updateZones, which sets visibility, sizes, chain
 * constraints and tints, and then places the pointer.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.math.MathUtils.clamp

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneType

class TrainingRecordingWorkoutZonesPercentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created in addZonePointer, so any redraw before setupViewByZoneType fails because this is
     * still uninitialised.
     */
    private lateinit var zonePointer: View
    /**
     * Stays null until ZoneData with a non-empty accumulated map arrives, and while it is null
     * updateZoneHeights gives every bar height 0.
     */
    private var hrPercentByZone: Map<Zone, Float>? = null
    private var heartRateSampleCount: Int = 0
    private var hrZoneData = ZoneData()
    private var speedPercentByZone: Map<Zone, Float>? = null
    private var speedSampleCount: Int = 0
    private var speedZoneData = ZoneData()
    /**
     * Appended to on each setupViewByZoneType call and indexed by Zone.value; indexes 0 and 6 are
     * read directly, so the colour list needs at least seven entries.
     */
    private val zoneViews: MutableList<View> = ArrayList()
    private val zoneWidth = resources.getDimensionPixelSize(R.dimen.zone_width)
    private val zoneGap = resources.getDimensionPixelSize(R.dimen.zone_gap)
    /**
     * One params object shared with the pointer view, which updatePointer mutates and reassigns on
     * each redraw.
     */
    private val pointerLayoutParams = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.zone_pointer_width),
            resources.getDimensionPixelSize(R.dimen.zone_pointer_height)
    )

    private var zoneType = ZoneType.HR
    /**
     * Entries serve as drawable ids when bars and the pointer get their backgrounds, and as colour
     * ids in applyZoneColors, so each must resolve under both calls.
     */
    private val hrZoneIds = TrainingRecordingUtils.createHeartRateZoneColors()
    private val speedZoneIds = TrainingRecordingUtils.createSpeedZoneColors()

    fun setZoneType(zoneType: ZoneType) {
        this.zoneType = zoneType
        when (this.zoneType) {
            ZoneType.HR -> updateZones(hrZoneData)
            ZoneType.SPEED_OR_PACE -> updateZones(speedZoneData)
        }
    }

    fun setHeartRateSampleCount(heartRateSampleCount: Int) {
        this.heartRateSampleCount = heartRateSampleCount
    }

    /**
     * The percentage map is refreshed even while speed is shown, so switching to HR later draws
     * current data.
     */
    fun setHrZoneData(zoneData: ZoneData) {
        updateHrAccumulated(zoneData)
        this.hrZoneData = zoneData
        if (zoneType == ZoneType.HR) {
            updateZones(this.hrZoneData)
        }
    }

    fun setSpeedSampleCount(speedSampleCount: Int) {
        this.speedSampleCount = speedSampleCount
    }

    fun setSpeedZoneData(zoneData: ZoneData) {
        updateSpeedAccumulated(zoneData)
        this.speedZoneData = zoneData
        if (zoneType == ZoneType.SPEED_OR_PACE) {
            updateZones(this.speedZoneData)
        }
    }

    /**
     * Call this once before any data setter, because it creates the views that updateZones
     * indexes.
     */
    fun setupViewByZoneType(zoneType: ZoneType) {
        when (zoneType) {
            ZoneType.HR -> addZoneViews(hrZoneIds)
            ZoneType.SPEED_OR_PACE -> addZoneViews(speedZoneIds)
        }
        addBackground()
        addZonePointer()
        setZoneType(zoneType)
    }

    private fun addZonePointer() {
        zonePointer = View(context).apply {
            id = View.generateViewId()
            layoutParams = pointerLayoutParams
            background = getDrawable(context, R.drawable.workout_zones_pointer_3x)
        }
        addView(zonePointer)
    }

    private fun addZoneView(view: View, id: Int) {
        view.id = View.generateViewId()
        view.background = getDrawable(context, id)
        addView(view)
    }

    private fun addZoneViews(zoneIds: List<Int>) {
        zoneIds.forEach { id ->
            View(context).also { handle ->
                addZoneView(handle, id)
                zoneViews.add(handle)
            }
        }
    }

    private fun getPointerOffset(progressInZone: Float): Int {
        // Example: zoneWidth 40, pointer width 10 and progress 0.9 give 36, which is clamped to 30
        // so the pointer stays inside the bar. Before the first layout the pointer width is 0, and
        // the bound is then the full zoneWidth.
        return clamp(zoneWidth * progressInZone, 0f, (zoneWidth - zonePointer.width).toFloat()).toInt()
    }

    // Bars are stretched while there are fewer than 30 samples
    private fun getScaleFactor(heartRateSampleCount: Int): Float {
        // spaceForOneBarInDp is integer division, 120 / 30 = 4. With 10 samples the result is 1 +
        // 20 / 4 = 6, with 0 samples it is 8.5, and from 30 samples on it is 1. updateZoneHeights
        // divides the layout height by this value.
        val maxAmountOfLongerBars = 30
        val maxBarHeightInDp = 120
        val amountOfHeartRateSamples = heartRateSampleCount
        val spaceForOneBarInDp = maxBarHeightInDp / maxAmountOfLongerBars
        return if (amountOfHeartRateSamples >= maxAmountOfLongerBars) 1f else {
            val missingSamples = (maxAmountOfLongerBars - amountOfHeartRateSamples)
            1 + missingSamples / spaceForOneBarInDp.toFloat()
        }
    }

    private fun updatePointer(zone: Zone, indicatePointer: Boolean, offset: Int) {
        setZonePointerVisibility(indicatePointer)
        zonePointer.also { pointer ->
            pointerLayoutParams.apply {
                // Anchors the pointer to the start of the current zone's bar and shifts it by the
                // offset. Reassigning the params below makes the view request a new layout.
                startToStart = zoneViews[zone.value].id
                bottomToBottom = this@TrainingRecordingWorkoutZonesPercentLayout.id
                marginStart = offset
            }
            pointer.layoutParams = pointerLayoutParams
        }
    }

    private fun addBackground() {
        val backgroundView = View(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            background = getDrawable(context, R.drawable.background_training_recording_zone)
        }
        // Inserted at index 0 so it is drawn beneath the bars and the pointer.
        addView(backgroundView, 0)
    }

    /**
     * Only the outer zones 0 and 6 collapse to GONE when they are not current, so they appear only
     * while the value is in them.
     */
    private fun updateZone0Visibility(zone: Zone) {
        if (zone == Zone.ZONE_0) {
            zoneViews[0].visibility = View.VISIBLE
        } else {
            zoneViews[0].visibility = View.GONE
        }
    }

    private fun updateZone6Visibility(zone: Zone) {
        if (zone == Zone.ZONE_6) {
            zoneViews[6].visibility = View.VISIBLE
        } else {
            zoneViews[6].visibility = View.GONE
        }
    }

    /**
     * Order matters here. Heights read this layout's current height, which is 0 before the first
     * layout. layoutZoneViews then applies the sizes written into the params, and the pointer is
     * positioned last against the bars' ids.
     */
    private fun updateZones(zone: ZoneData) {
        updateZone0Visibility(zone.zone)
        updateZone6Visibility(zone.zone)
        updatePointerDrawable(zone.zone)
        when (zoneType) {
            ZoneType.HR -> {
                updateZoneHeights(zone.zone, hrPercentByZone, getScaleFactor(this.heartRateSampleCount))
                layoutZoneViews(zone.zone)
                applyZoneColors(hrZoneIds)
            }
            ZoneType.SPEED_OR_PACE -> {
                updateZoneHeights(zone.zone, speedPercentByZone, getScaleFactor(this.speedSampleCount))
                layoutZoneViews(zone.zone)
                applyZoneColors(speedZoneIds)
            }
        }
        updatePointerPosition(zone)
    }

    private fun setZonePointerVisibility(indicatePointer: Boolean) {
        // For speed or pace the pointer is always shown, and for heart rate only when the caller
        // asks for it.
        if (zoneType == ZoneType.SPEED_OR_PACE || indicatePointer) {
            zonePointer.visibility = View.VISIBLE
        } else {
            zonePointer.visibility = View.GONE
        }
    }

    private fun updateHrAccumulated(zoneData: ZoneData) {
        // An empty accumulated map leaves the previous percentages in place instead of clearing
        // them.
        if (zoneData.accumulatedInZoneData.isNotEmpty()) {
            this.hrPercentByZone = zoneData.accumulatedInZoneData.mapValues { entry ->
                entry.value.accumulatedPercent
            }
        }
    }

    private fun updateSpeedAccumulated(zoneData: ZoneData) {
        if (zoneData.accumulatedInZoneData.isNotEmpty()) {
            this.speedPercentByZone = zoneData.accumulatedInZoneData.mapValues { entry ->
                entry.value.accumulatedPercent
            }
        }
    }

    private fun applyZoneColors(zoneIds: List<Int>) {
        for (i in 0 until zoneViews.size) {
            // Tints the drawable each bar got at creation, taking the colour for bar i from entry
            // i.
            zoneViews[i].background.setTint(getColor(context, zoneIds[i]))
        }
    }

    private fun updateZoneHeights(pointerZone: Zone, percentByZoneMap: Map<Zone, Float>?, scale: Float) {
        for (i in 0 until zoneViews.size) {
            // Zone.values()[i] expects enum ordinal i to match the bar at index i, and the !!
            // throws if the map lacks that zone. Example: layout height 240, scale 6 and percent
            // 0.5 give (240 / 6) * 0.5 = 20 px.
            val h = percentByZoneMap?.let {
                ((height / scale) * percentByZoneMap[Zone.values()[i]]!!).toInt()
            } ?: 0
            // In ConstraintLayout a width of 0 means match-constraint, so the current zone gets a
            // fixed zoneWidth while the others share the remaining space of the chain.
            val w = if (i == pointerZone.value) zoneWidth else 0

            zoneViews[i].layoutParams.height = h
            zoneViews[i].layoutParams.width = w
        }
    }

    private fun layoutZoneViews(pointerZone: Zone) {
        for (i in 0 until zoneViews.size) {
            // updateZoneHeights only changed fields on the params. Reassigning them below is what
            // makes each view request a new layout.
            val h = zoneViews[i].layoutParams.height
            val w = zoneViews[i].layoutParams.width

            // The cast holds because addView without params gives each child ConstraintLayout's
            // own default params.
            zoneViews[i].layoutParams = (zoneViews[i].layoutParams as ConstraintLayout.LayoutParams).apply {
                width = w
                height = h
                bottomToBottom = this@TrainingRecordingWorkoutZonesPercentLayout.id
                // Each bar is linked to its neighbours, and the outer bars to the parent, forming
                // a horizontal chain.
                if (i == 0) {
                    if (i == pointerZone.value) {
                        setMargins(zoneGap, 0, zoneGap, 0)
                    } else {
                        setMargins(0, 0, zoneGap, 0)
                    }
                    startToStart = this@TrainingRecordingWorkoutZonesPercentLayout.id
                } else {
                    setMargins(zoneGap, 0, zoneGap, 0)
                    startToEnd = zoneViews[i - 1].id
                }

                // setMargins writes all four sides, so the margins set in this block replace those
                // chosen in the start-side block above.
                if (i == zoneViews.size - 1) {
                    if (i == pointerZone.value) {
                        setMargins(zoneGap, 0, zoneGap, 0)
                    } else {
                        setMargins(zoneGap, 0, 0, 0)
                    }
                    endToEnd = this@TrainingRecordingWorkoutZonesPercentLayout.id
                } else {
                    setMargins(zoneGap, 0, zoneGap, 0)
                    endToStart = zoneViews[i + 1].id
                }
            }
        }
    }

    /**
     * Uses the zone colour for zones 1..6 and the default pointer drawable otherwise
     */
    private fun updatePointerDrawable(zone: Zone) {
        this.zonePointer.also { pointer ->
            pointer.background = getDrawable(context, when {
                // Zone 6 reuses entry 5 of the list for its pointer, and zone 0 or any value
                // outside 1..6 falls back to the default pointer drawable.
                zone.value in 1..5 -> when (zoneType) {
                    ZoneType.HR -> hrZoneIds[zone.value]
                    ZoneType.SPEED_OR_PACE -> speedZoneIds[zone.value]
                }
                zone.value == 6 -> when (zoneType) {
                    ZoneType.HR -> hrZoneIds[zone.value - 1]
                    ZoneType.SPEED_OR_PACE -> speedZoneIds[zone.value - 1]
                }
                else -> R.drawable.workout_zones_pointer_3x
            })
        }
    }

    private fun updatePointerPosition(zoneData: ZoneData) {
        when (zoneType) {
            // The Zone comparison follows enum declaration order. For heart rate the pointer is
            // hidden only while the zone is ZONE_0 and there is no progress.
            ZoneType.HR -> updatePointer(
                    zoneData.zone,
                    zoneData.zone > Zone.ZONE_0 || zoneData.progressInZone > 0f,
                    getPointerOffset(zoneData.progressInZone)
            )
            ZoneType.SPEED_OR_PACE -> updatePointer(zoneData.zone, true, getPointerOffset(zoneData.progressInZone))
        }
    }
}
