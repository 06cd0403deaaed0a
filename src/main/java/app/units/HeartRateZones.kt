package app.units

import android.content.Context
import app.utils.RoundingUtils
import fi.velvotro.polarflow.core.utils.AppConstants
import fi.velvotro.polarflow.core.utils.HeartRateViewStrings
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types
import kotlin.math.floor

abstract class HeartRateZones {

    companion object calculator {

        /**
         * Takes the configured percentage of the maximum heart rate and rounds it. If that entry
         * is 60 and the maximum is 190, the limit is 114.
         */
        private fun calculateLimit(maxHeartRate: Int, zoneIndex: Int): Short =
            RoundingUtils.round(
                maxHeartRate * (AppConstants.HR_ZONE_LIMITS_C[zoneIndex] / 100.0)).toShort()

        /**
         * zoneIndex must be a valid index into HR_ZONE_LIMITS_C.
         */
        fun lowerLimit(maxHeartRate: Int, zoneIndex: Int): Short {
            return calculateLimit(maxHeartRate, zoneIndex)
        }

        fun higherLimit(maxHeartRate: Int, zoneIndex: Int): Short {
            // The last zone ends at the maximum heart rate
            return if (zoneIndex == 4) {
                maxHeartRate.toShort()
            } else {
                calculateLimit(maxHeartRate, zoneIndex + 1)
            }
        }

        /**
         * total must not be 0. Float division then gives Infinity or NaN rather than throwing. The
         * result is floored, so 2 of 3 gives 66.
         */
        fun toPercent(value: Int, total: Int): Int = floor(value.toFloat() / total * 100f).toInt()

        @JvmStatic
        fun createZones(maxHeartRate: Int): ArrayList<Structures.PbHeartRateZone> {
            val zoneList = ArrayList<Structures.PbHeartRateZone>()

            // Builds exactly five zones, indexes 0 to 4, to match the special case in higherLimit.
            for (i in 0 until 5) {
                val pbHrZone = Structures.PbHeartRateZone.newBuilder()
                pbHrZone.lowerLimit = lowerLimit(maxHeartRate, i).toInt()
                pbHrZone.higherLimit = higherLimit(maxHeartRate, i).toInt()

                zoneList.add(pbHrZone.build())
            }
            return zoneList
        }

        @JvmStatic
        fun describeView(context: Context, view: Types.PbHeartRateView?): String =
        when (view) {
            Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_MAX_HR -> context.getString(HeartRateViewStrings.PERCENTS_OF_MAX_HR)
            Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE -> context.getString(HeartRateViewStrings.PERCENTS_OF_HR_RESERVE)
            Types.PbHeartRateView.HEART_RATE_VIEW_BPM -> context.getString(HeartRateViewStrings.BPM)
            else -> ""
        }

        @JvmStatic
        fun isValidMaxHeartRate(maxHeartRate: Int) = maxHeartRate in 100..240

        @JvmStatic
        fun isPositiveHeartRate(heartRate: Int) = heartRate > 0 && isPlausibleHeartRate(heartRate)

        @JvmStatic
        fun isPlausibleHeartRate(heartRate: Int) = heartRate in 0..240

        /**
         * The check applied to recorded heart rate samples (fitness test, max HR update): a sample
         * counts when it is a positive, plausible rate (1..240 bpm).
         */
        @JvmStatic
        fun isValidHeartRate(heartRate: Int) = isPositiveHeartRate(heartRate)
    }
}
