/*
 * Extends Hill with descent and average decline, passing every other constructor value straight to
 * Hill.
 */
package fi.velvotro.polarflow.models.trainingsession

class DownHill(
    order: Int,
    val descent: Double,
    val avgDecline: Double,
    startTime: Long,
    endTime: Long,
    distance: Int,
    duration: Long,
    speed: Double,
    hr: Int
) : Hill(order, startTime, endTime, distance, duration, speed, hr)
