/*
 * An uphill segment type that subclasses Hill, keeping ascent and average incline as its own
 * read-only properties and passing the other seven constructor values to Hill.
 */
package fi.velvotro.polarflow.models.trainingsession

class UpHill(order: Int,
                  val ascent: Double,
                  val avgIncline: Double,
                  startTime: Long,
                  endTime: Long,
                  distance: Int,
                  duration: Long,
                  speed: Double,
                  hr: Int) : Hill(order, startTime, endTime, distance, duration, speed, hr)
