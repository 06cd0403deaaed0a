/*
 * Builds swimming statistics from per-pool samples. Each recorded pool counts as one full length
 * of the given pool, so the totals follow from the sample count and the sample durations.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool

import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Types
import timeutil.DateTimeUtils

class SwimmingStatsUtil {
    companion object {
        /**
         * Returns null when the samples are null or hold no pool metrics. Otherwise the totals are
         * stored in the other-style statistics block.
         */
        fun getSwimmingStatisticsFromSamples(samples: SwimmingSamples.PbSwimmingSamples?, poolInfo: SwimmingPoolInfo): ExerciseStatistics.PbSwimmingStatistics? {
            val statisticsBuilder = ExerciseStatistics.PbSwimmingStatistics.newBuilder()

            // The empty check also guards minOf below, which would throw on an empty list.
            if (samples != null && !samples.poolMetricList.isEmpty()) {
                val numberOfPools = samples.poolMetricList.size
                // Distance is the pool count times the length, in the pool's own unit. For
                // example, 40 pools of 25 give 1000.
                val distance = numberOfPools * poolInfo.poolLength

                val styleStatisticsBuilder = ExerciseStatistics.PbSwimmingStyleStatistics.newBuilder()
                // Durations are added up in milliseconds. For example, pools of 30000 and 28000
                // give a total of 58000 and a fastest pool of 28000.
                val totalDuration = samples.poolMetricList.sumOf { DateTimeUtils.durationToMillis(it.duration) }
                styleStatisticsBuilder.swimmingTimeTotal = DateTimeUtils.durationFromMillis(totalDuration)
                styleStatisticsBuilder.poolTimeMin = DateTimeUtils.durationFromMillis(samples.poolMetricList.minOf { DateTimeUtils.durationToMillis(it.duration) })
                // No stroke data is read from the samples, so the count is set to zero.
                styleStatisticsBuilder.strokeCount = 0
                styleStatisticsBuilder.distance = distance

                val swimmingPool = Structures.PbSwimmingPoolInfo.newBuilder()
                swimmingPool.poolLength = poolInfo.poolLength
                // The unit comes from the yard flag, so the distance above is read as yards or
                // metres.
                swimmingPool.swimmingPoolType = if (poolInfo.isYard) Types.PbSwimmingPoolUnits.SWIMMING_POOL_YARDS else Types.PbSwimmingPoolUnits.SWIMMING_POOL_METERS

                statisticsBuilder.otherSwimmingStatistics = styleStatisticsBuilder.build()
                statisticsBuilder.swimmingPool = swimmingPool.build()
                statisticsBuilder.swimmingDistance = distance
                statisticsBuilder.numberOfPoolsSwimmed = numberOfPools

                return statisticsBuilder.build()
            }
            return null
        }
    }
}
