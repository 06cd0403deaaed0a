/*
 * Holds stateless helpers for the training recording screens in the companion of an abstract
 * class, so they are called as TrainingRecordingUtils.name. They build zone colour lists, filter
 * route points, interpolate values, format readings with a "--" fallback, build "label (unit)"
 * strings, and compute pace and shortened sport names. The helpers that use
 * BaseApplication.context or SportProfileLegacyAccess depend on app-wide state, and the rest
 * depend only on their arguments.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.utils

import com.google.android.gms.maps.model.LatLng
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingData
import app.units.HeartRateZones
import java.util.Locale
import kotlin.math.abs

@Suppress("unused")
abstract class TrainingRecordingUtils {

    companion object {
        /**
         * The list always has seven entries: index 0 is startColor, indices 1 to 5 are the zone
         * colours and index 6 is endColor. Callers index it directly by zone value, as
         * TrainingRecordingWorkoutMetricsItem does.
         */
        fun createHeartRateZoneColors(startColor: Int = R.color.trainingRecordingWorkoutMetricsColorPrimary, endColor: Int = R.color.trainingRecordingWorkoutMetricsColorPrimary): ArrayList<Int> {
            return arrayListOf(startColor, R.color.trainingRecordingWorkoutMetricsZone1Color, R.color.trainingRecordingWorkoutMetricsZone2Color, R.color.trainingRecordingWorkoutMetricsZone3Color, R.color.trainingRecordingWorkoutMetricsZone4Color, R.color.trainingRecordingWorkoutMetricsZone5Color, endColor)
        }

        fun createSpeedZoneColors(startColor: Int = R.color.trainingRecordingWorkoutMetricsColorPrimary, endColor: Int = R.color.trainingRecordingWorkoutMetricsColorPrimary): ArrayList<Int> {
            return arrayListOf(startColor, R.color.trainingRecordingWorkoutMetricsColor1, R.color.trainingRecordingWorkoutMetricsColor2, R.color.trainingRecordingWorkoutMetricsColor3, R.color.trainingRecordingWorkoutMetricsColor4, R.color.trainingRecordingWorkoutMetricsColor5, endColor)
        }

        /**
         * Appends the point only if the list is empty or the point has moved at least 1e-5 degrees
         * in latitude or longitude from the last point, which is about 1.1 m of latitude. This
         * keeps near-duplicate GPS fixes out of the route.
         */
        fun MutableList<LatLng>.addPointIfFarEnough(latLng: LatLng) {
            if (this.isEmpty() || isDifferentLocation(latLng, this.last())) {
                this.add(latLng)
            }
        }

        /**
         * Both branches give the same linear result. For example, start 10, end 0 and 30% give
         * (1000 - 10*30)/100 = 7, while start 0, end 10 and 30% give 0 + 300/100 = 3. The
         * percentage is not clamped, so values outside 0 to 100 extrapolate.
         */
        fun interpolateValue(startValue: Float, endValue: Float, percentage: Int): Float {
            return when {
                startValue > endValue -> (startValue * 100 - (startValue - endValue) * percentage) / 100
                else -> startValue + ((endValue - startValue) * percentage) / 100
            }
        }

        fun formatValueOrDash(value: Int): String {
            // Heart rates that are zero, negative or rejected by isPlausibleHeartRate are shown as
            // "--".
            return if (value > 0 && HeartRateZones.isPlausibleHeartRate(value)) value.toString() else "--"
        }

        fun shouldShowSpeedAsPace(): Boolean {
            // Reads the selected sport id from TrainingRecordingData again on every call, so the
            // answer follows sport changes.
            return SportProfileLegacyAccess.showSpeedAsPace(TrainingRecordingData(BaseApplication.context).selectedSportId.toLong())
        }

        fun formatFloatValue(value: Float?, addUnit: Boolean, isAbbreviation: Boolean = false): String {
            // Both null and exactly 0f give "--", so a real reading of 0 is shown as a dash. Other
            // values are formatted as a temperature in the default locale.
            return if (value != null && value != 0f) {
                UnitConverter.formatTemperature(value.toDouble(), 1, addUnit, isAbbreviation, Locale.getDefault())
            } else {
                "--"
            }
        }

        fun buildLabelWithUnit(labelStringRes: Int, unitStringRes: Int): String {
            // Produces "label (unit)" from two resources, for example "Speed (km/h)".
            return BaseApplication.context.getString(labelStringRes) + " (" + BaseApplication.context.getString(unitStringRes) + ")"
        }

        fun buildLabelWithUnitString(labelStringRes: Int, unitString: String): String {
            return BaseApplication.context.getString(labelStringRes) + " (" + unitString + ")"
        }

        /**
         * Same as addPointIfFarEnough, for callers outside this companion.
         */
        fun addRoutePoint(routePoints: MutableList<LatLng>, latLng: LatLng) {
            routePoints.addPointIfFarEnough(latLng)
        }

        /**
         * Pace as duration per distance unit, e.g. 300 s over 1 km gives 300. With no distance
         * covered yet (or a result that is not a finite number) defaultValue is returned.
         */
        fun calculatePace(distance: Float, duration: Float, defaultValue: Int): Float {
            if (distance <= 0f) return defaultValue.toFloat()
            val pace = duration / distance
            return if (pace.isFinite()) pace else defaultValue.toFloat()
        }

        /**
         * A custom sport name longer than isLongSportName allows is cut to 14 characters and ends
         * with an ellipsis; shorter names are returned unchanged.
         */
        fun trimCustomSportName(sportName: String): String {
            // For example, "Morning mountain ride" (21 characters) becomes "Morning mounta…". If
            // the 14th character is a space, trimEnd drops it and the result is shorter.
            return if (isLongSportName(sportName)) sportName.take(14).trimEnd() + "…" else sportName
        }

        fun isLongSportName(sportName: String): Boolean {
            // A name of exactly 14 characters counts as short and is kept whole.
            return sportName.length > 14
        }

        fun isDifferentLocation(latLng: LatLng, previousLatLng: LatLng): Boolean {
            // Each axis is checked separately rather than by true distance, so a move on either
            // axis alone is enough.
            return abs(latLng.latitude - previousLatLng.latitude) >= 1.0E-5 || abs(latLng.longitude - previousLatLng.longitude) >= 1.0E-5
        }
    }
}
