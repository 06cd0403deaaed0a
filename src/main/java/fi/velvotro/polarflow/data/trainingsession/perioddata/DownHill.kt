/*
 * Holds one downhill stretch: its descent and average decline, plus a mutable order and the
 * timing, distance, speed and heart rate it passes on to Hill.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata

data class DownHill(override var order: Int,
                    val descent: Double,
                    val avgDecline: Double,
                    override val startTime: Long,
                    override val endTime: Long,
                    override val distance: Int,
                    override val duration: Long,
                    override val speed: Double,
                    override val hr: Int) : Hill(order, startTime, endTime, distance, duration, speed, hr)
