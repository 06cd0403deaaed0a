package fi.velvotro.polarflow.models.trainingsession

/**
 * Hill segment going down; order is var so callers can renumber, other shared fields are passed to
 * Hill.
 */
data class DownHill(
    override var order: Int,
    val descent: Double,
    val avgDecline: Double,
    override val startTime: Long,
    override val endTime: Long,
    override val distance: Int,
    override val duration: Long,
    override val speed: Double,
    override val hr: Int
) : Hill(order, startTime, endTime, distance, duration, speed, hr)
