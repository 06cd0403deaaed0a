package fi.velvotro.polarflow.models.trainingsession

/**
 * Every Hill field except order is a val, passed unchanged to Hill; order stays var so the
 * position in a list of hills can be reassigned after construction.
 */
data class UpHill(override var order: Int,
                  val ascent: Double,
                  val avgIncline: Double,
                  override val startTime: Long,
                  override val endTime: Long,
                  override val distance: Int,
                  override val duration: Long,
                  override val speed: Double,
                  override val hr: Int) : Hill(order, startTime, endTime, distance, duration, speed, hr)
