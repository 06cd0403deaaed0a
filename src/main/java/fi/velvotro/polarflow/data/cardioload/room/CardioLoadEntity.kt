/*
 * Row shape for a user's cardio load on one date, with validity kept as a plain integer.
 */
package fi.velvotro.polarflow.data.cardioload.room

import org.joda.time.LocalDate

data class CardioLoadEntity(
        val date: LocalDate,
        val userId: Long,
        var acute: Double,
        var chronic: Double,
        var average90Days: Double,
        var validity: Int,
        var lastModifiedMillis: Long = 0L
)
